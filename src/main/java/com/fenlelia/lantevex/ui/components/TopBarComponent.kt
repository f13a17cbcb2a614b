/*
 * Builds top app bars in Compose. Both public bars delegate to the private TopBar, which wraps a
 * Surface holding a fixed-height Row and an optional divider underneath. Each public bar fills
 * that Row from left to right: a back-button slot, a title column that takes the leftover width
 * through weight, and a trailing actions row. TopBarComponent is configurable and may leave out
 * the title, while MessagingTopBarComponent fixes the colours and divider, needs both texts and
 * makes the title area clickable. The preview functions at the end render variants inside theme
 * wrappers.
 */
package com.fenlelia.lantevex.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.fenlelia.android.extensions.view.RawString
import com.fenlelia.android.extensions.view.ResString
import com.fenlelia.android.extensions.view.TextValue
import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.realestate.theme.RETheme

/**
 * The height of TopBar's Row, and also the base for the navigation slot width: 56dp minus the 8dp
 * padding gives a 48dp slot.
 */
private val appBarHeight = 56.dp
/**
 * TopBar passes this to padding() without naming a side, so it applies on all four sides. The 56dp
 * row therefore leaves 40dp of height and its full width minus 16dp for content.
 */
private val appBarHorizontalPadding = 8.dp

/**
 * Kotlin evaluates default arguments in order, so contentColor is derived from whatever
 * containerColor ends up being. Passing only containerColor therefore also changes the content
 * colour. The default navigationIcon is a back arrow tinted with the theme's on-surface colour. It
 * is drawn even when onBackClick is null.
 */
@Suppress("LongParameterList")
@Composable
fun TopBarComponent(
    title: TextValue?,
    modifier: Modifier = Modifier,
    subtitle: TextValue? = null,
    shape: Shape = RectangleShape,
    containerColor: Color = RETheme.colors.colorSurface,
    contentColor: Color = contentColorFor(containerColor),
    elevation: Dp = 0.dp,
    showDivider: Boolean = false,
    onBackClick: (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
    navigationIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(
                id = R.drawable.ic_nav_back
            ),
            contentDescription = "Navigation icon",
            tint = RETheme.colors.colorOnSurface
        )
    }
) {
    TopBar(
        containerColor = containerColor,
        contentColor = contentColor,
        elevation = elevation,
        shape = shape,
        modifier = modifier.fillMaxWidth(),
        showDivider = showDivider
    ) {
        // The navigation slot has a fixed width (56 - 8 = 48dp), so the title always starts at the
        // same x whatever icon is supplied.
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .width(appBarHeight - appBarHorizontalPadding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null onBackClick becomes an empty lambda, so the button still shows and takes
            // clicks but does nothing.
            IconButton(
                onClick = onBackClick ?: {},
                content = navigationIcon
            )
        }
        // Without a title there is no weighted child, and TopBar's Row uses Arrangement.Center.
        // The 48dp navigation slot and the actions then sit together in the middle of the bar
        // instead of at its edges.
        if (title != null) {
            // weight(1F) makes this column take all the width left after the navigation slot and
            // the actions are measured. A long title is ellipsized instead of pushing the actions
            // out of the bar.
            Column(
                modifier = Modifier
                    .padding(end = 8.dp)
                    .fillMaxHeight()
                    .weight(1F),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // As an expression, this when must be exhaustive, so these two branches cover
                // every TextValue the compiler allows. RawString text is shown as is, while
                // ResString is resolved through stringResource for the current configuration.
                Text(
                    text = when (title) {
                        is RawString -> title.value
                        is ResString -> stringResource(id = title.value)
                    },
                    style = RETheme.typography.subhead,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The subtitle is nested inside the title check, so a subtitle passed without a
                // title is never shown.
                if (subtitle != null) {
                    Text(
                        text = when (subtitle) {
                            is RawString -> subtitle.value
                            is ResString -> stringResource(id = subtitle.value)
                        },
                        style = RETheme.typography.caption,
                        color = RETheme.colors.colorOnNeutralContainer,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
        // Actions keep their natural width. The RowScope receiver lets the action content use Row
        // modifiers such as weight or align.
        Row(
            modifier = Modifier.fillMaxHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each child the caller emits here is laid out inline, left to right, in this row.
            actions()
        }
    }
}

/**
 * Every parameter except modifier must be given. Container colour, zero elevation, rectangle shape
 * and the divider are fixed here, not passed in.
 */
@Suppress("LongParameterList")
@Composable
fun MessagingTopBarComponent(
    title: TextValue,
    subtitle: TextValue,
    modifier: Modifier = Modifier,
    subtitleColor: Color,
    navigationIconClick: () -> Unit,
    onTopBarClick: () -> Unit,
    actions: @Composable RowScope.() -> Unit
) {
    TopBar(
        containerColor = RETheme.colors.colorSurface,
        contentColor = contentColorFor(RETheme.colors.colorSurface),
        elevation = 0.dp,
        shape = RectangleShape,
        modifier = modifier.fillMaxWidth(),
        showDivider = true
    ) {
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .width(appBarHeight - appBarHorizontalPadding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(
                onClick = navigationIconClick ?: {},
                content = {
                    Icon(
                        painter = painterResource(
                            id = R.drawable.ic_nav_back
                        ),
                        contentDescription = "Navigation icon",
                        tint = RETheme.colors.colorOnSurface
                    )
                }
            )
        }
        // clickable is placed before padding, so the tap area also covers the 8dp end padding and
        // the full row height.
        Column(
            modifier = Modifier
                .clickable { onTopBarClick() }
                .padding(end = 8.dp)
                .fillMaxHeight()
                .weight(1F),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // Unlike TopBarComponent, the title colour is set explicitly here instead of coming
            // from the Surface's content colour.
            Text(
                text = when (title) {
                    is RawString -> title.value
                    is ResString -> stringResource(id = title.value)
                },
                style = RETheme.typography.body2,
                color = RETheme.colors.colorOnSurface,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // Fixed 4dp gap between the title and the subtitle lines.
            Spacer(modifier = Modifier.height(4.dp))
            // Here the subtitle is required, so this column always shows two lines. Its colour
            // comes from the caller, for example the primary colour in the preview below.
            Text(
                text = when (subtitle) {
                    is RawString -> subtitle.value
                    is ResString -> stringResource(id = subtitle.value)
                },
                style = RETheme.typography.captionBold,
                color = subtitleColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        Row(
            modifier = Modifier.fillMaxHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            actions()
        }
    }
}

/**
 * The content lambda is passed straight in as the Row's content, so the caller's children become
 * the Row's direct children. That is why the weight modifiers in the public bars work.
 */
@Composable
private fun TopBar(
    containerColor: Color,
    contentColor: Color,
    elevation: Dp,
    shape: Shape,
    showDivider: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable (RowScope.() -> Unit)
) {
    // In Material 3, tonalElevation tints the container colour instead of casting a shadow. With
    // the 0dp both public bars use by default, no tint is applied.
    Surface(
        modifier = modifier,
        shape = shape,
        color = containerColor,
        contentColor = contentColor,
        tonalElevation = elevation
    ) {
        // The divider is stacked below the 56dp row, not inside it, so the bar is 57dp tall when
        // the divider is shown.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(appBarHeight)
                    .padding(appBarHorizontalPadding),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
                content = content
            )
            if (showDivider) {
                HorizontalDivider(
                    thickness = 1.dp,
                    color = RETheme.colors.colorOutline
                )
            }
        }
    }
}

/**
 * Title and subtitle only, with every other parameter left at its default.
 */
@ComponentPreview
@Composable
fun TopBarComponentPreview() {
    LantevexThemePreview {
        TopBarComponent(
            title = ResString(R.string.compose_ui_toolbar_titleLabel),
            subtitle = ResString(R.string.compose_ui_toolbar_subtitleLabel)
        )
    }
}

/**
 * Shows how a RoundedCornerShape clips the Surface, including its background colour.
 */
@ComponentPreview
@Composable
fun TopBarRoundedComponentPreview() {
    LantevexThemePreview {
        TopBarComponent(
            shape = RoundedCornerShape(8.dp),
            title = ResString(R.string.compose_ui_toolbar_titleLabel),
            subtitle = ResString(R.string.compose_ui_toolbar_subtitleLabel)
        )
    }
}

/**
 * Adds the 1dp outline-coloured divider under the bar.
 */
@ComponentPreview
@Composable
fun TopBarWithSeparatorComponentPreview() {
    LantevexThemePreview {
        TopBarComponent(
            title = ResString(R.string.compose_ui_toolbar_titleLabel),
            subtitle = ResString(R.string.compose_ui_toolbar_subtitleLabel),
            showDivider = true
        )
    }
}

/**
 * A single action icon placed in the trailing row after the title column.
 */
@ComponentPreview
@Composable
fun TopBarWithAnActionComponentPreview() {
    LantevexThemePreview {
        TopBarComponent(
            title = ResString(R.string.compose_ui_toolbar_titleLabel),
            subtitle = ResString(R.string.compose_ui_toolbar_subtitleLabel),
            actions = {
                Icon(
                    painter = painterResource(
                        id = R.drawable.ic_star_filled
                    ),
                    contentDescription = "something that represents the action",
                    tint = RETheme.colors.colorOnSurface
                )
            }
        )
    }
}

/**
 * The checked state is held with remember, so the Switch can be toggled in an interactive preview.
 * This preview is wrapped in RETheme rather than LantevexThemePreview.
 */
@ComponentPreview
@Composable
fun TopBarWithTwoActionsComponentPreview() {
    RETheme {
        val checked = remember { mutableStateOf(true) }
        TopBarComponent(
            title = ResString(R.string.compose_ui_toolbar_titleLabel),
            subtitle = ResString(R.string.compose_ui_toolbar_subtitleLabel),
            actions = {
                Icon(
                    painter = painterResource(
                        id = R.drawable.ic_star_filled
                    ),
                    contentDescription = "something that represents the action",
                    tint = RETheme.colors.colorOnSurface
                )
                Switch(
                    checked = checked.value,
                    onCheckedChange = { checked.value = it }
                )
            }
        )
    }
}

/**
 * Empty lambdas fill the required callbacks. wrapContentHeight here does not change the bar's
 * size, because TopBar's row sets a fixed height.
 */
@ComponentPreview
@Composable
fun MessagingTopBarComponentPreview() {
    LantevexThemePreview {
        MessagingTopBarComponent(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            title = ResString(R.string.preview_wantToStayInformed),
            subtitle = ResString(R.string.preview_enableAlerts),
            subtitleColor = RETheme.colors.colorPrimary,
            navigationIconClick = {},
            onTopBarClick = {},
            actions = {}
        )
    }
}
