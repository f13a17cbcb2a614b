/*
 * Reports the selected tab index to the view model and clears the unread-notification flag when
 * the chat tab is selected.
 */
package com.fenlelia.lantevex.inbox.ui

import androidx.compose.runtime.MutableIntState

internal fun onSelectedTabChanged(
    activity: InboxActivity,
    selectedTab: MutableIntState,
) {
    activity.viewModel.tabChanged(
        tab = selectedTab.intValue,
    )

    if (selectedTab.intValue == InboxTabs.Chat.ordinal && activity.hasUnreadNotifications.value) {
        activity.hasUnreadNotifications.value = false
    }
}
