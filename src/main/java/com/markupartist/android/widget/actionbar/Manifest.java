/*
 * Exposes one permission name as a constant string that other code can reference.
 */
package com.markupartist.android.widget.actionbar;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "py.com.kari.pyfutbol.permission.C2D_MESSAGE";
    }
}
