/*
 * Wraps the fragment's modify-demand-advice handler as a callback that takes no arguments.
 */
package com.fenlelia.lantevex.alerts.presentation.demands

internal class DemandsModifyAdviceFunctionRef(
    private val receiver: DemandsFragment,
) : Function0<Unit> {
    override fun invoke() {
        receiver.onModifyDemandAdviceButtonClicked()
    }
}
