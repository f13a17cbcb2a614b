/*
 * Turns GeoAdvisor ratings into a card rating model. It takes the rating answered for question id
 * "1", multiplies it by five, and formats the result to one decimal place.
 */
package com.zalsafen.lantevex.properties.view.model.mapper

import com.zalsafen.lantevex.properties.common.domain.model.GeoAdvisorRatingsDomainModel
import com.zalsafen.lantevex.propertyCard.view.model.GeoAdvisorPropertiesRatingUiModel
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

class GeoAdvisorPropertiesDomainViewMapper {

    /**
     * The pattern "#0.0" keeps at least one integer digit and exactly one decimal, rounding half
     * up. The Spanish symbols make the decimal separator a comma, so 4.25 becomes "4,3".
     */
    private val ratingNumberFormat: NumberFormat = run {
        val KOTLIN_ES_CODE = "es"
        val PATTERN = "#0.0"
        DecimalFormat(PATTERN).apply {
            roundingMode = RoundingMode.HALF_UP
            decimalFormatSymbols = DecimalFormatSymbols(Locale(KOTLIN_ES_CODE))
        }
    }

    fun map(model: GeoAdvisorRatingsDomainModel) = with(model) {
        // The float is passed through toString before formatting, so rounding works on its short
        // decimal text and not its binary value; a rating of 0.85 scaled to 4.25 then shows as
        // "4,3".
        val globalRating = globalRating(model)
        GeoAdvisorPropertiesRatingUiModel(
            rating = globalRating,
            ratingText = ratingNumberFormat.format(
                globalRating.toString().toBigDecimal()
            ),
            ratingsCount = receivedCount
        )
    }

    private fun globalRating(globalRating: GeoAdvisorRatingsDomainModel): Float {
        val IMMOWIN_QUESTION_ID = "1"

        // If no rating has question id "1", the value falls back to 0, so the card shows rating 0
        // and text "0,0".
        val geoAdvisorRatingModel: Float = globalRating.ratings.find { it.questionId == IMMOWIN_QUESTION_ID }
            ?.rating ?: 0.0f
        // The stored rating is scaled by five, for example 0.8 gives 4.0.
        return (geoAdvisorRatingModel * 5)
    }
}
