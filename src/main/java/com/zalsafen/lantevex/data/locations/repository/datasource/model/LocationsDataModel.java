package com.zalsafen.lantevex.data.locations.repository.datasource.model;

/** The old locations service's answer: the centre of the locations asked for, as text. */
public class LocationsDataModel {

    private String latitude;
    private String longitude;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
