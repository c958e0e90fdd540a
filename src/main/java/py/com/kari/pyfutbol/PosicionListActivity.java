/*
 * Shows a standings table selected by the "opcion" intent extra, which defaults to 1. Option 1
 * loads the current tournament's table, 2 the accumulated table, and 3 the table for tournament
 * key "3". onCreate sets the title and starts a PosicionDownloadTask with forzar false. That task
 * fills the PosicionFunctions singleton off the UI thread, wraps the result in a
 * PosicionListAdapter, and installs it in onPostExecute. The refresh action checks connectivity,
 * sets forzar to true and runs the task again.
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
import android.widget.ListAdapter;

import com.markupartist.android.widget.ActionBar;

import java.util.ArrayList;

import py.com.kari.pyfutbol.library.ConnectionDetector;
import py.com.kari.pyfutbol.library.EnvironmentsFunctions;
import py.com.kari.pyfutbol.library.Posicion;
import py.com.kari.pyfutbol.library.PosicionFunctions;

public class PosicionListActivity extends ListActivity {
	
	/**
	 * A value outside 1 to 3 leaves the title unset and shows an empty list. For example, 4
	 * matches no case in either switch, so the adapter is built from an empty list.
	 */
	private int opcion;    
	private PosicionListActivity mainActivity   = null;
	/**
	 * Passed to getAll on every load. It is false for the first load, and after a refresh it stays
	 * true for every later load.
	 */
	private Boolean  forzar=false;
	
    @Override
    protected void onCreate(Bundle savedInstanceState)  {    			
    	super.onCreate( savedInstanceState);
    	mainActivity=this;		    	
    	
    	opcion=getIntent().getIntExtra("opcion",1);
    	
    	setContentView(R.layout.posiciones_list);
    	
    	ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);			
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeAction(new ActionBar.IntentAction(this, createIntent(this, PyFutbolPagerSupport.class), R.drawable.pyf));
		actionBar.addAction(new RefreshAction()) ;		
		
		switch(opcion){
			case 1:
	    		actionBar.setTitle(getString(R.string.posiciones).toUpperCase());
				break;
			case 2:
				actionBar.setTitle(getString(R.string.acumulativos).toUpperCase());
				break;
			case 3:
				actionBar.setTitle(getString(R.string.posiciones).toUpperCase());
				break;				
		}		
		   
	    
	    forzar=false;
		// Run exclusively for updating the list of events
	    new PosicionDownloadTask().execute();
	}
    
	/**
	 * REORDER_TO_FRONT brings an existing instance of the target activity to the front instead of
	 * starting another one.
	 */
	public static Intent createIntent(Context context, Class<?> activityClass) {
		Intent i = new Intent(context, activityClass);
		i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		return i;
	}
	/**
	 * Asynchronous Downloader
	 */
	private class PosicionDownloadTask extends AsyncTask<Void, Object, Object> { 
		/**
		 * Stays null when the load throws, and doInBackground then returns null.
		 */
		ListAdapter adapter;	
		private ProgressDialog pd;

	  	@Override
	  	protected void onPreExecute() {
	  		// Indeterminate and not cancelable. It is shown on the UI thread before the load
	  		// starts.
	  		pd = ProgressDialog.show(mainActivity, "", "Cargando...", true, false); 			
	    }
	    
		@Override
		protected ListAdapter doInBackground(Void... params) {
			
			ArrayList<Posicion> posiciones = new ArrayList<Posicion>();
			
			try {	
				switch (opcion) {
				case 1:
					// Option 1 needs the current tournament from EnvironmentsFunctions. Options 1
					// and 3 both read the posiciones field, while option 2 reads acumulativos.
					PosicionFunctions.instance().getAll(mainActivity, forzar , EnvironmentsFunctions.instance().environments.torneoActual, opcion);					
					posiciones = PosicionFunctions.instance().posiciones;
					break;
				case 2:
					PosicionFunctions.instance().getAll(mainActivity, forzar , null, opcion);					
					posiciones = PosicionFunctions.instance().acumulativos;
					break;										
				case 3:
					PosicionFunctions.instance().getAll(mainActivity, forzar , "3", opcion);
					posiciones = PosicionFunctions.instance().posiciones;					
					break;	
				}
			  			
				// The adapter is only built on the background thread; the list view itself is
				// touched only in onPostExecute.
				adapter = new PosicionListAdapter(mainActivity, posiciones);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return adapter;				
		}	
	
		@Override
		protected void onPostExecute(Object result) {
			try{
				// A null result (loading failed) keeps the list as it is.
				if (result != null && mainActivity != null) {
					ListAdapter listAdapter=(ListAdapter)result;
					PosicionListActivity.this.getListView().setAdapter(listAdapter);
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
			// Dismissed whether or not an adapter was set.
			if (pd.isShowing()) pd.dismiss();	
		}
	}	
	
	/**
	 *  Actualizar
	 */
	private class RefreshAction implements ActionBar.Action {
		 
		public int getDrawable() {
			return R.drawable.ic_action_refresh_dark;			
		}
	
		public void performAction(View view) {
			  
				try {
					ConnectionDetector cd = new ConnectionDetector(mainActivity);
					// When offline, only a dialog is shown and the current list stays as it is.
					if (!cd.isConnectingToInternet()) {
						AlertDialog alertDialog = new AlertDialog.Builder(mainActivity).create();
						alertDialog.setTitle(getString(R.string.error_de_conexion)) ;
						alertDialog.setMessage(getString(R.string.alert_dialog_comprobar_conexion));
						alertDialog.setButton("Aceptar", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
						        return;
							} 
						});
						alertDialog.setIcon(R.drawable.pyf);
						alertDialog.show();  
					} else {
				        
						// Set before the new task starts, so its doInBackground passes true to
						// getAll.
						forzar=true;
						new PosicionDownloadTask().execute();
					} 
			  } catch (Exception e) {
					e.printStackTrace();
			  }
		}
	}
}
