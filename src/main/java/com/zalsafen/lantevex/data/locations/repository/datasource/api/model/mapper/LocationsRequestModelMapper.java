/*
 * Wraps the location id string in a new LocationsRequestModel, one per call, which the api class
 * then serializes as the JSON request body.
 */
package com.zalsafen.lantevex.data.locations.repository.datasource.api.model.mapper;

import com.zalsafen.lantevex.data.locations.repository.datasource.api.model.LocationsRequestModel;

public class LocationsRequestModelMapper {

    public LocationsRequestModel map(final String locationIds) {

        LocationsRequestModel locationsRequestModel = new LocationsRequestModel();

        locationsRequestModel.setLocationIds(locationIds);

        return locationsRequestModel;
    }
}
