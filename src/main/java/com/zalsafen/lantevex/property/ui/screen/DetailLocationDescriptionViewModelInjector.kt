/*
 * Gets DetailLocationDescriptionViewModel directly from a component's Koin scope with scope.get.
 * Unlike the activity-bound injectors, it does not go through a ViewModelStore.
 */
package com.zalsafen.lantevex.property.ui.screen

import android.content.ComponentCallbacks
import com.zalsafen.lantevex.property.ui.presenter.DetailLocationDescriptionViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DetailLocationDescriptionViewModelInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> DetailLocationDescriptionViewModel {
    override fun invoke(): DetailLocationDescriptionViewModel {
        val scope = callbacks.getKoinScope()
        // Nothing here caches the result, so whether repeated calls share one instance depends on
        // how the Koin definition is declared.
        return scope.get<DetailLocationDescriptionViewModel>(qualifier = qualifier, parameters = parameters)
    }
}
