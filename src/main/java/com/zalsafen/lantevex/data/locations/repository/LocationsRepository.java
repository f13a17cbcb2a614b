/*
 * Turns a string of location ids into one coordinate pair. The ids are wrapped in a request model,
 * sent through the api class, and each response model is converted into a LatLngDto by the dto
 * mapper. All three collaborators come in through the constructor and are reused on every call.
 */
package com.zalsafen.lantevex.data.locations.repository;

import com.zalsafen.lantevex.data.locations.agent.model.LatLngDto;
import com.zalsafen.lantevex.data.locations.repository.datasource.api.LocationsApi;
import com.zalsafen.lantevex.data.locations.repository.datasource.api.model.mapper.LocationsRequestModelMapper;
import com.zalsafen.lantevex.data.locations.repository.datasource.model.mapper.LocationsDtoMapper;

import rx.Observable;

public class LocationsRepository {

    private final LocationsApi locationsApi;
    private final LocationsRequestModelMapper locationsRequestModelMapper;
    private final LocationsDtoMapper locationsDtoMapper;

    public LocationsRepository(final LocationsApi locationsApi,
            final LocationsRequestModelMapper locationsRequestModelMapper,
            final LocationsDtoMapper locationsDtoMapper) {
        this.locationsApi = locationsApi;
        this.locationsRequestModelMapper = locationsRequestModelMapper;
        this.locationsDtoMapper = locationsDtoMapper;
    }

    public Observable<LatLngDto> getLatLngByLocations(final String locationIds) {

        // The dto mapper is passed straight to map because it is itself an Rx Func1, so a parse
        // failure inside it ends the stream with an error.
        return locationsApi.getLatLngByLocations(locationsRequestModelMapper.map(locationIds))
                .map(locationsDtoMapper);
    }
}
