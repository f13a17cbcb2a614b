package com.fenlelia.lantevex.property.deeplink.internal

import com.fenlelia.lantevex.deeplink.DeepLinkPattern

internal data object PropertyDetailDeepLinkPattern : DeepLinkPattern.Internal {
    override val id: String = "Detail"
    /**
     * Only the start is anchored, so any suffix after propertydetail matches.
     */
    override val pattern: String = "^lantevex://propertydetail.*"
}
