/*
 * Converts a LessorProfileDataModel back into the domain LessorProfileDto, copying user id and
 * avatar unchanged; as an RxJava Func1 it can be passed straight to Observable.map.
 */
package com.zalsafen.lantevex.core.lessorProfile.repository.datasource.model.mapper;

import com.zalsafen.lantevex.core.lessorProfile.domain.model.LessorProfileDto;
import com.zalsafen.lantevex.core.lessorProfile.repository.datasource.model.LessorProfileDataModel;

import rx.functions.Func1;

public class LessorProfileDtoMapper implements Func1<LessorProfileDataModel, LessorProfileDto> {
    @Override
    public LessorProfileDto call(LessorProfileDataModel lessorProfileDataModel) {
        return new LessorProfileDto(lessorProfileDataModel.getUserId(), lessorProfileDataModel.getAvatar());
    }
}
