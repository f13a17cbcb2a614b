/*
 * Resolves BlackRibbonFeature from the Koin scope of any ComponentCallbacks owner, as a
 * no-argument function; the scope is looked up on each call, and the qualifier and parameters go
 * straight to the lookup.
 */
package com.zalsafen.lantevex.home.view.ui

import android.content.ComponentCallbacks

import com.zalsafen.lantevex.abtestingbase.feature.BlackRibbonFeature

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class BlackRibbonFeatureFactory(
    private val owner: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> BlackRibbonFeature {
    override fun invoke(): BlackRibbonFeature {
        val scope = owner.getKoinScope()
        return scope.get(BlackRibbonFeature::class, qualifier, parameters)
    }
}
