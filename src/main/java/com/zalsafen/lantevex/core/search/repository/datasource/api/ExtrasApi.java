/*
 * Turns the boolean amenity flags of a Filter into the API's extras value. Each enabled flag adds
 * one code, or two for parking, and every code is followed by a semicolon.
 */
package com.zalsafen.lantevex.core.search.repository.datasource.api;

import com.zalsafen.lantevex.core.search.domain.model.Filter;

import java.util.ArrayList;
import java.util.List;

public class ExtrasApi {

    private static final String EXTRA_ALLOW_PETS = "49";
    private static final String EXTRA_FURNISHED = "19";
    private static final String EXTRA_COSTS_INCLUDED = "106";
    private static final String EXTRA_NO_SMOKERS = "97";

    public static String build(Filter filter) {
        // Codes are added in a fixed order (pets, furnished, costs, no smokers, lift, heating,
        // terrace, parking, air), so a given filter always yields the same string.
        List<String> extrasCodes = new ArrayList<>();
        if (filter.isAllowPets()) {
            extrasCodes.add(EXTRA_ALLOW_PETS);
        }

        if (filter.isFurnished()) {
            extrasCodes.add(EXTRA_FURNISHED);
        }

        if (filter.isCostsIncluded()) {
            extrasCodes.add(EXTRA_COSTS_INCLUDED);
        }

        if (filter.isNoAllowedSmokers()) {
            extrasCodes.add(EXTRA_NO_SMOKERS);
        }

        if (filter.isLift()) {
            extrasCodes.add(ExtrasApi.EXTRA_LIFT);
        }

        if (filter.isHeating()) {
            extrasCodes.add(ExtrasApi.EXTRA_HEATING);
        }

        if (filter.isTerrace()) {
            extrasCodes.add(ExtrasApi.EXTRA_TERRACE);
        }

        // The parking filter covers both private and communal parking
        if (filter.isParking()) {
            extrasCodes.add(ExtrasApi.EXTRA_PARKING);
            extrasCodes.add(ExtrasApi.EXTRA_COMMUNAL_PARKING);
        }

        if (filter.isAir()) {
            extrasCodes.add(ExtrasApi.EXTRA_AIR_CONDITIONER);
        }

        // For a filter with only pets and parking set, the result is "49;5;26;".
        return mapListAsApiValue(extrasCodes);
    }

    /**
     * Every code, the last one too, is followed by SEPARATOR_SYMBOL; an empty list gives an empty
     * string.
     */
    private static String mapListAsApiValue(List<String> extrasCodes) {
        StringBuilder extrasAsString = new StringBuilder();
        for (String extrasCode : extrasCodes) {
            extrasAsString.append(extrasCode).append(SEPARATOR_SYMBOL);
        }
        return extrasAsString.toString();
    }

    public static final String EXTRA_LIFT = "13";
    public static final String SEPARATOR_SYMBOL = ";";
    public static final String EXTRA_HEATING = "3";
    public static final String EXTRA_TERRACE = "10";
    public static final String EXTRA_PARKING = "5";
    public static final String EXTRA_COMMUNAL_PARKING = "26";
    public static final String EXTRA_AIR_CONDITIONER = "1";

}
