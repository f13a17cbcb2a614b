/*
 * Builds the empty rating survey for an area: a title with the zone name, one general question and
 * eleven category questions, all starting as NotRated. Question ids are fixed strings from "1" to
 * "12". GeoAdvisorRateUiDomainMapper later sends these ids back as questionId, so changing an id
 * changes what the request reports.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.mapper

import com.fenlelia.lantevex.geoadvisor.domain.model.GeoAdvisorDomainModel
import com.fenlelia.lantevex.geoadvisor.ui.components.R
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorRateUiModel
import com.fenlelia.realestate.presentation.StringProvider

class GeoAdvisorRateDomainUiMapper(
    private val stringProvider: StringProvider
) {

    /**
     * The general question uses id "1". The category questions use "2" to "12" in display order,
     * so the list holds eleven entries.
     */
    fun map(model: GeoAdvisorDomainModel) =
        GeoAdvisorRateUiModel(
            combinedLocations = model.combinedLocations,
            title = stringProvider.getString(R.string.geoadvisor_rate_title, model.zone),
            generalRatingQuestion = notRatedQuestion(
                id = "1",
                title = stringProvider.getString(R.string.geoadvisor_rate_survey_title)
            ),
            questions = listOf(
                notRatedQuestion(
                    id = "2",
                    title = stringProvider.getString(R.string.geoadvisor_rate_survey_security)
                ),
                notRatedQuestion(
                    id = "3",
                    title = stringProvider.getString(R.string.geoadvisor_rate_survey_lighting)
                ),
                notRatedQuestion(
                    id = "4",
                    title = stringProvider.getString(R.string.geoadvisor_rate_survey_peacefullness)
                ),
                notRatedQuestion(
                    id = "5",
                    title = stringProvider.getString(R.string.geoadvisor_rate_survey_parks)
                ),
                notRatedQuestion(
                    id = "6",
                    title = stringProvider.getString(R.string.geoadvisor_rate_survey_parking)
                ),
                notRatedQuestion(
                    id = "7",
                    title = stringProvider.getString(R.string.geoadvisor_rate_survey_public_transport)
                ),
                notRatedQuestion(
                    id = "8",
                    title = stringProvider.getString(R.string.geoadvisor_rate_survey_restaurants)
                ),
                notRatedQuestion(
                    id = "9",
                    title = stringProvider.getString(R.string.geoadvisor_rating_walk)
                ),
                notRatedQuestion(
                    id = "10",
                    title = stringProvider.getString(R.string.geoadvisor_rating_sports)
                ),
                notRatedQuestion(
                    id = "11",
                    title = stringProvider.getString(R.string.geoadvisor_rating_children)
                ),
                notRatedQuestion(
                    id = "12",
                    title = stringProvider.getString(R.string.geoadvisor_rating_pets)
                )
            ),
            false,
            false
        )

    /**
     * Every question starts with no stars, so the survey opens unrated.
     */
    private fun notRatedQuestion(id: String, title: String) =
        GeoAdvisorRateUiModel.Question(
            id = id,
            title = title,
            stars = GeoAdvisorRateUiModel.RatingStars.NotRated
        )
}
