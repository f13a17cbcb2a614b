package com.fenlelia.messaging.core.common.data.repositories.source.rtm

import com.fenlelia.messaging.core.rtm.model.RtmMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Hands the real-time events to whoever listens at the time they are posted (the inbox, an open
 * conversation); nothing is replayed to later listeners.
 */
class RtmMessageBus {
    private val bus = MutableSharedFlow<RtmMessage>(extraBufferCapacity = BUFFER)

    fun post(message: RtmMessage) {
        bus.tryEmit(message)
    }

    fun flow(): RtmMessageFlow = RtmMessageFlow(bus.asSharedFlow())

    inline fun <reified T : RtmMessage> register(): Flow<T> = flow().register()

    private companion object {
        const val BUFFER = 64
    }
}

/**
 * The events of the bus, of which a listener takes one kind with [register].
 */
class RtmMessageFlow(val messages: Flow<RtmMessage>) : Flow<RtmMessage> by messages {
    inline fun <reified T : RtmMessage> register(): Flow<T> = messages.filterIsInstance<T>()
}
