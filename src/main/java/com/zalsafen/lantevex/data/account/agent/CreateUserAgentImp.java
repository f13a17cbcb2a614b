/*
 * Implements user creation by passing every argument unchanged and in the same order to
 * AccountRepository.addUser and returning its observable.
 */
package com.zalsafen.lantevex.data.account.agent;

import com.zalsafen.lantevex.data.account.agent.model.UserDto;
import com.zalsafen.lantevex.data.account.repository.AccountRepository;

import rx.Observable;

public class CreateUserAgentImp implements CreateUserAgent {

    private final AccountRepository accountRepository;

    public CreateUserAgentImp(AccountRepository accountRepository) {
        this.accountRepository = accountRepository;
    }

    @Override
    public Observable<UserDto> createUser(String name, String mail, String password, String phone,
                                   int clientTypes, int languageId, String deviceToken) {
        // No argument is checked or defaulted here, so null or empty values reach the repository
        // as given.
        return accountRepository.addUser(name, mail, password, phone, clientTypes, languageId,
                deviceToken);
    }
}
