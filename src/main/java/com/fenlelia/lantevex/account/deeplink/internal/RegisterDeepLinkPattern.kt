package com.fenlelia.lantevex.account.deeplink.internal

import com.fenlelia.lantevex.deeplink.DeepLinkPattern

data object RegisterDeepLinkPattern : DeepLinkPattern.Internal {

    /**
     * Anchored at the start. The trailing .* accepts any path or query after register.
     */
    override val pattern: String = "^lantevex://register.*"
    override val id: String = "Register"
}
