package com.fenlelia.spain.impressiontracker

/**
 * An item on screen whose impression is tracked: the item itself, and the key that tells two
 * impressions of the same item apart from impressions of others.
 */
interface Impressionable<T : Any> {
    fun distinctImpressionKey(): Any
    fun impressionItem(): T
}
