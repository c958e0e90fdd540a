/*
 * Draws one standings row per Posicion: the abbreviated team name, points, matches played, won,
 * drawn and lost, goals for and against, goal difference, and a badge. Recycled rows keep their
 * looked-up views in a ViewHolder stored as the row's tag, so findViewById runs only when a row is
 * first inflated. The badge comes from a bundled drawable when EquipoFunctions returns a positive
 * resource id. Otherwise it is loaded from the team's image URL through the shared image loader.
 */
package py.com.kari.pyfutbol;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import py.com.kari.pyfutbol.library.EquipoFunctions;
import py.com.kari.pyfutbol.library.Equipos;
import py.com.kari.pyfutbol.library.Posicion;

public class PosicionListAdapter extends ArrayAdapter<Posicion> {
	private final LayoutInflater inflator;
	/**
	 * This is the same list handed to the superclass, so getCount and the positions used in
	 * getView refer to the same items.
	 */
	private ArrayList<Posicion> posiciones;
	
	public PosicionListAdapter(Context context, ArrayList<Posicion> posiciones) {
		// Layout id 0 is passed because getView inflates its own row layout and never uses
		// ArrayAdapter's default view.
		super(context,0, posiciones);
		this.posiciones = posiciones;
		inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
		
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// A null convertView means a brand-new row: it is inflated, and its views are looked up
		// once and kept in the tag.
		if (convertView == null) { 
			// Create the row and pull references to all the graphical views
			// for later.
			convertView = inflator.inflate(R.layout.posiciones_item, null);
			holder = new ViewHolder();
			holder.tvEquipo = (TextView) convertView.findViewById(R.id.posiciones_item_equipo);
			holder.tvPT = (TextView) convertView.findViewById(R.id.posiciones_item_PT);
			holder.tvPJ = (TextView) convertView.findViewById(R.id.posiciones_item_PJ);
			holder.tvDif = (TextView) convertView.findViewById(R.id.posiciones_item_Dif);
			holder.tvGF = (TextView) convertView.findViewById(R.id.posiciones_item_GF);
			holder.tvGC = (TextView) convertView.findViewById(R.id.posiciones_item_GC);
			holder.tvPG = (TextView) convertView.findViewById(R.id.posiciones_item_PG);
			holder.tvPE = (TextView) convertView.findViewById(R.id.posiciones_item_PE);
			holder.tvPP = (TextView) convertView.findViewById(R.id.posiciones_item_PP);
			holder.imagenEquipo = (ImageView) convertView.findViewById(R.id.posiciones_item_imagen_equipo);

			convertView.setTag(holder);
		} else {
			// Get the ViewHolder back to get fast access to the TextViews.
			holder = (ViewHolder) convertView.getTag();
		}

		// Setting all values in listview
		final Posicion posicion = posiciones.get(position);
		// The abbreviated name is looked up by idEquipo each time the row is drawn, not stored in
		// the Posicion.
		holder.tvEquipo.setText( EquipoFunctions.instance().getNombreAbreviadoEquipoById(getContext(),posicion.idEquipo));
		holder.tvPT.setText(posicion.puntos);
		holder.tvPJ.setText(posicion.PJ);
		holder.tvPG.setText(posicion.PG);
		holder.tvGF.setText(posicion.GF);
		holder.tvGC.setText(posicion.GC);
		holder.tvDif.setText(posicion.Dif);
		holder.tvPE.setText(posicion.PE);
		holder.tvPP.setText(posicion.PP);   

        int idRes1=EquipoFunctions.instance().getIdResourceById(posicion.idEquipo);
        // A resource id of 0 or less means there is no bundled badge, so the image is fetched by
        // URL instead.
        if (idRes1>0)
        	holder.imagenEquipo.setImageResource(idRes1);    
        else {
        	MySingleton.instance().imageLoader.DisplayImage(Equipos.getImagenURL(posicion.idEquipo), holder.imagenEquipo);
        }	
		
		return convertView;
	}
	
	/**
	 * Holds the views of one row so that redrawing a recycled row skips the lookups.
	 */
	private static class ViewHolder {
		public TextView tvEquipo;
		public TextView tvPT;
		public TextView tvPJ;
		public TextView tvDif;
		public TextView tvGF;
		public TextView tvGC;
		public TextView tvPG;
		public TextView tvPE;
		public TextView tvPP;
		public ImageView imagenEquipo;
	}
}
