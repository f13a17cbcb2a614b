/*
 * Stateless error callback for loading the unread-message counter. It only writes a debug log line
 * under a fixed tag, without the throwable, and leaves the UI unchanged.
 */
package com.oblera.domain.messaging.ui.presenters

import timber.log.Timber

internal object InboxPresenterLoadUnreadMessagesCounterError : Function1<Throwable, Unit> {

    override fun invoke(
        @Suppress("UNUSED_PARAMETER")
        it: Throwable
    ) {
        Timber.tag("MESSAGING_TAG").d("Error getting counter")
    }

}
