/*
 * Checks whether a string-keyed map carries the magic-link action together with the token and
 * device keys.
 */
package com.zalsafen.lantevex.account.magiclink.model

private const val magicLinkValueKey = "gig_actions"

private const val magicLinkValue = "magicLink"

private const val userTokenKey = "gig_i_vToken"

private const val deviceIdKey = "gig_i_code"

fun Map<String, Any?>.containsMagicLinkKeys(): Boolean {
    // The token and device keys count even when they map to null.
    return get(magicLinkValueKey) == magicLinkValue &&
            containsKey(userTokenKey) &&
            containsKey(deviceIdKey)
}
