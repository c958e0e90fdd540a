/*
 * Static helpers that read device and app facts from Android services: the app version name, a
 * smartphone or tablet label, the first account name, a UTC offset string and a device identifier.
 * Each one falls back to a fixed value or to another source when the first one gives nothing.
 */
package py.com.kari.pyfutbol.library;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.util.TimeZone;

public class Util {
	
	public static String getAppVersionName(Context context){
		// Returned unchanged when the package manager cannot find this app's own package.
		String versionName = "0.0";
		
		try {
		    PackageManager manager = context.getPackageManager();
		    PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
		    versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e1) {
		    e1.printStackTrace();
		}
		
		return versionName;
		
	}
	
	public static String getDeviceType(Context context){
		
		String deviceType = "smartphone";
		
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    	Display display = wm.getDefaultDisplay();
    	
    	DisplayMetrics metrics = new DisplayMetrics();
    	display.getMetrics(metrics);
    	// Dividing pixels by dpi gives inches per side. For 1080x1920 at 480 dpi that is 2.25 by
    	// 4.0, a diagonal of about 4.59, so the result stays smartphone. A diagonal of 7 inches or
    	// more counts as tablet.
    	double width = (double) metrics.widthPixels / metrics.densityDpi;
    	double height = (double) metrics.heightPixels / metrics.densityDpi;

    	double screenMin = 7;
    	double screenInches = Math.sqrt(width * width + height * height);
    	
    	if(screenInches>=screenMin){
    		deviceType = "tablet";
    	}

		return  deviceType;
		
	}
	
	public static String getDeviceAccount(Context context){
		
		String account = "noName";
    	
    	AccountManager manager = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
    	Account[] list = manager.getAccounts();
    	// With no accounts registered, the default noName is returned.
    	if(list.length!=0){
    		Account currentAccount     = list[0];           // first account on the device
        	account = currentAccount.name;
    	}

		return  account;
		
	}

	public static String getTimeZone(){
		TimeZone tz = TimeZone.getDefault(); 
    	String timeZone = tz.getDisplayName(false, TimeZone.SHORT).replace("GMT", "");
    	// A short name of the form GMT-03:00 becomes -03:00. A name with no sign, such as a zone
    	// abbreviation, is rebuilt from the raw offset in whole hours. For -3 hours the third
    	// branch gives -03:00, because values above 9 were already taken by the earlier branch.
    	// Integer division drops any half-hour part.
    	if(!timeZone.contains("-") && !timeZone.contains("+") ){
    		int hours = tz.getRawOffset()/1000/60/60;
			if(hours>-1 && hours <10){
				timeZone = "+0"+String.valueOf(hours)+":00";
			}else if(hours>9){
				timeZone = "+"+String.valueOf(hours)+":00";
			}else if(hours>-10){
				timeZone = "-0"+String.valueOf(hours*-1)+":00";
			}else{
				timeZone = String.valueOf(hours)+":00";
			}
    	}
    	return timeZone;
		
	}
	
	public static String getDeviceID(Context context){
		String resultado = "";
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		
		/** Obtenemos DeviceID **/
		 if (tm.getDeviceId()!=null)
            resultado = tm.getDeviceId();
         else // sin telefonia: se usa el ANDROID_ID
            resultado = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		 
		Log.i("DeviceId", resultado);

		return  resultado;

	}
	
	
}
