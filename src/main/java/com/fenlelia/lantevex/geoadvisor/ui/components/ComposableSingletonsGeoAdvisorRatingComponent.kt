/*
 * Holds three composable lambdas that render the rating components with fixed values: the full
 * rating block, a single mini bar and one labelled row.
 */
package com.fenlelia.lantevex.geoadvisor.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorRatingUiModel

@Suppress("ktlint")
object `ComposableSingletons$GeoAdvisorRatingComponentKt` {

    internal val `lambda$2084030999`: @Composable () -> Unit = @Composable {
        // Both average and averageFormatted are supplied, so the numeric value and the shown text
        // are set independently. The ratings list is empty and the id is an empty string.
        val model = GeoAdvisorRatingUiModel(
            title = "Qué opina la gente que vive en El Poblenou",
            average = 4.9f,
            averageFormatted = "4,90 / 5,00",
            votesCount = 23,
            ratings = emptyList(),
            id = ""
        )
        // The submit and vote callbacks are remembered no-ops, so any interaction changes nothing.
        GeoAdvisorRatingComponent(
            data = model,
            onClickSubmit = remember { { } },
            onVoteChanged = remember { { _: String, _: Int -> } }
        )
    }

    internal val `lambda$407963468`: @Composable () -> Unit = @Composable {
        RatingMiniBar(
            rate = 1.5f
        )
    }

    internal val `lambda$1585655662`: @Composable () -> Unit = @Composable {
        RatingRow(
            iconRes = R.drawable.ga_parking,
            label = "Seguridad del barrio",
            value = 1.9f,
            valueFormatted = "1,9"
        )
    }
}
