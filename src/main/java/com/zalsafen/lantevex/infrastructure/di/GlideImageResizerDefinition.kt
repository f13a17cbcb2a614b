/*
 * Koin definition that creates a GlideImageResizer bound to the scope's Android context. It needs
 * Koin started with androidContext.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.oblera.formrepository.images.GlideImageResizer
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GlideImageResizerDefinition : (Scope, ParametersHolder) -> GlideImageResizer {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GlideImageResizer =
        GlideImageResizer(scope.androidContext())
}
