/*
 * Routes a DemandMatchesNavigationResult to the activity's onNavigationResult through a bound
 * reference, so navigation code can report results as a plain callback.
 */
package com.fenlelia.lantevex.alerts.presentation.matches

import com.fenlelia.lantevex.alerts.presentation.matches.navigator.DemandMatchesNavigationResult
import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnNavigationResultReference(private val receiver: Any) : FunctionReferenceImpl(
    1,
    receiver,
    DemandMatchesActivity::class.java,
    "onNavigationResult",
    "onNavigationResult(Lcom/fenlelia/lantevex/alerts/presentation/matches/navigator/DemandMatchesNavigationResult;)V",
    0,
), (DemandMatchesNavigationResult) -> Unit {
    /**
     * The receiver must be the DemandMatchesActivity, since it is cast on every call.
     */
    override fun invoke(result: DemandMatchesNavigationResult) {
        (receiver as DemandMatchesActivity).onNavigationResult(
            result,
        )
    }
}
