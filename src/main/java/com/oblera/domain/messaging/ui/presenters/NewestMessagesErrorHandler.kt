/*
 * Error callback that discards every Throwable it receives, logging nothing.
 */
package com.oblera.domain.messaging.ui.presenters

internal object NewestMessagesErrorHandler : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
    }
}
