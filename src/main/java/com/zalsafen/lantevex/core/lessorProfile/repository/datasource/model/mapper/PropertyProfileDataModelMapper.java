/*
 * Converts a domain PropertyProfileDto into a PropertyProfileDataModel by copying all ten values
 * one to one, with no defaults or checks; being an RxJava Func1 it fits Observable.map.
 */
package com.zalsafen.lantevex.core.lessorProfile.repository.datasource.model.mapper;

import com.zalsafen.lantevex.core.lessorProfile.domain.model.PropertyProfileDto;
import com.zalsafen.lantevex.core.lessorProfile.repository.datasource.model.PropertyProfileDataModel;

import rx.functions.Func1;

public class PropertyProfileDataModelMapper implements Func1<PropertyProfileDto, PropertyProfileDataModel> {

    @Override
    public PropertyProfileDataModel call(PropertyProfileDto propertyProfileDto) {
        // Getter order must match the constructor's parameter order; several values are int, so a
        // swap would still compile yet move values between fields.
        return new PropertyProfileDataModel(
                propertyProfileDto.getPropertyId(),
                propertyProfileDto.getUserId(),
                propertyProfileDto.getRentPrice(),
                propertyProfileDto.getLesseeType(),
                propertyProfileDto.getSalary(),
                propertyProfileDto.getAge(),
                propertyProfileDto.getWeeks(),
                propertyProfileDto.getMonths(),
                propertyProfileDto.getYears(),
                propertyProfileDto.getJobType()
        );
    }
}
