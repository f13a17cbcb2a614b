/*
 * On each invoke, looks up MarketplaceChannelBuilder in the Koin scope of the given
 * ComponentCallbacks, passing the optional qualifier and parameter function straight through to
 * get, so it can act as a lazy injection producer.
 */
package com.zalsafen.lantevex.microsite.view.ui

import android.content.ComponentCallbacks
import com.fenlelia.habitaclia.deeplink.MarketplaceChannelBuilder
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MarketplaceChannelBuilderInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : () -> MarketplaceChannelBuilder {

    override fun invoke(): MarketplaceChannelBuilder =
        callbacks.getKoinScope().get(MarketplaceChannelBuilder::class, qualifier, function)
}
