/*
 * Reverse of LesseeProfileDataModelMapper: rebuilds a domain LesseeProfileDto from a
 * LesseeProfileDataModel, and as an RxJava Func1 it can be passed to Observable.map.
 */
package com.zalsafen.lantevex.core.lesseeProfile.repository.datasource.model.mapper;

import com.zalsafen.lantevex.core.lesseeProfile.domain.model.LesseeProfileDto;
import com.zalsafen.lantevex.core.lesseeProfile.repository.datasource.model.LesseeProfileDataModel;

import rx.functions.Func1;

public class LesseeProfileDtoMapper implements Func1<LesseeProfileDataModel, LesseeProfileDto> {

    @Override
    public LesseeProfileDto call(LesseeProfileDataModel lesseeProfileDataModel) {
        // Keep these thirteen arguments in the DTO constructor's order and in step with the
        // opposite mapper, or a round trip can put values into the wrong fields.
        return new LesseeProfileDto(lesseeProfileDataModel.getUserId(), lesseeProfileDataModel.getName(), lesseeProfileDataModel.getAvatar(),lesseeProfileDataModel.getMessage(),lesseeProfileDataModel.getLesseeType(),lesseeProfileDataModel.getSalary(), lesseeProfileDataModel.getAge(), lesseeProfileDataModel.getWeeks(), lesseeProfileDataModel.getMonths(), lesseeProfileDataModel.getYears(), lesseeProfileDataModel.getJobType(), lesseeProfileDataModel.getDemandId(), lesseeProfileDataModel.getLesseeSearchProperty());
    }
}
