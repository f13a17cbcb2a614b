/*
 * Retrieves a SaveFavoriteAdBottomSheetRender from the Koin scope of a component-callbacks object,
 * passing the optional qualifier and parameters on unchanged.
 */
package com.zalsafen.lantevex.properties.view.ui

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class SaveFavoriteAdBottomSheetRenderProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> SaveFavoriteAdBottomSheetRender {
    /**
     * The scope is looked up on each invoke and is not kept from construction.
     */
    override fun invoke(): SaveFavoriteAdBottomSheetRender =
        callbacks.getKoinScope().get(
            qualifier = qualifier,
            parameters = parameters
        )
}
