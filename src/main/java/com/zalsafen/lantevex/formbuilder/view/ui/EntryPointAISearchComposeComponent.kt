/*
 * Renders an entry point that promotes AI-assisted filtering. It shows a title row with a "new"
 * badge, a full-width gradient button and a short description underneath. The composable holds no
 * state; tapping the button only calls onButtonClick, and the caller handles what follows. Colours
 * and type styles are read from RETheme, and the strings come from resources in three different
 * modules.
 */
package com.zalsafen.lantevex.formbuilder.view.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.search.ai.ui.components.R
import com.fenlelia.lantevex.search.ai.ui.components.lantevexAIGradient
import com.fenlelia.realestate.theme.RETheme

@Composable
fun EntryPointAISearchComposeComponent(
    modifier: Modifier = Modifier,
    onButtonClick: () -> Unit,
) {
    // The caller's modifier comes first in the chain, so any size or padding it sets wraps around
    // the rounded surface background and its inner 8dp/16dp padding.
    Column(
        modifier = modifier
            .background(
                RETheme.colors.colorSurface,
                shape = RoundedCornerShape(8.dp),
            )
            .padding(horizontal = 8.dp, vertical = 16.dp)
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Title and badge are centred vertically against each other, so the fixed 22dp badge lines
        // up with the title text.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(
                text = stringResource(com.zalsafen.lantevex.formbuilderui.R.string.filters_with_ia_title),
                color = RETheme.colors.colorOnBackground,
                style = RETheme.typography.title3,
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The background is applied before the padding, so the pill colour also covers the 8dp
            // side padding. wrapContentHeight(CenterVertically) then centres the caption text
            // inside the fixed 22dp height.
            Text(
                text = stringResource(com.zalsafen.lantevex.base.ui.compose.R.string.badge_new_alt),
                modifier =
                    Modifier
                        .height(22.dp)
                        .background(
                            color = RETheme.colors.colorAccent,
                            shape = RoundedCornerShape(16.dp),
                        )
                        .padding(horizontal = 8.dp)
                        .wrapContentHeight(Alignment.CenterVertically),
                color = RETheme.colors.colorOnAccent,
                textAlign = TextAlign.Center,
                style = RETheme.typography.captionBold,
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        val gradient = lantevexAIGradient()
        // The label is resolved once so the same string serves as the visible text and as the
        // accessibility description.
        val buttonText = stringResource(com.zalsafen.lantevex.formbuilderui.R.string.filters_with_ia_button)
        // clickable comes before height and fillMaxWidth in the chain, so the touch target is the
        // full-width, 48dp-high card. clearAndSetSemantics drops the child nodes' semantics, so a
        // screen reader announces one button named by buttonText instead of a separate image and
        // text.
        Card(
            modifier = Modifier
                .clickable(onClick = onButtonClick)
                .height(48.dp)
                .fillMaxWidth()
                .clearAndSetSemantics {
                    role = Role.Button
                    contentDescription = buttonText
                },
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors(containerColor = Color.Transparent),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
            border = BorderStroke(
                width = 2.dp,
                color = RETheme.colors.colorMainDim5,
            ),
        ) {
            // The box sets no height of its own. The inner row's fillMaxHeight stretches to the
            // card's 48dp, so the gradient fills the whole button behind the 4dp rounded corners.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        brush = gradient,
                        shape = RoundedCornerShape(4.dp),
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                // align(Alignment.Center) overrides the box's TopStart content alignment for this
                // row, centring the icon and label inside the gradient.
                Row(
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                        .fillMaxHeight()
                        .align(Alignment.Center),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // The icon has a null description because the card already exposes the label.
                    // It is tinted with colorPrimary to match the button text.
                    Image(
                        painter = painterResource(id = R.drawable.ic_ia),
                        modifier = Modifier
                            .size(24.dp),
                        colorFilter = ColorFilter.tint(RETheme.colors.colorPrimary),
                        contentDescription = null,
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = buttonText,
                        color = RETheme.colors.colorPrimary,
                        style = RETheme.typography.body1Bold,
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        // The explanatory text sits 16dp below the button and uses the dimmer on-surface colour,
        // so it reads as secondary to the title.
        Text(
            text = stringResource(com.zalsafen.lantevex.formbuilderui.R.string.filters_with_ia_description),
            color = RETheme.colors.colorOnSurfaceDim1,
            style = RETheme.typography.small,
        )
    }
}
