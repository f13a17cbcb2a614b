/*
 * Draws an empty-state screen from a LantevexEmptyViewUiModel: an illustration, a headline title,
 * any number of description paragraphs and a full-width button. Everything sits in a start-aligned
 * column padded by 24dp, and fixed spacers set each gap. The only callback is onLinkClick, fired
 * by the button. Its default does nothing, so the button has no effect unless a handler is passed.
 */
package com.fenlelia.lantevex.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.model.LantevexEmptyViewUiModel
import com.fenlelia.realestate.theme.RETheme

@Suppress("SpacingModifierDetector")
@Composable
fun LantevexEmptyView(
    uiModel: LantevexEmptyViewUiModel,
    onLinkClick: () -> Unit = {}
) {
    RETheme {
        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title doubles as the content description. The image is fixed at 200dp high and
            // fills the width.
            Image(
                painter = painterResource(uiModel.illustration),
                contentDescription = uiModel.textTitle,
                modifier = Modifier
                    .height(200.dp)
                    .fillMaxWidth(),
            )
            Spacer(24.dp)
            Text(
                text = uiModel.textTitle,
                color = RETheme.colors.colorOnBackground,
                style = RETheme.typography.headline
            )
            Spacer(10.dp)
            // Each paragraph sits between two 6dp spacers. Paragraphs end up 12dp apart, the first
            // is 16dp (10+6) below the title, and the last is 24dp (6+18) above the button. With
            // an empty list, the title and button are 28dp (10+18) apart.
            uiModel.textDescription.forEach {
                Spacer(6.dp)
                Text(
                    text = it,
                    color = RETheme.colors.colorOnSurface,
                    style = RETheme.typography.body
                )
                Spacer(6.dp)
            }
            Spacer(18.dp)
            LantevexButtons.FilledLargeButton(
                onClick = onLinkClick,
                modifier = Modifier.fillMaxWidth(),
                text = uiModel.textButton
            )
        }
    }
}

/**
 * Uses a single description line and a drawable from the module's resources.
 */
@Composable
fun LantevexEmptyViewPreview() {
    LantevexThemePreview {
        LantevexEmptyView(
            LantevexEmptyViewUiModel(
                illustration = R.drawable.illustration_without_photo,
                textTitle = "Empty list title",
                textDescription = listOf("empty list description"),
                textButton = "empty list button text",
            )
        )
    }
}
