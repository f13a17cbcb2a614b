/*
 * Produces the activity's NoveltiesViewModel through Koin's resolveViewModel. The instance is kept
 * in the activity's ViewModelStore and resolved within its Koin scope. It is wrapped as a
 * zero-argument function so that creation happens only when invoked.
 */
package com.fenlelia.lantevex.alerts.presentation.demands

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

import com.fenlelia.lantevex.alerts.presentation.demands.viewmodel.NoveltiesViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class NoveltiesViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: Function0<CreationExtras>?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<NoveltiesViewModel> {

    /**
     * The supplied extrasProducer wins; the activity's default creation extras are only the
     * fallback when it is null. Storing the instance in the activity's viewModelStore keeps it for
     * the store's lifetime. The qualifier and parameters pass through to Koin as given.
     */
    override fun invoke(): NoveltiesViewModel = resolveViewModel(
        vmClass = NoveltiesViewModel::class,
        viewModelStore = activity.viewModelStore,
        extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
        key = null,
        qualifier = qualifier,
        scope = activity.getKoinScope(),
        parameters = parameters
    )

}
