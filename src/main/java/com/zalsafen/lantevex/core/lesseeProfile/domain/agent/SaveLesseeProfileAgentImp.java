/*
 * Implements SaveLesseeProfileAgent by forwarding to the injected repository.
 */
package com.zalsafen.lantevex.core.lesseeProfile.domain.agent;

import com.zalsafen.lantevex.core.lesseeProfile.domain.model.LesseeProfileDto;
import com.zalsafen.lantevex.core.lesseeProfile.repository.LesseeProfileRepository;

import rx.Observable;

public class SaveLesseeProfileAgentImp implements SaveLesseeProfileAgent {

    private final LesseeProfileRepository lesseeProfileRepository;

    public SaveLesseeProfileAgentImp(LesseeProfileRepository lesseeProfileRepository) {
        this.lesseeProfileRepository = lesseeProfileRepository;
    }

    @Override
    public Observable<LesseeProfileDto> saveLesseeProfile(LesseeProfileDto lesseeProfileDto) {
        // Passes the profile through as given and returns the repository's Observable untouched;
        // any validation happens elsewhere.
        return lesseeProfileRepository.saveLesseeProfile(lesseeProfileDto);
    }

}
