package com.fenlelia.lantevex.favorites.deeplink.internal

import com.fenlelia.lantevex.deeplink.DeepLinkPattern

internal data object FavoriteDeepLinkPattern : DeepLinkPattern.Internal {
    override val id: String = "Favorite"

    override val pattern: String = "^lantevex://favorites.*"
}
