/*
 * Wraps a collector and filters by runtime type. RtmNewInMessage values reach the wrapped
 * collector unchanged, and all other values are dropped without error.
 */
package com.fenlelia.messaging.core.inbox.ui

import com.fenlelia.messaging.core.rtm.model.`in`.RtmNewInMessage

import kotlinx.coroutines.flow.FlowCollector

class OnStartRegisteredCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // only RtmNewInMessage events are passed on
        if (value is RtmNewInMessage) {
            collector.emit(value)
        }
    }
}
