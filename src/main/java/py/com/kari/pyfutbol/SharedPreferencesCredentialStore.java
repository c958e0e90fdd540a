/*
 * Keeps a token and its secret in the given SharedPreferences under two fixed keys: write stores
 * the pair, read returns it and clearCredentials removes both keys.
 */
package py.com.kari.pyfutbol;

import android.content.SharedPreferences;

public class SharedPreferencesCredentialStore implements CredentialStore
{
	public static final String TOKEN_SECRET = "token_secret";
	public static final String TOKEN = "token";

	private SharedPreferences prefs;

	public SharedPreferencesCredentialStore(SharedPreferences prefs)
	{
		this.prefs = prefs;
	}

	@Override
	public String[] read()
	{
		// A key that was never written reads as the empty string rather than null.
		String token = prefs.getString(TOKEN, "");
		String tokenSecret = prefs.getString(TOKEN_SECRET, "");

		String[] credentials = {token, tokenSecret};
		return credentials;
	}

	@Override
	public void write(String[] tokens)
	{
		SharedPreferences.Editor editor = prefs.edit();
		// Index 0 must be the token and index 1 the secret, the same order read returns; commit
		// writes synchronously.
		editor.putString(TOKEN, tokens[0]);
		editor.putString(TOKEN_SECRET, tokens[1]);
		editor.commit();
	}
	
	@Override
	public void clearCredentials(){
		SharedPreferences.Editor editor = prefs.edit();
		editor.remove(TOKEN);
		editor.remove(TOKEN_SECRET);
		editor.commit();
	}
}
