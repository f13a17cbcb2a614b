/*
 * Builds a login call that trades an email and password for a new session. A session API client is
 * created from the given builder. Its login response is mapped to a SessionDTO and passed to the
 * save callback.
 */
package com.oblera.crossdomain.api.retry;

import com.oblera.crossdomain.api.RestBuilder;
import com.oblera.crossdomain.session.repository.SessionDTO;
import com.oblera.crossdomain.session.repository.sources.networkAPI.AccountLoginRequest;
import com.oblera.crossdomain.session.repository.sources.networkAPI.SessionApiRest;
import com.oblera.crossdomain.session.repository.sources.networkAPI.SessionDTOMapper;

import rx.Observable;
import rx.functions.Action1;

public class RenewSession {

    public Observable<SessionDTO> buildRenewSessionObserver(RestBuilder publicRestBuilder, String email, String password, Action1<? super SessionDTO> saveNewSesion) {
        //crear instancia cliente retrofit
        SessionApiRest sessionApiRest = publicRestBuilder
                .build(SessionApiRest.class);
        //crear instancia peticion
        AccountLoginRequest accountLoginRequest = new AccountLoginRequest(email, password);
        // Mapping precedes doOnNext, so the callback gets the SessionDTO. share() lets concurrent
        // subscribers use one login request.
        return sessionApiRest.login(accountLoginRequest)
                .map(new SessionDTOMapper())
                .doOnNext(saveNewSesion)
                .share();
    }
}
