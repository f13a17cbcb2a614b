package com.fenlelia.messaging.core.inbox.ui

import kotlinx.coroutines.flow.FlowCollector

class OnStartFilteredCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {

    /**
     * Zero and negative values are dropped, and a value that is not a Number throws
     * ClassCastException.
     */
    override suspend fun emit(value: T) {
        // only positive counter values are passed on
        if ((value as Number).toLong() > 0L) {
            collector.emit(value)
        }
    }
}
