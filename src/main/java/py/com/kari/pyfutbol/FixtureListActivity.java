/*
 * Lists fixtures grouped under date headers, in one of two modes chosen by intent extras: one
 * team's fixtures when fecha is "0", or the fixtures of a single fecha and torneo otherwise.
 * FixtureDownloadTask first loads environments, entorno data and teams, then the fixtures, and
 * builds a SeparatedListAdapter with one section per separator row, while a progress dialog stays
 * up. The refresh action repeats the load with forzar set to true, and only when a connection is
 * present.
 */
package py.com.kari.pyfutbol;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.markupartist.android.widget.ActionBar;

import java.util.ArrayList;

import py.com.kari.pyfutbol.library.ConnectionDetector;
import py.com.kari.pyfutbol.library.EntornoFunctions;
import py.com.kari.pyfutbol.library.EnvironmentsFunctions;
import py.com.kari.pyfutbol.library.EquipoFunctions;
import py.com.kari.pyfutbol.library.Fixture;
import py.com.kari.pyfutbol.library.FixtureFunctions;

public class FixtureListActivity extends ListActivity {
    
	private FixtureListActivity mainActivity = null;
	/**
	 * Position in EquipoFunctions.equipos of the team whose fixtures are shown; it is read only
	 * when fecha is "0" and must be in range.
	 */
	private int index = 0;
	/**
	 * "0" selects team mode; any other value selects round mode and appears in the title.
	 */
	private String fecha = "0";
	private String torneo = "0";
	/**
	 * false on the first load and true after a refresh; passed only to the fixtures loader, while
	 * the other loaders always get false.
	 */
	private Boolean forzar = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.list);
        
        mainActivity = this;
        
        final ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.addAction(new RefreshAction());
               
        final Intent queryIntent = getIntent();
        
        if (queryIntent.hasExtra("index")) {
        	index = queryIntent.getIntExtra("index", 0);
        }

        if (queryIntent.hasExtra("fecha")) {
        	fecha = queryIntent.getStringExtra("fecha");
        }        
        
        if (queryIntent.hasExtra("torneo")) {
        	torneo = queryIntent.getStringExtra("torneo");
        }
        
        // The home icon defaults to the app drawable and changes to the team's bundled crest only
        // when one exists.
        int idRes1 = R.drawable.pyf;
        
        if (fecha.equals("0")) {
        	actionBar.setTitle(getString(R.string.fixture).toUpperCase());
        	// Loads equipos from the stored teams when this screen opens before anything else did,
        	// as after the process was recreated; index must be in range.
        	EquipoFunctions.instance().getAll(mainActivity, false);
        	// A resource id of 0 or less keeps the default icon.
        	int idRes = EquipoFunctions.instance().getIdResourceById(EquipoFunctions.instance().equipos.get(index).idEquipo);
        	if (idRes > 0)
        		idRes1 = idRes;
        }
        else
        	actionBar.setTitle(getString(R.string.fecha).toUpperCase() + " #" + fecha);
        
        actionBar.setHomeAction(new ActionBar.IntentAction(this, createIntent(this, PyFutbolPagerSupport.class), idRes1));

        // The task is created here, so its adapter is built on the UI thread with mainActivity
        // already set.
        try {
        	forzar = false;
        	new FixtureDownloadTask().execute();       
	  	 } catch (Exception e) { 
	  		 e.printStackTrace(); 
	  	 }
	}
	
	public static Intent createIntent(Context context, Class<?> c) {		 
		final Intent i = new Intent(context, c);
		i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		return i;
	}

	/**
	 * Action-bar button that reloads the fixtures, forcing a fresh load.
	 */
	private class RefreshAction implements ActionBar.Action {
        @Override
        public int getDrawable() {
            return R.drawable.ic_action_refresh_dark;
        }

        @Override
        public void performAction(View view) {
    		try {
       		 ConnectionDetector cd = new ConnectionDetector(mainActivity);
       		 
       		 	// Without a connection only an alert is shown and nothing reloads; its Aceptar
       		 	// button just closes the dialog.
       		 	if (!cd.isConnectingToInternet()) {
       		 		
       		 		AlertDialog alertDialog = new AlertDialog.Builder(mainActivity).create();        		
       		 	    alertDialog.setTitle(getString(R.string.error_de_conexion));
       		 	    alertDialog.setMessage(getString(R.string.alert_dialog_comprobar_conexion));
       		 	    alertDialog.setButton("Aceptar", new DialogInterface.OnClickListener() {
       		 	        @Override
						public void onClick(DialogInterface dialog, int which) {
       		 	        }
       		 	    });
       		 	    
       		 	    alertDialog.setIcon(R.drawable.pyf);
       		 	    alertDialog.show();
       		 	}
       		 	else {
       		 		// Set before the task starts so that the fixtures loader sees it.
       		 		forzar = true;
       		 		new FixtureDownloadTask().execute();
       		 	}
       		 	
        	} catch (Exception e) { e.printStackTrace(); }
        }
    }
	
	/**
	 * Builds the sectioned adapter in the background. The adapter field is created when the task
	 * object is constructed and then filled in doInBackground.
	 */
	private class FixtureDownloadTask extends AsyncTask<Void, Object, Object> {
	    	
		 private ProgressDialog pd;

		 SeparatedListAdapter adapter = new SeparatedListAdapter(mainActivity);
	    
	     @Override
	     protected void onPreExecute() {
	    	  // Indeterminate dialog that cannot be cancelled; onPostExecute dismisses it.
	    	  pd = ProgressDialog.show(mainActivity, "", "Cargando...", true, false);
	     }
	       
	     @Override
	     protected SeparatedListAdapter doInBackground(Void... n) {

	    	 ArrayList<Fixture> fixtures = new ArrayList<Fixture>();
	    	 ArrayList<Fixture> secfixtures = new ArrayList<Fixture>();
	    	 
	         try { 
	             	// Llenamos los environments necesarios
	             	EnvironmentsFunctions.instance().getAll(mainActivity, false);
	     				
	             	// Llenamos los entorno necesario
	             	EntornoFunctions.instance().getAll(mainActivity, false);		
	             // Equipos
	         	   	EquipoFunctions.instance().getAll(mainActivity, false);
	         	   		
	         	   	// Team mode passes the selected team's idEquipo and reads fixtures; round mode
	         	   	// passes "0" with the fecha and reads fixturesFecha.
	         	   	if (fecha.equals("0")) {
	         	   		FixtureFunctions.instance().getAll(mainActivity, forzar, EquipoFunctions.instance().equipos.get(index).idEquipo, fecha, torneo, "", 1);
	         	   		fixtures = FixtureFunctions.instance().fixtures;
	         	   	}
	         	   	else {
	         	   		FixtureFunctions.instance().getAll(mainActivity, forzar, "0", fecha, torneo, "", 2);
	         	   		fixtures = FixtureFunctions.instance().fixturesFecha;
	         	   	}
	         	   	
	         	   	// Each separator row starts a section titled with its fecha, holding the
	         	   	// fixtures that getSectionedFixturesByFecha returns for that fecha. For
	         	   	// example, separators for two dates give two sections, and the other rows add
	         	   	// nothing by themselves.
	         	   	for (Fixture f : fixtures) {
	         	   		
	         	   		if (f.isSeparator) {	         	   			
	         	   			secfixtures = FixtureFunctions.instance().getSectionedFixturesByFecha(fixtures, f.fecha);         	   			
		         	   		adapter.addSection(f.fecha, new FixtureListAdapter(mainActivity, secfixtures));
	         	   		}
	         	   		
	         	   	}
	         	   	
	     		} catch (Exception e) { e.printStackTrace(); }
	         
	         return adapter;
	     }
	       
	     @Override 
	     protected void onPostExecute(Object result){
	         try { 
	            // The result is cast to SeparatedListAdapter and set on the list; any exception is
	            // printed and the dialog is still dismissed afterwards.
	            if (result != null || mainActivity != null) {
	            	final SeparatedListAdapter a = (SeparatedListAdapter) result;
	            	getListView().setAdapter(a);
	            }
	         } catch (Exception e) { e.printStackTrace(); }
	         
	         // dismiss the dialog after loading the fixtures
	         if (pd.isShowing()) pd.dismiss();
	     }
	}

}
