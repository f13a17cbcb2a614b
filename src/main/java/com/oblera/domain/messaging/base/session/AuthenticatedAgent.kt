/*
 * Runs caller work only with a usable messaging session from SessionProvider. Each execute method
 * reads a session, rejects one whose id is empty, and passes valid ones to the caller's function.
 * A missing or invalid session surfaces as LoginRequiredException. The Observable and Flowable
 * variants follow the session stream, while the Single variant and the suspend getter read
 * singleSession.
 */
package com.oblera.domain.messaging.base.session

import com.oblera.domain.messaging.exceptions.LoginRequiredException
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Predicate
import kotlinx.coroutines.rx2.await

class AuthenticatedAgent (private val sessionProvider: SessionProvider){

    /**
     * A session counts as valid only when its id is non-empty.
     */
    private fun isValidSession(): Predicate<SessionMessaging> {
        return Predicate { sessionMessaging ->
            sessionMessaging.id.isNotEmpty()
        }
    }

    fun<T> executeWithSession(function: (SessionMessaging) -> Observable<T>): Observable<T> {

        // Invalid emissions are dropped silently, and the error fires only if the stream completes
        // without any valid session. flatMap runs function for every valid session and merges all
        // their outputs.
        return sessionProvider.session
            .filter(isValidSession())
            .switchIfEmpty(Observable.error(LoginRequiredException.create()))
            .flatMap(function)
    }

    fun<T> executeFlowableWithSession(function: (SessionMessaging) -> io.reactivex.Flowable<T>): Flowable<T> {

        // BUFFER keeps every converted session until downstream requests it, so none are dropped.
        return sessionProvider.session
            .filter(isValidSession())
            .switchIfEmpty(Observable.error(LoginRequiredException.create()))
            .toFlowable(BackpressureStrategy.BUFFER)
            .flatMap(function)
    }

    fun<T> executeSingleWithSession(function: (SessionMessaging) -> Single<T>): Single<T>{
        return sessionProvider.singleSession.flatMap {
            if (isValidSession().test(it)) {
                function(it)
            } else {
                Single.error(LoginRequiredException())
            }
        }
    }

    /**
     * Returns the session as emitted, without the id check the execute methods apply.
     */
    suspend fun getSessionMessaging():SessionMessaging {

       return sessionProvider.singleSession.await()
    }
}
