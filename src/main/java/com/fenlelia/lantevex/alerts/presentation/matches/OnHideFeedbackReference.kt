/*
 * Exposes DemandMatchesViewModel.onHideFeedback on a bound receiver as a plain () -> Unit
 * callback.
 */
package com.fenlelia.lantevex.alerts.presentation.matches

import com.fenlelia.lantevex.alerts.presentation.matches.viewmodel.DemandMatchesViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnHideFeedbackReference(private val receiver: Any) : FunctionReferenceImpl(
    0,
    receiver,
    DemandMatchesViewModel::class.java,
    "onHideFeedback",
    "onHideFeedback()V",
    0,
), () -> Unit {
    /**
     * The receiver is cast on each call, so it must be a DemandMatchesViewModel.
     */
    override fun invoke() {
        (receiver as DemandMatchesViewModel).onHideFeedback()
    }
}
