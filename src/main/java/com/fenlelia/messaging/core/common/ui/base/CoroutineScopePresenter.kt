/*
 * Gives a presenter its own coroutine scope: the given context plus a SupervisorJob. One failing
 * child does not cancel its siblings. terminate cancels them all.
 */
package com.fenlelia.messaging.core.common.ui.base

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

abstract class CoroutineScopePresenter(
    private val context: CoroutineContext
) : Presenter, CoroutineScope {

    private val job: CompletableJob = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = context + job

    override fun terminate() {
        job.cancel()
    }
}
