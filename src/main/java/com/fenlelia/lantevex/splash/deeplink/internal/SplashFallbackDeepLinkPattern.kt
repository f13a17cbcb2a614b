/*
 * Declares the internal deep link pattern with id Splash and the catch-all pattern ".*".
 */
package com.fenlelia.lantevex.splash.deeplink.internal

import com.fenlelia.lantevex.deeplink.DeepLinkPattern

data object SplashFallbackDeepLinkPattern : DeepLinkPattern.Internal {
    override val id = "Splash"
    override val pattern = ".*"
}
