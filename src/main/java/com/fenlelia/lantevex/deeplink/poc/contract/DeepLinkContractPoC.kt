/*
 * Models deep link contracts as a sealed hierarchy: each has an id, regex pattern strings and a
 * tracking flag, which the handler reads when matching URLs.
 */
package com.fenlelia.lantevex.deeplink.poc.contract

import android.content.Intent
import android.net.Uri

sealed class DeepLinkContractPoC(
    open val id: String,
    open val patterns: List<String>,
    open val isTrackEnabled: Boolean
) {

    data class External(
        override val id: String,
        override val patterns: List<String>,
        override val isTrackEnabled: Boolean = true
    ) : DeepLinkContractPoC(id, patterns, isTrackEnabled) {

        // con chaining this
        constructor(id: String, pattern: String, isTrackEnabled: Boolean = true) : this(
            id,
            listOf(pattern),
            isTrackEnabled
        )
    }

    /**
     * Always tracked; the intent extractors default to the intent's data and type.
     */
    data class Internal(
        override val id: String,
        val pattern: String,
        val dataFromIntent: (Intent) -> Uri? = { it.data },
        val typeFromIntent: (Intent) -> String? = { it.type }
    ) : DeepLinkContractPoC(id, listOf(pattern), true)

}
