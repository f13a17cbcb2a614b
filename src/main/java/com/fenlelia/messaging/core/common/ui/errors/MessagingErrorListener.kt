package com.fenlelia.messaging.core.common.ui.errors

/**
 * Where the messaging screens report the errors they don't show (the host app may log or report
 * them).
 */
fun interface MessagingErrorListener {
    fun onError(error: Throwable)
}
