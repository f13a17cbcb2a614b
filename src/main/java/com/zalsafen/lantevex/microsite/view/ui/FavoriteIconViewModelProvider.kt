/*
 * When invoked, resolves FavoriteIconViewModel with Koin's resolveViewModel, tied to the
 * activity's ViewModelStore and Koin scope. Creation extras come from extrasProducer when it is
 * provided, and otherwise from the activity's defaults. The optional qualifier and parameters are
 * passed through unchanged, so the same qualifier and store return the same stored instance.
 */
package com.zalsafen.lantevex.microsite.view.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.fenlelia.lantevex.favorite.icon.presentation.viewmodel.FavoriteIconViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class FavoriteIconViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> FavoriteIconViewModel {

    override fun invoke(): FavoriteIconViewModel {
        val viewModelStore = activity.viewModelStore
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        return resolveViewModel(
            FavoriteIconViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = activity.getKoinScope(),
            parameters = parameters
        )
    }
}
