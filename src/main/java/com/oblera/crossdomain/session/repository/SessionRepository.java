/*
 * Offers session fetch, login, sign-up and third-party login over an ordered list of session data
 * sources. Each query method passes that list, a per-source call and a populator to
 * RepositoryPattern.executeQuery, and the populator writes the resulting session into a source
 * through populate. Only getSession turns NoValidDataSourceAvailableException into the empty
 * session. saveSession and resetSession skip the query and act on every source directly. The
 * Builder fixes the list and appends any API-backed source after the others.
 */
package com.oblera.crossdomain.session.repository;

import com.oblera.crossdomain.api.RestBuilder;
import com.oblera.crossdomain.exceptions.NoValidDataSourceAvailableException;
import com.oblera.crossdomain.session.repository.sources.SessionDataSource;
import com.oblera.crossdomain.session.repository.sources.networkAPI.SessionDataSourceApi;
import com.oblera.crossdomain.sources.RepositoryPattern;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class SessionRepository implements SessionProvider<SessionDTO> {

    /**
     * This order is the one passed to executeQuery and the one saveSession and resetSession
     * follow. When an API client is set, its network source is appended after the sources added
     * before build.
     */
    private final List<SessionDataSource> dataSources;

    private SessionRepository(List<SessionDataSource> dataSources) {
        this.dataSources = dataSources;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * This method will try to retrieve a session.
     * If it is not possible, it will fallback to the non-logged session and give a fresh session.
     *
     * @return Observable<SessionDTO>
     */
    @Override
    public Observable<SessionDTO> getSession() {
        return RepositoryPattern.executeQuery(
                dataSources,
                new RepositoryPattern.QueryExecutor<SessionDataSource, SessionDTO>() {
                    @Override
                    public Observable<SessionDTO> query(SessionDataSource sessionDataSource) {
                        return sessionDataSource.getSession();
                    }
                },
                new RepositoryPattern.QueryPopulator<SessionDataSource, SessionDTO>() {
                    @Override
                    public void populate(SessionDataSource dataSource, SessionDTO queryResult) {
                        // executeQuery calls this with a source and the session it obtained; that
                        // method decides which sources receive the session.
                        dataSource.populate(queryResult);
                    }
                }
        ).onErrorResumeNext(new Func1<Throwable, Observable<? extends SessionDTO>>() {
            @Override
            public Observable<? extends SessionDTO> call(Throwable throwable) {
                // Only the no-source case falls back to SessionDTO.EMPTY, so subscribers see a
                // session with an empty id and token instead of an error. Any other failure, such
                // as a network error, still reaches onError.
                if (throwable instanceof NoValidDataSourceAvailableException) {
                    return Observable.just(SessionDTO.EMPTY);
                }
                return Observable.error(throwable);
            }
        });
    }

    /**
     * This has no fallback: any error from executeQuery, including
     * NoValidDataSourceAvailableException, reaches the subscriber.
     */
    public Observable<SessionDTO> login(final String email, final String password) {
        return RepositoryPattern.executeQuery(
                dataSources,
                new RepositoryPattern.QueryExecutor<SessionDataSource, SessionDTO>() {
                    @Override
                    public Observable<SessionDTO> query(SessionDataSource sessionDataSource) {
                        return sessionDataSource.login(email, password);
                    }
                },
                new RepositoryPattern.QueryPopulator<SessionDataSource, SessionDTO>() {
                    @Override
                    public void populate(SessionDataSource dataSource, SessionDTO queryResult) {
                        dataSource.populate(queryResult);
                    }
                }
        );
    }

    public Observable<SessionDTO> createAccount(final String email, final String name, final String password) {
        return RepositoryPattern.executeQuery(
                dataSources,
                new RepositoryPattern.QueryExecutor<SessionDataSource, SessionDTO>() {
                    @Override
                    public Observable<SessionDTO> query(SessionDataSource sessionDataSource) {
                        return sessionDataSource.createAccount(email, name, password);
                    }
                },
                new RepositoryPattern.QueryPopulator<SessionDataSource, SessionDTO>() {
                    @Override
                    public void populate(SessionDataSource dataSource, SessionDTO queryResult) {
                        dataSource.populate(queryResult);
                    }
                }
        );
    }

    /**
     * Despite its name, this delegates to loginOrCreateAccountThirdParty, so it serves both
     * third-party login and sign-up, as each source implements them.
     */
    public Observable<SessionDTO> createAccountThirdParty(final String token, final ThirdPartyTokenType thirdPartyTokenType) {
        return RepositoryPattern.executeQuery(
                dataSources,
                new RepositoryPattern.QueryExecutor<SessionDataSource, SessionDTO>() {
                    @Override
                    public Observable<SessionDTO> query(SessionDataSource sessionDataSource) {
                        return sessionDataSource.loginOrCreateAccountThirdParty(token, thirdPartyTokenType);
                    }
                },
                new RepositoryPattern.QueryPopulator<SessionDataSource, SessionDTO>() {
                    @Override
                    public void populate(SessionDataSource dataSource, SessionDTO queryResult) {
                        dataSource.populate(queryResult);
                    }
                }
        );
    }

    /**
     * Calls populate on every source in list order without querying any of them.
     */
    public void saveSession(SessionDTO session) {
        for (SessionDataSource dataSource : dataSources) {
            dataSource.populate(session);
        }
    }
    /**
     * Calls resetSession on every source in list order; each source decides what it clears.
     */
    public void resetSession() {
        for (SessionDataSource dataSource : dataSources) {
            dataSource.resetSession();
        }
    }

    public static class Builder {
        private List<SessionDataSource> dataSources = new ArrayList<>();
        private RestBuilder restBuilder;

        /**
         * The client can be set only once: a null argument throws IllegalArgumentException and a
         * second call throws IllegalStateException.
         */
        public Builder apiClient(RestBuilder restBuilder) {
            if (restBuilder == null)
                throw new IllegalArgumentException("RestBuilder must not be null");

            if (this.restBuilder != null)
                throw new IllegalStateException("RestBuilder already set");

            this.restBuilder = restBuilder;
            return this;
        }

        public Builder addDataSource(SessionDataSource sessionDataSource) {
            dataSources.add(sessionDataSource);
            return this;
        }

        /**
         * Throws IllegalStateException unless there is at least one source or an API client. For
         * example, a cache source plus apiClient gives the list [cache, api]. The repository keeps
         * the builder's own list rather than a copy.
         */
        public SessionRepository build() {
            if (dataSources.isEmpty() && restBuilder == null)
                throw new IllegalStateException("SessionRepository needs at least one SessionDataSource or a PrivateApiClient to be built");
            if (restBuilder != null)
                dataSources.add(new SessionDataSourceApi(restBuilder));

            SessionRepository sessionRepository = new SessionRepository(dataSources);
            return sessionRepository;
        }
    }
}
