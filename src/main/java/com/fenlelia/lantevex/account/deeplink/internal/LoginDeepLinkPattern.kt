package com.fenlelia.lantevex.account.deeplink.internal

import com.fenlelia.lantevex.deeplink.DeepLinkPattern

data object LoginDeepLinkPattern : DeepLinkPattern.Internal {

    /**
     * Anchored at the start. The trailing .* accepts any path or query after login.
     */
    override val pattern: String = "^lantevex://login.*"
    override val id: String = "Login"
}
