package com.fenlelia.lantevex.savedsearch.deeplink.internal

import com.fenlelia.lantevex.deeplink.DeepLinkPattern

/**
 * Represents the deep link pattern for saved search add favorite feature.
 *
 * This data object defines the URI pattern used to match deep links that direct
 * users to the saved search add favorite feature within the Lantevex application.
 */
data object SavedSearchAddFavoriteDeepLinkPattern : DeepLinkPattern.Internal {
    override val id = "SavedSearchAddFavorite"
    override val pattern = "^lantevex://savedsearchaddfavorite.*"
}
