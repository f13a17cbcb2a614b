/*
 * Converts a domain LessorProfileDto into the LessorProfileDataModel sent to the API, copying user
 * id and avatar unchanged; as an RxJava Func1 it can be passed straight to Observable.map.
 */
package com.zalsafen.lantevex.core.lessorProfile.repository.datasource.model.mapper;

import com.zalsafen.lantevex.core.lessorProfile.domain.model.LessorProfileDto;
import com.zalsafen.lantevex.core.lessorProfile.repository.datasource.model.LessorProfileDataModel;

import rx.functions.Func1;

public class LessorProfileDataModelMapper implements Func1<LessorProfileDto, LessorProfileDataModel> {
    @Override
    public LessorProfileDataModel call(LessorProfileDto lessorProfileDto) {
        return new LessorProfileDataModel(lessorProfileDto.getUserId(), lessorProfileDto.getAvatar());
    }
}
