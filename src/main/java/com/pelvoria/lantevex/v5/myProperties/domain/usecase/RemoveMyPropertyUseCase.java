/*
 * Removes one of the current user's publications by passing the cached user id and the publication
 * id to the agent.
 */
package com.pelvoria.lantevex.v5.myProperties.domain.usecase;

import com.zalsafen.lantevex.core.user.repository.datasource.UserCacheImp;
import com.zalsafen.lantevex.data.myProperties.agent.RemoveMyPropertyAgent;

import rx.Observable;

public class RemoveMyPropertyUseCase {

    private final RemoveMyPropertyAgent removeMyPropertyAgent;
    private final UserCacheImp userCacheImp;

    public RemoveMyPropertyUseCase(RemoveMyPropertyAgent removeMyPropertyAgent, UserCacheImp userCacheImp) {
        this.removeMyPropertyAgent = removeMyPropertyAgent;
        this.userCacheImp = userCacheImp;
    }

    public Observable<Boolean> removeMyProperty(long publicationId) {
        long userId = userCacheImp.getCurrentUserData().getUserId();

        // The agent takes the publication id as a String, so the long is converted with
        // String.valueOf. For example, 42 becomes "42".
        return removeMyPropertyAgent.removeMyProperty(userId, String.valueOf(publicationId));
    }
}
