/*
 * Looks up NewsFeedFeature in the Koin scope of the given component whenever it is invoked, so
 * resolution can be put off until first use.
 */
package com.fenlelia.lantevex.alerts.presentation.demands

import android.content.ComponentCallbacks

import com.zalsafen.lantevex.abtestingbase.feature.NewsFeedFeature

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class NewsFeedFeatureProvider(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<NewsFeedFeature> {
    /**
     * A null qualifier or parameters function is passed to Koin as is.
     */
    override fun invoke(): NewsFeedFeature = thisInject.getKoinScope().get(
        clazz = NewsFeedFeature::class,
        qualifier = qualifier,
        parameters = parameters
    )
}
