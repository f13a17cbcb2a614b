/*
 * Implements GetLesseeProfileAgent by forwarding to the injected repository.
 */
package com.zalsafen.lantevex.core.lesseeProfile.domain.agent;

import com.zalsafen.lantevex.core.lesseeProfile.domain.model.LesseeProfileDto;
import com.zalsafen.lantevex.core.lesseeProfile.repository.LesseeProfileRepository;

import rx.Observable;

public class GetLesseeProfileAgentImp implements GetLesseeProfileAgent  {

    private final LesseeProfileRepository lesseeProfileRepository;

    public GetLesseeProfileAgentImp(LesseeProfileRepository lesseeProfileRepository) {
        this.lesseeProfileRepository = lesseeProfileRepository;
    }

    @Override
    public Observable<LesseeProfileDto> fromUserId(long userId) {
        // Returns the repository's Observable unchanged, with no mapping, scheduling or error
        // handling added.
        return lesseeProfileRepository.getFromUserId(userId);
    }

}
