/*
 * Carries a recommendations request's property key, user, page name, paging and sort values, and
 * flattens the scalar values into string query pairs.
 */
package com.zalsafen.lantevex.property.recommender.data.datasource.api.model

import com.zalsafen.lantevex.property.data.datasource.api.model.PropertyKeyDto

data class PropertyRecommendationsRequestModel(
    val propertyKeyDto: PropertyKeyDto,
    val userId: String,
    val pageName: String,
    val page: Int,
    val pageSize: Int,
    val sort: Int
) {
    fun toMap(): Map<String, String> =
        mutableMapOf(
            "pageName" to pageName,
            "page" to page.toString(),
            "pageSize" to pageSize.toString(),
            "sort" to sort.toString(),
        ).apply {
            // Guest requests arrive with an empty id, so they send no userUid entry.
            // propertyKeyDto never goes into this map.
            if (userId.isNotEmpty()) {
                put("userUid", userId)
            }
        }
}
