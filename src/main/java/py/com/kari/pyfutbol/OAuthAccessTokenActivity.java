/*
 * Runs a browser sign-in for the contest. A WebView with JavaScript loads the server's authorize
 * page with CALLBACK_URL as the return address, and its client watches every navigation. When the
 * page redirects to the callback, signedIn reads the query, stores token and secret through
 * SharedPreferencesCredentialStore, and saves the screen name under USER_NAME. It then updates
 * EntornoFunctions and opens the contest pager, and the activity finishes either way.
 */
package py.com.kari.pyfutbol;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URLEncoder;

import py.com.kari.pyfutbol.library.CommonUtilities;
import py.com.kari.pyfutbol.library.EntornoFunctions;

/**
 * Signs the contest player in: shows the sign-in page of the server and, when it sends the browser
 * to CALLBACK_URL, keeps the token, the secret and the screen name, then opens the contest.
 */
public class OAuthAccessTokenActivity extends Activity {

	public static final String CALLBACK_URL = "pyfutbol-oauth://callback";

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Any other URL is left for the WebView to load; returning true for the callback
				// keeps the custom scheme from being loaded as a page.
				if (!url.startsWith(CALLBACK_URL)) {
					return false;
				}
				signedIn(Uri.parse(url));
				return true;
			}
		});
		setContentView(webView);
		webView.loadUrl(CommonUtilities.SERVER_URL + "/oauth/authorize?oauth_callback=" + URLEncoder.encode(CALLBACK_URL));
	}

	/**
	 * A callback without a screen name (sign-in refused) stores nothing.
	 */
	private void signedIn(Uri uri) {
		String screenName = uri.getQueryParameter("screen_name");
		if (screenName != null) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			new SharedPreferencesCredentialStore(prefs).write(new String[] { uri.getQueryParameter("oauth_token"), uri.getQueryParameter("oauth_token_secret") });
			prefs.edit().putString("USER_NAME", screenName).commit();
			EntornoFunctions.instance().getAll(getApplicationContext(), false);
			EntornoFunctions.instance().modificarUserName(getApplicationContext(), screenName);
			startActivity(new Intent(this, ConcursoPyFutbolPagerSupport.class));
		}
		// finish runs on both paths, so a refused sign-in still closes this screen, only without
		// opening the contest.
		finish();
	}
}
