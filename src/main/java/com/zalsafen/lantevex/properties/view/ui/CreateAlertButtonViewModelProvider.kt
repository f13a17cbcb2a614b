/*
 * Resolves a CreateAlertButtonViewModel for a fragment through Koin. The class only gathers the
 * store, extras, scope, qualifier and parameters and hands them to resolveViewModel.
 */
package com.zalsafen.lantevex.properties.view.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.zalsafen.lantevex.demands.view.viewmodel.CreateAlertButtonViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

/**
 * As a () -> CreateAlertButtonViewModel, an instance does no work until it is invoked, and each
 * invocation repeats the whole lookup.
 */
internal class CreateAlertButtonViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> CreateAlertButtonViewModel {
    override fun invoke(): CreateAlertButtonViewModel {
        val viewModelStore = ownerProducer().viewModelStore
        // Extras fall back to the fragment defaults only when no extras producer was given.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras

        return resolveViewModel(
            vmClass = CreateAlertButtonViewModel::class,
            viewModelStore = viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
