/*
 * Extension helpers for the bottom navigation bar: they look up the account menu item, fetch the
 * alerts and messages badges, and show or hide a badge. A badge must be styled by show before it
 * is displayed, and hide resets it so the next show starts without an old count.
 */
package com.zalsafen.lantevex.bottombar.view.extension

import android.content.Context
import android.view.Gravity
import android.view.MenuItem
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zalsafen.lantevex.base.utils.extensions.getColorCompat
import com.zalsafen.lantevex.base.utils.extensions.toPx
import com.zalsafen.lantevex.bottombar.R
import com.zalsafen.lantevex.base.ui.bottombar.Tab
import com.zalsafen.lantevex.baseui.R as BaseUiR

val BottomNavigationView.accountMenuItem: MenuItem
    get() = menu.findItem(R.id.tab_account)

/**
 * getOrCreateBadge returns the existing badge for the tab's item when there is one, so repeated
 * reads give the same badge.
 */
val BottomNavigationView.alertsBadge: BadgeDrawable
    get() = getOrCreateBadge(Tab.Alerts.resourceId)

val BottomNavigationView.messagesBadge: BadgeDrawable
    get() = getOrCreateBadge(Tab.Messages.resourceId)

fun BadgeDrawable.show(count: Int, context: Context) {
    backgroundColor = context.getColorCompat(BaseUiR.color.palette_red)
    badgeTextColor = context.getColorCompat(BaseUiR.color.palette_white)
    badgeGravity = Gravity.TOP or Gravity.END
    // With three characters, counts above 99 are shown as 99+.
    maxCharacterCount = 3
    verticalOffset = 4.toPx()
    horizontalOffset = (-2).toPx()
    isVisible = true
    number = count
}

fun BadgeDrawable.hide() {
    isVisible = false
    // Clearing the number as well leaves no stale count if the badge is made visible again without
    // calling show.
    clearNumber()
}
