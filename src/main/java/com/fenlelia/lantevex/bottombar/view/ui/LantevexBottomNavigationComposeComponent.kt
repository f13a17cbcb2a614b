/*
 * Draws a bottom navigation bar from a list of items, with an optional thin shadow strip above it
 * and a badge bubble on each item chosen from the badge list. Taps are checked against a locally
 * remembered selection: the reselect callback fires for the tab already highlighted, the select
 * callback fires otherwise, and the tapped tab then becomes the highlight. The shadow appears only
 * while the caller-owned isShadowVisible state is true, and because that state is read here,
 * changing it recomposes the bar.
 */
package com.fenlelia.lantevex.bottombar.view.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.bottombar.view.BottomNavBadge
import com.fenlelia.lantevex.bottombar.view.BottomNavItem
import com.fenlelia.lantevex.ui.components.BubbleType
import com.fenlelia.lantevex.ui.components.LantevexBubble
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.view.DisabledInteractionSource
import com.zalsafen.lantevex.navigation.bottombar.Tab

/**
 * selectedTab only seeds the highlighted tab when the bar first composes, since the remembered
 * state has no key; after that the highlight follows taps alone. Badges are looked up per item, so
 * an item without a matching badge shows no bubble.
 */
@Composable
fun LantevexBottomNavigationComposeComponent(
    isShadowVisible: MutableState<Boolean>,
    onTabSelected: (Tab) -> Unit,
    onTabReselected: (Tab) -> Unit,
    selectedTab: Tab,
    items: List<BottomNavItem>,
    badges: List<BottomNavBadge>,
    showAlertsBadge: Boolean = false,
) {
    Column {
        // The Column stacks the shadow strip directly above the bar, so the strip sits on the
        // bar's top edge.
        if (isShadowVisible.value) {
            BottomBarShadow()
        }
        // Fixed 56dp height and empty WindowInsets mean the bar adds no system-bar padding of its
        // own, and zero tonal elevation keeps the container at the flat background color.
        NavigationBar(
            modifier = Modifier.height(56.dp),
            containerColor = RETheme.colors.colorBackground,
            contentColor = RETheme.colors.colorPrimary,
            tonalElevation = 0.dp,
            windowInsets = WindowInsets(),
        ) {
            // Tracked locally so a tap on the current tab is reported as a reselection
            val selectedItem = remember { mutableStateOf(selectedTab) }

            // The indicator uses the background color, so no selection pill is visible and only
            // the primary tint on the icon and label marks the selected tab.
            items.forEach { item ->
                val colors = NavigationBarItemDefaults.colors(
                    selectedIconColor = RETheme.colors.colorPrimary,
                    selectedTextColor = RETheme.colors.colorPrimary,
                    indicatorColor = RETheme.colors.colorBackground,
                    unselectedIconColor = RETheme.colors.colorOnBackground,
                    unselectedTextColor = RETheme.colors.colorOnBackground
                )
                // Example: if Search is highlighted, tapping Search calls onTabReselected(Search)
                // and tapping Home calls onTabSelected(Home), after which Home is highlighted.
                NavigationBarItem(
                    selected = selectedItem.value == item.tab,
                    onClick = {
                        if (selectedItem.value == item.tab) {
                            onTabReselected(item.tab)
                        } else {
                            onTabSelected(item.tab)
                        }
                        selectedItem.value = item.tab
                    },
                    icon = {
                        BadgedBox(
                            badge = {
                                val badge = badges.firstOrNull {
                                    // Identity comparison requires the badge to hold the same
                                    // BottomNavItem instance passed in items; an equal but
                                    // distinct instance never matches, and only the first matching
                                    // badge is used.
                                    it.item === item
                                }
                                when {
                                    // Branches are tried in order and the first match wins. An
                                    // Inbox badge with number -1 shows a plain dot, while an Inbox
                                    // badge with number 3 skips this branch and shows "3" through
                                    // the generic branch below.
                                    badge != null && badge.item is BottomNavItem.Inbox && badge.number == -1 -> {
                                        LantevexBubble(
                                            BubbleType.notificationSmall,
                                            modifier = Modifier.padding(
                                                start = 2.dp,
                                                top = 4.dp
                                            )
                                        )
                                    }
                                    // With showAlertsBadge true, an Alerts badge with any positive
                                    // count, such as 5, shows a dot without a number.
                                    badge != null && badge.item is BottomNavItem.Alerts && badge.number > 0 && showAlertsBadge -> {
                                        LantevexBubble(
                                            BubbleType.notificationSmall,
                                            modifier = Modifier.padding(
                                                start = 2.dp,
                                                top = 4.dp
                                            )
                                        )
                                    }
                                    // Novelties always shows a dot for a positive count, so a
                                    // count of 7 is never printed.
                                    badge != null && badge.item is BottomNavItem.Novelties && badge.number > 0 -> {
                                        LantevexBubble(
                                            BubbleType.notificationSmall,
                                            modifier = Modifier.padding(
                                                start = 2.dp,
                                                top = 4.dp
                                            )
                                        )
                                    }
                                    // Any other badge with a positive count prints it, so 12 shows
                                    // "12". Zero and negative counts, apart from the Inbox -1
                                    // case, fall to the empty else and show nothing.
                                    badge != null && badge.number > 0 -> {
                                        LantevexBubble(
                                            BubbleType.notificationSmall,
                                            modifier = Modifier.padding(
                                                start = 2.dp,
                                                top = 4.dp
                                            ),
                                            badge.number.toString()
                                        )
                                    }
                                    else -> {

                                    }
                                }
                            }
                        ) {
                            // The icon shifts down 4dp and the label shifts up 4dp, drawing them
                            // together inside the fixed-height bar. The title string doubles as
                            // the icon's content description.
                            Icon(
                                painter = painterResource(id = item.icon),
                                contentDescription = stringResource(id = item.title),
                                modifier = Modifier
                                    .size(24.dp)
                                    .offset(y = 4.dp)
                            )
                        }
                    },
                    label = {
                        Text(
                            text = stringResource(id = item.title),
                            modifier = Modifier.offset(y = (-4).dp),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = RETheme.typography.smallExtra,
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
 * Draws a 4dp full-width strip that fades from fully transparent black at the top to 5% black at
 * the bottom, where it meets the bar, with its top corners rounded by 2dp.
 */
@Composable
private fun BottomBarShadow() {
    Box(
        Modifier
            .fillMaxWidth()
            .height(4.dp)
            .clip(RoundedCornerShape(topStart = 2.dp, topEnd = 2.dp))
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
