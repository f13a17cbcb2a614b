/*
 * Koin factory for the use case that sets form field values. Each call creates a new instance
 * backed by the field data handler repository resolved from the scope.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.oblera.formbuilder.usecases.DoSetFieldValue
import com.oblera.formrepository.fielddata.FieldDataHandlerRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DoSetFieldValueFactory : Function2<Scope, ParametersHolder, DoSetFieldValue> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DoSetFieldValue {
        return DoSetFieldValue(
            scope.get<FieldDataHandlerRepository>()
        )
    }
}
