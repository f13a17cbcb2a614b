/*
 * Koin definition that creates a GoogleAdvertisingIdentifierRepository from the Android Context
 * registered in the scope.
 */
package com.fenlelia.android.saitama

import android.content.Context
import com.fenlelia.android.saitama.infrastructure.google.identifier.GoogleAdvertisingIdentifierRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GoogleAdvertisingIdentifierRepositoryDefinition : Function2<Scope, ParametersHolder, GoogleAdvertisingIdentifierRepository> {
    /**
     * scope.get throws when no Context is registered, so this resolves only after one is bound.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GoogleAdvertisingIdentifierRepository = GoogleAdvertisingIdentifierRepository(
        scope.get<Context>()
    )
}
