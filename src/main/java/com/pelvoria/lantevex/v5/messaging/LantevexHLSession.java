package com.pelvoria.lantevex.v5.messaging;

import com.oblera.crossdomain.session.repository.HLSession;

/**
 * The messaging user that MessagingSessionConfiguration keeps: its name, id and token. It is given
 * no action token.
 */
public class LantevexHLSession implements HLSession {

    private final String name;
    private final String id;
    private final String token;

    public LantevexHLSession(String name, String id, String token) {
        this.name = name;
        this.id = id;
        this.token = token;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public String getActionToken() {
        return null;
    }
}
