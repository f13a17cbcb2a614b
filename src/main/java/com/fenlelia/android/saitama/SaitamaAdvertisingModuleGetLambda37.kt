package com.fenlelia.android.saitama

import android.content.Context
import com.fenlelia.android.saitama.infrastructure.google.identifier.GoogleAdvertisingIdentifierRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Needs a Context definition in the scope; get throws if none is registered
 */
internal object SaitamaAdvertisingModuleGetLambda37 : Function2<Scope, ParametersHolder, GoogleAdvertisingIdentifierRepository> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GoogleAdvertisingIdentifierRepository = GoogleAdvertisingIdentifierRepository(
        p1.get<Context>()
    )
}
