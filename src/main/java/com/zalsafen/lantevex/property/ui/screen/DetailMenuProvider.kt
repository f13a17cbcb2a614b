/*
 * When invoked, fetches a DetailMenu from the Koin scope of the given component, passing along the
 * optional qualifier and parameter supplier.
 */
package com.zalsafen.lantevex.property.ui.screen

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class DetailMenuProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : (() -> DetailMenu) {

    override fun invoke(): DetailMenu = callbacks.getKoinScope()
        .get(DetailMenu::class, qualifier, parameters)

}
