/*
 * Converts lessee profiles between domain DTOs and data models around the remote API. Reads map
 * the fetched data model to a DTO. Saves map the DTO to a data model, post it, and turn the API's
 * boolean result into either the DTO or null.
 */
package com.zalsafen.lantevex.core.lesseeProfile.repository;

import com.zalsafen.lantevex.core.lesseeProfile.domain.model.LesseeProfileDto;
import com.zalsafen.lantevex.core.lesseeProfile.repository.datasource.api.LesseeProfileApi;
import com.zalsafen.lantevex.core.lesseeProfile.repository.datasource.model.LesseeProfileDataModel;
import com.zalsafen.lantevex.core.lesseeProfile.repository.datasource.model.mapper.LesseeProfileDataModelMapper;
import com.zalsafen.lantevex.core.lesseeProfile.repository.datasource.model.mapper.LesseeProfileDtoMapper;

import rx.Observable;

public class LesseeProfileRepository {

    private final LesseeProfileApi lesseeProfileApi;
    private final LesseeProfileDtoMapper lesseeProfileDtoMapper;
    private final LesseeProfileDataModelMapper lesseeProfileDataModelMapper;

    /**
     * Both mappers are built here, one pair per repository, so only the API needs to be injected.
     */
    public LesseeProfileRepository(LesseeProfileApi lesseeProfileApi) {
        this.lesseeProfileApi = lesseeProfileApi;
        lesseeProfileDtoMapper = new LesseeProfileDtoMapper();
        lesseeProfileDataModelMapper = new LesseeProfileDataModelMapper();
    }

    public Observable<LesseeProfileDto> getFromUserId(long userId) {
        return lesseeProfileApi.getLesseeProfileFromUserId(userId)
                .map(lesseeProfileDtoMapper);
    }

    public Observable<LesseeProfileDto> saveLesseeProfile(LesseeProfileDto lesseeProfileDto) {
        // The conversion runs right away when saveLesseeProfile is called, before anyone
        // subscribes, so a mapper failure is thrown here rather than emitted.
        LesseeProfileDataModel lesseeProfileDataModel = lesseeProfileDataModelMapper.call(lesseeProfileDto);

        return lesseeProfileApi
                .saveLesseeProfile(lesseeProfileDataModel)
                .map(isCreated -> {
                            // A false result emits null instead of an error, so callers must check
                            // for null to see a failed save. A true result emits the same DTO
                            // instance that was passed in.
                            if (!isCreated) {
                                return null;
                            } else {
                                return lesseeProfileDto;
                            }
                        }
                );
    }
}
