/*
 * Keeps one session in memory: populate stores it, resetSession drops it, and getSession emits it
 * once or completes without items. The account and login operations never emit here.
 */
package com.oblera.crossdomain.session.repository.sources.memCache;

import com.oblera.crossdomain.session.repository.SessionDTO;
import com.oblera.crossdomain.session.repository.ThirdPartyTokenType;
import com.oblera.crossdomain.session.repository.sources.SessionDataSource;

import rx.Observable;

/**
 * In memory storage mechanism for holding the session
 * <p/>
 * Not thread safe.
 */

public class SessionDataSourceMemCache implements SessionDataSource {

    /**
     * Null until populate is called and again after resetSession, so populate(null) acts like a
     * reset.
     */
    private SessionDTO sessionDTO;

    @Override
    public void populate(SessionDTO sessionDTO) {
        this.sessionDTO = sessionDTO;
    }

    @Override
    public void resetSession() {
        this.sessionDTO = null;
    }

    @Override
    public Observable<SessionDTO> getSession() {
        // Empty rather than just(null), so subscribers get no item when no session is held.
        return sessionDTO == null ? Observable.<SessionDTO>empty() : Observable.just(sessionDTO);
    }

    @Override
    public Observable<SessionDTO> createAccount(String email, String name, String password) {
        // Completes without emitting, as do login and the third-party call below.
        return Observable.empty();
    }

    @Override
    public Observable<SessionDTO> login(String email, String password) {
        return Observable.empty();
    }

    @Override
    public Observable<SessionDTO> loginOrCreateAccountThirdParty(String tpSessionParams, ThirdPartyTokenType type) {
        return Observable.empty();
    }

}
