/*
 * Builds a FavoriteIconViewModel from Koin on demand, using one activity's ViewModelStore and Koin
 * scope, and offers it as a plain no-argument function.
 */
package com.zalsafen.lantevex.image.gallery

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.fenlelia.lantevex.favorite.icon.presentation.viewmodel.FavoriteIconViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

/**
 * If extrasProducer is null, or returns null, the activity's default creation extras are used;
 * parameters goes to Koin as the lambda itself.
 */
class FavoriteIconViewModelProvider(
    private val activity: ComponentActivity,
    val qualifier: Qualifier? = null,
    val extrasProducer: (() -> CreationExtras?)? = null,
    val parameters: (() -> ParametersHolder)? = null
) : Function0<FavoriteIconViewModel> {
    /**
     * Later calls on the same activity get back the instance its ViewModelStore already holds.
     */
    override fun invoke(): FavoriteIconViewModel =
        resolveViewModel(
            FavoriteIconViewModel::class,
            viewModelStore = activity.viewModelStore,
            extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            key = null,
            qualifier = qualifier,
            scope = activity.getKoinScope(),
            parameters = parameters
        )
}
