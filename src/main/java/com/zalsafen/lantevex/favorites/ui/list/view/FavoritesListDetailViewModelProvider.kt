/*
 * Resolves the FavoritesListDetailViewModel through Koin, using the activity's ViewModelStore, its
 * Koin scope and either supplied or default creation extras; the other two providers follow the
 * same steps for their own types.
 */
package com.zalsafen.lantevex.favorites.ui.list.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.zalsafen.lantevex.favorites.ui.list.view.viewmodel.FavoritesListDetailViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class FavoritesListDetailViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> FavoritesListDetailViewModel {
    override fun invoke(): FavoritesListDetailViewModel {
        val viewModelStore = activity.viewModelStore
        // A producer that returns null falls back the same way as having no producer.
        val defaultExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        // Parameters are forwarded as a lambda; they are not evaluated here.
        return resolveViewModel(
            FavoritesListDetailViewModel::class,
            viewModelStore,
            null,
            defaultExtras,
            qualifier,
            scope,
            parameters
        )
    }
}
