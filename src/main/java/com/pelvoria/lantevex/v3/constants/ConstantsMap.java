/*
 * MAPTYPE is non-final and process-wide: it starts as GoogleMap.MAP_TYPE_NORMAL and any class can
 * reassign it.
 */
package com.pelvoria.lantevex.v3.constants;

import com.google.android.gms.maps.GoogleMap;

public final class ConstantsMap {

    public static int MAPTYPE = GoogleMap.MAP_TYPE_NORMAL;
}
