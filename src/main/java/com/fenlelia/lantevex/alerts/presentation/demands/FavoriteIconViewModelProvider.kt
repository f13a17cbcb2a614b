/*
 * Performs the same on-demand Koin lookup as the contact bar provider, here for
 * FavoriteIconViewModel, and works directly as a ViewModel producer function.
 */
package com.fenlelia.lantevex.alerts.presentation.demands

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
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
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val viewModelStore = activity.viewModelStore
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        // Resolution uses the activity's Koin scope rather than the global one, so activity-scoped
        // definitions can be found.
        val scope = activity.getKoinScope()
        // parameters is passed on without being invoked here, leaving Koin to call it when it
        // builds the instance.
        return resolveViewModel(
            FavoriteIconViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }
}
