/*
 * Hands out an ImageLoader from the Koin scope tied to a component. The lookup runs only when the
 * function is invoked, not when the injector is built.
 */
package com.zalsafen.lantevex.property.ui.screen

import android.content.ComponentCallbacks
import com.zalsafen.lantevex.base.ui.imageProvider.ImageLoader
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ImageLoaderInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ImageLoader {
    override fun invoke(): ImageLoader {
        val scope = callbacks.getKoinScope()
        return scope.get<ImageLoader>(qualifier = qualifier, parameters = parameters)
    }
}
