/*
 * Looks up an address for a coordinate string by asking LocationRepository and turning each
 * emitted item into a LocationAddress through the injected mapper, which serves as the map
 * function.
 */
package com.oblera.domain.messaging;

import com.oblera.domain.messaging.model.LocationAddress;
import com.oblera.domain.messaging.model.LocationAddressMapper;
import com.oblera.domain.messaging.repositories.repository.LocationRepository;

import io.reactivex.Observable;

public class LocationAgent {
    private final LocationRepository locationRepository;
    private final LocationAddressMapper locationAddressMapper;

    public LocationAgent(LocationRepository locationRepository, LocationAddressMapper locationAddressMapper) {
        this.locationRepository = locationRepository;
        this.locationAddressMapper = locationAddressMapper;
    }

    /**
     * latLng goes to the repository as given; errors and completion pass through map unchanged.
     */
    public Observable<LocationAddress> getLocation(final String latLng) {
        return this.locationRepository.getLocation(latLng).map(this.locationAddressMapper);
    }
}
