/*
 * Renders a scrollable "no results" screen from a NoResultsUiModel, stacking from the top an
 * illustration, title, optional subtitle, bulleted description lines and one or two full-width
 * buttons. The caller supplies content through the model and actions through the click lambdas.
 * Optional parts are hidden according to the model: an empty subtitle, an empty description list
 * or a null secondary button text. The gaps between parts are fixed dp sizes.
 */
package com.zalsafen.lantevex.base.ui.compose.view.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme

@Suppress("LongMethod")
@Composable
fun NoResultsComposeComponent(
    uiModel: NoResultsUiModel,
    onPrimaryButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
    onSecondaryButtonClick: (() -> Unit)? = null
) {
    // The 8dp side padding sits outside the scroll container, so it stays in place while content
    // taller than the screen scrolls inside it.
    Column(
        modifier = modifier
            .padding(start = 8.dp, end = 8.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(30.dp)

        // The title doubles as the image's accessibility description; FillWidth scales the
        // illustration to the width left after 20dp side insets and keeps its aspect ratio for the
        // height.
        Image(
            painter = painterResource(uiModel.illustration),
            contentDescription = uiModel.title,
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )

        Spacer(24.dp)

        ProvideTextStyle(value = RETheme.typography.headline) {
            Text(
                text = uiModel.title
            )
        }

        Spacer(16.dp)

        // Only the subtitle text is skipped when it is empty; the 16dp gap after it is still
        // drawn.
        if (uiModel.subtitle.isNotEmpty()) {
            ProvideTextStyle(value = RETheme.typography.body) {
                Text(
                    text = uiModel.subtitle,
                    color = RETheme.colors.colorOnSurfaceDim2
                )
            }
        }

        Spacer(16.dp)

        // Each string becomes one bullet row followed by a 12dp gap, so three strings give three
        // rows; an empty list draws no rows.
        uiModel.description.forEach {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                ProvideTextStyle(value = RETheme.typography.body) {
                    // The bullet and the item are separate Texts in a Row, so wrapped lines of a
                    // long item stay indented under the item text.
                    Text(
                        text = " \u2022  "
                    )
                    Text(
                        text = it
                    )
                }
            }
            Spacer(12.dp)
        }

        Spacer(16.dp)

        LantevexButtons.FilledLargeButton(
            onClick = { onPrimaryButtonClick() },
            modifier = Modifier.fillMaxWidth(),
            icon = uiModel.primaryButtonIcon,
            text = uiModel.primaryButtonText
        )

        // The secondary button and its spacer appear only when the text is non-null; a null
        // onSecondaryButtonClick leaves it visible but doing nothing when tapped.
        uiModel.secondaryButtonText?.let { secondaryButtonText ->
            Spacer(16.dp)

            LantevexButtons.OutlinedLargeButton(
                onClick = onSecondaryButtonClick ?: {},
                modifier = Modifier.fillMaxWidth(),
                text = secondaryButtonText
            )
        }
    }
}
