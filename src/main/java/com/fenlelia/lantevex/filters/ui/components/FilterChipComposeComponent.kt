/*
 * Provides three stateless Compose controls for a filter bar, plus two previews: a filter chip, an
 * AI search button and a filter header button. The chip changes its fill, border, tints, text
 * colour and trailing icon based on the caller's selected flag. The AI search button draws a
 * gradient pill with an uppercase badge over its corner. The header button picks both its
 * accessibility text and its trailing count bubble from a count. The caller owns the selection and
 * the count and receives taps through lambdas, so nothing here changes on its own until the caller
 * recomposes with new arguments.
 */
package com.fenlelia.lantevex.filters.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.lantevex.search.ai.ui.components.R as AiR
import com.fenlelia.lantevex.search.ai.ui.components.lantevexAIGradient
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.BadgeType
import com.fenlelia.lantevex.ui.components.BubbleType
import com.fenlelia.lantevex.ui.components.LantevexBadge
import com.fenlelia.lantevex.ui.components.LantevexBubble
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.ui.compose.R as BaseR
import java.util.Locale

/**
 * Renders a 32 dp bordered chip whose whole look depends on selected. When selected is true, the
 * fill becomes colorPrimaryDim5, the border and tints become colorPrimary, and the trailing icon
 * turns into a remove action. When it is false, the chip uses surface colours and the icons keep
 * their own colours.
 */
@Composable
fun FilterChipComposeComponent(
    text: String,
    iconId: Int,
    modifier: Modifier = Modifier,
    onChipClicked: () -> Unit,
    onRemoveFilterClicked: () -> Unit,
    selected: Boolean = false
) {
    // clickable is applied after height, so the tappable area is the same 32 dp card that is
    // drawn.
    Card(
        modifier = modifier
            .height(32.dp)
            .clickable { onChipClicked() },
        shape = RoundedCornerShape(6.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (selected) {
                RETheme.colors.colorPrimaryDim5
            } else {
                RETheme.colors.colorSurface
            }
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 0.dp
        ),
        border = BorderStroke(1.dp, if (selected) RETheme.colors.colorPrimary else RETheme.colors.colorOnSurfaceDim2)
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .fillMaxHeight(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The leading icon is decorative, so it has no content description. It is tinted only
            // when selected and otherwise drawn in its own colours.
            Image(
                painter = painterResource(id = iconId),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                colorFilter = if (selected) ColorFilter.tint(RETheme.colors.colorPrimary) else null
            )
            Spacer(8.dp)
            Text(
                text = text,
                color = if (selected) RETheme.colors.colorPrimary else RETheme.typography.body.color,
                style = RETheme.typography.small
            )
            Spacer(4.dp)
            // The trailing icon has its own clickable, which handles taps on the 16 dp icon
            // separately from the card's click. It is drawn 8 dp after the text: 4 dp from the
            // Spacer plus 4 dp of start padding.
            Image(
                painter = if (selected) {
                    painterResource(id = BaseR.drawable.ic_remove)
                } else {
                    painterResource(id = BaseR.drawable.ic_arrow_down)
                },
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 4.dp)
                    .size(16.dp)
                    .clickable {
                        // If selected is true, tapping the icon calls onRemoveFilterClicked. If it
                        // is false, the tap calls onChipClicked, which is the same action as
                        // tapping the rest of the chip.
                        if (selected) onRemoveFilterClicked() else onChipClicked()
                    },
                colorFilter = if (selected) ColorFilter.tint(RETheme.colors.colorPrimary) else null
            )
        }
    }
}

/**
 * The outer Box fills the parent's height and anchors its children top-start. Because the badge is
 * declared after the card, it draws on top of it and can be placed at the top-end corner.
 */
@Composable
fun FilterAISearchButton(modifier: Modifier = Modifier, onClicked: () -> Unit) {
    val brush = lantevexAIGradient()
    // The title is read once and used both as the visible text and as the semantics description,
    // so a screen reader announces the same words that are shown.
    val aiSearchTitle = stringResource(AiR.string.ai_search_title)
    Box(
        modifier = Modifier.fillMaxHeight(),
        contentAlignment = Alignment.TopStart
    ) {
        // The clickable comes before padding(vertical = 12.dp) and height(32.dp), so the tap
        // target spans 12 + 32 + 12 = 56 dp, while the drawn card is only 32 dp tall.
        Card(
            modifier = modifier
                .clickable { onClicked() }
                .padding(vertical = 12.dp)
                .height(32.dp)
                .clearAndSetSemantics {
                    role = Role.Button
                    contentDescription = aiSearchTitle
                },
            shape = RoundedCornerShape(6.dp),
            colors = CardDefaults.cardColors(Color.Transparent),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 0.dp
            ),
            border = BorderStroke(2.dp, RETheme.colors.colorMainDim5)
        ) {
            // The 2 dp inset keeps the gradient inside the 2 dp border. Its corner radius is 4 dp
            // because the card's 6 dp radius minus the 2 dp inset is 4 dp, which keeps the inner
            // and outer curves parallel.
            Box(
                modifier = Modifier
                    .padding(2.dp)
                    .background(
                        brush = brush,
                        shape = RoundedCornerShape(4.dp)
                    )
            ) {
                Row(
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                        .fillMaxHeight()
                        .align(Alignment.Center),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Image(
                        painter = painterResource(id = AiR.drawable.ic_ia),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        colorFilter = ColorFilter.tint(RETheme.colors.colorPrimary)
                    )
                    Spacer(8.dp)
                    Text(
                        text = aiSearchTitle,
                        color = RETheme.colors.colorPrimary,
                        style = RETheme.typography.link2
                    )
                }
            }
        }
        // The badge text is uppercased with Locale.ROOT, so the result does not vary with the
        // device's locale rules.
        LantevexBadge(
            type = BadgeType.accentFlat,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 2.dp, end = 8.dp),
            text = stringResource(BaseR.string.badge_new_alt).uppercase(Locale.ROOT),
        )
    }
}

/**
 * Renders an outlined filter button with an optional count bubble. By default count is 0, which
 * shows the plain state.
 */
@Composable
fun FilterHeaderButton(
    text: String,
    iconId: Int,
    onClicked: () -> Unit,
    modifier: Modifier = Modifier,
    count: Int = 0
) {
    // A count of 0 uses a dedicated string instead of the plural resource. For any other count,
    // such as 3, the plural is chosen for quantity 3 and 3 is also passed as its format argument.
    // A negative count takes the plural branch but shows no bubble, because the bubble needs count
    // > 0.
    val description = if (count == 0) {
        stringResource(id = R.string.filters_button_description_zero)
    } else {
        pluralStringResource(id = R.plurals.filters_button_description, count, count)
    }
    Card(
        modifier = modifier
            .clickable { onClicked() }
            .height(32.dp)
            .clearAndSetSemantics {
                role = Role.Button
                contentDescription = description
            },
        shape = RoundedCornerShape(6.dp),
        colors = CardDefaults.cardColors(
            containerColor = RETheme.colors.colorSurface
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 0.dp
        ),
        border = BorderStroke(1.dp, RETheme.colors.colorPrimary)
    ) {
        // The end padding shrinks when a bubble follows the text. With count 2 the end padding is
        // 8 dp and a bubble shows "2"; with count 0 it is 12 dp, matching the start padding, and
        // no bubble is shown.
        val endPadding = if (count > 0) 8.dp else 12.dp
        Row(
            modifier = Modifier
                .padding(start = 12.dp, end = endPadding)
                .fillMaxHeight(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                painter = painterResource(id = iconId),
                contentDescription = null,
                modifier = Modifier
                    .padding()
                    .size(16.dp),
                colorFilter = ColorFilter.tint(RETheme.colors.colorPrimary)
            )
            Spacer(8.dp)
            Text(
                text = text,
                color = RETheme.colors.colorPrimary,
                style = RETheme.typography.link2
            )

            if (count > 0) {
                Spacer(8.dp)
                // The bubble shows the raw number without any cap, so a count of 120 is displayed
                // as "120".
                LantevexBubble(
                    bubbleType = BubbleType.notificationSmallWarning,
                    text = count.toString()
                )
            }
        }
    }
}

/**
 * Previews the zero-count state: no bubble, 12 dp padding on both sides, and the zero description
 * string.
 */
@Preview
@Composable
fun FilterHeaderButtonPreview() {
    LantevexThemePreview {
        FilterHeaderButton(
            text = "Filter",
            iconId = BaseR.drawable.ic_arrow_down,
            onClicked = {},
            count = 0
        )
    }
}

/**
 * Previews the AI search button with its default modifier, including the gradient fill and the
 * corner badge.
 */
@Preview
@Composable
fun FilterAISearchButtonPreview() {
    LantevexThemePreview {
        FilterAISearchButton(
            onClicked = {}
        )
    }
}
