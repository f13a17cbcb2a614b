package com.oblera.crossdomain.session.repository;

/**
 * A user's session: the user id, its token and the action token that the calls send.
 */
public interface HLSession {

    String getId();

    String getToken();

    String getActionToken();
}
