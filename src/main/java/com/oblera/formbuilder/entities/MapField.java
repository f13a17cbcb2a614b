/*
 * Holds a LocationMap and exposes it as the field value, as JSON produced by the Gson instance
 * from FormBuilderObjectLocator. A missing location, or one at exactly 0.0 latitude and 0.0
 * longitude, yields an empty value. That lets the base validation treat it as having no value.
 */
package com.oblera.formbuilder.entities;

import com.google.gson.JsonSyntaxException;
import com.oblera.formbuilder.di.FormBuilderObjectLocator;
import com.oblera.formbuilder.entities.constraint.Constraint;

import java.util.ArrayList;
import java.util.List;

public class MapField extends Field {
    /**
     * Both coordinates must equal this for a location to count as invalid. Latitude 0 with
     * longitude 5 is still a valid location.
     */
    private static final double INVALID_COORDINATE = 0.;
    private LocationMap location;

    public MapField(String id,
                    String displayName,
                    String label,
                    LocationMap location,
                    String hint,
                    List<Constraint> constraints,
                    Tooltip tooltip,
                    boolean isHidden,
                    boolean isDisabled,
                    boolean required) {
        super(id, displayName, label, hint, "", new ArrayList<>(), constraints, tooltip, isHidden, isDisabled, required);
        this.location = location;
    }

    public LocationMap getLocation() {
        return location;
    }

    public void setLocation(LocationMap newLocation) {
        // Unlike setValue below, this setter clears error messages.
        location = newLocation;
        cleanErrorMessages();
    }

    @Override
    public FieldType getType() {
        return FieldType.MAP;
    }

    @Override
    public String getValue() {
        return hasInvalidLocation() ? "" : FormBuilderObjectLocator.getGson().toJson(location);
    }

    private boolean hasInvalidLocation() {
        return location == null || (location.getLatitude() == INVALID_COORDINATE && location.getLongitude() == INVALID_COORDINATE);
    }

    @Override
    public void setValue(String newValue) {
        location = provideLocation(newValue);
    }

    /**
     * An empty string or malformed JSON gives a new default LocationMap instead of an exception. A
     * null string throws.
     */
    private LocationMap provideLocation(String newLocation) {
        if (newLocation.isEmpty()) {
            return new LocationMap();
        }

        try {
            return FormBuilderObjectLocator.getGson().fromJson(newLocation, LocationMap.class);
        } catch (JsonSyntaxException e) {
            return new LocationMap();
        }
    }
}
