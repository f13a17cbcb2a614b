/*
 * Translates the origin of the suggest screen into the page type used for tracking.
 */
package com.zalsafen.lantevex.suggest.view.model.mapper

import com.zalsafen.lantevex.navigation.suggest.SuggestArguments
import com.zalsafen.lantevex.tracking.model.PageType

class SuggestArgumentsTrackingMapper {

    fun map(origin: SuggestArguments.SuggestOrigin?): PageType? {
        // A null origin, or any origin other than HOME, PROPERTIES or MAP, yields null, so callers
        // must accept a missing page type.
        return when (origin) {
            SuggestArguments.SuggestOrigin.HOME -> PageType.HOMEPAGE
            SuggestArguments.SuggestOrigin.PROPERTIES -> PageType.LIST
            SuggestArguments.SuggestOrigin.MAP -> PageType.MAP
            else -> null
        }
    }

}
