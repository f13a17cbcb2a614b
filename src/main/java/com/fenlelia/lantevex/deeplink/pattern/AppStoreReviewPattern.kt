package com.fenlelia.lantevex.deeplink.pattern

import com.fenlelia.lantevex.deeplink.DeepLinkPattern

object AppStoreReviewPattern: DeepLinkPattern.Internal {
    override val id: String = "AppStoreReview"
    /**
     * Trailing .* lets any path or query after the host still match.
     */
    override val pattern: String = """^lantevex://appstore-review.*"""
}
