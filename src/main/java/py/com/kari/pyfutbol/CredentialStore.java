/*
 * Contract for reading, writing and clearing credentials held as a string array.
 */
package py.com.kari.pyfutbol;

public interface CredentialStore {
	
	public String[] read();
	
	public void write(String[] credentials);
	
	public void clearCredentials();
	
}
