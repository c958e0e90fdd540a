/*
 * Holds the device, user and app values stored in the Entorno table; timeZone goes into the feed
 * URLs.
 */
package py.com.kari.pyfutbol.library;

public class Entorno {
	public String deviceId;
	public String deviceType;
	public String deviceBrand;
	public String deviceModel;
	public String deviceAccount;
	public String userName;
	public String appName;
	public String appVersion;
	public String deviceVersion;
	public String deviceApi;
	public String timeZone;
}
