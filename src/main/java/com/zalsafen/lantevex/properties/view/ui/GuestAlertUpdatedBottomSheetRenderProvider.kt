/*
 * Fetches a GuestAlertUpdatedBottomSheetRender from the Koin scope of the given component
 * callbacks, passing along an optional qualifier and parameters.
 */
package com.zalsafen.lantevex.properties.view.ui

import android.content.ComponentCallbacks
import com.zalsafen.lantevex.properties.view.ui.guestalert.GuestAlertUpdatedBottomSheetRender
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class GuestAlertUpdatedBottomSheetRenderProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> GuestAlertUpdatedBottomSheetRender {
    /**
     * A plain scope get is used here, with no view-model store, and the lookup repeats on every
     * call.
     */
    override fun invoke(): GuestAlertUpdatedBottomSheetRender =
        callbacks.getKoinScope().get(
            qualifier = qualifier,
            parameters = parameters
        )
}
