/*
 * Passes each non-null value from a collected flow to the fragment's eventReceived; null values
 * are dropped.
 */
package com.fenlelia.lantevex.alerts.presentation.demands

import kotlinx.coroutines.flow.FlowCollector

class DemandsFragmentSubscribeBroadcastEventCollector(
    private val fragment: DemandsFragment
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value != null) {
            fragment.eventReceived(value)
        }
    }
}
