/*
 * Logs each received Throwable at error level through Timber, tagged MESSAGING_TAG.
 */
package com.oblera.domain.messaging.ui.presenters

import timber.log.Timber

internal object TrustSignalsErrorLogger : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        Timber.tag("MESSAGING_TAG").e(error)
    }
}
