/*
 * Contract for logging out a user id on a device, emitting a Boolean.
 */
package com.zalsafen.lantevex.data.account.agent;

import rx.Observable;

public interface DoLogoutAgent {
    Observable<Boolean> logout(long userId, String deviceToken);
}
