/*
 * Logoff use case that asks the account repository to log off and then clears the locally stored
 * favorites. The returned observable emits the repository's Boolean result.
 */
package com.zalsafen.lantevex.core.account.domain.interactor;

import com.zalsafen.lantevex.core.account.repository.AccountRepository;
import com.zalsafen.lantevex.core.favorites.repository.ListFavoritesRepositoryImp;

import rx.Observable;

public class DoLogoff {

    private final AccountRepository accountRepository;

    private final ListFavoritesRepositoryImp listFavoritesRepository;

    public DoLogoff(AccountRepository accountRepository, ListFavoritesRepositoryImp listFavoritesRepository) {
        this.accountRepository = accountRepository;
        this.listFavoritesRepository = listFavoritesRepository;
    }

    public Observable<Boolean> logOff() {
        // Favorites are cleared for every emitted value, true or false. If logOff errors or emits
        // nothing, local favorites are left in place.
        return accountRepository.logOff().doOnNext((userAndTokenData) -> {
            listFavoritesRepository.clearLocalFavorites();
        });
    }
}
