/*
 * Holds one integration's display data, and its secondary constructor lets callers build it from
 * partial, nullable input.
 */
package com.fenlelia.messaging.core.integration.data.model

class Integration(
    val name: String,
    val iconUrl: String,
    val isHtml: Boolean,
    val displayName: String,
    val initialCtaText: String?,
    val style: String?,
    val presentationStyle: String
) {
    /**
     * Null name, iconUrl and displayName become empty strings and null isHtml becomes false, while
     * initialCtaText and style stay nullable.
     */
    constructor(
        name: String?,
        iconUrl: String?,
        isHtml: Boolean?,
        displayName: String?,
        initialCtaText: String?,
        style: String?,
        presentationStyleMobile: String
    ) : this(
        name ?: "",
        iconUrl ?: "",
        isHtml ?: false,
        displayName ?: "",
        initialCtaText,
        style,
        presentationStyleMobile
    )
}
