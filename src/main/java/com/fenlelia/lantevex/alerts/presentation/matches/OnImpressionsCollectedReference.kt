/*
 * Forwards batches of collected item impressions to DemandMatchesViewModel.onImpressionsCollected
 * through a bound reference that can serve as a list-taking callback.
 */
package com.fenlelia.lantevex.alerts.presentation.matches

import com.fenlelia.lantevex.alerts.presentation.matches.viewmodel.DemandMatchesViewModel
import com.fenlelia.spain.impressiontracker.ItemImpression
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnImpressionsCollectedReference(private val receiver: Any) :
    FunctionReferenceImpl(
        1,
        receiver,
        DemandMatchesViewModel::class.java,
        "onImpressionsCollected",
        "onImpressionsCollected(Ljava/util/List;)V",
        0,
    ),
    (List<ItemImpression<ItemPresentationModel>>) -> Unit {
    /**
     * The list is passed along unchanged, including when it is empty. The receiver is cast to
     * DemandMatchesViewModel only at call time.
     */
    override fun invoke(impressions: List<ItemImpression<ItemPresentationModel>>) {
        (receiver as DemandMatchesViewModel).onImpressionsCollected(
            impressions,
        )
    }
}
