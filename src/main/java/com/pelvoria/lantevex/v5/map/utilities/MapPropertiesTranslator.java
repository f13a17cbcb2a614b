/*
 * Moves properties that share an exact position so no two in the returned list keep the same
 * coordinates. Each one is compared with those already added to translatedProperties, and a clash
 * sends it through MapCoordinateTranslator repeatedly until its position is unique. Moved
 * properties are the input objects, changed in place.
 */
package com.pelvoria.lantevex.v5.map.utilities;

import android.support.annotation.NonNull;

import com.pelvoria.lantevex.v5.properties.list.domain.model.PropertyItemListDomainModel;

import java.util.ArrayList;
import java.util.List;

public class MapPropertiesTranslator {

    private final MapCoordinateTranslator mapCoordinateTranslator = new MapCoordinateTranslator();
    /**
     * Rebuilt on each translateProperties call and read by the position checks, including during
     * the recursion in translateProperty.
     */
    private List<PropertyItemListDomainModel> translatedProperties;

    public List<PropertyItemListDomainModel> translateProperties(List<PropertyItemListDomainModel> propertyItemListDomainModels) {
        translatedProperties = new ArrayList<>(propertyItemListDomainModels.size());
        for (PropertyItemListDomainModel property : propertyItemListDomainModels) {
            // Only items added so far are compared, so the first of several stacked properties
            // keeps its place and later ones move.
            if (checkPropertyPosition(property)) {
                translatedProperties.add(translateProperty(property));
            } else {
                translatedProperties.add(property);
            }
        }
        return translatedProperties;
    }

    private boolean checkPropertyPosition(PropertyItemListDomainModel property) {
        String latLng = getLatLngString(property.getLatitude(), property.getLongitude());
        return existPropertyInPosition(latLng);
    }

    @NonNull
    private String getLatLngString(double latitude, double longitude) {
        // The key is the two decimal strings joined with a comma, so positions match only
        // when both values print identically.
        return String.valueOf(latitude) + "," + String.valueOf(longitude);
    }

    private boolean existPropertyInPosition(String latLng) {
        for (PropertyItemListDomainModel translatedProperty : translatedProperties) {
            String translatedLatLng = getLatLngString(translatedProperty.getLatitude(), translatedProperty.getLongitude());
            if (translatedLatLng.equalsIgnoreCase(latLng)) {
                return true;
            }
        }
        return false;
    }

    private PropertyItemListDomainModel translateProperty(PropertyItemListDomainModel property) {
        // Coordinates are overwritten before rechecking, so each step starts from the last shifted
        // position; recursion stops only when no added item shares it.
        List<Double> newPosition = mapCoordinateTranslator.calculateNewPosition(property.getLatitude(), property.getLongitude(), 10);
        property.setLatitude(newPosition.get(0));
        property.setLongitude(newPosition.get(1));
        if (checkPropertyPosition(property)) {
            return translateProperty(property);
        } else {
            return property;
        }
    }
}
