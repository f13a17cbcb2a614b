/*
 * Renders a full-height rating sheet from a GeoAdvisorRatingUiModel: a scrolling column with the
 * title and one RatingRow per info item, above a rounded panel holding one outlined button. The
 * outer Column fills the screen, and the inner one takes the leftover height through weight, so
 * only the list scrolls while the button panel stays at the bottom. What the button does is left
 * to the caller through onButtonClick. The screen keeps no state of its own except the remembered
 * scroll position.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.ui.ratingproperties

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.geoadvisor.ui.components.RatingRow
import com.fenlelia.lantevex.geoadvisor.ui.components.R
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorRatingUiModel
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme

@Composable
fun GeoAdvisorPropertiesModalScreen(
    model: GeoAdvisorRatingUiModel,
    onButtonClick: () -> Unit,
) {
    // Remembered so the scroll offset survives recomposition; a new state on each pass would snap
    // the list back to the top.
    val scroll = rememberScrollState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = RETheme.colors.colorBackground,
            )
    ) {
        // weight(1f) gives this column only the height the Surface below does not need; without
        // it, this first child could take all the height and leave no room for the button.
        Column(
            modifier =
                Modifier
                    .weight(1f)
                    .padding(horizontal = 16.dp)
                    .verticalScroll(scroll),
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = model.title,
                color = RETheme.colors.colorOnSurface,
                style = RETheme.typography.title3,
            )

            // Every item gets a 16 dp gap before its row, so the first row also sits 16 dp below
            // the title; an empty list leaves just the title and the closing spacer.
            model.info.forEach { item ->
                Spacer(modifier = Modifier.height(16.dp))

                RatingRow(
                    iconId = item.icon,
                    title = item.text,
                    rate = item.ratingValue,
                    ratingText = item.ratingText,
                )
            }

            Spacer(modifier = Modifier.height(24.dp))
        }
        // Placed outside the scrolling column, so the button stays visible however long the list
        // grows; only the top corners are rounded.
        Surface(
            shape =
                RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            color = RETheme.colors.colorNeutralContainer,
        ) {
            LantevexButtons.OutlinedLargeButton(
                onClick = onButtonClick,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                text = stringResource(id = R.string.geoadvidor_discover_about_zone),
            )
        }
    }
}

/**
 * PreviewLightDark renders this preview once in the light theme and once in the dark theme.
 */
@PreviewLightDark
@Composable
fun GeoAdvisorPropertiesModalScreenPreview() {
    RETheme {
        val model =
            GeoAdvisorRatingUiModel(
                title = "Qué opina la gente que vive en El Poblenou",
                rating = 4.9f,
                ratingText = "4,90 / 5,00",
                ratingsCount = 23,
                info =
                    mutableListOf<GeoAdvisorRatingUiModel.InfoItem>().apply {
                        // The range 0..10 is inclusive, so eleven sample rows are added, each told
                        // apart only by its index in the text.
                        for (i in 0..10) {
                            add(
                                element =
                                    GeoAdvisorRatingUiModel.InfoItem(
                                        ratingValue = 1.9f,
                                        icon = R.drawable.ga_parking,
                                        ratingText = "1,9",
                                        text = "Seguridad del barrio $i",
                                    ),
                            )
                        }
                    },
                combinedLocations = "",
            )
        // The empty lambda leaves the button without an action in the preview.
        GeoAdvisorPropertiesModalScreen(model, {})
    }
}
