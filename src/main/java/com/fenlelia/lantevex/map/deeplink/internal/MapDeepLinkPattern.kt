package com.fenlelia.lantevex.map.deeplink.internal

import com.fenlelia.lantevex.deeplink.DeepLinkPattern

internal data object MapDeepLinkPattern : DeepLinkPattern.Internal {
    override val id: String = "Map"

    override val pattern: String = "^lantevex://map.*"
}
