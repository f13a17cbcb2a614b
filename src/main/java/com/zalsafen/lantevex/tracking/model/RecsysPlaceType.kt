/*
 * Closed set of recommendation placements, each object holding its algorithm label string.
 */
package com.zalsafen.lantevex.tracking.model

/**
 * The private constructor limits instances to the nested objects.
 */
abstract class RecsysPlaceType private constructor (val algorithmUsed: String) {
    object ListContent : RecsysPlaceType("v1.0_list_content")
    object PostLeadUser : RecsysPlaceType("v1.0_post_lead_user")
    object DetailItem : RecsysPlaceType("v1.0_detail_item")

    companion object
}
