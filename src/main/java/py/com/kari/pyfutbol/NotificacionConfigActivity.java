/*
 * Shows three checkable notification options and keeps them in sync with a stored preference
 * record through PreferenciaFunctions. onCreate checks the saved labels, or stores defaults if no
 * record exists. onPause rebuilds the record from the checked rows. The stored form is the checked
 * labels joined with commas, so the displayed labels double as stored keys, and renaming one
 * breaks matching with records saved earlier. Saving also registers or unregisters with GCM to
 * match the "Recibir notificaciones" row.
 */
package py.com.kari.pyfutbol;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.android.gcm.GCMRegistrar;
import com.markupartist.android.widget.ActionBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import py.com.kari.pyfutbol.library.PreferenciaFunctions;

public class NotificacionConfigActivity extends ListActivity {
	private ListView mainListView = null;
	/**
	 * Filled only by LoadSelections, to decide which rows start checked.
	 */
	private ArrayList<String> selectedItems = new ArrayList<String>();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list);
		
		ArrayList<String> opciones = new ArrayList<String>();
		ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeAction(new ActionBar.IntentAction(this, createIntent(this, PyFutbolPagerSupport.class), R.drawable.pyf));
		actionBar.setTitle("PREFERENCIAS DE NOTIFICACION");

		opciones.add("Recibir notificaciones");
		opciones.add("Reproducir sonido");
		opciones.add("Vibrar");

		// Populate ListView with the options
		setListAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_multiple_choice, 
				android.R.id.text1,
				opciones));
		mainListView = getListView();
		mainListView.setItemsCanFocus(false);
		// Multiple choice lets each row keep its own checked state, which isItemChecked reads when
		// saving.
		mainListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

		// Must run after setListAdapter, because it reads the options back from the adapter.
		LoadSelections();
	}

	@Override
	protected void onPause() {
		// Saving on every pause keeps the record current however the screen is left. An
		// IOException is printed, and super.onPause still runs.
		try {
			SaveSelections();
		} catch (IOException e) {
			e.printStackTrace();
		}
		super.onPause();
	}
	
	private void LoadSelections() {
		// getAll runs before the existence check, and preferencia is read after it.
		PreferenciaFunctions.instance().getAll(getApplicationContext());
		if (PreferenciaFunctions.instance().isPreferenciaExiste(getApplicationContext())) {
			String savedItems = PreferenciaFunctions.instance().preferencia.arrayNotificacion;
			// The saved string is split on commas. For example, "Recibir notificaciones,Vibrar"
			// checks rows 0 and 2.
			selectedItems.addAll(Arrays.asList(savedItems.split(",")));

			int count = mainListView.getAdapter().getCount();
			for (int i = 0; i < count; i++) {
				String currentItem = (String) mainListView.getAdapter().getItem(i);
				if (selectedItems.contains(currentItem)) {
					mainListView.setItemChecked(i, true);
				}
			}
		}
		else {
			// With no record yet, the defaults are notifications and sound on and vibration off.
			selectedItems.add("Recibir notificaciones");
			selectedItems.add("Reproducir sonido");

			int count = mainListView.getAdapter().getCount();
			for (int i = 0; i < count; i++) {
				String currentItem = (String) mainListView.getAdapter().getItem(i);
				if (selectedItems.contains(currentItem)) {
					mainListView.setItemChecked(i, true);
				}
			}
			// Any old data is cleared and a record holding the default selection is inserted, so
			// the next load finds a saved selection.
			PreferenciaFunctions.instance().clearAllPreferencia(getApplicationContext());
			PreferenciaFunctions.instance().insertar(getApplicationContext(), "",
					"Recibir notificaciones,Reproducir sonido", "1", "1", "0");
		}
	}

	/**
	 * Builds the comma-joined label string from the checked rows. As side effects, it sets each
	 * flag on preferencia, where only the checked options become "1", and updates GCM
	 * registration. For example, rows 0 and 2 checked give "Recibir notificaciones,Vibrar",
	 * recibirNotificacion "1", vibrar "1" and sonar "0".
	 */
	private String getSavedItems() {

		String savedItems = "";
		int count = mainListView.getAdapter().getCount();

		PreferenciaFunctions.instance().getAll(getApplicationContext());
		PreferenciaFunctions.instance().preferencia.vibrar = "0";
		PreferenciaFunctions.instance().preferencia.sonar = "0";
		PreferenciaFunctions.instance().preferencia.recibirNotificacion = "0";
		for (int i = 0; i < count; i++) {
			if (mainListView.isItemChecked(i)){
				// The comma goes only between labels, never before the first one.
				if (savedItems.length() > 0) {
					savedItems += ","+mainListView.getItemAtPosition(i);
				} else {
					savedItems += mainListView.getItemAtPosition(i);
				}
				if (mainListView.getItemAtPosition(i).equals("Vibrar")) 
					PreferenciaFunctions.instance().preferencia.vibrar = "1";
				else
				if (mainListView.getItemAtPosition(i).equals("Reproducir sonido")) 
					PreferenciaFunctions.instance().preferencia.sonar = "1";
				else
				if (mainListView.getItemAtPosition(i).equals("Recibir notificaciones")) 
					PreferenciaFunctions.instance().preferencia.recibirNotificacion = "1";
			}
			// Register for push messages only while notifications are enabled
			if (mainListView.getItemAtPosition(i).equals("Recibir notificaciones")) {
				if (mainListView.isItemChecked(i)) {
					GCMRegistrar.register(getApplicationContext(), "YOUR_GCM_SENDER_ID");
				} else {
					GCMRegistrar.unregister(getApplicationContext());
				}
			}
		}

		return savedItems;
	}

	private void SaveSelections() throws IOException {

		// getSavedItems has already set the flag fields on the shared preferencia. Here the label
		// string is added, and modificar writes the record.
		String savedItems = getSavedItems();
		PreferenciaFunctions.instance().preferencia.arrayNotificacion = savedItems;
		PreferenciaFunctions.instance().modificar(getApplicationContext());
	}
	
	/**
	 * REORDER_TO_FRONT brings an existing instance of the target activity to the front without
	 * finishing the activities above it.
	 */
	public static Intent createIntent(Context context, Class<?> theclass) {
		Intent intent = new Intent(context, theclass);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		return intent;
	}
}
