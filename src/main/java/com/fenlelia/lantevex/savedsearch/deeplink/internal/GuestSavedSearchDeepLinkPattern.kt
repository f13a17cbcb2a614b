package com.fenlelia.lantevex.savedsearch.deeplink.internal

import com.fenlelia.lantevex.deeplink.DeepLinkPattern

/**
 * Represents the deep link pattern  for the guest saved searches screen.
 */
data object GuestSavedSearchDeepLinkPattern : DeepLinkPattern.Internal {
    override val id = "GuestSavedSearch"
    override val pattern = "^lantevex://guestavedsearches.*"
}
