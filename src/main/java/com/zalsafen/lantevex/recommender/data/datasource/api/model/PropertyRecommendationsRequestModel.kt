/*
 * Recommendation request parameters, which toMap flattens into the string query map that the API
 * client sends.
 */
package com.zalsafen.lantevex.recommender.data.datasource.api.model

import com.zalsafen.lantevex.property.data.datasource.api.model.PropertyKeyDto

data class PropertyRecommendationsRequestModel(
    val propertyKeyDto: PropertyKeyDto,
    val userId: String,
    private val pageName: String,
    private val page: Int,
    private val pageSize: Int,
    private val sort: Int
){
    fun toMap(): Map<String, String> {
        val map = mutableMapOf(
            "pageName" to pageName,
            "page" to page.toString(),
            "pageSize" to pageSize.toString(),
            "sort" to sort.toString()
        )
        // userUid is added only for a non-empty userId, so an empty id leaves the key out of the
        // query.
        if (userId.isNotEmpty()) map["userUid"] = userId
        return map
    }
}
