/*
 * Koin factory for the image use cases, which receive the image uploader API client resolved from
 * the scope. The factory parameters are never read.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.oblera.formbuilder.usecases.ImagesUseCases
import com.zalsafen.lantevex.pta.insert.formbuilder.data.api.PtaImageUploaderApiClient
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ImagesUseCasesFactory : Function2<Scope, ParametersHolder, ImagesUseCases> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ImagesUseCases {
        return ImagesUseCases(
            scope.get<PtaImageUploaderApiClient>()
        )
    }
}
