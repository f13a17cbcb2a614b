/*
 * Provides the FavoriteIconViewModel for an activity by asking Koin to resolve it in the
 * activity's ViewModelStore and Koin scope. The work is deferred until the function is invoked.
 */
package com.fenlelia.lantevex.alerts.presentation.matches

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.fenlelia.lantevex.favorite.icon.presentation.viewmodel.FavoriteIconViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

internal class FavoriteIconViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?,
) : Function0<FavoriteIconViewModel> {
    /**
     * A missing extrasProducer falls back to the activity's default creation extras. The qualifier
     * and parameters are forwarded exactly as given.
     */
    override fun invoke(): FavoriteIconViewModel = resolveViewModel(
        FavoriteIconViewModel::class,
        activity.viewModelStore,
        null,
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
        qualifier,
        activity.getKoinScope(),
        parameters,
    )
}
