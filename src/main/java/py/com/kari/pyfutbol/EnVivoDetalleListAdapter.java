/*
 * Adapter that turns a match's events into rows showing an upper-cased title, the comment, the
 * minute and an event icon. Each row's child views are found once and kept in a ViewHolder in the
 * row's tag for reuse.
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

import py.com.kari.pyfutbol.library.EnVivoDetalle;

public class EnVivoDetalleListAdapter extends ArrayAdapter<EnVivoDetalle> {
	
	private final LayoutInflater inflator;
	/**
	 * The same list given to ArrayAdapter; getView reads it by position.
	 */
	private ArrayList<EnVivoDetalle> detalles ;
	/**
	 * Holds whichever event was bound last; each getView call overwrites it.
	 */
	EnVivoDetalle detalle;
	
	public EnVivoDetalleListAdapter(final Context context, final ArrayList<EnVivoDetalle> detalles) {    
		super(context, 0, detalles);	
		this.detalles = detalles;
		this.inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	
	}
	
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		
		final ViewHolder holder;
		
		// A new row is inflated and its child views are looked up once. Recycled rows get them
		// back from the tag.
		if (convertView == null) {
			convertView = inflator.inflate(R.layout.envivo_detalles_item, null);
			holder = new ViewHolder();
			holder.tvTitulo = (TextView) convertView.findViewById(R.id.envivo_detalles_item_titulo);
			holder.tvComentario = (TextView) convertView.findViewById(R.id.envivo_detalles_item_comentario);
			holder.tvMinuto = (TextView) convertView.findViewById(R.id.envivo_detalles_item_minuto);
			holder.imagen = (ImageView) convertView.findViewById(R.id.envivo_detalles_item_imagen);
			convertView.setTag(holder);
		}
		else
			holder = (ViewHolder) convertView.getTag();
	
		detalle = detalles.get(position); 
		
		// titulo must be non-null because it is upper-cased.
		holder.tvTitulo.setText(detalle.titulo.toUpperCase());
		holder.tvComentario.setText(detalle.comentario);
		// Minute 45 is shown as 45'.
		holder.tvMinuto.setText(detalle.minuto + "'");
		// The value getImagen returns for the event's evento is used as a drawable resource id.
		holder.imagen.setImageResource(detalle.getImagen(detalle.evento));
				
		return convertView;
	}

	private static class ViewHolder {
		public TextView tvTitulo;
		public TextView tvComentario;
		public TextView tvMinuto;
		public ImageView imagen;
	}

       
}
