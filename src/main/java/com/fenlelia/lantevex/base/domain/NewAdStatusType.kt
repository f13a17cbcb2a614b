/*
 * Closed set of ad statuses pairing codes 0 to 5 with names; it repeats the four AdStatusType
 * entries with the same codes and names and adds Unpublished and Denied.
 */
package com.fenlelia.lantevex.base.domain

sealed class NewAdStatusType(val value: Int, val name: String) {
    object Undefined : NewAdStatusType(0, "UNDEFINED")
    object Published : NewAdStatusType(1, "PUBLISHED")
    object InReview : NewAdStatusType(2, "PENDING_MODERATION")
    object PreModeration : NewAdStatusType(3, "PRE_MODERATION")
    object Unpublished : NewAdStatusType(4, "UNPUBLISHED")
    object Denied : NewAdStatusType(5, "DENIED")
}
