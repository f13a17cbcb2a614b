package com.zalsafen.lantevex.properties.view.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.zalsafen.lantevex.properties.view.viewmodel.PropertiesNoResultsViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

internal class PropertiesNoResultsViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> PropertiesNoResultsViewModel {
    override fun invoke(): PropertiesNoResultsViewModel {
        // The view model is kept in this owner's store, so it survives as long as that owner, not
        // necessarily the fragment.
        val viewModelStore = ownerProducer().viewModelStore
        // Supplied extras override the fragment's default creation extras; a null producer keeps
        // the defaults.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras

        return resolveViewModel(
            vmClass = PropertiesNoResultsViewModel::class,
            viewModelStore = viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
