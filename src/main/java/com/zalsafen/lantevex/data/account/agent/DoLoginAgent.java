/*
 * Contract for signing in with an email or phone and password, emitting the logged-in user.
 */
package com.zalsafen.lantevex.data.account.agent;

import com.zalsafen.lantevex.data.account.agent.model.UserDto;

import rx.Observable;

public interface DoLoginAgent {

    Observable<UserDto> login(String emailOrPhone, String password, int languageId,
                              String deviceToken);
}
