/*
 * Thin pass-through over UserRepositoryImp that exposes the stored user, the current language id
 * and a logged-in check.
 */
package com.pelvoria.lantevex.v5.user.interactor;

import com.zalsafen.lantevex.core.base.domain.model.User;
import com.zalsafen.lantevex.core.user.repository.UserRepositoryImp;

import rx.Observable;

public class UserInteractorImp {
    private UserRepositoryImp userRepository;

    public UserInteractorImp(UserRepositoryImp userRepository) {
        this.userRepository = userRepository;
    }

    public Observable<Boolean> userIsLogged() {
        User user = userRepository.getUserData();

        // The user id is read when userIsLogged is called, not when the Observable is subscribed
        // to. Any id of zero or below emits false.
        return Observable.just(user.getUserId() > 0 );
    }

    public User getUserData() {
        return userRepository.getUserData();
    }

    public int getLanguageId(){
        return userRepository.getCurrentLanguageId();
    }

}
