package com.oblera.crossdomain.agent;

import com.zalsafen.lantevex.core.base.utils.StringUtils;
import com.oblera.crossdomain.exceptions.LoginRequiredException;
import com.oblera.crossdomain.session.repository.HLSession;
import com.oblera.crossdomain.session.repository.SessionProvider;

import rx.Observable;
import rx.functions.Func1;

/**
 * AuthenticatedAgent is the superclass for all the classes which need to apply an action with
 * an existing and valid session.
 */
public abstract class AuthenticatedAgent<S extends HLSession> {

	private final SessionProvider<S> sessionProvider;

	public AuthenticatedAgent(SessionProvider<S> sessionProvider) {
		this.sessionProvider = sessionProvider;
	}

	/**
	 * Only sessions passing isValidSession reach the function. If none pass, subscribers receive
	 * LoginRequiredException instead of an empty completion.
	 */
	protected <T> Observable<T> executeWithSession(Func1<S, Observable<T>> function) {
		return sessionProvider.getSession()
				.filter(isValidSession())
				.switchIfEmpty(Observable.<S>error(new LoginRequiredException()))
				.flatMap(function);
	}

	/**
	 * A valid session
	 * @return A Func1 which checks if the session is valid
	 */
	protected Func1<S, Boolean> isValidSession() {
		return new Func1<S, Boolean>() {
			@Override
			public Boolean call(S sessionDTOInterface) {
				// A session with an empty id is treated as no session at all.
				return !StringUtils.isEmpty(sessionDTOInterface.getId());
			}
		};
	}

}
