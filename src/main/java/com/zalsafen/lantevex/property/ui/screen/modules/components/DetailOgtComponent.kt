/*
 * Draws a detail-screen section for the ogt service. It shows a divider, then a header row with a
 * title and an uppercase badge, then an illustration beside a logo and a description, then two
 * full-width buttons. The section keeps no state. Its only outputs are the two callbacks that the
 * buttons fire, so the caller decides what each action does. Strings and drawables come from three
 * different R classes, so moving a resource means updating the matching qualified path.
 */
package com.zalsafen.lantevex.property.ui.screen.modules.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.BadgeType
import com.fenlelia.lantevex.ui.components.LantevexBadge
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.ui.compose.R

/**
 * Each lambda is passed straight through as a button's onClick. Neither is called during
 * composition, only when its button is tapped.
 */
@Composable
internal fun DetailOGT(
    onOpenFaqPressed: () -> Unit,
    onOpenContactWithOgtPressed: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(RETheme.colors.colorBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The 24dp gap and the 1dp outline divider set this block apart from content above it. The
        // Column adds no horizontal padding, so side insets must come from the caller.
        Spacer(24.dp)
        HorizontalDivider(
            color = RETheme.colors.colorOutline,
            thickness = 1.dp,
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the title all the width the badge leaves free, so a long title
            // wraps instead of pushing the badge off the row.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically),
                text = stringResource(id = R.string.badge_ogt),
                style = RETheme.typography.title2,
                color = RETheme.colors.colorOnSurface,
            )
            // The label is uppercased in code, and Kotlin's uppercase() is locale-invariant, so
            // the string resource can stay in normal case.
            LantevexBadge(
                type = BadgeType.accent,
                text = stringResource(id = R.string.badge_new_alt).uppercase(),
            )
        }

        // Top alignment keeps the illustration pinned to the top edge when the description wraps
        // onto several lines.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // A null contentDescription marks the image as decorative, so accessibility services
            // skip it and the nearby text carries the meaning.
            Image(
                painter = painterResource(id = com.zalsafen.lantevex.propertycard_ui.R.drawable.ic_ogt_big),
                contentDescription = null,
                modifier = Modifier.wrapContentSize(),
            )
            Spacer(16.dp)
            // The text column takes whatever width remains after the illustration and the 16dp
            // spacer.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Image(
                    painter = painterResource(id = com.zalsafen.lantevex.propertycard_ui.R.drawable.logo_visita_express),
                    contentDescription = null,
                    modifier = Modifier.wrapContentSize(),
                )
                Spacer(8.dp)
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(id = com.zalsafen.lantevex.baseui.R.string.ogt_description),
                    style = RETheme.typography.body,
                    color = RETheme.colors.colorOnSurface,
                )
            }
        }

        Spacer(16.dp)
        // The FAQ action uses the flat style and the request action uses the filled style below
        // it, which sets the two visually apart.
        LantevexButtons.FlatLargeButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = com.zalsafen.lantevex.baseui.R.string.ogt_what_is_question),
            onClick = onOpenFaqPressed,
        )

        Spacer(16.dp)
        LantevexButtons.FilledLargeButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = com.zalsafen.lantevex.baseui.R.string.ogt_request),
            onClick = onOpenContactWithOgtPressed,
        )
    }
}
