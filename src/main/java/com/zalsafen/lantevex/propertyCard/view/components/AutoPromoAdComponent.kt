/*
 * Draws a fixed promotional card and hands button taps to the caller. A Column stacks a picture
 * with rounded top corners, a heading, a body line and a filled button. All image and text come
 * from resources, so the only inputs are the click callback and the outer modifier.
 */
package com.zalsafen.lantevex.propertyCard.view.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.propertycard_ui.R

/**
 * The caller's modifier is applied only to the outer Column; each child starts from a fresh
 * Modifier, so sizing or padding passed in never reaches the inner elements.
 */
@Composable
fun AutoPromoAdComponent(
    onClickButton: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        // Width fills the column and aspectRatio 1.6 sets height from it, so a 320dp-wide column
        // gives a 200dp-tall image; only the top corners are rounded, leaving the bottom edge
        // square.
        Image(
            painter = painterResource(id = R.drawable.autopromo_favorite),
            contentDescription = stringResource(com.zalsafen.lantevex.baseui.R.string.ImageRowList),
            modifier = Modifier
                .clip(
                    shape = RoundedCornerShape(
                        topStart = 16.dp,
                        topEnd = 16.dp
                    )
                )
                .fillMaxWidth()
                .wrapContentHeight()
                .aspectRatio(1.6F),
        )

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier.padding(top = 16.dp),
        ) {
            // ProvideTextStyle makes title2 the default for the Text inside, which sets no style
            // of its own.
            ProvideTextStyle(
                value = RETheme.typography.title2,
                content = {
                    Text(text = stringResource(R.string.autopromo_found_home))
                },
            )
        }

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier.padding(top = 8.dp),
        ) {
            ProvideTextStyle(
                value = RETheme.typography.body,
                content = {
                    Text(text = stringResource(R.string.autopromo_dashboard))
                },
            )
        }

        // The tap goes straight to onClickButton; the 26dp top padding separates the button from
        // the body text.
        LantevexButtons.FilledMediumButton(
            onClick = onClickButton,
            modifier = Modifier.padding(top = 26.dp),
            text = stringResource(id = R.string.autopromo_button),
        )
    }
}
