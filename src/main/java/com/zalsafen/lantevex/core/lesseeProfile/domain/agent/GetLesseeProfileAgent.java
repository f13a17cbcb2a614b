/*
 * Domain contract for loading one lessee profile by user id as an Observable.
 */
package com.zalsafen.lantevex.core.lesseeProfile.domain.agent;

import com.zalsafen.lantevex.core.lesseeProfile.domain.model.LesseeProfileDto;

import rx.Observable;

public interface GetLesseeProfileAgent {

    Observable<LesseeProfileDto> fromUserId(long userId);

}
