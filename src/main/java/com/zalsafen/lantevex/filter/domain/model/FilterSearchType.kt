package com.zalsafen.lantevex.filter.domain.model

/**
 * Null for every search type except Locations, and for Locations whose codes are null.
 */
val FilterSearchType.locationCodesValue: String?
    get() = (this as? FilterSearchType.Locations)?.locationCodes?.value
