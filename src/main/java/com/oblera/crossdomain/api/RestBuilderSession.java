package com.oblera.crossdomain.api;

import com.oblera.crossdomain.api.interceptors.SessionRequestInterceptor;
import com.oblera.crossdomain.api.interceptors.SessionResponseInterceptor;
import com.oblera.crossdomain.session.repository.SessionRepository;

/**
 * Class which allow us to build a connector to a server adding transparently the user's session
 */
public class RestBuilderSession extends RestBuilder {

	public RestBuilderSession(String url, SessionRepository sessionRepository) {
		super(url);

		SessionRequestInterceptor sessionRequestInterceptor = new SessionRequestInterceptor(sessionRepository);
		SessionResponseInterceptor sessionResponseInterceptor = new SessionResponseInterceptor(sessionRepository);

		// Runs after the global-header interceptor. The response side writes to the same
		// repository the request side reads, so a saved action token is sent on the next request.
		addRequestInterceptor(sessionRequestInterceptor);
		addResponseInterceptor(sessionResponseInterceptor);
	}
}
