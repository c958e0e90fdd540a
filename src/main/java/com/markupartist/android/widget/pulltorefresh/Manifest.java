/*
 * Exposes one permission name as a compile-time constant, grouped under a nested class.
 */
package com.markupartist.android.widget.pulltorefresh;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="py.com.example.pyfutbol.permission.C2D_MESSAGE";
    }
}
