/*
 * Produces DetailBaseViewModel from the activity's ViewModelStore using Koin. The first call
 * creates it with the given parameters, and later calls reuse the stored instance, so any new
 * parameters are ignored.
 */
package com.zalsafen.lantevex.property.ui.screen

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.zalsafen.lantevex.property.ui.viewmodel.DetailBaseViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

/**
 * The declared return type is the plain ViewModel, so a caller that needs DetailBaseViewModel has
 * to cast the result.
 */
class DetailBaseViewModelInjector(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val owner = activity
        return resolveViewModel(
            vmClass = DetailBaseViewModel::class,
            viewModelStore = owner.viewModelStore,
            extras = extrasProducer?.invoke() ?: owner.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = activity.getKoinScope(),
            parameters = parameters
        )
    }
}
