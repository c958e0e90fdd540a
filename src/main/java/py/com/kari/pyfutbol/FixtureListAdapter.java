/*
 * Binds each Fixture in the list to a recycled row view showing both teams, the time, stadium,
 * referee, a television icon and two team crests. getView inflates the row once, caches its child
 * views in a ViewHolder stored as the view's tag, and on every call copies one fixture's fields
 * into them. A crest comes from a bundled drawable when EquipoFunctions has one for the team id;
 * otherwise the shared image loader in MySingleton fetches it from the URL given by Equipos.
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
import py.com.kari.pyfutbol.library.Fixture;

public class FixtureListAdapter extends ArrayAdapter<Fixture> {

	/**
	 * The same list passed to the superclass, so positions here match the adapter's count and
	 * items.
	 */
	private ArrayList<Fixture> fixtures;
	private final LayoutInflater inflator;
	/**
	 * Overwritten on every getView call with the fixture being bound; it carries no meaning
	 * between calls.
	 */
	Fixture fixture;

	public FixtureListAdapter(Context context, ArrayList<Fixture> fixtures) {
		super(context, 0, fixtures);
		this.fixtures = fixtures;
		this.inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		// A null convertView means no row is available for reuse, so the layout is inflated and
		// its children are looked up once; a reused row skips findViewById by reading the holder
		// back from its tag.
		if (convertView == null) {
			convertView = inflator.inflate(R.layout.fixture_item, null);
			holder = new ViewHolder();
			holder.tvEquipoLocal = (TextView) convertView
					.findViewById(R.id.fixture_item_equipo_local);
			holder.tvLocal = (TextView) convertView.findViewById(R.id.fixture_item_local);
			holder.tvHora = (TextView) convertView
					.findViewById(R.id.fixture_item_hora);
			holder.tvVisitante = (TextView) convertView
					.findViewById(R.id.fixture_item_visitante);
			holder.tvEquipoVisitante = (TextView) convertView
					.findViewById(R.id.fixture_item_equipo_visitante);
			holder.tvEstadio = (TextView) convertView
					.findViewById(R.id.fixture_item_estadio);
			holder.tvArbitro = (TextView) convertView
					.findViewById(R.id.fixture_item_arbitro);
			holder.imagenEquipoLocal = (ImageView) convertView
					.findViewById(R.id.fixture_item_imagen_equipo_local);
			holder.imagenEquipoVisitante = (ImageView) convertView
					.findViewById(R.id.fixture_item_imagen_equipo_visitante);
			holder.imagenEsTelevisado = (ImageView) convertView
					.findViewById(R.id.fixture_item_imagen_television);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		fixture = fixtures.get(position);
		holder.tvEquipoLocal.setText(fixture.nombreEquipoLocal);
		holder.tvLocal.setText(fixture.local);
		holder.tvHora.setText(fixture.hora);
		holder.tvVisitante.setText(fixture.visitante);
		holder.tvEquipoVisitante.setText(fixture.nombreEquipoVisitante);
		holder.tvEstadio.setText(fixture.estadio);
		holder.tvArbitro.setText(fixture.arbitro);
		// Only the text NO, in any letter case, hides the icon; every other value shows it, and
		// INVISIBLE keeps the icon's space so the row layout does not shift.
		if(fixture.esTelevisado.equalsIgnoreCase("NO")){
			holder.imagenEsTelevisado.setVisibility(ImageView.INVISIBLE);
		}else{
			holder.imagenEsTelevisado.setVisibility(ImageView.VISIBLE);
		}
		// Each crest view is tagged with its team's image URL even when a bundled drawable is
		// shown below.
		holder.imagenEquipoLocal.setTag(Equipos.getImagenURL(fixture.idEquipoLocal));
		holder.imagenEquipoVisitante.setTag(Equipos.getImagenURL(fixture.idEquipoVisitante));
		
		// A positive result is a drawable resource id; a result of 0 for the local team, for
		// example, sends that crest to the image loader instead.
		int exiteImagenPredeterminada = EquipoFunctions.instance().getIdResourceById(fixture.idEquipoLocal);
		int exiteImagenPredeterminada2 = EquipoFunctions.instance().getIdResourceById(fixture.idEquipoVisitante);
		if(exiteImagenPredeterminada > 0){
			holder.imagenEquipoLocal.setImageResource(exiteImagenPredeterminada);
		}else{
			MySingleton.instance().imageLoader.DisplayImage(Equipos.getImagenURL(fixture.idEquipoLocal), holder.imagenEquipoLocal);
		}
		
		if(exiteImagenPredeterminada2 > 0){
			holder.imagenEquipoVisitante.setImageResource(exiteImagenPredeterminada2);
		}else{
			MySingleton.instance().imageLoader.DisplayImage(Equipos.getImagenURL(fixture.idEquipoVisitante), holder.imagenEquipoVisitante);
		}

		return convertView;
	}

	private static class ViewHolder {
		public TextView tvEquipoLocal;
		public TextView tvLocal;
		public TextView tvHora;
		public TextView tvVisitante;
		public TextView tvEquipoVisitante;
		public TextView tvEstadio;
		public TextView tvArbitro;
		public ImageView imagenEquipoLocal;
		public ImageView imagenEquipoVisitante;
		public ImageView imagenEsTelevisado;
	}

}
