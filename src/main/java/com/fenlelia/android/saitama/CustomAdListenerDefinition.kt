package com.fenlelia.android.saitama

import com.fenlelia.android.saitama.infrastructure.google.admanager.nativead.CustomAdListener
import com.fenlelia.android.saitama.infrastructure.google.admanager.nativead.CustomAdListenerPixel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition used to build a [CustomAdListener].
 *
 * This class is used by Koin dependency injection to lazy-compute this dependency only when relevant.
 */
internal object CustomAdListenerDefinition : Function2<Scope, ParametersHolder, CustomAdListener> {

    /**
     * Resolving the PixelRepository single also builds PixelRepositoryHttp and its client on first
     * use, if they do not exist yet.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): CustomAdListener = CustomAdListenerPixel(
        pixelUrlExtractor = scope.get(),
        pixelRepository = scope.get(),
        experimentationProvider = scope.get(),
    )
}
