/*
 * Renders a neighbourhood rating card: a title, an overall rating drawn by RatingBar with its
 * text, a pluralised count description with one bold part, a list of per-category rows, and a
 * button to rate. The only local state is the seeMore flag in GeoAdvisorRatingComponent. It
 * decides whether the row list is cut to four items and which toggle label is shown, and switching
 * it on also fires onSeeMorePressed through an effect. Each InfoItem flows through RatingRows into
 * RatingRow, which shows an icon, a title and a RatingMiniBar scaled against five. The previews
 * feed fixed data through the same functions.
 */
package com.fenlelia.lantevex.geoadvisor.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorRatingUiModel
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme

@Composable
fun GeoAdvisorRatingComponent(
    model: GeoAdvisorRatingUiModel,
    modifier: Modifier = Modifier,
    onSeeMorePressed: () -> Unit,
    onRatePressed: (combinedLocations: String, requestId: Int) -> Unit
) {
    // Held with remember, so the expanded state starts collapsed again whenever this composable
    // re-enters the composition.
    var seeMore by remember { mutableStateOf(false) }
    // Keyed on seeMore, so the effect restarts on every toggle, but the callback runs only when
    // the flag becomes true. Collapsing is never reported, and expanding, collapsing and expanding
    // again calls onSeeMorePressed twice.
    LaunchedEffect(seeMore) {
        if (seeMore) {
            onSeeMorePressed()
        }
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        Text(
            text = model.title,
            color = RETheme.colors.colorOnBackground,
            style = RETheme.typography.title3,
        )
        Spacer(8.dp)
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            RatingBar(
                rating = model.rating,
            )
            Spacer(4.dp)
            Text(
                text = model.ratingText,
                color = RETheme.colors.colorOnBackground,
                style = RETheme.typography.subhead
            )
        }
        Spacer(8.dp)
        Text(
            text = ratingDescription(model.ratingsCount),
            color = RETheme.colors.colorOnBackground,
            style = RETheme.typography.body,
        )
        Spacer(16.dp)
        // take(4) returns the whole list when it has four or fewer items. Six items show the first
        // four while collapsed, and three items show all three.
        val ratings = model.info
        RatingRows(
            ratingsList = if (seeMore) {
                ratings
            } else {
                ratings.take(4)
            }
        )
        // The toggle appears only when something is actually hidden. With exactly four items, all
        // rows already fit the collapsed view, so no link is drawn.
        if (model.info.size > 4) {
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                        .sizeIn(minHeight = 28.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .clickable {
                        // Flipping the flag recomposes both the row list and the label below.
                        // Setting it to true also triggers the LaunchedEffect above.
                        seeMore = !seeMore
                    }
            ) {
                // The label follows the current state: it offers to collapse while expanded and to
                // show all while collapsed.
                val buttonText = stringResource(
                    id = if (seeMore) {
                        R.string.General_Information_seeLess
                    } else {
                        R.string.General_information_seeAll
                    }
                )
                Text(
                    text = buttonText,
                    color = RETheme.colors.colorPrimary,
                    style = RETheme.typography.link2,
                    textAlign = TextAlign.Center
                )
            }
        }
        Spacer(24.dp)
        val buttonText = stringResource(id = R.string.geoadvidor_rate_your_neighborhood)
        // The rate callback always receives the model's combinedLocations together with a fixed
        // requestId of 1.
        LantevexButtons.OutlinedLargeButton(
            onClick = {
                onRatePressed(model.combinedLocations, 1)
            },
            text = buttonText,
            icon = R.drawable.ic_star_outline,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Adapts a model item to the public RatingRow below by passing its fields one to one. The InfoItem
 * parameter type tells the two overloads apart.
 */
@Composable
private fun RatingRow(ratingItem: GeoAdvisorRatingUiModel.InfoItem) {
    RatingRow(
        iconId = ratingItem.icon,
        title = ratingItem.text,
        rate = ratingItem.ratingValue,
        ratingText = ratingItem.ratingText,
    )
}

/**
 * Lays out one category row at a fixed height of 44dp: an icon, then a column with the title above
 * a bar-and-value line. The icon has no content description, so accessibility services skip it.
 */
@Composable
fun RatingRow(
    @DrawableRes iconId: Int,
    title: String,
    rate: Float,
    ratingText: String,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.height(44.dp)
    ) {
        Icon(
            painter = painterResource(id = iconId),
            contentDescription = null,
            modifier = Modifier.size(32.dp)
        )
        Spacer(12.dp)
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                color = RETheme.colors.colorOnSurface,
                style = RETheme.typography.body
            )
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the bar all the width left in the inner Row after the spacer
                // and the value text are measured. A longer ratingText therefore makes the bar
                // shorter.
                RatingMiniBar(
                    rate = rate,
                    modifier = Modifier.weight(1.0f)
                )
                Spacer(12.dp)
                Text(
                    text = ratingText,
                    color = RETheme.colors.colorOnBackground,
                    style = RETheme.typography.subhead
                )
            }
        }
    }
}

@Composable
private fun RatingRows(ratingsList: List<GeoAdvisorRatingUiModel.InfoItem>) {
    // Spacers go only between rows and never after the last one, so four rows get three 16dp gaps
    // and a single row gets none.
    ratingsList.forEachIndexed { index, item ->
        RatingRow(item)
        if (index < ratingsList.size - 1) {
            Spacer(16.dp)
        }
    }
}

/**
 * Draws a 6dp track across the width given by the modifier, with a filled part proportional to
 * rate on a scale of 0 to 5.
 */
@Composable
private fun RatingMiniBar(
    rate: Float,
    modifier: Modifier = Modifier
) {
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
            .height(6.dp)
            .background(
                color = RETheme.colors.colorInfoContainer,
                shape = RoundedCornerShape(4.dp)
            )
    ) {
        // Compose rejects a weight that is not positive, so a rate of 0 or less draws only the
        // empty track and never reaches weight(rate).
        if (rate > 0) {
            // Filled part weighted by the rate, the rest up to 5 left empty
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Box(
                    modifier = Modifier
                        .weight(rate)
                        .height(6.dp)
                        .background(
                            color = RETheme.colors.colorAlert,
                            shape = RoundedCornerShape(4.dp)
                        )
                )
                // Fill and spacer weights add up to 5, so the fill covers rate/5 of the track. For
                // 4.3 the weights are 4.3 and 0.7, giving 86%. At exactly 5 the spacer's weight
                // would be zero, so it is skipped and the fill takes the full width. Any rate
                // above 5 likewise fills the whole track.
                if (rate < 5f) {
                    Spacer(
                        modifier = Modifier.weight(
                            weight = Math.abs(5f - rate),
                        )
                    )
                }
            }
        }
    }
}

/**
 * pluralStringResource picks the plural form for the count and also formats the count into the
 * text. For 203 the result is the "other" form with 203 substituted.
 */
@Composable
private fun ratingDescription(rating: Int): AnnotatedString {
    val mainText = pluralStringResource(
        id = R.plurals.geoadvisor_rating_description,
        count = rating,
        rating,
    )
    return buildAnnotatedString {
        // The part between ** markers is shown in bold
        val regex = "(.*)\\*\\*(.*)\\*\\*(.*)".toRegex()
        val matchResult = regex.find(mainText)
        // Text without a pair of markers is shown as it is, unstyled.
        if (matchResult == null) {
            append(mainText)
        } else {
            // The three groups are destructured in order, and the markers themselves are dropped
            // from the output.
            val (prefix, bold, suffix) = matchResult.destructured
            append(prefix)
            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                append(bold)
            }
            append(suffix)
        }
    }
}

/**
 * Five items are used so that the toggle is visible and the collapsed list hides the last row.
 */
@Preview(locale = "es")
@Composable
fun PreviewGeoAdvisorRating() {
    RETheme {
        GeoAdvisorRatingComponent(
            GeoAdvisorRatingUiModel(
                title = "Opinions on the neighborhood",
                rating = 4.3f,
                ratingText = "4.3",
                ratingsCount = 203,
                info = listOf(
                    GeoAdvisorRatingUiModel.InfoItem(
                        icon = R.drawable.ic_train,
                        text = "Transportation",
                        ratingValue = 4.4f,
                        ratingText = "4.4"
                    ),
                    GeoAdvisorRatingUiModel.InfoItem(
                        icon = R.drawable.ic_school,
                        text = "Schools", ratingValue = 4.2f, ratingText = "4.2"
                    ),
                    GeoAdvisorRatingUiModel.InfoItem(
                        icon = R.drawable.ic_shop,
                        text = "Shops",
                        ratingValue = 4.3f,
                        ratingText = "4.3"
                    ),
                    GeoAdvisorRatingUiModel.InfoItem(
                        icon = R.drawable.ic_bar,
                        text = "Bars", ratingValue = 4.3f, ratingText = "4.3"
                    ),
                    GeoAdvisorRatingUiModel.InfoItem(
                        icon = R.drawable.ic_safety,
                        text = "Safety", ratingValue = 4.3f, ratingText = "4.3"
                    ),
                ),
                combinedLocations = "",
            ),
            modifier = Modifier.fillMaxSize(),
            onSeeMorePressed = {},
            onRatePressed = { _, _ -> }
        )
    }
}

@Preview(locale = "es")
@Composable
fun PreviewRatingRow() {
    RETheme {
        // Builds the same layout as RatingRow inline, with fixed values, so it can be previewed
        // without a model item.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.height(44.dp)
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_shop),
                contentDescription = null,
                modifier = Modifier.size(32.dp)
            )
            Spacer(12.dp)
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "Shops",
                    color = RETheme.colors.colorOnSurface,
                    style = RETheme.typography.body
                )
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A rate of 4.3 shows the partial fill with its trailing spacer.
                    RatingMiniBar(
                        rate = 4.3f,
                        modifier = Modifier.weight(1.0f)
                    )
                    Spacer(12.dp)
                    Text(
                        text = "4.3",
                        color = RETheme.colors.colorOnBackground,
                        style = RETheme.typography.subhead
                    )
                }
            }
        }
    }
}

@Preview(locale = "es")
@Composable
fun PreviewRatingMiniBar() {
    RETheme {
        // A rate of 5 fills the whole 100dp track and skips the spacer.
        RatingMiniBar(5f, Modifier.width(100.dp))
    }
}
