/*
 * Holds the app's custom permission names as string constants for use from code.
 */
package com.pelvoria.lantevex;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.pelvoria.lantevex.permission.C2D_MESSAGE";
    public static final String MAPS_RECEIVE = "com.pelvoria.lantevex.permission.MAPS_RECEIVE";
  }
}
