/*
 * Looks up the screen's DemandMatchesViewModel through Koin only when invoked, binding it to the
 * activity's ViewModelStore and Koin scope. As a no-argument function, it fits any place that
 * takes a deferred producer.
 */
package com.fenlelia.lantevex.alerts.presentation.matches

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.fenlelia.lantevex.alerts.presentation.matches.viewmodel.DemandMatchesViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

// ====================================================================================================================
// ViewModel provider
// ====================================================================================================================

internal class DemandMatchesViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?,
) : Function0<DemandMatchesViewModel> {
    /**
     * Extras come from extrasProducer when one is given, evaluated on each call, and otherwise
     * from the activity's default creation extras. Qualifier and parameters pass through unchanged
     * to select and build the instance.
     */
    override fun invoke(): DemandMatchesViewModel = resolveViewModel(
        DemandMatchesViewModel::class,
        activity.viewModelStore,
        null,
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
        qualifier,
        activity.getKoinScope(),
        parameters,
    )
}
