/*
 * Enumerates three recommendation kinds; the constants carry no data.
 */
package com.fenlelia.lantevex.properties.recommendations.domain.model

enum class RecommendationType() {
    HOME_MOBILE,
    CONTENT,
    DETAIL
}
