/*
 * Draws a themed bottom navigation bar from a list of items, with an optional shadow strip above
 * it and badges on the item icons. Taps are passed to the caller as either a selection or a
 * reselection. The highlighted tab is kept in local state that is seeded from selectedTab on first
 * composition. After that, only taps move it, so a later change of selectedTab does not replace
 * the remembered value.
 */
package com.zalsafen.lantevex.bottombar.view.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.ui.components.BubbleType
import com.fenlelia.lantevex.ui.components.LantevexBubble
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.view.DisabledInteractionSource
import com.zalsafen.lantevex.bottombar.view.BottomNavBadge
import com.zalsafen.lantevex.bottombar.view.BottomNavItem
import com.zalsafen.lantevex.navigation.bottombar.Tab

/**
 * isShadowVisible is read during composition, so changing its value recomposes the bar and adds or
 * removes the shadow strip. The badges are matched to items by equality with their item field.
 */
@Composable
fun LantevexBottomNavigationComposeComponent(
    isShadowVisible: MutableState<Boolean>,
    onTabSelected: (Tab) -> Unit,
    onTabReselected: (Tab) -> Unit,
    selectedTab: Tab,
    items: List<BottomNavItem>,
    badges: List<BottomNavBadge>,
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The shadow is placed in the Column before the bar, so it sits directly above the bar's
        // top edge.
        if (isShadowVisible.value) BottomBarShadow()
        NavigationBar(
            Modifier
                .height(56.dp),
            containerColor = RETheme.colors.colorBackground,
            contentColor = RETheme.colors.colorPrimary,
        ) {
            // This state is remembered once and is not keyed on selectedTab. It decides which item
            // is highlighted and whether a tap counts as a reselection.
            val selected = remember { mutableStateOf(selectedTab) }
            items.forEach { screen ->
                val colors = NavigationBarItemDefaults.colors(
                    selectedIconColor = RETheme.colors.colorPrimary,
                    selectedTextColor = RETheme.colors.colorPrimary,
                    indicatorColor = RETheme.colors.colorBackground,
                    unselectedTextColor = RETheme.colors.colorOnBackground,
                )
                // The click handler compares against the current selection before updating it. For
                // example, if Home is selected, tapping Home calls onTabReselected(Home), while
                // tapping Search calls onTabSelected(Search) and then moves the highlight to
                // Search. The callback always runs before the highlight changes.
                NavigationBarItem(
                    selected = selected.value == screen.tab,
                    onClick = {
                        if (selected.value == screen.tab) {
                            onTabReselected(screen.tab)
                        } else {
                            onTabSelected(screen.tab)
                        }
                        selected.value = screen.tab
                    },
                    icon = {
                        BadgedBox(
                            badge = {
                                val badge = badges.firstOrNull { screen == it.item }
                                badge?.let {
                                    // Only the first badge whose item equals this screen is used.
                                    // A positive number shows a count bubble, so 3 shows "3". A
                                    // number of -1 on an Inbox item shows a bubble with no text. A
                                    // value of 0, any other negative number, or no matching badge
                                    // shows nothing.
                                    if (badge.number > 0) {
                                        LantevexBubble(
                                            BubbleType.notificationSmall,
                                            Modifier.padding(start = 2.dp, top = 4.dp),
                                            text = badge.number.toString()
                                        )
                                    } else if (badge.number == -1 && badge.item is BottomNavItem.Inbox) {
                                        LantevexBubble(
                                            BubbleType.notificationSmall,
                                            Modifier.padding(start = 2.dp, top = 4.dp)
                                        )
                                    }
                                }
                            }
                        ) {
                            // The icon is shifted down 4dp while the label below is shifted up
                            // 4dp. This pulls the two closer together inside the fixed 56dp bar
                            // height.
                            Icon(
                                painterResource(id = screen.icon), contentDescription = stringResource(
                                    screen.title
                                ), modifier = Modifier
                                    .size(24.dp)
                                    .offset(0.dp, 4.dp)
                            )
                        }
                    },
                    label = {
                        Text(
                            stringResource(screen.title),
                            modifier = Modifier.offset(0.dp, (-4).dp),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = RETheme.typography.smallExtra
                        )
                    },
                    alwaysShowLabel = true,
                    colors = colors,
                    interactionSource = DisabledInteractionSource,
                )
            }
        }
    }
}

/**
 * Draws a full-width strip 4dp tall with 2dp rounded top corners. The vertical gradient runs from
 * fully transparent black at the top to 5% black at the bottom, so the strip darkens toward the
 * bar.
 */
@Composable
private fun BottomBarShadow() {
    Box(
        Modifier
            .fillMaxWidth()
            .height(4.dp)
            .clip(
                RoundedCornerShape(
                    topStart = 2.dp,
                    topEnd = 2.dp,
                )
            )
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color.Black.copy(alpha = 0f),
                        Color.Black.copy(alpha = 0.05f)
                    )
                )
            )
    )
}
