package com.fenlelia.lantevex.commutingtime.deeplink

import com.fenlelia.lantevex.deeplink.DeepLinkPattern

/**
 * Deeplink pattern internal to the application for accessing commute time feature.
 * */
data object CommutingTimeDeeplinkPattern : DeepLinkPattern.Internal {
    override val id: String = "CommutingTime"

    /**
     * Anchored at both ends, so only this exact URI matches, with no query or extra path.
     */
    override val pattern: String = "^lantevex://commutingtime$"
}
