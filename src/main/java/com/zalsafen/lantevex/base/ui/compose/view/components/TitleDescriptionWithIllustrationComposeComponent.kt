/*
 * Shows an illustration beside a title and a description taken from one UI model, with colors and
 * text styles read from the app theme.
 */
package com.zalsafen.lantevex.base.ui.compose.view.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.ui.compose.view.model.TitleDescriptionWithIllustrationUiModel

/**
 * The caller's modifier is applied only to the outer row, while the image and text column build
 * their own modifiers, so any size or padding passed in does not reach them.
 */
@Composable
fun TitleDescriptionWithIllustrationComponent(
    titleDescriptionWithIllustrationUiModel: TitleDescriptionWithIllustrationUiModel,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Image(
            painter = painterResource(titleDescriptionWithIllustrationUiModel.illustration),
            modifier = Modifier
                .width(60.dp)
                .padding(top = 4.dp),
            contentDescription = ""
        )
        Spacer(24.dp)
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title and description share the same color and differ only in style, subhead
            // versus body.
            Text(
                text = titleDescriptionWithIllustrationUiModel.title,
                color = RETheme.colors.colorOnBackground,
                style = RETheme.typography.subhead,
            )
            Spacer(8.dp)
            Text(
                text = titleDescriptionWithIllustrationUiModel.description,
                color = RETheme.colors.colorOnBackground,
                style = RETheme.typography.body,
            )
        }
    }
}
