/*
 * Shows the contest page from SERVER2_URL in a WebView with JavaScript enabled. It also offers an
 * accept button, but only when the stored user name is empty. Tapping the button starts
 * OAuthAccessTokenActivity and finishes this screen.
 */
package py.com.kari.pyfutbol;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import py.com.kari.pyfutbol.library.CommonUtilities;
import py.com.kari.pyfutbol.library.EntornoFunctions;
import py.com.kari.pyfutbol.library.EnvironmentsFunctions;

public class ConcursoPyFutbolActivity extends Activity {		
	private SharedPreferences prefs;
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.concurso_pyfutbol_layout);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
    WebView webView = (WebView)findViewById(R.id.consurso_pyfutbol_layout_webView1);
    // JavaScript is enabled for the loaded page. The SuppressLint annotation on onCreate silences
    // lint's warning about this.
    webView.getSettings().setJavaScriptEnabled(true);
    webView.loadUrl(CommonUtilities.SERVER2_URL + "/pyf/concursopyfutbol.php");
    
    Button btnAceptar = (Button) findViewById(R.id.consurso_pyfutbol_layout_aceptar);
    
    // Environment values are loaded before the user name check below.
    EnvironmentsFunctions.instance().getAll(getApplicationContext(), false);
    
    // the login button is only shown when no user is logged in
    if (EntornoFunctions.instance().entorno.userName.equals("")) {
    	btnAceptar.setVisibility(View.VISIBLE);
    }
    else {
    	btnAceptar.setVisibility(View.GONE);
    }
    
    btnAceptar.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {	
		  startActivity(new Intent().setClass(v.getContext(),OAuthAccessTokenActivity.class));
      // Finishing removes this screen from the back stack, so leaving the login activity does not
      // return here.
      finish();
		}
    });
	}		
	
	private void clearCredentials() {
		SharedPreferencesCredentialStore store = new SharedPreferencesCredentialStore(prefs);
		store.clearCredentials();
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("USER_NAME", "");
		editor.commit();	
	}
	
}
