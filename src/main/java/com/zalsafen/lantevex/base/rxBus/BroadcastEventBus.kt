/*
 * Broadcasts any value, including null, to current collectors; with default settings, events
 * posted while nobody collects are lost.
 */
package com.zalsafen.lantevex.base.rxBus

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class BroadcastEventBus {
    private var _events = MutableSharedFlow<Any?>()
    val event = _events.asSharedFlow()

    suspend fun postEvent(event: Any?) {
        _events.emit(event)
    }
}
