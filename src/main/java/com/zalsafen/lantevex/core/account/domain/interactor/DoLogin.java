/*
 * Login use cases that go through the account repository and, on success, start loading the user's
 * favorites in the language that is current when the method is called. The returned observable
 * emits the logged-in User. The favorites load runs beside it.
 */
package com.zalsafen.lantevex.core.account.domain.interactor;

import com.zalsafen.lantevex.core.account.repository.AccountRepository;
import com.zalsafen.lantevex.core.base.domain.model.User;
import com.zalsafen.lantevex.core.favorites.repository.ListFavoritesRepositoryImp;
import com.zalsafen.lantevex.core.user.repository.UserRepositoryImp;

import rx.Observable;
import rx.schedulers.Schedulers;

public class DoLogin {

    /**
     * The field type is the concrete UserRepositoryImp; it is used here only to read the current
     * language id.
     */
    private final UserRepositoryImp userRepository;
    private final AccountRepository accountRepository;
    private final ListFavoritesRepositoryImp listFavoritesRepository;

    public DoLogin(AccountRepository accountRepository, UserRepositoryImp userRepository, ListFavoritesRepositoryImp listFavoritesRepository) {
        this.userRepository = userRepository;
        this.accountRepository = accountRepository;
        this.listFavoritesRepository = listFavoritesRepository;
    }

    public Observable<User> login(String userName, String password) {
        // The language is read when login() is called, not when the returned observable is
        // subscribed.
        Integer languageId = userRepository.getCurrentLanguageId();
        // For each User emitted, doOnNext starts a separate favorites request on the io scheduler.
        // That request's results and errors are both discarded, so it never delays or fails the
        // login stream. Each subscription to the returned observable triggers another request.
        return accountRepository.login(userName, password)
                .doOnNext(
                        (systemInfo) -> listFavoritesRepository.getFavorites(systemInfo, languageId)
                                .subscribeOn(Schedulers.io())
                                .subscribe(favorites -> { }, throwable -> { }));
    }

    public Observable<User> loginWithFacebook(String accessToken) {
        Integer languageId = userRepository.getCurrentLanguageId();
        return accountRepository.loginWithFacebook(accessToken)
                .doOnNext(
                        (systemInfo) -> listFavoritesRepository.getFavorites(systemInfo, languageId));
    }

}
