/*
 * Contract for registering a user, emitting the created user as a UserDto observable.
 */
package com.zalsafen.lantevex.data.account.agent;

import com.zalsafen.lantevex.data.account.agent.model.UserDto;

import rx.Observable;

public interface CreateUserAgent {

   Observable<UserDto> createUser(String name, String mail, String password, String phone, int clientTypes, int languageId, String deviceToken);
}
