/*
 * Looks up DetailPriceInfoViewModel from a component's Koin scope when invoked.
 * OnClickContactCounterOffer and OnClickContactPriceLowered forward their clicks to a viewmodel of
 * this type.
 */
package com.zalsafen.lantevex.property.ui.screen

import android.content.ComponentCallbacks
import com.zalsafen.lantevex.property.ui.presenter.DetailPriceInfoViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DetailPriceInfoViewModelInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> DetailPriceInfoViewModel {
    override fun invoke(): DetailPriceInfoViewModel {
        val scope = callbacks.getKoinScope()
        // No caching happens here: each call asks Koin again and throws if no matching definition
        // exists.
        return scope.get<DetailPriceInfoViewModel>(qualifier = qualifier, parameters = parameters)
    }
}
