/*
 * Looks up a DemandsPresenter in the Koin scope of the given component, as a function object
 * usable wherever a provider is expected.
 */
package com.fenlelia.lantevex.alerts.presentation.demands

import android.content.ComponentCallbacks
import com.fenlelia.lantevex.alerts.presentation.demands.presenter.DemandsPresenter
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class DemandsFragmentPresenterProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> DemandsPresenter {

    override fun invoke(): DemandsPresenter {
        // Each call does a fresh lookup with the stored qualifier and parameters; this class
        // caches nothing.
        return callbacks.getKoinScope()
            .get(DemandsPresenter::class, qualifier, parameters)
    }
}
