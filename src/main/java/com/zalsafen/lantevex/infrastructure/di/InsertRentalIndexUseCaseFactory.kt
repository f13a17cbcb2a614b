/*
 * Koin factory for the rental index insertion use case. It is built on the ad insertion submit API
 * client from the scope, the same client type the insertion presenter submits through.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.pta.insert.formbuilder.data.api.AdInsertionSubmitApiClient
import com.zalsafen.lantevex.rental.domain.usecase.InsertRentalIndexUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InsertRentalIndexUseCaseFactory : Function2<Scope, ParametersHolder, InsertRentalIndexUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): InsertRentalIndexUseCase {
        return InsertRentalIndexUseCase(
            scope.get<AdInsertionSubmitApiClient>()
        )
    }
}
