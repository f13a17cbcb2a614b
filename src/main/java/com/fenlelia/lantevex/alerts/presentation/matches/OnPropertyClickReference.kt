/*
 * Turns DemandMatchesViewModel.onPropertyClick into a (PropertyKeyPresentationModel) -> Unit
 * callback bound to one receiver.
 */
package com.fenlelia.lantevex.alerts.presentation.matches

import com.fenlelia.lantevex.alerts.presentation.matches.viewmodel.DemandMatchesViewModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The owner, name and JVM signature identify the referenced method. Together with the bound
 * receiver, they decide whether two such references are equal.
 */
internal class OnPropertyClickReference(private val receiver: Any) : FunctionReferenceImpl(
    1,
    receiver,
    DemandMatchesViewModel::class.java,
    "onPropertyClick",
    "onPropertyClick(Lcom/zalsafen/lantevex/property/ui/model/PropertyKeyPresentationModel;)V",
    0,
), (PropertyKeyPresentationModel) -> Unit {
    override fun invoke(property: PropertyKeyPresentationModel) {
        (receiver as DemandMatchesViewModel).onPropertyClick(
            property,
        )
    }
}
