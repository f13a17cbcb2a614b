package com.fenlelia.lantevex.savedsearch.deeplink.internal

import com.fenlelia.lantevex.deeplink.DeepLinkPattern

/**
 * Represents the deep link pattern for the saved search update screen.
 */
data object SavedSearchUpdateDeepLinkPattern : DeepLinkPattern.Internal {
    override val id = "SavedSearchUpdate"
    override val pattern = "^lantevex://editsavedsearches.*"
}
