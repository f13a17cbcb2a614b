/*
 * Contract for removing one property of a user, emitting a Boolean result.
 */
package com.zalsafen.lantevex.data.myProperties.agent;

import rx.Observable;

public interface RemoveMyPropertyAgent {

    Observable<Boolean> removeMyProperty(long idUser, String idProperty);
}
