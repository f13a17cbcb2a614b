/*
 * Koin definition that creates a position status logger with no dependencies.
 */
package com.fenlelia.android.saitama

import com.fenlelia.android.saitama.infrastructure.notification.log.PositionStatusLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PositionStatusLoggerFactory : (Scope, ParametersHolder) -> PositionStatusLogger {

    /**
     * Neither argument is read, and each call returns a new logger.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        PositionStatusLogger()
}
