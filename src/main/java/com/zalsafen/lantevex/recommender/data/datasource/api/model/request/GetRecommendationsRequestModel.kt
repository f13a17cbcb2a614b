/*
 * Holds the parameters for one recommendations page and flattens them into a string map for
 * Retrofit's QueryMap.
 */
package com.zalsafen.lantevex.recommender.data.datasource.api.model.request

data class GetRecommendationsRequestModel(
    val userId: String,
    val pageName: String,
    val page: Int,
    val pageSize: Int,
    val sort: Int,
    val deviceId: String
) {

    fun toMap(): Map<String, String> = mutableMapOf<String, String>().apply {
        // The wire name is userUid while the field is userId.
        put("userUid", userId)
        put("pageName", pageName)
        put("page", page.toString())
        put("pageSize", pageSize.toString())
        put("sort", sort.toString())
        put("deviceId", deviceId)
    }
}
