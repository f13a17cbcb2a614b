/*
 * On each invoke, looks up PropertyItemViewUiMapper in the Koin scope of the given
 * ComponentCallbacks, passing the optional qualifier and parameter function straight through to
 * get. It has the same shape as the other injectors, which lets it back a lazy property.
 */
package com.zalsafen.lantevex.microsite.view.ui

import android.content.ComponentCallbacks
import com.zalsafen.lantevex.propertyCard.view.model.mapper.PropertyItemViewUiMapper
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PropertyItemViewUiMapperInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : () -> PropertyItemViewUiMapper {

    override fun invoke(): PropertyItemViewUiMapper =
        callbacks.getKoinScope().get(PropertyItemViewUiMapper::class, qualifier, function)
}
