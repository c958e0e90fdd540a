/*
 * Holds one permission name as a constant, reached via Manifest.permission.
 */
package com.fedorvlasov.lazylist;

public final class Manifest {

  public static final class permission {
    public static final String C2D_MESSAGE="py.com.kari.pyfutbol.permission.C2D_MESSAGE";
  };

}
