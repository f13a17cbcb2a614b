/*
 * Error callback logging each Throwable through Timber, tagged MESSAGING_TAG.
 */
package com.oblera.domain.messaging.ui.presenters

import timber.log.Timber

internal object RetryErrorLogger : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        Timber.tag("MESSAGING_TAG").e(it)
    }
}
