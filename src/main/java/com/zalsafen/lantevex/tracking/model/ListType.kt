package com.zalsafen.lantevex.tracking.model

import java.util.Locale

/**
 * The kind of list a tracked event comes from; sent as the constant's name in lower case.
 */
enum class ListType {
    LIST,
    MAP,
    FAVOURITES,
    MATCHES,
    MICROSITE,
    SUGGESTED,
    RECOMMENDED,
    GEOLANDING;

    override fun toString(): String = name.lowercase(Locale.ROOT)
}
