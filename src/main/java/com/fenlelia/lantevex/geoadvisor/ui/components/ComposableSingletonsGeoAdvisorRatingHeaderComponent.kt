/*
 * Stacks rating header samples in a column. The first header has a rating and votes, and the
 * second has no rating and zero votes. A separate lambda draws RatingBar at seven rates from 0.1
 * to 5.
 */
package com.fenlelia.lantevex.geoadvisor.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorRatingHeaderUiModel

@Suppress("ktlint")
object `ComposableSingletons$GeoAdvisorRatingHeaderComponentKt` {

    internal val `lambda$232235110`: @Composable () -> Unit = @Composable {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Rating pairs the display string with its float, so "4,3" and 4.3f have to be kept in
            // step by whoever builds the model.
            val model = GeoAdvisorRatingHeaderUiModel(
                rating = GeoAdvisorRatingHeaderUiModel.Rating("4,3", 4.3f),
                votesCount = 23,
                id = ""
            )
            GeoAdvisorRatingHeaderComponent(
                model = model,
                onClickSubmit = remember { { } },
                onVoteChanged = remember { { _: String, _: Int -> } }
            )
            // Covers the empty case: rating is null and votesCount is 0.
            val modelNoComments = GeoAdvisorRatingHeaderUiModel(
                id = "",
                rating = null,
                votesCount = 0
            )
            // Each header call gets its own remembered no-op callbacks, which ignore the id and
            // vote they receive.
            GeoAdvisorRatingHeaderComponent(
                model = modelNoComments,
                onClickSubmit = remember { { } },
                onVoteChanged = remember { { _: String, _: Int -> } }
            )
        }
    }

    internal val `lambda$323945602`: @Composable () -> Unit = @Composable {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The rates cover values below 1, fractional values and the whole value 5, in
            // ascending order, so the bars can be compared from top to bottom.
            RatingBar(rate = 0.1f)
            RatingBar(rate = 0.2f)
            RatingBar(rate = 0.8f)
            RatingBar(rate = 1.1f)
            RatingBar(rate = 2.5f)
            RatingBar(rate = 3.8f)
            RatingBar(rate = 5f)
        }
    }
}
