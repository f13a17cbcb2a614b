/*
 * Turns DemandMatchesViewModel.onSharePressed into a callback, bound to one receiver, that takes
 * the share model of a property icon.
 */
package com.fenlelia.lantevex.alerts.presentation.matches

import com.fenlelia.lantevex.alerts.presentation.matches.viewmodel.DemandMatchesViewModel
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnSharePressedReference(private val receiver: Any) : FunctionReferenceImpl(
    1,
    receiver,
    DemandMatchesViewModel::class.java,
    "onSharePressed",
    "onSharePressed(Lcom/zalsafen/lantevex/property/ui/model/PropertyIconSharePresentationModel;)V",
    0,
), (PropertyIconSharePresentationModel) -> Unit {
    /**
     * Each press forwards the share model as is to the receiver, which is cast to
     * DemandMatchesViewModel at call time.
     */
    override fun invoke(share: PropertyIconSharePresentationModel) {
        (receiver as DemandMatchesViewModel).onSharePressed(
            share,
        )
    }
}
