/*
 * Contract for signing in with an external access token instead of a password.
 */
package com.zalsafen.lantevex.data.account.agent;

import com.zalsafen.lantevex.data.account.agent.model.UserDto;

import rx.Observable;

public interface DoLoginWithFacebookAgent {
    Observable<UserDto> login(String accessToken, int languageId, String deviceToken);
}
