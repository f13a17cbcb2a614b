/*
 * Adapts DemandMatchesViewModel.onShowAllResultsClicked into a no-argument callback bound to a
 * receiver.
 */
package com.fenlelia.lantevex.alerts.presentation.matches

import com.fenlelia.lantevex.alerts.presentation.matches.viewmodel.DemandMatchesViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnShowAllResultsClickedReference(private val receiver: Any) : FunctionReferenceImpl(
    0,
    receiver,
    DemandMatchesViewModel::class.java,
    "onShowAllResultsClicked",
    "onShowAllResultsClicked()V",
    0,
), () -> Unit {
    /**
     * The receiver is cast on each invocation rather than at construction.
     */
    override fun invoke() {
        (receiver as DemandMatchesViewModel).onShowAllResultsClicked()
    }
}
