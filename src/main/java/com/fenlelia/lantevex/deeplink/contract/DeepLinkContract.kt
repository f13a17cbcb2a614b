/*
 * Describes deep link contracts, each pairing an id with url patterns and a tracking flag.
 * External contracts may carry several patterns, while Internal ones wrap exactly one.
 */
package com.fenlelia.lantevex.deeplink.contract

sealed class DeepLinkContract(
    open val id: String,
    open val patterns: List<String>,
    open val isTrackEnabled: Boolean,
) {
    data class External(
        override val id: String,
        override val patterns: List<String>,
        override val isTrackEnabled: Boolean = true,
    ) : DeepLinkContract(
        id = id,
        patterns = patterns,
        isTrackEnabled = isTrackEnabled,
    ) {
        /**
         * Wraps a single pattern into a one-element list, so callers need not build the list
         * themselves.
         */
        constructor(id: String, pattern: String, isTrackEnabled: Boolean = true) : this(
            id = id,
            patterns = listOf(pattern),
            isTrackEnabled = isTrackEnabled,
        )
    }

    data class Internal(
        override val id: String,
        val pattern: String,
        override val isTrackEnabled: Boolean = true,
    ) : DeepLinkContract(
        id = id,
        patterns = listOf(pattern),
        isTrackEnabled = isTrackEnabled,
    )
}
