/*
 * Supplies a SingleDetailRouter on demand by resolving it from the given component's Koin scope.
 */
package com.zalsafen.lantevex.property.ui.screen

import android.content.ComponentCallbacks
import com.zalsafen.lantevex.navigation.property.SingleDetailRouter
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class SingleDetailRouterProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : (() -> SingleDetailRouter) {

    /**
     * The lookup happens on each call rather than at construction, so the scope must be available
     * when this is invoked.
     */
    override fun invoke(): SingleDetailRouter = callbacks.getKoinScope()
        .get(SingleDetailRouter::class, qualifier, parameters)

}
