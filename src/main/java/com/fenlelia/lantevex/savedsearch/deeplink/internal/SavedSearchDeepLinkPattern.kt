package com.fenlelia.lantevex.savedsearch.deeplink.internal

import com.fenlelia.lantevex.deeplink.DeepLinkPattern

/**
 * Represents the deep link pattern for the saved search screen.
 */
data object SavedSearchDeepLinkPattern : DeepLinkPattern.Internal {
    override val id = "SavedSearch"
    override val pattern = "^lantevex://savedsearches.*"
}
