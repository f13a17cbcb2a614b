/*
 * Json builder action used by JsonFactory that relaxes decoding and makes encoding include default
 * values.
 */
package com.fenlelia.android.saitama

import kotlinx.serialization.json.JsonBuilder

internal object JsonBuilderConfiguration : (JsonBuilder) -> Unit {

    override fun invoke(builder: JsonBuilder) {

        // Skip unknown keys instead of throwing during decoding.
        builder.ignoreUnknownKeys = true
        // Write properties even when they hold their default values.
        builder.encodeDefaults = true
    }
}
