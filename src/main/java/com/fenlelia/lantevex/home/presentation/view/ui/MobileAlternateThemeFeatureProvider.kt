/*
 * Resolves the MobileAlternateThemeFeature from the Koin scope of the given component when
 * invoked, forwarding the optional qualifier and parameters unchanged.
 */
package com.fenlelia.lantevex.home.presentation.view.ui

import android.content.ComponentCallbacks
import com.zalsafen.lantevex.abtestingbase.feature.MobileAlternateThemeFeature
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MobileAlternateThemeFeatureProvider(
    private val extendedComponent: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameterProducer: (() -> ParametersHolder)?
) : Function0<MobileAlternateThemeFeature> {
    /**
     * Throws if Koin has no definition for the feature type under the given qualifier.
     */
    override fun invoke(): MobileAlternateThemeFeature {
        return extendedComponent.getKoinScope().get(MobileAlternateThemeFeature::class, qualifier, parameterProducer)
    }
}
