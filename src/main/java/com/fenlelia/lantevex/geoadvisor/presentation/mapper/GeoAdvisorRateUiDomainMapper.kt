/*
 * Converts a filled-in rating survey into the request body, with every rating on a five-point
 * scale. The general question is always included. A category question is kept only when its
 * converted rating is above zero.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.mapper

import com.fenlelia.lantevex.geoadvisor.domain.model.GeoAdvisorRateBodyDomainModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorRateUiModel

class GeoAdvisorRateUiDomainMapper {

    /**
     * The general rating comes first, followed by the kept questions in their survey order.
     */
    fun map(uiModel: GeoAdvisorRateUiModel) =
        GeoAdvisorRateBodyDomainModel(
            locationRatings = mapGeneralRating(uiModel) + mapQuestions(uiModel)
        )

    private fun mapGeneralRating(uiModel: GeoAdvisorRateUiModel) =
        listOf(uiModel.generalRatingQuestion.toRequestBody())

    private fun mapQuestions(uiModel: GeoAdvisorRateUiModel) =
        uiModel.questions
            .map { it.toRequestBody() }
            .filter { it.rating > 0 }

    /**
     * The stars are converted by toUserRatingStars, and scalePoints is always 5.
     */
    private fun GeoAdvisorRateUiModel.Question.toRequestBody() =
        GeoAdvisorRateBodyDomainModel.Rating(
            questionId = id,
            rating = stars.toUserRatingStars(),
            scalePoints = 5
        )
}
