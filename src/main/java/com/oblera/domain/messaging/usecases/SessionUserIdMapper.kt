/*
 * Function object that maps a messaging session to a Single emitting just that session's id.
 */
package com.oblera.domain.messaging.usecases

import com.fenlelia.messaging.core.common.data.base.session.SessionMessaging

import io.reactivex.Single

internal object SessionUserIdMapper : (SessionMessaging) -> Single<String> {
    override fun invoke(sessionMessaging: SessionMessaging): Single<String> =
        Single.just(sessionMessaging.id)
}
