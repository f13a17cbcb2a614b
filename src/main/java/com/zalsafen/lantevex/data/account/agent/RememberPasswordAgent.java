/*
 * Contract for requesting password recovery by email or phone, emitting a Boolean.
 */
package com.zalsafen.lantevex.data.account.agent;

import rx.Observable;

public interface RememberPasswordAgent {
    Observable<Boolean> rememberPassword(String emailOrPhone);
}
