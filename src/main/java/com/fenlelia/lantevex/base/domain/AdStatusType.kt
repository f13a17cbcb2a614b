/*
 * Closed set of ad statuses, each pairing a numeric code from 0 to 3 with a fixed uppercase name.
 */
package com.fenlelia.lantevex.base.domain

sealed class AdStatusType(val value: Int, val name: String) {
    object Undefined : AdStatusType(0, "UNDEFINED")
    object Published : AdStatusType(1, "PUBLISHED")
    object InReview : AdStatusType(2, "PENDING_MODERATION")
    object PreModeration : AdStatusType(3, "PRE_MODERATION")
}
