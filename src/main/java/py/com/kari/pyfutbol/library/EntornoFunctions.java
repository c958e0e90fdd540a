/*
 * Builds and caches one record that describes the device and the app. load gathers values from app
 * resources, Util helpers and android.os.Build and writes them into the Entorno table; getAll then
 * reads the stored row back into entorno. No network is involved, so the record is rebuilt
 * whenever the cached object is missing, forzar is set or the table is empty. Other loaders call
 * getAll with false before they read entorno.timeZone.
 */
package py.com.kari.pyfutbol.library;

import android.content.Context;
import android.os.Build;

import py.com.kari.pyfutbol.R;

public class EntornoFunctions {
    private static final String TABLE_ENTORNO = "Entorno";
    
    private static EntornoFunctions theObject = null;
    private Boolean loading = false;
    public Entorno entorno;
    
    public static EntornoFunctions instance() {
        if (theObject == null) {
            theObject = new EntornoFunctions();
        }
        
        return theObject;
    }

    public EntornoFunctions() {
    }

    private void load(Context context) {
        DatabaseHandler.getInstance(context).resetTable(TABLE_ENTORNO);
        // The user name starts empty; modificarUserName sets it later.
        DatabaseHandler.getInstance(context).insertarEntorno("", context.getString(R.string.app_name), Util.getAppVersionName(context), Util.getDeviceID(context), Build.VERSION.RELEASE, Build.BRAND, Build.MODEL, Build.VERSION.SDK, Util.getDeviceType(context), Util.getDeviceAccount(context), Util.getTimeZone());
    }
    
    /**
     * entorno is assigned from the table at the end. If an exception is caught, entorno keeps its
     * previous value and loading is still cleared.
     */
    public void getAll(Context context, Boolean forzar) {
        if (!loading) {
            loading = true;
            
            try {
                if (this.entorno == null || forzar || !this.isEntornoExiste(context)) {
                    this.load(context);
                }
                
                entorno = DatabaseHandler.getInstance(context).getEntorno();
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                loading = false;
            }
        }
    }
    
    /**
     * Updates the database and the cached object together; entorno must already be loaded, because
     * its field is written directly.
     */
    public void modificarUserName(Context context, String userName) {
        DatabaseHandler.getInstance(context).modificarUserNameEntorno(userName);
        this.entorno.userName = userName;
    }
    
    public boolean isEntornoExiste(Context context) {
        int nroRegistros = DatabaseHandler.getInstance(context).getEntornoRowCount();
        
        if (nroRegistros > 0) {
            return true;
        } else {
            return false;
        }
    }

    public String getItem(Context context, String item) {
        return DatabaseHandler.getInstance(context).getItem(TABLE_ENTORNO, item);
    }
    
    public boolean clearAllEntorno(Context context) {
        DatabaseHandler.getInstance(context).resetTable(TABLE_ENTORNO);
        return true;
    }
}
