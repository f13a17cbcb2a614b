/*
 * Resolves the FavoritesListScreenViewModel through Koin when invoked, reading the activity's
 * ViewModelStore, default creation extras and Koin scope at call time rather than at construction.
 */
package com.zalsafen.lantevex.favorites.ui.list.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.zalsafen.lantevex.favorites.ui.list.view.viewmodel.FavoritesListScreenViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class FavoritesListScreenViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> FavoritesListScreenViewModel {
    override fun invoke(): FavoritesListScreenViewModel {
        val viewModelStore = activity.viewModelStore
        // Supplied extras take precedence; a null result from the producer, or no producer at all,
        // selects the activity's defaults.
        val defaultExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        // No key is given, and the qualifier may be null, which selects the unqualified
        // definition.
        return resolveViewModel(
            FavoritesListScreenViewModel::class,
            viewModelStore,
            null,
            defaultExtras,
            qualifier,
            scope,
            parameters
        )
    }
}
