/*
 * Shows every team as a multiple-choice list and restores the checked rows from names saved in
 * this activity's private preferences. When the user leaves after tapping a row, it sends the
 * checked team ids to the server and then stores the checked names locally. onCreate fills the
 * list from the EquipoFunctions team list and then calls LoadSelections. A row click sets
 * HayCambios, and onPause calls SaveSelections only while that flag is set. SaveSelections must
 * call getSavedItems first, because that call fills both the names it returns and the
 * equiposIdList field used in the request URL.
 */
package py.com.kari.pyfutbol;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.markupartist.android.widget.ActionBar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import py.com.kari.pyfutbol.library.CommonUtilities;
import py.com.kari.pyfutbol.library.EntornoFunctions;
import py.com.kari.pyfutbol.library.EquipoFunctions;
import py.com.kari.pyfutbol.library.Equipos;
import py.com.kari.pyfutbol.library.PreferenciaFunctions;

public class NotificacionEquipoListActivity extends ListActivity {

	private ListView mainListView = null ;
	/**
	 * Preference key for the comma-joined checked team names. LoadSelections reads it and
	 * SaveSelections writes it.
	 */
	final String PREFS_NOTIFICACIONES = "notificaciones" ; 
	/**
	 * Holds the names parsed from the saved preference. LoadSelections checks each row whose text
	 * is one of them.
	 */
	private ArrayList<String> selectedItems = new ArrayList<String>() ;
	/**
	 * Comma-joined ids of the checked teams, in row order, rebuilt by each getSavedItems call. For
	 * example, checking the rows of teams with ids 4 and 9 gives "4,9".
	 */
	private String equiposIdList = "";

    /**
     * Set by any row click and cleared after a save that completes. While it is false, onPause
     * sends and stores nothing, so opening and leaving the screen has no effect.
     */
    private Boolean HayCambios=false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notificaciones_list);
        HayCambios=false;
              
        ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);
		actionBar.setHomeAction(new ActionBar.IntentAction(this, MultimediaPagerSupport.createIntent(this), R.drawable.pyf));

		actionBar.setDisplayHomeAsUpEnabled(true);  
		actionBar.setTitle(getString(R.string.notificaciones).toUpperCase());	
        actionBar.addAction(new InfoAction());
        ActionBar.Action configAction = new ActionBar.IntentAction(this, new Intent(this, NotificacionConfigActivity.class) ,R.drawable.ic_action_options) ;		 
		actionBar.addAction( configAction) ;    
        
		ArrayList<String> nombres = new ArrayList<String>();
		
		// Loads the team list before its names are read. Row i of the adapter then matches
		// equipos.get(i), which getSavedItems relies on to turn a checked row into an id.
		EquipoFunctions.instance().getAll(this,false);
		for (Equipos equipo : EquipoFunctions.instance().equipos)
			nombres.add(equipo.nombre);
		
		ArrayAdapter<String> arrayAdapter = 
		        new ArrayAdapter<String>(this, 
		        android.R.layout.simple_list_item_multiple_choice,android.R.id.text1,nombres);
						 
		setListAdapter(arrayAdapter); 	
		
		mainListView = getListView();
		// In CHOICE_MODE_MULTIPLE the ListView itself toggles a row's checked state on click. The
		// listener below only records that something changed.
		mainListView.setItemsCanFocus(false);	 
		mainListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		
		// Must run after setListAdapter and setChoiceMode, because it reads the adapter's items
		// and calls setItemChecked.
		LoadSelections(); 

		mainListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){  			 
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				HayCambios=true;
			}
		}); 
     
		  
    }
    
    @Override
    protected void onPause() {
    	try{
    		// Saving happens on pause, so it runs both when the user leaves the screen and when
    		// the app goes to the background.
    		if (HayCambios) SaveSelections() ;
    	} catch (IOException e) {
    		e.printStackTrace();
    		
    		// Reached only when the request or the reading of the response throws IOException. The
    		// dialog's only button finishes the activity.
    		AlertDialog alertDialog = new AlertDialog.Builder(NotificacionEquipoListActivity.this).create();
			alertDialog.setTitle("Lo sentimos...");
			alertDialog.setMessage("Ha ocurrido un error. Compruebe su conexión e intentelo de nuevo.");
			alertDialog.setButton("Aceptar", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {					 
					NotificacionEquipoListActivity.this.finish();					
				}
			});				
			alertDialog.setIcon(R.drawable.pyf);
			alertDialog.show();  
    	}
    	// Runs whether or not the save failed.
    	super.onPause();
    }
    
	/**
	 * Notifies the server before writing anything locally. If the request throws, neither the
	 * preferences nor the preference row are updated, and HayCambios stays true.
	 */
	private void SaveSelections()  throws IOException {
		
		String savedItems = getSavedItems();
		
		// notificar al SERVIDOR
		EntornoFunctions.instance().getAll(getApplicationContext(),false);
		BufferedReader in = null ;
      
		try {
			HttpClient client = new DefaultHttpClient();
			HttpGet request = new HttpGet();
			try {
				// The device id and the id list are URL-encoded. With no team checked, the equipos
				// parameter is sent with an empty value.
				request.setURI(new URI(CommonUtilities.SERVER_URL + "/push-php/apnsequipos.php?deviceuid="+URLEncoder.encode(EntornoFunctions.instance().entorno.deviceId)+"&equipos="+URLEncoder.encode(equiposIdList)+"&type=android"));
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
			// Blocking network call. It runs on the thread that called onPause, which is the UI
			// thread.
			HttpResponse response = client.execute(request);			
			//Lee el contenido de la respuesta al GET enviado.
			in = new BufferedReader(
					new InputStreamReader(response.getEntity().getContent()));
			StringBuffer sb = new StringBuffer("");
			String line = "";
			String NL = System.getProperty("line.separator");
			// The whole response body is read only so it can be printed; its content is not
			// checked.
			while ((line = in.readLine()) != null) {
				sb.append(line + NL);
			}
			in.close();
			String page = sb.toString();
			System.out.println(page);			
		} finally {
			// Closes the reader when reading threw before the close above.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// notificar al CELULAR
		SharedPreferences.Editor prefEditor = getPreferences(MODE_PRIVATE).edit();
		// Names are stored rather than ids, because LoadSelections matches saved entries against
		// row text.
		prefEditor.putString(PREFS_NOTIFICACIONES, savedItems);
        prefEditor.commit();       
        
		// Loads the current preference into the singleton, then replaces only its arrayEquipo with
		// the new names before the row is written.
		PreferenciaFunctions.instance().getAll(getApplicationContext());
		PreferenciaFunctions.instance().preferencia.arrayEquipo=savedItems;
    	// Updates the existing preference row if there is one. Otherwise it inserts one with the
    	// selected names and the default settings: notifications and sound on, their options named.
    	if (PreferenciaFunctions.instance().isPreferenciaExiste(getApplicationContext()))
    		PreferenciaFunctions.instance().modificar(getApplicationContext());
    	else
    		PreferenciaFunctions.instance().insertar(getApplicationContext(),savedItems,"Recibir notificaciones,Reproducir sonido","1","1","0");        		
				
		// Cleared only after both the server request and the local writes have completed.
		HayCambios=false;		
		Toast.makeText(this, "notificaciones guardadas correctamente", Toast.LENGTH_SHORT).show();
	} 
 
	/**
	 * Walks every row and joins the checked names into the returned string and their ids into
	 * equiposIdList. A comma is added only once a name is already present. For example, rows 0 and
	 * 2 checked, named "A" and "C" with ids 1 and 3, return "A,C" and set equiposIdList to "1,3".
	 */
	private String getSavedItems() {
		String savedItems = "";
		equiposIdList = "";
			
		// Reloads the team list so that index i in equipos matches row i of the adapter.
		EquipoFunctions.instance().getAll(this,false);

		final int count = mainListView.getAdapter().getCount() ;
		
		for(int i = 0; i < count; i++) {
			if(mainListView.isItemChecked(i)) {
				if(savedItems.length() > 0){
					savedItems += "," + mainListView.getItemAtPosition(i);
					equiposIdList += "," + EquipoFunctions.instance().equipos.get(i).idEquipo;
				} else {
					savedItems += mainListView.getItemAtPosition(i);
					equiposIdList += EquipoFunctions.instance().equipos.get(i).idEquipo;
				}
			}
		}
		return savedItems;
	}
	
	/**
	 * Does nothing when the key was never saved. Matching is by exact row text, so a team whose
	 * name has changed since the save stays unchecked.
	 */
	private void LoadSelections() {
		SharedPreferences prefs = getPreferences(MODE_PRIVATE);
		if (prefs.contains(PREFS_NOTIFICACIONES)) {
			String savedItems = prefs.getString(PREFS_NOTIFICACIONES, "");
			// An empty saved string splits into one empty entry. That entry matches no named row,
			// so nothing gets checked.
			selectedItems.addAll( Arrays.asList(savedItems.split(",")) );
		    
			final int count = mainListView.getAdapter().getCount() ;
			String currentItem;
				    
			for(int i = 0; i < count; i++) {
				currentItem = (String) mainListView.getAdapter().getItem(i);
				if ( selectedItems.contains( currentItem ) ) {
					mainListView.setItemChecked(i, true);
				}
			}
			return;
		}
	}	 	
		
	/**
	 * Ayuda
	 */
	private class InfoAction implements ActionBar.Action {
		public int getDrawable() {
			return R.drawable.ic_action_mas_info;
		}
	
		/**
		 * Shows a fixed help text. Its button only dismisses the dialog.
		 */
		public void performAction(View view) {
			AlertDialog alertDialog = new AlertDialog.Builder(NotificacionEquipoListActivity.this).create();
			alertDialog.setTitle("Ayuda sobre notificaciones");
			alertDialog.setMessage("Las notificaciones sirven para recibir información directa (push notifications) acerca de los encuentros de los equipos que selecciones o novedades de la aplicación." +
					"\nRecibiras mensajes cuando inicien los partidos, ocurra un gol o finalicen los encuentros." +
					"\nEn ajustes, puedes seleccionar la opción de sonido, vibrar y activar o desactivar las notificaciones sin desmarcar a tus equipos." +
					"\nEste servicio necesita conexión a internet, pudiendo incurrir en costos por parte de tu proveedor.");
			alertDialog.setButton("Aceptar", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
			        // cerrar ventana
					dialog.dismiss();
				}
			});				
			alertDialog.setIcon(R.drawable.pyf);
			alertDialog.show();
		}
	}
 
}
