/*
 * Adapter for the list of live matches. Each row shows the tournament, the team names, the local
 * and visitante values and the time, plus both team crests. Rows are recycled through a ViewHolder
 * kept in the view's tag. Crests follow the same rule as the match header: a bundled drawable when
 * EquipoFunctions returns a positive resource id, otherwise a download through the shared image
 * loader.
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

import py.com.kari.pyfutbol.library.EnVivo;
import py.com.kari.pyfutbol.library.EquipoFunctions;

public class EnVivoListAdapter extends ArrayAdapter<EnVivo> {
	
	private final LayoutInflater inflator;
	/**
	 * The same list given to ArrayAdapter; getView indexes it directly.
	 */
	private ArrayList<EnVivo> envivos ;
	/**
	 * Holds the match bound last and is overwritten on every getView call.
	 */
	EnVivo envivo;
	
	public EnVivoListAdapter(final Context context, final ArrayList<EnVivo> envivos) {    
		super(context, 0, envivos);	
		this.envivos = envivos;
		this.inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
	}
	
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		
		final ViewHolder holder;
		
		// Only new rows are inflated and have their child views looked up; recycled rows reuse the
		// holder stored in their tag.
		if (convertView == null) {
			convertView = inflator.inflate(R.layout.envivo_resumen_item, null);
			holder = new ViewHolder();
			holder.tvTorneo = (TextView) convertView.findViewById(R.id.envivo_resumen_item_fecha);
			holder.tvNombreEquipoLocal = (TextView) convertView.findViewById(R.id.envivo_resumen_item_nombre_equipo_local);
			holder.tvNombreEquipoVisitante = (TextView) convertView.findViewById(R.id.envivo_resumen_item_nombre_equipo_visitante);
			holder.tvLocal = (TextView) convertView.findViewById(R.id.envivo_resumen_item_local);
			holder.tvVisitante = (TextView) convertView.findViewById(R.id.envivo_resumen_item_visitante);
			holder.tvTiempo = (TextView) convertView.findViewById(R.id.envivo_resumen_item_tiempo);
			holder.imagenEquipoLocal = (ImageView) convertView.findViewById(R.id.envivo_resumen_item_imagen_equipo_local);
			holder.imagenEquipoVisitante = (ImageView) convertView.findViewById(R.id.envivo_resumen_item_imagen_equipo_visitante);
			convertView.setTag(holder);
		}
		else
			holder = (ViewHolder) convertView.getTag();
	
		envivo = envivos.get(position); 
		
		// torneo and tiempo must be non-null because both are upper-cased.
		holder.tvTorneo.setText(envivo.torneo.toUpperCase());
		holder.tvNombreEquipoLocal.setText(envivo.nombreEquipoLocal);
		holder.tvNombreEquipoVisitante.setText(envivo.nombreEquipoVisitante);
		holder.tvLocal.setText(envivo.local);
		holder.tvVisitante.setText(envivo.visitante);
		holder.tvTiempo.setText(envivo.tiempo.toUpperCase());
	
		holder.imagenEquipoLocal.setTag(envivo.getImagenURLlocal());
		holder.imagenEquipoVisitante.setTag(envivo.getImagenURLlocal());

		// Each team is resolved on its own. For example, a local team with a bundled crest gets
		// setImageResource, while a visiting team without one is loaded from
		// getImagenURLvisitante.
		int idRes1 = EquipoFunctions.instance().getIdResourceById(envivo.idEquipoLocal);
		int idRes2 = EquipoFunctions.instance().getIdResourceById(envivo.idEquipoVisitante); 
		
		if (idRes1 > 0)
			holder.imagenEquipoLocal.setImageResource(idRes1);
		else
			MySingleton.instance().imageLoader.DisplayImage(envivo.getImagenURLlocal(), holder.imagenEquipoLocal);
		
		if (idRes2 > 0)
			holder.imagenEquipoVisitante.setImageResource(idRes2);
		else
			MySingleton.instance().imageLoader.DisplayImage(envivo.getImagenURLvisitante(), holder.imagenEquipoVisitante);  

		// The returned view is either the recycled one or the newly inflated one, already bound to
		// this position.
		return convertView;
	}

	private static class ViewHolder {
		public TextView tvTorneo;
		public TextView tvNombreEquipoLocal;
		public TextView tvNombreEquipoVisitante;
		public TextView tvLocal;
		public TextView tvVisitante;
		public TextView tvTiempo;
		public ImageView imagenEquipoLocal;
		public ImageView imagenEquipoVisitante;
	}

       
}
