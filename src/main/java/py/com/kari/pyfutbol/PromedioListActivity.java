/*
 * Shows the list of averages. onCreate sets the title and starts a PromedioDownloadTask with
 * forzar false. That task loads PromedioFunctions off the UI thread, wraps its promedios list in a
 * PromedioListAdapter, and installs it in onPostExecute. The refresh action reruns the task with
 * forzar true, but only when ConnectionDetector reports a connection.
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
import py.com.kari.pyfutbol.library.Promedio;
import py.com.kari.pyfutbol.library.PromedioFunctions;

public class PromedioListActivity extends ListActivity {
	 
	private PromedioListActivity mainActivity   = null;
	/**
	 * Passed to PromedioFunctions.getAll. It is false for the first load and stays true after the
	 * first refresh.
	 */
	private Boolean  forzar=false;
	
    @Override
    protected void onCreate(Bundle savedInstanceState)  {    			
    	super.onCreate( savedInstanceState);
    	mainActivity=this;		    	
    	
 	
    	setContentView(R.layout.promedios_list);
    	
    	ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);			
		actionBar.setDisplayHomeAsUpEnabled(true);
	    actionBar.setTitle(getString(R.string.promedios).toUpperCase());	

		actionBar.setHomeAction(new ActionBar.IntentAction(this, createIntent(this, PyFutbolPagerSupport.class), R.drawable.pyf));
		
		actionBar.addAction(new RefreshAction()) ;		
		
		forzar=false;
		// Run exclusively for updating the list of events
	    new PromedioDownloadTask().execute();
	}
	
	/**
	 * REORDER_TO_FRONT brings an existing instance of the home activity forward instead of
	 * creating another.
	 */
	public static Intent createIntent(Context context, Class<?> activityClass) {
		Intent i = new Intent(context, activityClass);
		i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		return i;
	}
	/**
	 * Asynchronous Downloader
	 */
	private class PromedioDownloadTask extends AsyncTask<Void, Object, Object> { 
		/**
		 * Stays null when getAll or the adapter constructor throws, and onPostExecute then leaves
		 * the current list in place.
		 */
		ListAdapter adapter;	
		private ProgressDialog pd;

	  	@Override
	  	protected void onPreExecute() {
	  		// Blocks interaction with a non-cancelable spinner until onPostExecute dismisses it.
	  		pd = ProgressDialog.show(mainActivity, "", "Cargando...", true, false); 			
	    }
	    
		@Override
		protected ListAdapter doInBackground(Void... params) {
			
			ArrayList<Promedio> promedios = new ArrayList<Promedio>();
			
			try {	
				// Fills the singleton's promedios list, which is then read right after. forzar is
				// read here on the background thread, after RefreshAction has already set it.
				PromedioFunctions.instance().getAll(mainActivity, forzar);					
				promedios = PromedioFunctions.instance().promedios;
			  			
				adapter = new PromedioListAdapter(mainActivity, promedios);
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
					PromedioListActivity.this.getListView().setAdapter(listAdapter);
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
			// Dismissed after both a successful load and a failed one.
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
					// With no connection, only an alert is shown and no task starts. The dialog's
					// button simply closes it.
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

						// Must be set before execute so that the new task sees the forced load.
						forzar=true;
						new PromedioDownloadTask().execute();
					} 
			  } catch (Exception e) {
					e.printStackTrace();
			  }
		}
	}

}
