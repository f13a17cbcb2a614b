/*
 * Converts a PropertyProfileDataModel into the domain PropertyProfileDto by copying all ten values
 * one to one, adding no defaults or checks; being an RxJava Func1 it can be passed straight to
 * Observable.map.
 */
package com.zalsafen.lantevex.core.lessorProfile.repository.datasource.model.mapper;

import com.zalsafen.lantevex.core.lessorProfile.domain.model.PropertyProfileDto;
import com.zalsafen.lantevex.core.lessorProfile.repository.datasource.model.PropertyProfileDataModel;

import rx.functions.Func1;

public class PropertyProfileDtoMapper implements Func1<PropertyProfileDataModel, PropertyProfileDto> {
    @Override
    public PropertyProfileDto call(final PropertyProfileDataModel propertyProfileDataModel) {
        // Values go in the order propertyId, userId, rentPrice, lesseeType, salary, age, weeks,
        // months, years, jobType; neighbours of the same type would still compile if swapped,
        // silently exchanging their values.
        return new PropertyProfileDto(
                propertyProfileDataModel.getPropertyId(),
                propertyProfileDataModel.getUserId(),
                propertyProfileDataModel.getRentPrice(),
                propertyProfileDataModel.getLesseeType(),
                propertyProfileDataModel.getSalary(),
                propertyProfileDataModel.getAge(),
                propertyProfileDataModel.getWeeks(),
                propertyProfileDataModel.getMonths(),
                propertyProfileDataModel.getYears(),
                propertyProfileDataModel.getJobType()
        );

    }
}
