/*
 * Error type for recommendation failures; its single case wraps the underlying throwable.
 */
package com.fenlelia.lantevex.recommendations.domain.usecase

sealed class RecommendationsError : Throwable() {
    data class Error(val throwable: Throwable) : RecommendationsError()
}
