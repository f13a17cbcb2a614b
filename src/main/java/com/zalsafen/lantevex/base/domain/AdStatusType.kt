/*
 * Closed set of ad statuses, each pairing an integer with a status name; both values are private
 * to the class.
 */
package com.zalsafen.lantevex.base.domain

sealed class AdStatusType constructor(private val value: Int, private val name: String) {

    object Undefined : AdStatusType(0, "UNDEFINED")
    object Published : AdStatusType(1, "PUBLISHED")
    object InReview : AdStatusType(2, "PENDING_MODERATION")
    object PreModeration : AdStatusType(3, "PRE_MODERATION")
}
