/*
 * Draws a one-row top app bar in Compose. TopBarComponent fills three slots, in order: a
 * navigation button, an optional one-line title and the actions. It passes them as row content to
 * the private TopBar. TopBar wraps them in a themed Surface and can draw a separator under them.
 * Shape, colours and elevation go straight through to that Surface.
 */
package com.zalsafen.lantevex.base.ui.compose.view.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.fenlelia.android.extensions.view.TextValue
import com.fenlelia.lantevex.theme.LantevexTheme
import com.zalsafen.lantevex.base.ui.compose.extensions.string

/**
 * Height of the content row. The padding is applied inside this height on all four sides, so the
 * slots get 56 - 2 × 8 = 40dp of height.
 */
private val appBarHeight = 56.dp

/**
 * Used twice: as the row padding in TopBar, and subtracted from the navigation slot width, which
 * gives 56 - 8 = 48dp.
 */
private val appBarHorizontalPadding = 8.dp

/**
 * The default contentColor is derived from whatever backgroundColor is passed. When title is null
 * there is no weighted row. Because TopBar centres its row, the navigation slot and the actions
 * then sit together in the middle of the bar instead of at opposite ends.
 */
@Composable
fun TopBarComponent(
    modifier: Modifier = Modifier.fillMaxWidth(),
    title: TextValue?,
    shape: Shape = RectangleShape,
    backgroundColor: Color = LantevexTheme.colors.colorSurface,
    contentColor: Color = contentColorFor(backgroundColor),
    elevation: Dp = 0.dp,
    navigationIconClick: (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
    navigationIcon: @Composable () -> Unit = {},
    showSeparator: Boolean = false
) {
    TopBar(
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        elevation = elevation,
        shape = shape,
        modifier = modifier,
        showSeparator = showSeparator
    ) {
        // Navigation slot: 56dp wide minus the bar's horizontal padding
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .width(56.dp - appBarHorizontalPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The button is always composed, even with the default empty icon. It keeps its width,
            // and a click does nothing when navigationIconClick is null.
            IconButton(
                onClick = { navigationIconClick?.invoke() },
                content = navigationIcon
            )
        }

        title?.let {
            // weight(1f) gives the title all width left over after the other two slots. This
            // pushes the actions to the far end.
            Row(
                modifier = Modifier
                    .padding(end = 8.dp)
                    .fillMaxHeight()
                    .weight(1f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                ProvideTextStyle(LantevexTheme.typography.subhead) {
                    Text(
                        text = it.string(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }

        // The actions row has no width limit of its own. Wide actions shrink the weighted title,
        // which is cut with an ellipsis.
        Row(
            modifier = Modifier
                .fillMaxHeight(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            actions()
        }
    }
}

@Composable
private fun TopBar(
    backgroundColor: Color,
    contentColor: Color,
    elevation: Dp,
    shape: Shape,
    modifier: Modifier = Modifier,
    showSeparator: Boolean,
    content: @Composable RowScope.() -> Unit
) {
    Surface(
        modifier = modifier,
        shape = shape,
        color = backgroundColor,
        contentColor = contentColor,
        elevation = elevation
    ) {
        // The Column stacks the divider below the fixed-height row. With showSeparator set, the
        // bar grows by 1dp, to 57dp, unless the caller's modifier fixes its height.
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

            if (showSeparator) {
                Divider(
                    color = LantevexTheme.colors.colorSeparation2,
                    thickness = 1.dp
                )
            }
        }
    }
}
