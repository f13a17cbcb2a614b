/*
 * Builds the activity's DemandsViewModel on demand through Koin's resolveViewModel. It ties the
 * instance to the activity's ViewModelStore and Koin scope, and exposes creation as a
 * zero-argument function so it can be deferred.
 */
package com.fenlelia.lantevex.alerts.presentation.demands

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

import com.fenlelia.lantevex.alerts.presentation.demands.viewmodel.DemandsViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class DemandsViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: Function0<CreationExtras>?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<DemandsViewModel> {

    /**
     * Creation extras come from extrasProducer when one is supplied; otherwise the activity's
     * default extras are used. Because the instance is stored in the activity's viewModelStore, it
     * lives as long as that store. The qualifier and parameters are forwarded unchanged.
     */
    override fun invoke(): DemandsViewModel = resolveViewModel(
        vmClass = DemandsViewModel::class,
        viewModelStore = activity.viewModelStore,
        extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
        key = null,
        qualifier = qualifier,
        scope = activity.getKoinScope(),
        parameters = parameters
    )

}
