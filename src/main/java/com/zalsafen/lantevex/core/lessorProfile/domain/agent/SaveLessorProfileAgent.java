/*
 * Domain entry point for saving a lessor profile; the Observable reports the outcome as a
 * LessorProfileDto.
 */
package com.zalsafen.lantevex.core.lessorProfile.domain.agent;

import com.zalsafen.lantevex.core.lessorProfile.domain.model.LessorProfileDto;

import rx.Observable;

public interface SaveLessorProfileAgent {
    Observable<LessorProfileDto> fromLessorProfileDto(LessorProfileDto lessorProfileDto);
}
