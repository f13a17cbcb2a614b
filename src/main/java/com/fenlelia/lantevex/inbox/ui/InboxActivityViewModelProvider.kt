/*
 * Resolves the InboxViewModel with Koin's resolveViewModel against the activity's ViewModelStore
 * and Koin scope each time it is invoked.
 */
package com.fenlelia.lantevex.inbox.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.fenlelia.lantevex.inbox.viewmodel.InboxViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

/**
 * Provider that resolves the inbox view model from the activity's Koin scope.
 */
internal class InboxActivityViewModelProvider(
    internal val activity: ComponentActivity,
    internal val qualifier: Qualifier? = null,
    internal val extrasProducer: (() -> CreationExtras)? = null,
    internal val parameters: (() -> ParametersHolder)? = null,
) : () -> InboxViewModel {
    override fun invoke(): InboxViewModel {
        val viewModelStore = activity.viewModelStore
        // Custom creation extras are used when a producer is supplied; otherwise the activity's
        // default extras apply.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val koinScope = activity.getKoinScope()
        // Because the store belongs to the activity, repeated calls for the same class and
        // qualifier return the view model already held there instead of building another.
        return resolveViewModel(
            vmClass = InboxViewModel::class,
            viewModelStore = viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = koinScope,
            parameters = parameters,
        )
    }
}
