/*
 * Exposes one custom permission name as a string constant, nested under a permission class.
 */
package com.astuetz.viewpager.extensions;

/** Permissions */
public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="py.com.kari.pyfutbol.permission.C2D_MESSAGE";
    }
}
