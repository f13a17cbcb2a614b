/*
 * Holds a rating form's state: one general question, further questions, send-button enablement and
 * success-dialog visibility.
 */
package com.fenlelia.lantevex.geoadvisor.ui.components.model

data class GeoAdvisorRateUiModel(
    val combinedLocations: String,
    val title: String,
    val generalRatingQuestion: Question,
    val questions: List<Question>,
    val sendRatingButtonEnabled: Boolean,
    val showSuccessDialog: Boolean,
) {
    data class Question(val id: String, val title: String, val stars: RatingStars) {
        /**
         * A question counts as answered only once its stars are Rated.
         */
        fun isAnswered() = stars is RatingStars.Rated
        /**
         * NotRated yields 0, so an unanswered question reads as rating 0.
         */
        val rating: Int get() = stars.toUserRatingStars()
    }

    interface RatingStars {
        fun toUserRatingStars(): Int

        data object NotRated : RatingStars {
            override fun toUserRatingStars() = 0
        }

        data class Rated(val stars: Int) : RatingStars {
            override fun toUserRatingStars() = stars
        }
    }
}
