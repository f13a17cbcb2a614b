/*
 * Connects a host activity to a bottom-bar presenter and draws the bar in Compose from state
 * holders that the presenter changes through view callbacks. onLoad must run first: it binds the
 * presenter and sets the Compose content. After that, the badge, item and shadow setters write
 * into those state holders, and the bar redraws on its own. Lifecycle calls and broadcast events
 * go on to the presenter. Errors, logout and tooltips go back to the activity.
 */
package com.zalsafen.lantevex.bottombar.view.ui

import android.view.View
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.enums.BroadcastMessages
import com.zalsafen.lantevex.base.utils.extensions.showTooltip
import com.zalsafen.lantevex.base.utils.extensions.toast
import com.zalsafen.lantevex.bottombar.BottomBarComponent
import com.zalsafen.lantevex.bottombar.R
import com.zalsafen.lantevex.bottombar.TabSection
import com.zalsafen.lantevex.bottombar.view.BottomBarView
import com.zalsafen.lantevex.bottombar.view.BottomNavBadge
import com.zalsafen.lantevex.bottombar.view.BottomNavItem
import com.zalsafen.lantevex.bottombar.view.presenter.BottomBarPresenter
import com.zalsafen.lantevex.navigation.bottombar.Tab
import com.zalsafen.lantevex.notifications.view.model.MatchNotificationModel
import com.zalsafen.lantevex.notifications.view.model.UnreadNotificationModel
import com.zalsafen.lantevex.user.domain.model.UserLogged

internal class InstalledBottomBarComponent(
    private val activity: BaseActivity,
    private val bottomBarCompose: ComposeView?,
    private val presenter: BottomBarPresenter
) : BottomBarComponent, BottomBarView {

    /**
     * Starts at Search. It changes only through the selectedTab setter, which drops nulls.
     */
    private var selectedTabId: Tab = Tab.Search
    /**
     * Starts with the logged-out item set. The account icon setters swap the whole list.
     */
    private val items = mutableStateOf(BottomNavItem.NOT_LOGGED_BOTTOM_NAV_ITEMS)
    private val badgeAlertsCount = mutableIntStateOf(0)
    private val badgeInboxCount = mutableIntStateOf(0)
    private val isShadowVisible = mutableStateOf(true)
    /**
     * Starts at zero with the logged-out profile item. setUserBadge replaces it.
     */
    private val badgeProfile = mutableStateOf(BottomNavBadge(0, BottomNavItem.Profile.UserNotLogged))

    override var tabSection: TabSection = TabSection.Other

    /**
     * If the ComposeView is null, the presenter is still bound but nothing is drawn.
     */
    private fun setup(selectedTab: Tab) {
        presenter.bindView(this)
        // The composable reads each state's value inside the content lambda, so later writes to
        // those holders trigger recomposition. The badge list is rebuilt each time with the
        // current counts.
        bottomBarCompose?.setContent {
            RETheme {
                LantevexBottomNavigationComposeComponent(
                    isShadowVisible = isShadowVisible,
                    selectTab = { tab ->
                        presenter.onTabSelected(tab)
                    },
                    reselectTab = { tab ->
                        presenter.onTabReselected(tab)
                    },
                    selectedItemId = selectedTab,
                    items = items.value,
                    badgeElements = listOf(
                        BottomNavBadge(
                            count = badgeAlertsCount.intValue,
                            item = BottomNavItem.Alerts
                        ),
                        BottomNavBadge(
                            count = badgeInboxCount.intValue,
                            item = BottomNavItem.Inbox
                        ),
                        badgeProfile.value
                    )
                )
            }
        }
    }

    override fun onLoad(initialTab: Tab) {
        // Assigned before setup so the selectedTab getter already returns the initial tab once
        // drawing starts.
        selectedTab = initialTab
        setup(initialTab)
    }

    override fun onResume() {
        presenter.onViewShown()
    }

    override fun onStop() {
        presenter.onViewStopped()
    }

    // Null values are ignored and the current tab is kept
    override var selectedTab: Tab?
        get() = selectedTabId
        set(value) {
            if (value == null) return
            selectedTabId = value
        }

    override fun setShadowVisibility(visible: Boolean) {
        isShadowVisible.value = visible
    }

    override fun setAlertsBadge(count: Int) {
        badgeAlertsCount.intValue = count
    }

    override fun setMessagesBadge(count: Int) {
        badgeInboxCount.intValue = count
    }

    /**
     * Sets the -1 marker only when there is no positive count, so an existing count is kept. For
     * example, 3 stays 3, while 0 becomes -1.
     */
    override fun setInboxBadge() {
        if (badgeInboxCount.intValue <= 0) {
            badgeInboxCount.intValue = -1
        }
    }

    override fun setUserBadge(count: Int) {
        // Uses the profile item from the list current at call time, and throws
        // NoSuchElementException if that list has none. If the list is swapped later, the badge
        // keeps the old item until this is called again.
        val item = items.value.first { it is BottomNavItem.Profile }
        badgeProfile.value = BottomNavBadge(
            count = count,
            item = item
        )
    }

    override fun setAccountLoggedIcon() {
        // Replacing the list redraws the bar with the logged-in items. setUserBadge must be called
        // again for the profile badge to use the new profile item.
        items.value = BottomNavItem.LOGGED_BOTTOM_NAV_ITEMS
    }

    override fun setAccountNotLoggedIcon() {
        items.value = BottomNavItem.NOT_LOGGED_BOTTOM_NAV_ITEMS
    }

    override fun showGenericError() {
        activity.toast(com.zalsafen.lantevex.baseui.R.string.error_generic_title)
    }

    override fun showInternetError() {
        activity.toast(com.zalsafen.lantevex.baseui.R.string.connectionInternetFailedTitle)
    }

    override fun logout() {
        activity.logout()
    }

    /**
     * Uses the activity's lifecycle, so lifecycle-aware work tied to this view follows the
     * activity.
     */
    override val lifecycle: Lifecycle
        get() = activity.lifecycle

    override fun onEventReceived(event: Any) {
        // Type checks run top to bottom. UNREAD_CONTENT_CARDS is matched by equality before the
        // nested BroadcastMessages branch. In that branch, only USER_DISCONNECT is handled, and
        // every other event is ignored.
        when (event) {
            is UnreadNotificationModel -> presenter.onUnreadMessagesNotificationEvent(event)
            is MatchNotificationModel -> presenter.onUnreadMatchesNotificationEvent(event)
            BroadcastMessages.UNREAD_CONTENT_CARDS -> presenter.onUnreadContentCardsEvent()
            is UserLogged -> presenter.onUserIsConnected()
            else -> {
                when (event) {
                    is BroadcastMessages -> {
                        when (event) {
                            BroadcastMessages.USER_DISCONNECT -> presenter.onUserIsDisconnected()
                            else -> {
                                //Nothing
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    override fun openHome() {
        presenter.onGoHome()
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun showManageYourAlertTooltip() {
        // The !! throws a NullPointerException if the activity layout has no view with the
        // bottomBar id.
        activity.findViewById<View>(R.id.bottomBar)!!.showTooltip(
            text = R.string.tooltip_my_alerts_text
        )
    }
}
