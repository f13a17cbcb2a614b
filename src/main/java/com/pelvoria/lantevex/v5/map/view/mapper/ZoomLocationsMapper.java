/*
 * Picks a map zoom level from a comma-separated location id path or from coordinates, and derives
 * how many properties to request for a zoom. getZoom uses the deepest non-zero id among five
 * levels, from country to neighbourhood. getMaxProperties maps a zoom onto ranges bounded by the
 * same zoom constants, allowing more properties for wider views.
 */
package com.pelvoria.lantevex.v5.map.view.mapper;

import com.pelvoria.lantevex.v3.constants.ConstantsGPS;

public class ZoomLocationsMapper {

    /**
     * Positions of each level in the comma-separated id list, from widest (0) to narrowest (4).
     */
    private static final int INDEX_COUNTRY = 0;
    private static final int INDEX_PROVINCE = 1;
    private static final int INDEX_TOWN = 2;
    private static final int INDEX_DISTRICT = 3;
    private static final int INDEX_NEIGHBOURHOOD = 4;

    static final float ZOOM_COUNTRY = 5.25f;
    static final float ZOOM_PROVINCE = 9f;
    public static final float ZOOM_TOWN = 13f;
    static final float ZOOM_DISTRICT = 15f;
    static final float ZOOM_NEIGHBOURHOOD = 16f;
    public static final float ZOOM_MY_POSITION = 17f;

    static final int MAX_PROPERTIES_COUNTRY = 500;
    static final int MAX_PROPERTIES_PROVINCE = 300;
    static final int MAX_PROPERTIES_TOWN = 150;
    static final int MAX_PROPERTIES_DISTRICT = 100;
    static final int MAX_PROPERTIES_NEIGHBOURHOOD = 100;
    static final int MAX_PROPERTIES_MY_POSITION = 25;

    /**
     * An id or coordinate equal to 0 is treated as unset.
     */
    static final int NO_VALUE = 0;

    public static float getZoom(String unifiedLocations, double longitude, double latitude){
        float zoom = ZOOM_COUNTRY;

        // A non-empty location string takes priority; coordinates are looked at only when the
        // string is null or empty.
        if(unifiedLocations != null && !unifiedLocations.isEmpty()) {
            int[] locationsIds = getLocations(unifiedLocations);

            // Only exactly five ids are examined; any other count keeps ZOOM_COUNTRY. For example
            // "1,28,79,0,0" has no neighbourhood or district, so town id 79 gives 13f.
            if (locationsIds.length == 5) {
                if (locationsIds[INDEX_NEIGHBOURHOOD] != NO_VALUE) {
                    zoom = ZOOM_NEIGHBOURHOOD;
                } else if (locationsIds[INDEX_DISTRICT] != NO_VALUE) {
                    zoom = ZOOM_DISTRICT;
                } else if (locationsIds[INDEX_TOWN] != NO_VALUE) {
                    zoom = ZOOM_TOWN;
                } else if (locationsIds[INDEX_PROVINCE] != NO_VALUE) {
                    zoom = ZOOM_PROVINCE;
                } else if (locationsIds[INDEX_COUNTRY] != NO_VALUE) {
                    zoom = ZOOM_COUNTRY;
                }
            }
        }else if ( longitude != NO_VALUE && latitude != NO_VALUE
                && longitude != ConstantsGPS.SPAIN_LATLNG.longitude && latitude != ConstantsGPS.SPAIN_LATLNG.latitude){
            zoom = ZOOM_MY_POSITION;
        }

        return zoom;
    }

    public static int getMaxProperties(float zoom){

        // Each branch below overwrites this value, so it only matters as a declaration.
        int maxProperties = MAX_PROPERTIES_NEIGHBOURHOOD;

        // Each range is half-open at its upper bound: 13f fails the first two tests and passes
        // zoom < 15, giving 150; 17f and above give 25.
        if(zoom < ZOOM_PROVINCE){
            maxProperties = MAX_PROPERTIES_COUNTRY;
        }else if(zoom < ZOOM_TOWN) {
            maxProperties = MAX_PROPERTIES_PROVINCE;
        }else if(zoom < ZOOM_DISTRICT) {
            maxProperties = MAX_PROPERTIES_TOWN;
        }else if(zoom < ZOOM_NEIGHBOURHOOD) {
            maxProperties = MAX_PROPERTIES_DISTRICT;
        }else if(zoom < ZOOM_MY_POSITION) {
            maxProperties = MAX_PROPERTIES_NEIGHBOURHOOD;
        }else{
            maxProperties = MAX_PROPERTIES_MY_POSITION;
        }

        return maxProperties;
    }

    /**
     * Integer.valueOf throws NumberFormatException on any part with spaces or other non-digits, so
     * "1, 28" fails; empty parts between commas fail too.
     */
    private static int[] getLocations(String unifiedLocations) {
        String[] ids = unifiedLocations.split(",");
        int[] intValues = new int[ids.length];
        for(int i=0; i<ids.length; i++) {
            intValues[i] = Integer.valueOf(ids[i]);
        }
        return intValues;
    }
}
