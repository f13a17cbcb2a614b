/*
 * Implements password recovery by handing the email or phone string unchanged to
 * AccountRepository.rememberPassword.
 */
package com.zalsafen.lantevex.data.account.agent;

import com.zalsafen.lantevex.data.account.repository.AccountRepository;

import rx.Observable;

public class RememberPasswordAgentImp implements RememberPasswordAgent {

    private final AccountRepository accountRepository;

    public RememberPasswordAgentImp(AccountRepository accountRepository) {
        this.accountRepository = accountRepository;
    }

    @Override
    public Observable<Boolean> rememberPassword(String emailOrPhone) {
        // The Boolean observable comes straight from the repository without mapping or error
        // handling added here.
        return accountRepository.rememberPassword(emailOrPhone);
    }
}
