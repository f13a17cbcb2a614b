/*
 * Connects a BottomBarPresenter to a Compose bottom navigation bar inside an optional ComposeView.
 * onLoad binds the presenter to this view and builds the composition. After that, the presenter
 * calls the BottomBarView overrides, which write into Compose state holders, and the bar
 * recomposes from them. Host lifecycle callbacks and broadcast events go straight to the
 * presenter. The news feed feature flag picks between the Novelties and Alerts variants of the
 * item lists.
 */
package com.fenlelia.lantevex.bottombar.view.ui

import android.view.View
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import com.fenlelia.lantevex.bottombar.R
import com.fenlelia.lantevex.bottombar.view.BottomBarView
import com.fenlelia.lantevex.bottombar.view.BottomNavBadge
import com.fenlelia.lantevex.bottombar.view.BottomNavItem
import com.fenlelia.lantevex.bottombar.view.TabSection
import com.fenlelia.lantevex.bottombar.view.presenter.BottomBarPresenter
import com.fenlelia.lantevex.user.domain.UserLogged
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.abtestingbase.feature.NewsFeedFeature
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.enums.BroadcastMessages
import com.zalsafen.lantevex.base.utils.extensions.showTooltip
import com.zalsafen.lantevex.base.utils.extensions.toast
import com.zalsafen.lantevex.navigation.bottombar.Tab
import com.zalsafen.lantevex.notifications.view.model.MatchNotificationModel
import com.zalsafen.lantevex.notifications.view.model.UnreadNotificationModel
import com.zalsafen.lantevex.baseui.R as BaseUiR

class BottomBarComponent(
    private val activity: BaseActivity,
    private val bottomBarCompose: ComposeView? = null,
    private val presenter: BottomBarPresenter,
    private val newsFeedFeature: NewsFeedFeature
) : BottomBarView {

    /**
     * Starts as Search. The selectedTab setter ignores null, so the getter never returns null.
     */
    private var selectedTabId: Tab = Tab.Search

    override var selectedTab: Tab?
        get() = selectedTabId
        set(value) {
            if (value == null) return
            this.selectedTabId = value
        }

    override var tabSection: TabSection = TabSection.Other

    /**
     * Starts with the not-logged-in list. setAccountLoggedIcon and setAccountNotLoggedIcon swap it
     * later, so the bar redraws when the login state changes.
     */
    private val items = mutableStateOf(
        if (newsFeedFeature.isEnabled) BottomNavItem.NOT_LOGGED_BOTTOM_NAV_ITEMS_NOVELTIES else BottomNavItem.NOT_LOGGED_BOTTOM_NAV_ITEMS
    )

    private val badgeAlertsCount = mutableIntStateOf(0)
    private val badgeInboxCount = mutableIntStateOf(0)
    private val isShadowVisible = mutableStateOf(true)
    private val badgeProfile = mutableStateOf(BottomNavBadge(0, BottomNavItem.Profile.UserNotLogged))

    /**
     * The tab is stored before setup binds the presenter, so the presenter can read selectedTab as
     * soon as it is bound.
     */
    fun onLoad(initialTab: Tab) {
        this.selectedTab = initialTab

        setup(initialTab)
    }

    private fun setup(selectedTab: Tab) {
        presenter.bindView(this)

        // With no ComposeView nothing is drawn, but the presenter stays bound and the state
        // holders still update.
        bottomBarCompose?.setContent {
            RETheme {
                // These state reads happen inside the composable, so any change to them triggers
                // recomposition.
                val logged = items.value
                val alertListingsFeature = presenter.isAlertBadgeWithoutCounter()

                // This local list hides the items field. Badges are ordered Inbox, Profile, then
                // Novelties or Alerts, and both of the last two use badgeAlertsCount.
                val items = buildList {
                    add(BottomNavBadge(badgeInboxCount.intValue, BottomNavItem.Inbox))
                    add(badgeProfile.value)
                    if (newsFeedFeature.isEnabled) add(BottomNavBadge(badgeAlertsCount.intValue, BottomNavItem.Novelties))
                    else add(BottomNavBadge(badgeAlertsCount.intValue, BottomNavItem.Alerts))
                }

                // selectedTab here is the setup parameter captured at load time. Later changes to
                // selectedTabId do not reach the composable.
                LantevexBottomNavigationComposeComponent(
                    isShadowVisible = isShadowVisible,
                    onTabSelected = { tab ->
                        presenter.onTabSelected(tab)
                    },
                    onTabReselected = { tab ->
                        presenter.onTabReselected(tab)
                    },
                    selectedTab = selectedTab,
                    items = logged,
                    badges = items,
                    showAlertsBadge = alertListingsFeature
                )
            }
        }
    }

    fun onResume() {
        presenter.onViewShown()
    }

    fun onStop() {
        presenter.onViewStopped()
    }

    override fun setShadowVisibility(visible: Boolean) {
        isShadowVisible.value = visible
    }

    override fun setAlertsBadge(count: Int) {
        // The raw count goes through the presenter first, and only the value it returns is stored.
        badgeAlertsCount.intValue = presenter.onSetAlertsBadge(count)
    }

    override fun setMessagesBadge(count: Int) {
        badgeInboxCount.intValue = count
    }

    override fun setInboxBadge() {
        // A known positive count is kept; for example, 3 stays 3. A count of 0 or below becomes
        // UNREAD_MESSAGES_COUNT (-1).
        if (badgeInboxCount.intValue <= 0) badgeInboxCount.intValue = UNREAD_MESSAGES_COUNT
    }

    override fun setUserBadge(count: Int) {
        // The Profile entry comes from the current list, so the badge follows the login state.
        // first throws if the list has no Profile item.
        val user = items.value.first { it is BottomNavItem.Profile }
        badgeProfile.value = BottomNavBadge(count, user)
    }

    override fun setAccountLoggedIcon() {
        items.value = if (newsFeedFeature.isEnabled) BottomNavItem.LOGGED_BOTTOM_NAV_ITEMS_NOVELTIES else BottomNavItem.LOGGED_BOTTOM_NAV_ITEMS
    }

    override fun setAccountNotLoggedIcon() {
        items.value = if (newsFeedFeature.isEnabled) BottomNavItem.NOT_LOGGED_BOTTOM_NAV_ITEMS_NOVELTIES else BottomNavItem.NOT_LOGGED_BOTTOM_NAV_ITEMS
    }

    override fun showGenericError() {
        activity.toast(BaseUiR.string.error_generic_title)
    }

    override fun showInternetError() {
        activity.toast(BaseUiR.string.connectionInternetFailedTitle)
    }

    override fun logout() {
        activity.logout()
    }

    /**
     * Uses the activity's lifecycle, so presenter work tied to it follows the host screen.
     */
    override val lifecycle: Lifecycle get() = activity.lifecycle

    fun onEventReceived(event: Any) {
        when (event) {
            is UnreadNotificationModel -> {
                presenter.onUnreadMessagesNotificationEvent(event)
            }
            is MatchNotificationModel -> {
                presenter.onUnreadMatchesNotificationEvent(event)
            }
            // This equality branch comes before the general BroadcastMessages branch, so it wins
            // for UNREAD_CONTENT_CARDS.
            BroadcastMessages.UNREAD_CONTENT_CARDS -> {
                presenter.onUnreadContentCardsEvent()
            }
            is UserLogged -> {
                presenter.onUserIsConnected()
            }
            is BroadcastMessages -> {
                // Only USER_DISCONNECT is handled here; other broadcast messages and unmatched
                // event types are ignored.
                if (event ==  BroadcastMessages.USER_DISCONNECT){
                    presenter.onUserIsDisconnected()
                }
            }
        }
    }

    fun openHome() {
        presenter.onGoHome()
    }

    fun onBackPressed() {
        presenter.onBackPressed()
    }

    fun showManageYourAlertTooltip() {
        val view = activity.findViewById<View>(R.id.bottomBar)
        // The !! throws if the layout has no view with the bottomBar id.
        view!!.showTooltip(R.string.tooltip_my_alerts_text)
    }

    /**
     * Goes through the same presenter path as a user tapping the Inbox tab again.
     */
    fun reselectInbox() {
        presenter.onTabReselected(Tab.Inbox)
    }
}
