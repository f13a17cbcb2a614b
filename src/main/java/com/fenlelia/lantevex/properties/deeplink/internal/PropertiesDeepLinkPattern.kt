package com.fenlelia.lantevex.properties.deeplink.internal

import com.fenlelia.lantevex.deeplink.DeepLinkPattern

internal data object PropertiesDeepLinkPattern : DeepLinkPattern.Internal {
    override val id: String = "Properties"
    /**
     * Only the start is anchored, so anything after dynamic_deeplink matches, including paths and
     * query.
     */
    override val pattern: String = "^lantevex://dynamic_deeplink.*"
}
