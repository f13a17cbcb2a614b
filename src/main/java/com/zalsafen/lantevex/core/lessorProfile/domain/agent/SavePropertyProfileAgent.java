/*
 * Domain entry point for saving a property profile; the Observable emits the outcome as a
 * PropertyProfileDto.
 */
package com.zalsafen.lantevex.core.lessorProfile.domain.agent;

import com.zalsafen.lantevex.core.lessorProfile.domain.model.PropertyProfileDto;

import rx.Observable;

public interface SavePropertyProfileAgent {
    Observable<PropertyProfileDto> savePropertyProfile(PropertyProfileDto propertyProfileDto);
}
