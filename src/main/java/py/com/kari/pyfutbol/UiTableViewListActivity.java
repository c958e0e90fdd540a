/*
 * Lists the rounds (fechas) of a tournament so the user can pick one, then opens
 * FixtureListActivity for the chosen round. The round count and tournament id come from the
 * launching intent. The current round gets a calendar icon and subtitle. It is read from
 * fechaActualEliminatoria when the tournament id is "3" and from fechaActual otherwise.
 */
package py.com.kari.pyfutbol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import br.com.dina.ui.widget.UITableView;

import com.markupartist.android.widget.ActionBar;

import py.com.kari.pyfutbol.library.EntornoFunctions;
import py.com.kari.pyfutbol.library.EnvironmentsFunctions;

public class UiTableViewListActivity extends Activity {

	Intent queryIntent;
	String torneo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.uitableview1_list_layout);

		ActionBar actionBar = (ActionBar)findViewById(R.id.actionbar);
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		// The home icon goes back to the pager through createIntent, so an existing pager is
		// brought forward rather than recreated.
		actionBar.setHomeAction(new ActionBar.IntentAction(this, createIntent(this, PyFutbolPagerSupport.class), R.drawable.pyf));
		
		
		actionBar.setTitle("SELECCIONE UNA FECHA");
		

		queryIntent = getIntent();

		// Without a "fechas" extra the count defaults to 0 and the table stays empty.
		int fechas = queryIntent.getIntExtra("fechas", 0);
		torneo = queryIntent.getStringExtra("torneo");

		UITableView tableView = (UITableView) findViewById(R.id.tableView1);

		CustomClickListener listener = new CustomClickListener();
		tableView.setClickListener(listener);

		// Both environment objects are loaded with false, where the splash screen passes true to
		// always refresh, before fechaActual is read.
		EntornoFunctions.instance().getAll(getApplicationContext(), false);
		EnvironmentsFunctions.instance().getAll(getApplicationContext(), false);

		String fechaActual;

		if(torneo.equals("3")){
			fechaActual = EnvironmentsFunctions.instance().environments.fechaActualEliminatoria;
		}else{
			fechaActual = EnvironmentsFunctions.instance().environments.fechaActual; 
		}

		// Rows are numbered from 1; with fechaActual "4" and fechas 6, row four shows the icon and
		// "FECHA ACTUAL" and the other five are plain.
		for(int i=1; i<=fechas; i++)
		{
			if(fechaActual.equals(String.valueOf(i)))
				tableView.addBasicItem(R.drawable.calendario,"FECHA #" + i,"FECHA ACTUAL");
			else
				tableView.addBasicItem("FECHA #" + i);
		}
		
		tableView.commit();

	}
	
	   public static Intent createIntent(Context context, Class<?> c) {
			Intent i = new Intent(context, c);
	
			i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
	

			return i;
		    }

	private class CustomClickListener implements
	UITableView.ClickListener {

		@Override
		public void onClick(int index) {
			
			Intent i = new Intent(UiTableViewListActivity.this, FixtureListActivity.class);
			
		    // The click index is zero-based, so the first row (index 0) sends fecha "1", matching
		    // the labels built in onCreate.
		    i.putExtra("fecha", String.valueOf(index+1));
		    i.putExtra("torneo", torneo);
		    
		    startActivity(i);
		}
	}
}
