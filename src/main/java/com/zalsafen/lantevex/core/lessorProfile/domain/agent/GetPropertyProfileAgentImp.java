/*
 * Serves the property-profile lookup by delegating to PropertyProfileRepository, which fetches
 * through the API and maps the result to a PropertyProfileDto.
 */
package com.zalsafen.lantevex.core.lessorProfile.domain.agent;

import com.zalsafen.lantevex.core.lessorProfile.domain.model.PropertyProfileDto;
import com.zalsafen.lantevex.core.lessorProfile.repository.PropertyProfileRepository;

import rx.Observable;

public class GetPropertyProfileAgentImp implements GetPropertyProfileAgent {

    private final PropertyProfileRepository propertyProfileRepository;

    public GetPropertyProfileAgentImp(PropertyProfileRepository propertyProfileRepository) {
        this.propertyProfileRepository = propertyProfileRepository;
    }

    @Override
    public Observable<PropertyProfileDto> fromPropertyId(long propertyId) {
        // The repository's Observable is returned untouched, so its errors reach subscribers
        // directly.
        return propertyProfileRepository.getFromPropertyId(propertyId);
    }
}
