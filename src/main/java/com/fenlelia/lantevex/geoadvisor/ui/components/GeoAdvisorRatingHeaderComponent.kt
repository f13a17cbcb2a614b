/*
 * Renders a horizontal rating header: a rating bar with its formatted text when a rating exists,
 * then a tappable link that either invites a first rating or shows the review count. The component
 * holds no state and passes taps to the caller's callbacks. Two preview functions render the
 * header and the bar alone with sample data inside the theme.
 */
package com.fenlelia.lantevex.geoadvisor.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorRatingHeaderUiModel
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme

@Composable
fun GeoAdvisorRatingHeaderComponent(
    model: GeoAdvisorRatingHeaderUiModel,
    onShowReviewsPressed: () -> Unit,
    onRatePressed: (
        internalLocationCode: String,
        internalLocationLevel: Int,
    ) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier,
    ) {

        if (model.rating == null) {
            // With no rating, the bar is drawn at 0 and the rating text and its 4 dp spacer are
            // skipped, so the link follows the 8 dp gap directly.
            RatingBar(0f)
            Spacer(8.dp)
        } else {
            RatingBar(model.rating.value)
            Spacer(8.dp)
            Text(
                text = model.rating.text,
                color = RETheme.colors.colorOnBackground,
                style = RETheme.typography.body,
            )

            Spacer(4.dp)
        }

        // Without reviews, invite the user to rate; otherwise show the review count
        if (model.reviewCount <= 0) {
            Text(
                text = stringResource(R.string.geoadvisor_be_the_first_rating),
                modifier = Modifier.clickable {
                    // The combined locations string is passed as the location code, with the level
                    // always 0.
                    onRatePressed(model.combinedLocations, 0)
                },
                color = RETheme.colors.colorPrimary,
                style = RETheme.typography.small,
            )
        } else {
            // The review count serves as both the plural selector and the format argument, so 9
            // picks the plural form and prints 9.
            Text(
                text = pluralStringResource(
                    R.plurals.geoadvisor_opinions,
                    model.reviewCount,
                    model.reviewCount,
                ),
                modifier = Modifier.clickable { onShowReviewsPressed() },
                color = RETheme.colors.colorPrimary,
                style = RETheme.typography.small,
            )
        }
    }
}

@Composable
fun PreviewRatingHeader() {
    RETheme {
        // The sample has a 4.5 rating shown as "4,5" and 9 reviews, so the review-count branch
        // renders.
        GeoAdvisorRatingHeaderComponent(
            model = GeoAdvisorRatingHeaderUiModel(
                GeoAdvisorRatingHeaderUiModel.Rating(
                    value = 4.5f,
                    text = "4,5",
                ),
                reviewCount = 9,
                combinedLocations = "",
            ),
            modifier = Modifier,
            onShowReviewsPressed = {},
            onRatePressed = { _, _ -> },
        )
    }
}

@Composable
fun PreviewRatingBar() {
    RETheme {
        // Shows the bar alone at a rating of 4, without text or link.
        RatingBar(
            rating = 4F,
        )
    }
}
