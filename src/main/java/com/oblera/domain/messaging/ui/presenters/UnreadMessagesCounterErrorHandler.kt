/*
 * Error callback that swallows every Throwable it receives without logging.
 */
package com.oblera.domain.messaging.ui.presenters

internal object UnreadMessagesCounterErrorHandler : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        // do nothing
    }
}
