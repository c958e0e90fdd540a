/*
 * Holds the app's C2D_MESSAGE permission name as a constant for code.
 */
package py.com.kari.pyfutbol;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "py.com.kari.pyfutbol.permission.C2D_MESSAGE";
    }
}
