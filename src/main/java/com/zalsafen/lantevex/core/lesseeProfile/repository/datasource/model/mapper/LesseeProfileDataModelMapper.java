/*
 * Turns a domain LesseeProfileDto into the LesseeProfileDataModel the data source layer works
 * with; as an RxJava Func1 it can be called directly or passed to Observable.map.
 */
package com.zalsafen.lantevex.core.lesseeProfile.repository.datasource.model.mapper;

import com.zalsafen.lantevex.core.lesseeProfile.domain.model.LesseeProfileDto;
import com.zalsafen.lantevex.core.lesseeProfile.repository.datasource.model.LesseeProfileDataModel;

import rx.functions.Func1;

public class LesseeProfileDataModelMapper implements Func1<LesseeProfileDto,LesseeProfileDataModel> {

    @Override
    public LesseeProfileDataModel call(LesseeProfileDto lesseeProfileDto) {
        // All thirteen getters are passed by position, so their order must follow the data model
        // constructor; a null DTO throws NullPointerException.
        return new LesseeProfileDataModel(lesseeProfileDto.getUserId(), lesseeProfileDto.getName(), lesseeProfileDto.getAvatar(), lesseeProfileDto.getMessage(), lesseeProfileDto.getLesseeType(), lesseeProfileDto.getSalary(), lesseeProfileDto.getAge(), lesseeProfileDto.getWeeks(), lesseeProfileDto.getMonths(), lesseeProfileDto.getYears(), lesseeProfileDto.getJobType(), lesseeProfileDto.getDemandId(), lesseeProfileDto.getLesseeSearchProperty());
    }
}
