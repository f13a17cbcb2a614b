/*
 * Implements logout by forwarding the user id and device token to AccountRepository.logout and
 * returning its Boolean observable.
 */
package com.zalsafen.lantevex.data.account.agent;

import com.zalsafen.lantevex.data.account.repository.AccountRepository;

import rx.Observable;

public class DoLogoutAgentImp implements DoLogoutAgent {

    /**
     * Fixed at construction; the only collaborator.
     */
    private final AccountRepository accountRepository;

    public DoLogoutAgentImp(AccountRepository accountRepository) {
        this.accountRepository = accountRepository;
    }

    @Override
    public Observable<Boolean> logout(long userId, String deviceToken) {
        return accountRepository.logout(userId, deviceToken);
    }
}
