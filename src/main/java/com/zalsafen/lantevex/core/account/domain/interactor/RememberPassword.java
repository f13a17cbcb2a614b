/*
 * Use case that sends a password-reminder request for an email through the account repository. It
 * returns the repository's Boolean observable unchanged.
 */
package com.zalsafen.lantevex.core.account.domain.interactor;

import com.zalsafen.lantevex.core.account.repository.AccountRepository;

import rx.Observable;

public class RememberPassword {

    private final AccountRepository accountRepository;

    public RememberPassword(AccountRepository accountRepository) {
        this.accountRepository = accountRepository;
    }

    public Observable<Boolean> rememberPassword(String email) {
        return accountRepository.rememberPassword(email);
    }
}
