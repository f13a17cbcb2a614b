/*
 * Draws a card that invites the user to resume an unfinished draft, with every value taken from a
 * FinishDraftUiModel. A top row shows the draft's picture beside its title and subtitle. A divider
 * then separates a footer that puts a circular progress indicator with percentage text at the left
 * and a continue link at the right. Tapping the continue link is the only interaction, and it
 * hands the same model back through onClick.
 */
package com.fenlelia.lantevex.home.presentation.view.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.lantevex.home.presentation.view.ui.model.mapper.FinishDraftUiModel
import com.fenlelia.lantevex.home.ui.components.R
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.baseui.R.string

/**
 * The component is stateless, so it changes only when the caller passes a new model. Because
 * onClick defaults to an empty lambda, a caller that omits it gets a continue link that does
 * nothing when tapped.
 */
@Composable
fun FinishYourDraftComponent(
    modifier: Modifier = Modifier,
    finishDraftUiModel: FinishDraftUiModel,
    onClick: (model: FinishDraftUiModel) -> Unit = {},
) {
    // Background and border use the same 16dp rounded shape, so the fill and the outline share
    // their corners. The border comes after the background in the chain, so the outline is drawn
    // on top of the fill.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = RETheme.colors.colorSurface,
                shape = RoundedCornerShape(16.dp),
            )
            .border(
                BorderStroke(1.dp, RETheme.colors.colorOutline),
                shape = RoundedCornerShape(16.dp),
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // isBlank is true for both empty and whitespace-only strings. A value such as "  "
            // therefore shows the bundled chart drawable instead of being passed to AsyncImage.
            // The fallback image has no size modifier, so it keeps the drawable's own size rather
            // than the fixed 68dp square.
            when (finishDraftUiModel.mainImage.isBlank()) {
                true -> {
                    Image(
                        painter = painterResource(id = R.drawable.chart),
                        contentDescription = null
                    )
                }

                else -> {
                    // Crop scales the loaded image to fill the 68x68dp box and trims any overflow.
                    // The clip that follows then rounds the corners to match the card.
                    AsyncImage(
                        model = finishDraftUiModel.mainImage,
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier
                            .height(68.dp)
                            .width(68.dp)
                            .clip(shape = RoundedCornerShape(16.dp)),
                    )
                }
            }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The 16dp start padding on both texts keeps them clear of the image, whichever
                // image branch was taken.
                Text(
                    text = finishDraftUiModel.title,
                    modifier = Modifier.padding(start = 16.dp),
                    style = RETheme.typography.subhead,
                )
                Text(
                    text = finishDraftUiModel.subtitle,
                    modifier = Modifier.padding(start = 16.dp, top = 8.dp),
                    color = RETheme.colors.colorOnSurfaceDim2,
                    style = RETheme.typography.small,
                )
            }
        }
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 16.dp),
            thickness = 1.dp,
            color = RETheme.colors.colorOutline
        )

        // The Box stacks its two rows in the same space. Aligning one row to CenterStart and the
        // other to CenterEnd places them on one line at opposite edges, whatever the card's width.
        Box(modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp), contentAlignment = Alignment.Center) {
            Row(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = 24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Arguments are passed by position, so their meaning depends on
                // CustomCircularProgressBar's parameter order. Reordering that signature would
                // silently change what 34.dp, 4.dp, the two colours and 270F mean here.
                CustomCircularProgressBar(
                    finishDraftUiModel.progress,
                    34.dp,
                    4.dp,
                    RETheme.colors.colorOutline,
                    RETheme.colors.colorSuccessDim1,
                    270F
                )
                // The percentage text is shown exactly as the model supplies it. Nothing here
                // derives it from progress.
                Text(
                    text = finishDraftUiModel.percentageText,
                    modifier = Modifier.padding(horizontal = 8.dp),
                    style = RETheme.typography.smallSubhead
                )
            }
            // Only this row is clickable, so taps elsewhere on the card are ignored. A tap passes
            // the whole model, not just an id.
            Row(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .clickable { onClick(finishDraftUiModel) },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(id = string.continue_next),
                    modifier = Modifier.padding(end = 16.dp),
                    color = RETheme.colors.colorPrimary,
                    style = RETheme.typography.link1,
                )

                // The tint paints the icon in the same primary colour as the continue text. Its
                // end padding widens the icon and leaves the 16dp height unchanged.
                Image(
                    painter = painterResource(id = R.drawable.continue_draft_icon),
                    contentDescription = "",
                    colorFilter = ColorFilter.tint(color = RETheme.colors.colorPrimary),
                    modifier = Modifier
                        .height(16.dp)
                        .padding(end = 16.dp)
                )
            }
        }
    }
}

@Preview
@Composable
fun FinishYourDraftComponentPreview() {
    LantevexThemePreview {
    }
}
