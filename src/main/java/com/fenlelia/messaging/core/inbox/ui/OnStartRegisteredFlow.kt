/*
 * A flow of Any that runs upstream through OnStartRegisteredCollector on each collect, so
 * downstream receives only RtmNewInMessage values, typed as Any.
 */
package com.fenlelia.messaging.core.inbox.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnStartRegisteredFlow(
    private val upstream: Flow<Any>
) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(OnStartRegisteredCollector(collector))
    }
}
