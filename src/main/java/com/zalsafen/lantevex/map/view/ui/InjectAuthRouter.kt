/*
 * Defers lookup of an AuthRouter until invoked, then resolves it from the Koin scope of the given
 * Android component with an optional qualifier and parameters.
 */
package com.zalsafen.lantevex.map.view.ui

import android.content.ComponentCallbacks
import com.zalsafen.lantevex.navigation.account.AuthRouter
import kotlin.jvm.functions.Function0
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectAuthRouter(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<AuthRouter> {
    /**
     * Each call resolves again; whether the same instance returns depends on the Koin definition,
     * and a missing one makes get throw.
     */
    override fun invoke(): AuthRouter {
        return callbacks.getKoinScope().get(qualifier, parameters)
    }
}
