/*
 * Koin definition that provides Position.StatusListener as the global implementation, which
 * receives its logger from the scope.
 */
package com.fenlelia.android.saitama

import com.fenlelia.android.saitama.domain.position.Position
import com.fenlelia.android.saitama.infrastructure.notification.GlobalPositionStatusListener
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PositionStatusListenerFactory : (Scope, ParametersHolder) -> Position.StatusListener {

    /**
     * Koin infers the logger type from the constructor parameter.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        GlobalPositionStatusListener(
            logger = scope.get()
        )
}
