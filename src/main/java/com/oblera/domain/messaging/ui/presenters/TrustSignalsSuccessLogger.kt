/*
 * Logs each received TrustSignals value's name at debug level under Timber's default tag.
 */
package com.oblera.domain.messaging.ui.presenters

import com.oblera.domain.messaging.model.TrustSignals

import timber.log.Timber

internal object TrustSignalsSuccessLogger : Function1<TrustSignals, Unit> {
    override fun invoke(success: TrustSignals) {
        Timber.d(success.name)
    }
}
