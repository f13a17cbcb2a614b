/*
 * Implements GetLatLngAgent by passing the call straight to LocationsRepository. It adds no
 * mapping, threading or error handling, so callers get the repository's Observable unchanged.
 */
package com.zalsafen.lantevex.data.locations.agent;

import com.zalsafen.lantevex.data.locations.agent.model.LatLngDto;
import com.zalsafen.lantevex.data.locations.repository.LocationsRepository;

import rx.Observable;

public class GetLatLngAgentImp implements GetLatLngAgent {

    private final LocationsRepository locationsRepository;

    public GetLatLngAgentImp(LocationsRepository locationsRepository) {
        this.locationsRepository = locationsRepository;
    }

    @Override
    public Observable<LatLngDto> getLatLngByLocations(String locations) {
        return locationsRepository.getLatLngByLocations(locations);
    }
}
