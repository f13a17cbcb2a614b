package com.zalsafen.lantevex.tracking.model

import java.util.Locale

/**
 * How the results were shown when the event was tracked; sent as the name in lower case.
 */
enum class ListView {
    LIST,
    MAP;

    override fun toString(): String = name.lowercase(Locale.ROOT)
}
