/*
 * Saves a lessor profile by passing the DTO to LessorProfileRepository, which maps it and calls
 * the API.
 */
package com.zalsafen.lantevex.core.lessorProfile.domain.agent;

import com.zalsafen.lantevex.core.lessorProfile.domain.model.LessorProfileDto;
import com.zalsafen.lantevex.core.lessorProfile.repository.LessorProfileRepository;

import rx.Observable;

public class SaveLessorProfileAgentImp implements SaveLessorProfileAgent {

    private final LessorProfileRepository lessorProfileRepository;

    public SaveLessorProfileAgentImp(LessorProfileRepository lessorProfileRepository) {
        this.lessorProfileRepository = lessorProfileRepository;
    }

    @Override
    public Observable<LessorProfileDto> fromLessorProfileDto(LessorProfileDto lessorProfileDto) {
        // Subscribers get the same DTO back when the API reports creation, and null when it does
        // not.
        return lessorProfileRepository.saveLessorProfile(lessorProfileDto);
    }
}
