/*
 * Rejects initialization parameters whose API key, once surrounding whitespace is trimmed, is not
 * exactly 36 characters long.
 */
package io.didomi.sdk.extension

import io.didomi.sdk.DidomiInitializeParameters

// Validates the Params.
@Throws(Exception::class)
internal fun DidomiInitializeParameters.checkValidity() {
    if (apiKey.trim().length != 36) {
        throw Exception("Invalid Didomi API key")
    }
}
