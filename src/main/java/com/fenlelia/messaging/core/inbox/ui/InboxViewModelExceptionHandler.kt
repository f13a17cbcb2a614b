/*
 * Sends uncaught coroutine exceptions to the view model's error listener. Once placed in a
 * coroutine context, it is found under the handler key. The failing context is ignored.
 */
package com.fenlelia.messaging.core.inbox.ui

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class InboxViewModelExceptionHandler(key: CoroutineExceptionHandler.Key, private val model: InboxViewModel) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        model.errorListener.onError(exception)
    }
}
