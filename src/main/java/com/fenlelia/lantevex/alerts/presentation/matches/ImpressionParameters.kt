/*
 * Bundles a lifecycle owner, a list state and two impression listeners into a Koin
 * ParametersHolder each time it is invoked. This lets it act as the lazy parameter supplier for
 * lookups such as the one in ImpressionTrackerProvider.
 */
package com.fenlelia.lantevex.alerts.presentation.matches

import androidx.compose.foundation.lazy.LazyListState
import androidx.lifecycle.LifecycleOwner

import com.fenlelia.spain.impressiontracker.ItemImpression
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class ImpressionParameters (
    private val lifecycleOwner: LifecycleOwner,
    private val lazyListState: LazyListState,
    private val onImpressionsCollectedListener: Function1<*, Unit>,
    private val onImpressionDetectedListener:  (ItemImpression<ItemPresentationModel>) -> Unit
) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        // A definition that reads these values by index gets them in this order: owner, list
        // state, collected listener, detected listener.
        return parametersOf(
            lifecycleOwner,
            lazyListState,
            onImpressionsCollectedListener,
            onImpressionDetectedListener
        )
    }
}
