/*
 * Provides a LottieDownloader on invoke by querying the Koin scope of the given component, with
 * the optional qualifier and parameter producer.
 */
package com.fenlelia.lantevex.home.presentation.view.ui

import android.content.ComponentCallbacks
import com.fenlelia.lantevex.home.animations.LottieDownloader
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class LottieDownloaderProvider(
    private val extendedComponent: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameterProducer: (() -> ParametersHolder)?
) : Function0<LottieDownloader> {
    override fun invoke(): LottieDownloader {
        // A lookup happens on every invoke, and this class keeps no instance of its own.
        return extendedComponent.getKoinScope().get(LottieDownloader::class, qualifier, parameterProducer)
    }
}
