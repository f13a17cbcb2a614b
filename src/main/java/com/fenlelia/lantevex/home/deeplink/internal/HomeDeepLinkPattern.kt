package com.fenlelia.lantevex.home.deeplink.internal

import com.fenlelia.lantevex.deeplink.DeepLinkPattern

internal data object HomeDeepLinkPattern : DeepLinkPattern.Internal {
    override val id: String = "Home"

    override val pattern: String = "^lantevex://home.*"
}
