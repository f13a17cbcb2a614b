/*
 * Rx mapping function that parses the response's longitude and latitude strings into floats on a
 * new LatLngDto, so "40.4" becomes 40.4f. Float.parseFloat throws on null or non-numeric text,
 * which ends the stream with an error.
 */
package com.zalsafen.lantevex.data.locations.repository.datasource.model.mapper;

import com.zalsafen.lantevex.data.locations.agent.model.LatLngDto;
import com.zalsafen.lantevex.data.locations.repository.datasource.model.LocationsDataModel;

import rx.functions.Func1;

public class LocationsDtoMapper implements Func1<LocationsDataModel, LatLngDto> {

    @Override
    public LatLngDto call(final LocationsDataModel locationsDataModel) {

        final LatLngDto LatLngDto = new LatLngDto();

        LatLngDto.setLongitude(Float.parseFloat(locationsDataModel.getLongitude()));

        LatLngDto.setLatitude(Float.parseFloat(locationsDataModel.getLatitude()));

        return LatLngDto;
    }
}
