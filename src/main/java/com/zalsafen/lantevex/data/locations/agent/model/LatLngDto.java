package com.zalsafen.lantevex.data.locations.agent.model;

/** The coordinates that the old locations service gives for a set of location ids; 0, 0 until set. */
public class LatLngDto {

    private float latitude;
    private float longitude;

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }
}
