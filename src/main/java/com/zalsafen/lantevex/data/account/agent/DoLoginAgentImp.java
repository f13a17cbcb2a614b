/*
 * Implements password login by handing all four arguments straight to AccountRepository.login and
 * returning its observable unchanged.
 */
package com.zalsafen.lantevex.data.account.agent;

import com.zalsafen.lantevex.data.account.agent.model.UserDto;
import com.zalsafen.lantevex.data.account.repository.AccountRepository;

import rx.Observable;

public class DoLoginAgentImp implements DoLoginAgent {

    private final AccountRepository accountRepository;

    public DoLoginAgentImp(AccountRepository accountRepository) {
        this.accountRepository = accountRepository;
    }

    @Override
    public Observable<UserDto> login(String emailOrPhone, String password, int languageId, String deviceToken) {
        // No input is checked or transformed before the call.
        return accountRepository.login(emailOrPhone, password, languageId, deviceToken);
    }
}
