/*
 * Maps each recommender slot to the lowercase string that the recommender events send as their
 * position value.
 */
package com.zalsafen.lantevex.tracking.model.search

enum class RecommenderPosition(val position: String) {
    SIMILAR_ADS("similar_ads"),
    INSPIRED_ADS("inspired_ads"),
    LAST_SEARCH("last_search"),
    NEARBY_ADS("nearby_ads"),
    SIMILAR_ADS_AFTER_CONTACT("similar_ads_after_contact")
}
