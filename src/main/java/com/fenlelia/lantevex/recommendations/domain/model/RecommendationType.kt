/*
 * Three kinds of recommendation, with no data or behavior attached.
 */
package com.fenlelia.lantevex.recommendations.domain.model

enum class RecommendationType {

    HOME_MOBILE,
    CONTENT,
    DETAIL

}
