package com.zalsafen.lantevex.data.locations.repository.datasource.api.model;

/** Request body of the old locations service: the location ids, as one string. Gson writes it by name. */
public class LocationsRequestModel {

    private String locationIds;

    public void setLocationIds(String locationIds) {
        this.locationIds = locationIds;
    }
}
