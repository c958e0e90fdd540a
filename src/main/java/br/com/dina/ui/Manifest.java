package br.com.dina.ui;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
    public static final class permission {
        /**
         * The permission name uses the application package, not this class's package.
         */
        public static final String C2D_MESSAGE="py.com.kari.pyfutbol.permission.C2D_MESSAGE";
    }
}
