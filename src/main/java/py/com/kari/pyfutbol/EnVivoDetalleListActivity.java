/*
 * Shows one live match: a header with team names, scores, time and crests, and below it a
 * pull-to-refresh list of the match's events. The match id comes from the "idPartido" intent
 * extra. Loading runs as a chain: EnVivoTask loads the live matches in the background and, back on
 * the UI thread, fills the header and then starts EnVivoDetalleTask, which loads the events and
 * sets the list adapter. Both tasks read the shared forzar flag and idPartido, so the order of the
 * steps matters.
 */
package py.com.kari.pyfutbol;

import android.app.Activity;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.markupartist.android.widget.ActionBar;
import com.markupartist.android.widget.PullToRefreshListView;

import java.util.ArrayList;

import py.com.kari.pyfutbol.library.EnVivo;
import py.com.kari.pyfutbol.library.EnVivoDetalle;
import py.com.kari.pyfutbol.library.EnVivoDetalleFunctions;
import py.com.kari.pyfutbol.library.EnVivoFunctions;
import py.com.kari.pyfutbol.library.EquipoFunctions;

public class EnVivoDetalleListActivity extends ListActivity {

    /**
     * Stays "0" when the intent has no idPartido extra; ActualizarEnVivo later overwrites it with
     * the id of the match it displays.
     */
    private String idPartido = "0";
    /**
     * Set in onCreate; the tasks check it for null before touching views and use it as the
     * adapter's context.
     */
    private EnVivoDetalleListActivity mainActivity = null;
    /**
     * Passed to both loaders. It is false on the first load, and a pull sets it to true; nothing
     * here resets it, so every later load in this activity passes true.
     */
    private Boolean forzar = false;
    public TextView tvTorneo;
    public TextView tvNombreEquipoLocal;
    public TextView tvNombreEquipoVisitante;
    public TextView tvPtLocal;
    public TextView tvPtVisitante;
    public TextView tvStLocal;
    public TextView tvStVisitante;
    public TextView tvLocal;
    public TextView tvVisitante;
    public TextView tvTiempo;
    public ImageView imagenEquipoLocal;
    public ImageView imagenEquipoVisitante;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = this;
        setContentView(R.layout.envivo_detalles_list);
        Intent queryIntent = getIntent();
    	if (queryIntent.hasExtra("idPartido")) {
    		idPartido = queryIntent.getStringExtra("idPartido");
        }
        
    	final ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getString(R.string.detalles_del_partido).toUpperCase());
        // Home returns to PyFutbolPagerSupport through createIntent, so an existing instance is
        // brought forward.
        actionBar.setHomeAction(new ActionBar.IntentAction(this, createIntent(this, PyFutbolPagerSupport.class), R.drawable.pyf));
        
        // The cast requires the layout's list to be a PullToRefreshListView; a pull re-runs the
        // whole chain, header first and events second.
        PullToRefreshListView pullToRefreshView = (PullToRefreshListView) getListView();
        pullToRefreshView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
            	// Set before the task starts so that its background load already sees true.
            	forzar = true;
            	
            	// Aquí vuelve a cargar el EnVivoDetalleTask
            	new EnVivoTask().execute();
            }
        });
        
        forzar = false;
    	new EnVivoTask().execute();    
    }

    /**
     * Looks up the header views in the given activity on each call and fills them from ev, so
     * context must be an Activity. ev.tiempo and ev.torneo must be non-null because they are
     * upper-cased.
     */
    private void ActualizarEnVivo(Context context, EnVivo ev) {
		tvTorneo = (TextView)  ((Activity) context).findViewById(R.id.envivo_resumen_item_fecha);
		tvNombreEquipoLocal = (TextView)  ((Activity) context).findViewById(R.id.envivo_resumen_item_nombre_equipo_local);
		tvNombreEquipoVisitante = (TextView)  ((Activity) context).findViewById(R.id.envivo_resumen_item_nombre_equipo_visitante);
		tvLocal = (TextView)  ((Activity) context).findViewById(R.id.envivo_resumen_item_local);
		tvVisitante = (TextView)  ((Activity) context).findViewById(R.id.envivo_resumen_item_visitante);
		tvPtLocal = (TextView)  ((Activity) context).findViewById(R.id.envivo_resumen_item_ptLocal);
		tvPtVisitante = (TextView)  ((Activity) context).findViewById(R.id.envivo_resumen_item_ptVisitante);
		tvStLocal = (TextView)  ((Activity) context).findViewById(R.id.envivo_resumen_item_stLocal);
		tvStVisitante = (TextView)  ((Activity) context).findViewById(R.id.envivo_resumen_item_stVisitante);
		tvTiempo = (TextView)  ((Activity) context).findViewById(R.id.envivo_resumen_item_tiempo);
		imagenEquipoLocal = (ImageView) ((Activity) context).findViewById(R.id.envivo_resumen_item_imagen_equipo_local);
		imagenEquipoVisitante = (ImageView)  ((Activity) context).findViewById(R.id.envivo_resumen_item_imagen_equipo_visitante);
    	
		// The events task starts right after this call and reads this id, so the events follow the
		// match that was just displayed.
		idPartido = ev.idPartido;
		
		tvNombreEquipoLocal.setText(ev.nombreEquipoLocal);
		tvNombreEquipoVisitante.setText(ev.nombreEquipoVisitante);
		tvPtLocal.setText(ev.ptLocal);
		tvStLocal.setText(ev.stLocal);
		tvLocal.setText(ev.local);
		tvPtVisitante.setText(ev.ptVisitante);
		tvStVisitante.setText(ev.stVisitante);
		tvVisitante.setText(ev.visitante);
		tvTiempo.setText(ev.tiempo.toUpperCase());
		tvTorneo.setText(ev.torneo.toUpperCase());
		
		// A bundled crest is used when the returned resource id is positive. Otherwise the image
		// loader fetches the crest from the match's URL, for example when the id is 0.
		int idRes1 = EquipoFunctions.instance().getIdResourceById(ev.idEquipoLocal);
		int idRes2 = EquipoFunctions.instance().getIdResourceById(ev.idEquipoVisitante); 
		
		if (idRes1 > 0)
			imagenEquipoLocal.setImageResource(idRes1);
		else
			MySingleton.instance().imageLoader.DisplayImage(ev.getImagenURLlocal(), imagenEquipoLocal);
		
		if (idRes2 > 0)
			imagenEquipoVisitante.setImageResource(idRes2);
		else
			MySingleton.instance().imageLoader.DisplayImage(ev.getImagenURLvisitante(), imagenEquipoVisitante);  
		
	}
    
    /**
     * FLAG_ACTIVITY_REORDER_TO_FRONT brings an already running instance of c to the front instead
     * of stacking a new one.
     */
    public static Intent createIntent(Context context, Class<?> c) {
		final Intent i = new Intent(context, c);
		i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		return i;
	}
    
    /**
     * Second step of the chain: it loads the events for idPartido through EnVivoDetalleFunctions
     * and shows them in the list.
     */
    private class EnVivoDetalleTask extends AsyncTask<Void, Void, ArrayList<EnVivoDetalle>> {
    	
    	private ProgressDialog pd;
    	
    	@Override
        protected void onPreExecute() {
        }
    	
    	@Override
        protected ArrayList<EnVivoDetalle> doInBackground(Void... n) {
    		// If the loader throws, this empty list is returned, so the list is shown empty rather
    		// than left as it was.
    		ArrayList<EnVivoDetalle> detalles = new ArrayList<EnVivoDetalle>();
    		try {
    			//Acá obtenemos los detalles del partido
    			EnVivoDetalleFunctions.instance().getAllByIdPartido(getApplicationContext(), forzar, idPartido);
    				
    			// Uses the loader's shared list field directly; if that field is null,
    			// onPostExecute sets no adapter and does not end the refresh.
    			detalles = EnVivoDetalleFunctions.instance().envivodetalle;
           	} catch (Exception e) {
           		e.printStackTrace();
           	}
    		
    		return detalles;
        }
    	
    	 @Override 
         protected void onPostExecute(ArrayList<EnVivoDetalle> result){
    		
    		 try { 
    			if (result != null && mainActivity != null) {
    				// onRefreshComplete hides the pull indicator; it also runs after the first
    				// load, when no pull happened.
    				setListAdapter(new EnVivoDetalleListAdapter(mainActivity, result));
    				
    				if (getListView() != null)
    					((PullToRefreshListView) getListView()).onRefreshComplete();
                }
            } catch (Exception e) { e.printStackTrace(); }
    		 
    		 super.onPostExecute(result);
         } 
    }
    
    /**
     * First step: it loads all live matches, forced after a pull, and picks the one whose id is
     * idPartido.
     */
    private class EnVivoTask extends AsyncTask<Void, Void, EnVivo> {
    	
    	private ProgressDialog pd;
    	
    	@Override
        protected void onPreExecute() {
        }
    	
    	@Override
        protected EnVivo doInBackground(Void... n) {
    		// If either call below throws, this freshly built EnVivo is what onPostExecute
    		// receives.
    		EnVivo envivo = new EnVivo();
    		try {
    			//Llenamos el EnVivo necesario.
    			EnVivoFunctions.instance().getAll(getApplicationContext(), forzar);
    				
    			envivo = EnVivoFunctions.instance().getEnVivoByIdPartido(getApplicationContext(), idPartido);    			
           	} catch (Exception e) {
           		e.printStackTrace();
           	}
        	
   
    		return envivo;
       }

       @Override 
        protected void onPostExecute(EnVivo result){
    	
    		try {
    			if (result != null && mainActivity != null) {
    				// A match no longer among the live ones leaves the header as it is; its events
    				// still load, and that ends the refresh.
    				if (result.idPartido != null)
    					ActualizarEnVivo(mainActivity, result);
    				// The events task is started only from here, so events are loaded only after
    				// the header step has run.
    				new EnVivoDetalleTask().execute();
    			}
    		} catch (Exception e) { e.printStackTrace(); }
    		
    		 super.onPostExecute(result);
        } 
    }
   
}
