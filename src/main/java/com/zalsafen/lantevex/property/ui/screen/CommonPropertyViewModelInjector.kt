/*
 * Resolves CommonPropertyViewModel through Koin's resolveViewModel when invoked, keyed to the
 * activity's viewModelStore. The first call creates the instance, and later calls return the
 * stored one while that store lives. The result is typed only as ViewModel, so callers must cast
 * it.
 */
package com.zalsafen.lantevex.property.ui.screen

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.zalsafen.lantevex.property.ui.view.viewmodel.CommonPropertyViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class CommonPropertyViewModelInjector(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : () -> ViewModel {
    /**
     * This must run only after the activity is attached to its application, because reading
     * viewModelStore before then throws IllegalStateException.
     */
    override fun invoke(): ViewModel {
        val owner = activity
        // The extras producer, when given, is called again on every invocation. Otherwise the
        // activity's default creation extras are used.
        return resolveViewModel(
            vmClass = CommonPropertyViewModel::class,
            viewModelStore = owner.viewModelStore,
            extras = extrasProducer?.invoke() ?: owner.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = activity.getKoinScope(),
            parameters = parameters
        )
    }
}
