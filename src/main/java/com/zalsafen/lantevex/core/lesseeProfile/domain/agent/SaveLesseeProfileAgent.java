/*
 * Domain contract for saving a lessee profile and getting back the resulting profile as an
 * Observable.
 */
package com.zalsafen.lantevex.core.lesseeProfile.domain.agent;

import com.zalsafen.lantevex.core.lesseeProfile.domain.model.LesseeProfileDto;

import rx.Observable;

public interface SaveLesseeProfileAgent {

    Observable<LesseeProfileDto> saveLesseeProfile(LesseeProfileDto lesseeProfileDto);

}
