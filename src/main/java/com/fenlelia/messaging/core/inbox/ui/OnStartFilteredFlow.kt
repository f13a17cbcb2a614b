/*
 * A cold Long flow that re-collects upstream on each collect and forwards only values above zero.
 * For example, 3 passes, while 0 and -2 are dropped.
 */
package com.fenlelia.messaging.core.inbox.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnStartFilteredFlow(
    private val upstream: Flow<Long>
) : Flow<Long> {

    override suspend fun collect(collector: FlowCollector<Long>) {
        upstream.collect(OnStartFilteredCollector(collector))
    }
}
