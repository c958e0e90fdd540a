/*
 * Binds a list of Promedio records to list rows showing a team name, a points text and a team
 * image, with the points of the last two rows drawn in red. Each row view is inflated once, and
 * its child views are cached in a ViewHolder stored as the view's tag, so recycled rows skip the
 * lookups. The team image comes from a bundled resource when one is found, otherwise from the
 * shared image loader by URL.
 */
package py.com.kari.pyfutbol;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import py.com.kari.pyfutbol.library.EquipoFunctions;
import py.com.kari.pyfutbol.library.Equipos;
import py.com.kari.pyfutbol.library.Promedio;

public class PromedioListAdapter extends ArrayAdapter<Promedio> {
	private ArrayList<Promedio> promedios;
	private final LayoutInflater inflator;

	public PromedioListAdapter(Context contexto, ArrayList<Promedio> promedios) {
		// Resource id 0 is passed because getView inflates its own layout instead of relying on
		// the superclass.
		super(contexto, 0, promedios);
		this.promedios = promedios;
		inflator = (LayoutInflater) contexto.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int posicion, View vista, ViewGroup padre) {
		ViewHolder holder;
		if (vista == null) {
			vista = inflator.inflate(R.layout.promedios_item, null);

			holder = new ViewHolder();
			holder.tvEquipo = (TextView) vista.findViewById(R.id.promedios_item_equipo);
			holder.tvPT = (TextView) vista.findViewById(R.id.promedios_item_PT);
			holder.imagenEquipo = (ImageView) vista.findViewById(R.id.promedios_item_imagen_equipo);
			// The text colors are captured once at inflation, so that a recycled row that was red
			// can get them back.
			holder.colorPT = holder.tvPT.getTextColors();
			vista.setTag(holder);
		} else {
			holder = (ViewHolder) vista.getTag();
		}

		Promedio promedio = promedios.get(posicion);

		holder.tvEquipo.setText(EquipoFunctions.instance().getNombreEquipoById(getContext(), promedio.idEquipo));
		holder.tvPT.setText(promedio.puntos);
		// The URL tag is set before both branches, so the image view carries the current team's
		// URL even when a bundled image is shown.
		holder.imagenEquipo.setTag(Equipos.getImagenURL(promedio.idEquipo));
		int idRecurso = EquipoFunctions.instance().getIdResourceById(promedio.idEquipo);
		// A positive id means a bundled drawable exists; zero or less falls back to loading from
		// the team's URL.
		if (idRecurso > 0) {
			holder.imagenEquipo.setImageResource(idRecurso);
		} else {
			MySingleton.instance().imageLoader.DisplayImage(Equipos.getImagenURL(promedio.idEquipo),
					holder.imagenEquipo);
		}

		// The last two positions are shown in red; recycled rows get their original color back
		if (posicion >= (promedios.size() - 2)) {
			// With 10 items, size minus 2 is 8, so positions 8 and 9 turn red.
			holder.tvPT.setTextColor(0xffff0000);
		} else if (holder.colorPT != null) {
			holder.tvPT.setTextColor(holder.colorPT);
		}

		return vista;
	}

	private static class ViewHolder {
		public TextView tvEquipo;
		public ImageView imagenEquipo;
		public TextView tvPT;
		public ColorStateList colorPT;
	}

}
