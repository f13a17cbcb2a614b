/*
 * Resolves GBPresentationMigrationFeature from a component's Koin scope on demand. The optional
 * qualifier picks among several definitions of that type, and the optional parameters feed its
 * construction.
 */
package com.zalsafen.lantevex.property.ui.screen

import android.content.ComponentCallbacks
import com.zalsafen.lantevex.abtestingbase.feature.GBPresentationMigrationFeature
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class GBPresentationMigrationFeatureInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> GBPresentationMigrationFeature {
    override fun invoke(): GBPresentationMigrationFeature {
        val scope = callbacks.getKoinScope()
        // A null qualifier means the unqualified definition is requested.
        return scope.get<GBPresentationMigrationFeature>(qualifier = qualifier, parameters = parameters)
    }
}
