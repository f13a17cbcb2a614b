/*
 * Draws a flat, rounded card holding an optional tinted icon, a title and subtitle, and an
 * optional text button, with an optional "new" badge over its top edge. The outer Box stacks the
 * badge on the card. Showing the badge pushes the card down so the badge straddles its top edge.
 * Callers add the action by passing the nested Button data, which the object of the same name
 * holds.
 */
package com.zalsafen.lantevex.base.ui.compose.view.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.zalsafen.lantevex.base.ui.compose.LantevexTheme
import com.zalsafen.lantevex.base.ui.compose.R
import com.zalsafen.lantevex.base.ui.compose.lantevexTypography

@Composable
fun AdviceCardComposeComponent(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    button: AdviceCardComposeComponent.Button? = null,
    showBadge: Boolean = false,
    @DrawableRes icon: Int? = null
) {
    // The 12dp gap exists only so the badge, drawn at the Box's top-left, overlaps the card's edge
    // instead of covering its text.
    val topPadding = if (showBadge) 12.dp else 0.dp

    // Box draws children in order, so the badge, emitted after the Card, paints over it.
    Box() {
        // The caller's modifier comes first and the badge gap is added after it, so the gap falls
        // inside any size or padding the caller sets.
        Card(
            modifier.padding(top = topPadding),
            shape = RoundedCornerShape(16.dp),
            elevation = 0.dp){

            // The Card's shape clips this background to the 16dp rounded corners.
            Row(modifier = Modifier
                .background(color = LantevexTheme.colors.colorPrimaryDim5)
                .padding(start = 16.dp, top = 16.dp, end = 8.dp, bottom = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ){
                // The icon has no content description, so screen readers skip it.
                if (icon != null) {
                    Image(
                        painter = painterResource(id = icon),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(LantevexTheme.colors.colorOnBackground),
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .size(24.dp)
                    )

                }
                // Weight 1f gives the text column whatever width the icon and button leave, so
                // long text ellipsizes rather than pushing the button out of the row.
                Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.Start) {
                    // A blank title, either empty or only spaces, emits nothing, so a card can
                    // show just its subtitle.
                    if (title.isBlank().not()) {
                        Text(
                            text = title,
                            style = lantevexTypography.smallSubhead,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                    // The subtitle gets up to two lines before ellipsizing, against the title's
                    // one.
                    if (subtitle.isBlank().not()) {
                        Text(
                            text = subtitle,
                            style = lantevexTypography.smallExtra,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                        )
                    }
                }
                // With a null button the text column runs on to the row's 8dp end padding.
                button?.let { data ->
                    Button(
                        onClick = data.onClick,
                        modifier = Modifier.padding(start = 8.dp),
                        elevation = null,
                        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color.Transparent,
                            contentColor = LantevexTheme.colors.colorPrimary
                        )
                    ) {
                        Text(
                            text = data.text,
                            style = lantevexTypography.link2,
                            maxLines = 1
                        )
                    }
                }
            }
        }
        // The 16dp start padding lines the badge up with the card's 16dp content start.
        if (showBadge) {
            BadgeComposeComponent(
                badgeType = BadgeType.getNovelty(),
                modifier = Modifier.padding(start = 16.dp),
                text = stringResource(R.string.badge_new_alt)
            )
        }
    }
}

/**
 * Sharing the composable's name lets callers write AdviceCardComposeComponent.Button(text,
 * onClick).
 */
object AdviceCardComposeComponent {
    /** The card's text button: its label and what a tap does. */
    data class Button(val text: String, val onClick: () -> Unit)
}
