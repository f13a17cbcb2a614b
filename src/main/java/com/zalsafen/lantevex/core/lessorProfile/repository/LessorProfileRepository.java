/*
 * Persists a lessor profile: the domain DTO is converted to a LessorProfileDataModel and sent
 * through LessorProfileApi, and the API's boolean answer is turned back into a domain result.
 */
package com.zalsafen.lantevex.core.lessorProfile.repository;

import com.zalsafen.lantevex.core.lessorProfile.domain.model.LessorProfileDto;
import com.zalsafen.lantevex.core.lessorProfile.repository.datasource.api.LessorProfileApi;
import com.zalsafen.lantevex.core.lessorProfile.repository.datasource.model.LessorProfileDataModel;
import com.zalsafen.lantevex.core.lessorProfile.repository.datasource.model.mapper.LessorProfileDataModelMapper;

import rx.Observable;

public class LessorProfileRepository {
    private final LessorProfileApi api;
    private final LessorProfileDataModelMapper lessorProfileDataModelMapper;

    public LessorProfileRepository(LessorProfileApi api) {
        this.api = api;
        lessorProfileDataModelMapper = new LessorProfileDataModelMapper();
    }

    public Observable<LessorProfileDto> saveLessorProfile(LessorProfileDto lessorProfileDto) {
        // The mapping runs as soon as this method is called, before anyone subscribes.
        LessorProfileDataModel lessorProfileDataModel =  lessorProfileDataModelMapper.call(lessorProfileDto);
        // RxJava 1 allows null emissions, so false yields null rather than an error; true echoes
        // the input DTO, not data returned by the server.
        return api.saveLessorProfile(lessorProfileDataModel).map(isCreated -> !isCreated ? null : lessorProfileDto);
    }
}
