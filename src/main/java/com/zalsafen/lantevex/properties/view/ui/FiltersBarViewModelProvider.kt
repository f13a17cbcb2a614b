/*
 * Resolves a FiltersBarViewModel through Koin for a fragment. Each invoke reads the store owner
 * and extras again, then hands creation or retrieval to resolveViewModel.
 */
package com.zalsafen.lantevex.properties.view.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.zalsafen.lantevex.properties.view.viewmodel.FiltersBarViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

/**
 * The constructor only stores its inputs, and none of the producers run until invoke.
 */
internal class FiltersBarViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> FiltersBarViewModel {
    override fun invoke(): FiltersBarViewModel {
        val viewModelStore = ownerProducer().viewModelStore
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras

        // Building uses the fragment's Koin scope, so the definitions visible in that scope decide
        // how the view model is constructed.
        return resolveViewModel(
            vmClass = FiltersBarViewModel::class,
            viewModelStore = viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
