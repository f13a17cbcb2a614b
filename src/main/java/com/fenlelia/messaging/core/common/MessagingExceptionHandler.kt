/*
 * A coroutine exception handler that sends each uncaught exception to the error listener from the
 * locator. It registers under CoroutineExceptionHandler.Key, which its parameter type requires,
 * and it looks the listener up again for every exception.
 */
package com.fenlelia.messaging.core.common

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class MessagingExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val locator: MessagingObjectLocator
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        locator.provideErrorListener().onError(exception)
    }
}
