/*
 * Binds Usuario ranking entries to ranking_item rows showing the name, points, position, previous
 * position, profile image and a change arrow. Views are recycled through a ViewHolder stored as
 * the row's tag, so findViewById runs only when a row is first inflated. Each row reads from the
 * same list object handed to the ArrayAdapter superclass, which gives the row count.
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

import py.com.kari.pyfutbol.library.CommonUtilities;
import py.com.kari.pyfutbol.library.Equipos;
import py.com.kari.pyfutbol.library.Usuario;

public class UsuarioListAdapter extends ArrayAdapter<Usuario> {
	private final LayoutInflater inflator;

	private static class ViewHolder {
		public TextView tvConcursante;
		public TextView tvPuntos;
		public TextView tvPosicion;
		public TextView tvPosicionAnterior;
		public ImageView imagenVariacion;
		public ImageView imagen;
	}
	private ArrayList<Usuario> usuarios;

	public UsuarioListAdapter(Context context, ArrayList<Usuario> usuarios) {
		// Resource id 0 is passed because getView inflates ranking_item itself and never uses a
		// superclass layout.
		super(context, 0, usuarios);
		this.usuarios = usuarios;
		this.inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Check if there is an existing view to reuse.  If not, inflate a new one.
		if (convertView == null) {
			convertView = inflator.inflate(R.layout.ranking_item, null);

			holder = new ViewHolder();
			holder.tvConcursante = (TextView) convertView
					.findViewById(R.id.ranking_item_twuser);
			holder.tvPuntos = (TextView) convertView
					.findViewById(R.id.ranking_item_puntos);
			holder.tvPosicion = (TextView) convertView
					.findViewById(R.id.ranking_item_posicion);
			holder.tvPosicionAnterior = (TextView) convertView
					.findViewById(R.id.ranking_item_posicionAnterior);
			holder.imagenVariacion = (ImageView) convertView
					.findViewById(R.id.ranking_item_imagen_variacion);
			holder.imagen = (ImageView) convertView
					.findViewById(R.id.ranking_item_imagen);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Fill in the view.
		final Usuario usuario = usuarios.get(position);
		holder.tvConcursante.setText(usuario.twUser);

		// Points get a suffix, so "12" shows as "12 Pts"; the position gets a trailing dot, so "3"
		// shows as "3.".
		holder.tvPuntos.setText(usuario.puntos.toUpperCase() + " Pts");
		
		holder.tvPosicion.setText(usuario.posicion + ".");
		holder.tvPosicionAnterior.setText(usuario.posicionAnterior);

		// The tag is set first, then the image loader is asked to fill the view from the profile
		// image endpoint for the user's screen name.
		holder.imagen.setTag(Equipos.getImagenURL("https://api.twitter.com/1/users/profile_image?size=normal&screen_name=" + usuario.twUser));
		MySingleton.instance().imageLoader.DisplayImage(CommonUtilities.TWITTER_URL + "/1/users/profile_image?size=normal&screen_name=" + usuario.twUser, holder.imagen);
		
		// variacion must parse as an integer or a NumberFormatException is thrown; -1 shows the
		// down arrow, 1 the up arrow, and any other value, such as 0 or 2, the level icon.
		switch (Integer.parseInt(usuario.variacion)) {
		case -1:
			holder.imagenVariacion.setImageResource(R.drawable.abajo);
			break;
		case 1:
			holder.imagenVariacion.setImageResource(R.drawable.arriba);
			break;
		default:
			holder.imagenVariacion.setImageResource(R.drawable.igual);
			break;
		}

		return convertView;
	}
}
