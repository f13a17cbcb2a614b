/*
 * Implements access-token login by forwarding the token, language id and device token to
 * AccountRepository.loginWithFacebook.
 */
package com.zalsafen.lantevex.data.account.agent;

import com.zalsafen.lantevex.data.account.agent.model.UserDto;
import com.zalsafen.lantevex.data.account.repository.AccountRepository;

import rx.Observable;

public class DoLoginWithFacebookAgentImp implements DoLoginWithFacebookAgent {

    private final AccountRepository accountRepository;

    public DoLoginWithFacebookAgentImp(AccountRepository accountRepository) {
        this.accountRepository = accountRepository;
    }

    @Override
    public Observable<UserDto> login(String accessToken, int languageId, String deviceToken) {
        // Arguments pass through unchanged; the interface method login maps to a differently named
        // repository method here.
        return accountRepository.loginWithFacebook(accessToken, languageId, deviceToken);
    }
}
