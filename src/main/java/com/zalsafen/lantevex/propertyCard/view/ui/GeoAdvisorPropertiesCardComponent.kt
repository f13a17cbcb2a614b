/*
 * Draws a clickable card that shows a resident rating. The card has a title, a five-star bar, and
 * either the bold rating text with a pluralized opinion count or, when there are no ratings, a
 * prompt to be the first to rate, plus a chevron at the right edge.
 * GeoAdvisorPropertiesCardComponent reads rating, ratingText and ratingsCount from the model and
 * passes only rating to RatingBar, which picks a star image per position. Every tap on the card
 * goes to the caller's onClick lambda.
 */
package com.zalsafen.lantevex.propertyCard.view.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.propertyCard.view.model.GeoAdvisorPropertiesRatingUiModel
import com.zalsafen.lantevex.propertycard_ui.R

/**
 * The caller's modifier is applied only to the Card, and the inner layout builds fresh Modifiers.
 * Passing onClick to Card makes the whole surface one tap target.
 */
@Composable
fun GeoAdvisorPropertiesCardComponent(
    model: GeoAdvisorPropertiesRatingUiModel,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    val theme = RETheme
    val shape = RoundedCornerShape(8.dp)
    Card(
        onClick = onClick,
        shape = shape,
        border = BorderStroke(1.dp, theme.colors.colorNeutralContainer),
        colors = CardDefaults.cardColors(
            containerColor = theme.colors.colorSurface
        ),
        modifier = modifier,
    ) {
        // Children are vertically centred, so the chevron lines up with the middle of the two-line
        // text block.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The column wraps its content, which leaves the rest of the row's width for the
            // weighted spacer.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.wrapContentSize()
            ) {
                Text(
                    text = stringResource(R.string.geoadvidor_resident_valoration),
                    color = theme.colors.colorOnSurface,
                    style = theme.typography.body
                )

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.wrapContentSize()
                ) {
                    // The star bar uses the raw float rating, while ratingText is shown as given
                    // by the model and is not derived from it here.
                    RatingBar(model.rating)
                    Spacer(modifier = Modifier.width(8.dp))

                    // A count of zero or below switches to the first-rate prompt in the primary
                    // colour, so no "0 opinions" text is shown.
                    if (model.ratingsCount > 0) {
                        Text(
                            text = model.ratingText,
                            color = theme.colors.colorOnSurface,
                            style = theme.typography.body.copy(fontWeight = FontWeight.Bold)
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        // The count is passed twice: once to choose the plural form and once as
                        // the format argument inside the string.
                        Text(
                            text = pluralStringResource(
                                R.plurals.geoadvisor_opinions,
                                model.ratingsCount,
                                model.ratingsCount
                            ),
                            color = theme.colors.colorOnSurface,
                            style = theme.typography.body.copy(fontSize = 14.sp)
                        )
                    } else {
                        Text(
                            text = stringResource(R.string.geoadvidor_first_rate),
                            color = theme.colors.colorPrimary,
                            style = theme.typography.body.copy(fontSize = 14.sp)
                        )
                    }
                }
            }

            // weight(1f) takes up all width the column leaves free, which pushes the chevron to
            // the row's right end.
            Spacer(modifier = Modifier.weight(1f))

            // A null contentDescription keeps this decorative icon out of accessibility
            // announcements.
            Icon(
                painter = painterResource(id = R.drawable.ic_chevron_right),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = theme.colors.colorOnSurface
            )
        }
    }
}


/**
 * The rating is not clamped, so values of 5 or more show five full stars and negative values show
 * five empty ones.
 */
@Composable
fun RatingBar(rating: Float) {
    Row(verticalAlignment = Alignment.Top) {
        val nRating = rating
        repeat(5) { nIndex ->
            val fIndex = nIndex.toFloat()
            Image(
                painter = painterResource(
                    // Below +0.2 of the star's index it is empty, from +0.8 it is full, half in between
                    when {
                        // For rating 3.5, stars 0 to 2 are full (3.5 ≥ 2.8), star 3 is half (3.5
                        // is between 3.2 and 3.8), and star 4 is empty. For rating 2.1, star 2 is
                        // empty because 2.1 < 2.2.
                        nRating < fIndex + 0.2f -> R.drawable.ic_star_empty
                        nRating >= fIndex + 0.8f -> R.drawable.ic_star_full
                        else -> R.drawable.ic_star_half
                    }
                ),
                contentDescription = null,
                modifier = Modifier.padding(end = if (nIndex != 4) 4.dp else 0.dp)
            )
        }
    }
}
