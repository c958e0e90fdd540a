/*
 * Shows the splash layout and shows a toast when there is no connection. A background thread then
 * forces a reload of the environment data and either opens the main pager or shows an error
 * dialog. On that thread the pager starts when the environment loaded, and the dialog appears on
 * the UI thread when it did not. If loading fails, the local tables are reset. The dialogo flag is
 * set only on the dialog path, which stops the finally block from closing the activity before the
 * user accepts the dialog.
 */
package py.com.kari.pyfutbol;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.Toast;

import py.com.kari.pyfutbol.library.ConnectionDetector;
import py.com.kari.pyfutbol.library.DatabaseHandler;
import py.com.kari.pyfutbol.library.EntornoFunctions;

public class SplashScreenActivity extends Activity {   
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		LinearLayout lin=(LinearLayout)this.findViewById(R.id.splash_background);
		lin.setBackgroundColor(Color.LTGRAY);
		
		ConnectionDetector cd= new ConnectionDetector(this);
		// The toast only warns; the loading thread below starts regardless of the connection.
		if(!cd.isConnectingToInternet())
		{
			Toast.makeText(SplashScreenActivity.this, R.string.sin_conexion, Toast.LENGTH_SHORT).show();
		}
		final Activity activity = this;

		// thread for displaying the SplashScreen
		Thread splashThread = new Thread() {
			@Override
			public void run() {
				// Set when the error dialog is up: accepting it closes the splash.
				boolean dialogo = false;
				try {
					EntornoFunctions.instance().getAll(getApplicationContext(), true);//siempre actualizar
	    			Log.i(DatabaseHandler.class.getSimpleName(),"close on splashscreen");
	    			// The database is closed once the environment load returns and before the next
	    			// screen is opened.
	    			DatabaseHandler.getInstance(getApplicationContext()).close();
					// A null environment after the forced load is treated as the service being
					// unavailable.
					if(EntornoFunctions.instance().entorno!=null){
						Intent i = new Intent();
						i.setClass(activity, PyFutbolPagerSupport.class);	
						// Extra referece
						i.putExtra("position", 2);
				    	// FLAG_ACTIVITY_CLEAR_TOP reuses a pager already in the task and closes
				    	// the activities above it, instead of stacking a new copy.
				    	i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
					}else{
						dialogo = true;
						// A dialog is built and shown on the UI thread.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
						AlertDialog alertDialog = new AlertDialog.Builder( SplashScreenActivity.this).create();
						alertDialog.setTitle(getString(R.string.error_de_inicio));
						alertDialog.setMessage(getString(R.string.alert_dialog_servicio_no_disponible));
						alertDialog.setButton("Aceptar",new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
												finish();
									}
						});
						alertDialog.setIcon(R.drawable.pyf);
						alertDialog.show();
							}
						});
					}
		    	} catch(Exception e) {
		    		Log.e("Loading", ">>>>Error: " + e.toString());
		    		// After any failure the local tables are reset, and the finally block then
		    		// closes the splash because the dialog path was not reached.
		    		DatabaseHandler.getInstance(getApplicationContext()).resetTables();
		    	} finally {		    		
		    		// Runs on every path, so the splash closes after the attempt, but for the error
		    		// dialog's, which closes it when accepted.
		    		if (!dialogo) finish();
		    	}
		    }
		};
		splashThread.start();
    }

}
