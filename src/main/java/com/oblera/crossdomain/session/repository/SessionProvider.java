package com.oblera.crossdomain.session.repository;

import rx.Observable;

/**
 * Source of sessions, with the concrete session type chosen by the implementer.
 */
public interface SessionProvider<T extends HLSession> {

    /**
     * This method will try to retrieve a session.
     * If it is not possible, it will fallback to the non-logged session and give a fresh session.
     *
     * @return <T extends HLSession>
     */
    Observable<T> getSession();
}
