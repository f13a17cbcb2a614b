/*
 * Connects property-profile domain DTOs to PropertyProfileApi in both directions: reads pass the
 * API's emissions through PropertyProfileDtoMapper, and writes convert the DTO with
 * PropertyProfileDataModelMapper and reduce the API's boolean reply to the DTO or null. Both
 * mappers are created once per repository and reused for every call.
 */
package com.zalsafen.lantevex.core.lessorProfile.repository;

import com.zalsafen.lantevex.core.lessorProfile.domain.model.PropertyProfileDto;
import com.zalsafen.lantevex.core.lessorProfile.repository.datasource.api.PropertyProfileApi;
import com.zalsafen.lantevex.core.lessorProfile.repository.datasource.model.PropertyProfileDataModel;
import com.zalsafen.lantevex.core.lessorProfile.repository.datasource.model.mapper.PropertyProfileDataModelMapper;
import com.zalsafen.lantevex.core.lessorProfile.repository.datasource.model.mapper.PropertyProfileDtoMapper;

import rx.Observable;

public class PropertyProfileRepository {
    private final PropertyProfileApi propertyProfileApi;
    private final PropertyProfileDtoMapper propertyProfileDtoMapper;
    private final PropertyProfileDataModelMapper propertyProfileDataModelMapper;

    public PropertyProfileRepository(PropertyProfileApi propertyProfileApi) {
        this.propertyProfileApi = propertyProfileApi;
        this.propertyProfileDtoMapper = new PropertyProfileDtoMapper();
        this.propertyProfileDataModelMapper = new PropertyProfileDataModelMapper();
    }

    public Observable<PropertyProfileDto> getFromPropertyId(long propertyId) {
        // The mapper instance is passed as a Func1, so each emitted item is converted as it
        // arrives.
        return propertyProfileApi.getFromPropertyId(propertyId).map(propertyProfileDtoMapper);
    }

    public Observable<PropertyProfileDto> savePropertyProfile(PropertyProfileDto propertyProfileDto) {
        // Conversion happens right away, when the method is called, not on subscription.
        PropertyProfileDataModel propertyProfileDataModel = propertyProfileDataModelMapper.call(propertyProfileDto);
        // A false reply emits null instead of failing; a true reply re-emits the caller's own DTO
        // unchanged.
        return propertyProfileApi.savePropertyProfile(propertyProfileDataModel).map(isCreated -> !isCreated ? null : propertyProfileDto);
    }
}
