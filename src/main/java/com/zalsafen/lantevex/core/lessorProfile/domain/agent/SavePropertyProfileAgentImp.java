/*
 * Saves a property profile by passing the DTO unchanged to
 * PropertyProfileRepository.savePropertyProfile.
 */
package com.zalsafen.lantevex.core.lessorProfile.domain.agent;

import com.zalsafen.lantevex.core.lessorProfile.domain.model.PropertyProfileDto;
import com.zalsafen.lantevex.core.lessorProfile.repository.PropertyProfileRepository;

import rx.Observable;

public class SavePropertyProfileAgentImp implements SavePropertyProfileAgent {

    private final PropertyProfileRepository propertyProfileRepository;

    public SavePropertyProfileAgentImp(PropertyProfileRepository propertyProfileRepository) {
        this.propertyProfileRepository = propertyProfileRepository;
    }

    @Override
    public Observable<PropertyProfileDto> savePropertyProfile(PropertyProfileDto propertyProfileDto) {
        // Emits the caller's own DTO when the API reports creation and null otherwise; this class
        // adds no checks of its own.
        return propertyProfileRepository.savePropertyProfile(propertyProfileDto);
    }
}
