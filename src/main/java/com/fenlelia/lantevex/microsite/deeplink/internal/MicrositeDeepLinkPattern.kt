package com.fenlelia.lantevex.microsite.deeplink.internal

import com.fenlelia.lantevex.deeplink.DeepLinkPattern

internal data object MicrositeDeepLinkPattern : DeepLinkPattern.Internal {
    override val id: String = "Microsite"
    /**
     * Anchored at the start only, so any suffix after "microsite" matches.
     */
    override val pattern: String = "^lantevex://microsite.*"
}
