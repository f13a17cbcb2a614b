/*
 * Obtains the activity's LantevexMapViewModel through Koin view-model resolution, so the instance
 * is held in the activity's ViewModelStore instead of being rebuilt per call. Invoking reads the
 * store, chooses creation extras and takes the Koin scope, then hands all of them, with the
 * qualifier and parameters, to resolveViewModel.
 */
package com.zalsafen.lantevex.map.view.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.fenlelia.lantevex.map.presentation.LantevexMapViewModel
import kotlin.jvm.functions.Function0
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class LantevexMapViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<LantevexMapViewModel> {
    override fun invoke(): LantevexMapViewModel {
        // Tying the view model to this store gives it the activity's lifetime.
        val store = activity.viewModelStore
        // Falls back to the activity's default extras when no producer is given or it yields none
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        // The scope is read from the activity at call time, so definitions visible to that scope
        // are the ones used.
        val scope = activity.getKoinScope()
        // With a null key the store uses its default key for the class, so repeated invocations
        // return the instance already stored.
        return resolveViewModel(
            LantevexMapViewModel::class,
            store,
            null,
            extras,
            qualifier,
            scope,
            parameters
        )
    }
}
