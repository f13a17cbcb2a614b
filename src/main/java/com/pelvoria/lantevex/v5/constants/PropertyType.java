/*
 * Property type codes are held as string constants. Housing subtypes share the "2_" prefix with a
 * numeric subtype after the underscore, while the other categories are bare numbers.
 */
package com.pelvoria.lantevex.v5.constants;

public final class PropertyType {

    public static final String FLAT = "2_1";
    public static final String APARTMENT = "2_2";
    public static final String DUPLEX = "2_7";
    public static final String LOFT = "2_8";
    public static final String PENTHOUSE = "2_6";
    public static final String GROUND_FLOOR = "2_52";
    public static final String HOUSE = "2_5";
    public static final String CHALET = "2_3";
    public static final String RUSTIC_PROPERTY = "2_9";
    public static final String STUDY = "2_54";

    public static final String TERRAIN = "4";

    public static final String LOCAL = "5";
    public static final String OFFICE = "6";
    public static final String GARAGE = "3";
    public static final String STORAGE_ROOM = "7";

    public static final String HOUSING = "2";

    /**
     * True for any code that contains "2_", so "2_52" counts as housing and "4" does not; a null
     * argument throws NullPointerException.
     */
    public static boolean isHousing(String property) {
        return property.contains("2_");
    }

    /**
     * Returns the piece after the first underscore, so "2_52" gives "52"; a code with no
     * underscore, such as "4", splits into one element and throws ArrayIndexOutOfBoundsException.
     */
    public static String getSubType(String property) {
        String[] propertyType = property.split("_");

        return propertyType[1];
    }
}
