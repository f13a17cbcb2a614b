/*
 * Domain entry point for loading one property's profile, emitted through an RxJava Observable.
 */
package com.zalsafen.lantevex.core.lessorProfile.domain.agent;

import com.zalsafen.lantevex.core.lessorProfile.domain.model.PropertyProfileDto;

import rx.Observable;

public interface GetPropertyProfileAgent {
    Observable<PropertyProfileDto> fromPropertyId(long propertyId);
}
