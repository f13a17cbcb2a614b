/*
 * Looks up an AdjacentZonesViewModel for a fragment through Koin's resolveViewModel, and waits
 * until invoke is called to read any of its lookup inputs.
 */
package com.zalsafen.lantevex.properties.view.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.zalsafen.lantevex.demands.view.viewmodel.AdjacentZonesViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

internal class AdjacentZonesViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> AdjacentZonesViewModel {
    override fun invoke(): AdjacentZonesViewModel {
        // The owner producer runs on each call rather than at construction, so it yields whatever
        // store owner is current at that moment.
        val viewModelStore = ownerProducer().viewModelStore
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras

        // The fragment's Koin scope builds the view model, and the nullable qualifier and
        // parameters pass through untouched.
        return resolveViewModel(
            vmClass = AdjacentZonesViewModel::class,
            viewModelStore = viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
