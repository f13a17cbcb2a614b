/*
 * Maps Tab values to bottom bar menu item ids and back; the account item corresponds to Tab.More.
 */
package com.zalsafen.lantevex.bottombar.view.extension

import com.zalsafen.lantevex.bottombar.R
import com.zalsafen.lantevex.base.ui.bottombar.Tab

/**
 * Returns null for any id outside the five tab items, so callers must handle an unknown selection.
 */
fun Tab.Companion.fromResourceId(resId: Int) =
    when (resId) {
        R.id.tab_search -> Tab.Search
        R.id.tab_favorites -> Tab.Favorites
        R.id.tab_alerts -> Tab.Alerts
        R.id.tab_messages -> Tab.Messages
        R.id.tab_account -> Tab.More
        else -> null
    }

val Tab.resourceId: Int
    get() = when (this) {
        Tab.Search -> R.id.tab_search
        Tab.Favorites -> R.id.tab_favorites
        Tab.Alerts -> R.id.tab_alerts
        Tab.Messages -> R.id.tab_messages
        Tab.More -> R.id.tab_account
    }
