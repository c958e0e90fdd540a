/*
 * Adapter for the list of teams. Each row shows the team name and its crest, which is fetched
 * through the shared image loader from the team's image URL. Rows are recycled through a
 * ViewHolder. Building an adapter also sets a placeholder bitmap, decoded from the app icon, on
 * the shared BitmapManager instance.
 */
package py.com.kari.pyfutbol;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import py.com.kari.pyfutbol.library.Equipos;

public class EquiposListAdapter extends ArrayAdapter<Equipos> {
	
	private final LayoutInflater inflator;
	private ArrayList<Equipos> equipos;
	
	/**
	 * textViewResourceId is only passed to ArrayAdapter; getView inflates R.layout.item itself.
	 */
	public EquiposListAdapter(Context context, int textViewResourceId, final ArrayList<Equipos> equipos) {  		 
		super(context, textViewResourceId, equipos);	
		this.equipos = equipos;
		this.inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Runs each time an adapter is built, replacing the placeholder on the shared instance.
		BitmapManager.INSTANCE.setPlaceholder(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon));
	}
	
	@SuppressLint({ "ParserError", "ParserError" })
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		final ViewHolder holder;
		
		// Child views are found once per inflated row and then reused through the tag.
		if (convertView == null) {
			convertView = inflator.inflate(R.layout.item, null);
			final TextView view = (TextView) convertView.findViewById(R.id.text);
			final ImageView iconView = (ImageView) convertView.findViewById(R.id.image);
			holder = new ViewHolder();
			holder.nameTextView = view;
			holder.iconView = iconView;
			convertView.setTag(holder);
		}
		else
			holder = (ViewHolder) convertView.getTag();
	  
		Equipos equipo = equipos.get(position); 
		holder.nameTextView.setText(equipo.nombre);
		// The icon view's tag is set to the image URL before the loader is called.
		holder.iconView.setTag(equipo.getImagenURL());
		
		// Unlike the live-match adapters, this one never tries a bundled crest; every team image
		// goes through the loader.
		MySingleton.instance().imageLoader.DisplayImage(equipo.getImagenURL(), holder.iconView);
		
		return convertView;
	}

	private static class ViewHolder {
		public TextView nameTextView;
		public ImageView iconView;
	}

       
}
