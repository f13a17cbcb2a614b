/*
 * Adds the stored session's credentials as headers on each outgoing request. The headers are
 * written inside a subscription to the session stream that is made before build(). They are
 * present only if the stream emits and completes during the subscribe call.
 */
package com.oblera.crossdomain.api.interceptors;

import com.zalsafen.lantevex.core.base.utils.StringUtils;
import com.oblera.crossdomain.session.repository.SessionDTO;
import com.oblera.crossdomain.session.repository.SessionRepository;
import com.squareup.okhttp.Request;

import rx.functions.Action1;

public class SessionRequestInterceptor implements RequestInterceptor {

    private final SessionRepository sessionRepository;

    public SessionRequestInterceptor(SessionRepository sessionRepository) {
        this.sessionRepository = sessionRepository;
    }

    @Override
    public Request intercept(final Request request) {

        final Request.Builder requestBuilder = request.newBuilder();

        // last() waits for completion and keeps only the final session emitted.
        sessionRepository.getSession()
                .last()
                .doOnNext(new Action1<SessionDTO>() {
                    @Override
                    public void call(SessionDTO sessionDTO) {
                        setSessionHeaders(requestBuilder, sessionDTO);
                    }
                })
                .subscribe();

        return requestBuilder.build();
    }

    private void setSessionHeaders(Request.Builder requestBuilder, SessionDTO sessionDTO) {

        // Each header is added only when its value is non-empty. For example, a token "abc" with
        // no action token yields just "Authorization: Token abc".
        if (!StringUtils.isEmpty(sessionDTO.getToken())) {
            requestBuilder.addHeader("Authorization", "Token " + sessionDTO.getToken());
        }
        if (!StringUtils.isEmpty(sessionDTO.getActionToken())) {
            requestBuilder.addHeader("X-Action-Token", sessionDTO.getActionToken());
        }
    }

}
