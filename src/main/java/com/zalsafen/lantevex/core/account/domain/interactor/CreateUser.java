/*
 * Use case that creates an account by passing the user's details and client type id straight to
 * the account repository. It returns the repository's User observable unchanged.
 */
package com.zalsafen.lantevex.core.account.domain.interactor;

import com.zalsafen.lantevex.core.account.repository.AccountRepository;
import com.zalsafen.lantevex.core.base.domain.model.User;

import rx.Observable;

public class CreateUser {

    private final AccountRepository accountRepository;

    public CreateUser(AccountRepository accountRepository) {
        this.accountRepository = accountRepository;
    }

    public Observable<User> addUser(String name, String mail, String password, String phone, int clientTypeId) {
        return accountRepository.addUser(name, mail, password, phone, clientTypeId);
    }
}
