/*
 * Presenter for the bottom navigation bar. It reads badge counters and the login state in launched
 * coroutines, pushes them into the attached view, and sends tab selection, reselection and back
 * presses to the navigator. All view updates go through the nullable view, so they are skipped
 * while no view is attached. loadBadges opens a content-card subscription that onViewStopped later
 * closes. Login and logout events reset stored counters or switch the account icon before
 * reloading the badges.
 */
package com.fenlelia.lantevex.bottombar.view.presenter

import com.fenlelia.lantevex.alerts.domain.demands.usecase.IsNotificationPermissionModalVisibleUseCase
import com.fenlelia.lantevex.bottombar.tracking.BottomBarTracker
import com.fenlelia.lantevex.bottombar.view.BottomBarView
import com.fenlelia.lantevex.bottombar.view.TabSection
import com.fenlelia.lantevex.inbox.domain.usecase.SubscribeUnreadContentCardsUseCase
import com.fenlelia.lantevex.inbox.domain.usecase.UnsubscribeUnreadContentCardsUseCase
import com.zalsafen.lantevex.abtestingbase.feature.AlertBadgeNoCounterFeature
import com.zalsafen.lantevex.abtestingbase.feature.NewsFeedFeature
import com.zalsafen.lantevex.base.enums.BroadcastMessages
import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.base.rxBus.BroadcastEventBus
import com.zalsafen.lantevex.navigation.bottombar.BottomBarNavigator
import com.zalsafen.lantevex.navigation.bottombar.Tab
import com.zalsafen.lantevex.notifications.domain.usecase.GetMatchNotificationsCounterUseCase
import com.zalsafen.lantevex.notifications.domain.usecase.GetNewsFeedNotificationsBadgeUseCase
import com.zalsafen.lantevex.notifications.domain.usecase.GetUnreadMessagesCounterUseCase
import com.zalsafen.lantevex.notifications.domain.usecase.GetUserNotificationsCounterUseCase
import com.zalsafen.lantevex.notifications.domain.usecase.SaveMatchesNotificationCounterUseCase
import com.zalsafen.lantevex.notifications.domain.usecase.SaveUnreadMessagesCounterUseCase
import com.zalsafen.lantevex.notifications.domain.usecase.SaveUserNotificationCounterUseCase
import com.zalsafen.lantevex.notifications.helper.NotificationPermissionHelper
import com.zalsafen.lantevex.notifications.view.model.MatchNotificationModel
import com.zalsafen.lantevex.notifications.view.model.UnreadNotificationModel
import com.zalsafen.lantevex.pta.insert.domain.usecase.GetDraftBadgesShownUseCase
import com.zalsafen.lantevex.pta.insert.domain.usecase.SetDraftBadgesShownUseCase
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class BottomBarPresenter(
    private val getMatchNotificationsCounterUseCase: GetMatchNotificationsCounterUseCase,
    private val getUnreadMessagesCounterUseCase: GetUnreadMessagesCounterUseCase,
    private val saveMatchesNotificationCounterUseCase: SaveMatchesNotificationCounterUseCase,
    private val saveUnreadMessagesCounterUseCase: SaveUnreadMessagesCounterUseCase,
    private val getUserNotificationsCounterUseCase: GetUserNotificationsCounterUseCase,
    private val saveUserNotificationCounterUseCase: SaveUserNotificationCounterUseCase,
    private val getDraftBadgesShownUseCase: GetDraftBadgesShownUseCase,
    private val setDraftBadgesShownUseCase: SetDraftBadgesShownUseCase,
    private val subscribeUnreadContentCardsUseCase: SubscribeUnreadContentCardsUseCase,
    private val unsubscribeUnreadContentCardsUseCase: UnsubscribeUnreadContentCardsUseCase,
    internal val broadcastEventBus: BroadcastEventBus,
    private val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val bottomBarNavigator: BottomBarNavigator,
    private val alertBadgeNoCounterFeature: AlertBadgeNoCounterFeature,
    private val tracker: BottomBarTracker,
    private val getNewsFeedNotificationsBadgeUseCase: GetNewsFeedNotificationsBadgeUseCase,
    private val newsFeedFeature: NewsFeedFeature,
    private val permissionHelper: NotificationPermissionHelper,
    private val isNotificationPermissionModalVisibleUseCase: IsNotificationPermissionModalVisibleUseCase
) : BaseCoroutinesPresenter<BottomBarView>() {

    // Both steps launch their own coroutine, so the badges and the account icon may finish in
    // either order.
    fun onViewShown() {
        loadBadges()
        checkUserLogged()
    }

    // Adds one slot for the permission prompt only when permission is not granted, the user is
    // logged in and the modal is visible; for example, 3 becomes 4. Because of the short-circuit,
    // the blocking calls are skipped once permission is granted. runBlocking holds the calling
    // thread until each suspend call returns.
    fun onSetAlertsBadge(count: Int): Int = count + if (
        !permissionHelper.isGranted &&
        runBlocking { isUserLoggedUseCase.userIsLogged() } &&
        runBlocking { isNotificationPermissionModalVisibleUseCase.invoke() }
    ) 1 else 0


    // Reads the login state off the caller's thread and then picks one of the two account icons.
    private fun checkUserLogged() {
        launch {
            val isUserLogged = isUserLoggedUseCase.userIsLogged()
            refreshAccountIcon(isUserLogged)
        }
    }

    private fun refreshAccountIcon(isUserLogged: Boolean) {
        if (isUserLogged) {
            view?.setAccountLoggedIcon()
        } else {
            view?.setAccountNotLoggedIcon()
        }
    }

    // Reads the counters one after another inside one coroutine. If any read throws, the view is
    // not updated, no content-card subscription is made, and the error is only logged.
    private fun loadBadges() {
        launch {
            try {
                val matchesCount = getMatchNotificationsCounterUseCase.getMatchNotificationsCounter()
                // The news feed adds at most one to the alerts badge, and only when its feature is
                // enabled and its badge flag is set; for example, 2 matches plus the feed gives an
                // alerts badge of 3.
                val matchesFeed = when {
                    newsFeedFeature.isEnabled() && getNewsFeedNotificationsBadgeUseCase.getNewsFeedNotificationsBadge() -> 1
                    else -> 0
                }
                val messagesCount = getUnreadMessagesCounterUseCase.getUnreadMessagesNotificationCounter()
                val userCount = getUserNotificationsCounter()

                // The callback does not touch the view directly; it publishes through the event
                // bus, and the inbox badge is set when that event comes back via
                // onUnreadContentCardsEvent.
                subscribeUnreadContentCardsUseCase.subscribeToUnreadContentCards { numOfCards ->
                    postUnreadContentCardsEvent(numOfCards)
                }

                view?.run {
                    setAlertsBadge(matchesCount + matchesFeed)
                    setMessagesBadge(messagesCount)
                    setUserBadge(userCount)
                }
            } catch (exception: Throwable) {
                Timber.e(exception, "Error loading badges")
            }
        }
    }

    // A count of zero or below posts nothing, so the inbox badge is only ever switched on from
    // here.
    private fun postUnreadContentCardsEvent(numOfCards: Int) {
        launch {
            if (numOfCards > 0) broadcastEventBus.postEvent(BroadcastMessages.UNREAD_CONTENT_CARDS)
        }
    }

    // Positive counters drop by one while the bottom-bar draft badge counts as shown; for example,
    // 2 with the flag true gives 1, and with false gives 2. Counters of zero or below pass through
    // unchanged.
    private suspend fun getUserNotificationsCounter(): Int {
        val counter = getUserNotificationsCounterUseCase.getUserNotificationsCounter()
        return if (counter <= 0) counter else {
            val showEmptyNotification = getDraftBadgesShownUseCase.wasBottomBarBadgeShown()
            return when {
                // An unknown (null) flag is handled the same as true.
                listOf(true, null).contains(showEmptyNotification) -> counter - 1
                else -> counter
            }
        }
    }

    // The resets run in sequence before loadBadges, so the reload reads the cleared counters
    // rather than stale ones.
    fun onUserIsDisconnected() {
        launch {
            saveMatchesNotificationCounterUseCase.resetMatchesCounter()
            saveUnreadMessagesCounterUseCase.resetUnreadMessagesCounter()
            saveUserNotificationCounterUseCase.resetNotificationCounter()

            loadBadges()
            view?.setAccountNotLoggedIcon()
        }
    }

    fun onUserIsConnected() {
        launch {
            loadBadges()
            view?.setAccountLoggedIcon()
        }
    }

    // Shows the event's counter as it is, without the news-feed extra that loadBadges adds.
    fun onUnreadMatchesNotificationEvent(event: MatchNotificationModel) {
        view?.setAlertsBadge(event.matchNotificationCounter)
    }

    fun onUnreadMessagesNotificationEvent(event: UnreadNotificationModel) {
        view?.setMessagesBadge(event.unreadNotificationCounter)
    }

    fun onUnreadContentCardsEvent() {
        view?.setInboxBadge()
    }

    // Selecting the tab that is already selected does nothing, with no tracking and no navigation;
    // use onTabReselected for that case.
    fun onTabSelected(tab: Tab) {
        val view = this.view ?: return
        if (tab == view.selectedTab) return
        if (tab == Tab.More) {
            setUpTabMoreBadge()
        }

        // Tracking uses the enum ordinal, so reordering Tab changes the values sent to the
        // tracker.
        tracker.onTabSelected(tab.ordinal)

        bottomBarNavigator.goToTab(tab)
    }

    // Checks the feature flag on every call, so the answer can change at runtime.
    fun isAlertBadgeWithoutCounter() = alertBadgeNoCounterFeature.isEnabled()

    // The reset and the flag must be saved before loadBadges, so that the reload shows a zero user
    // badge and later counts take the shown flag into account.
    private fun setUpTabMoreBadge() {
        launch {
            saveUserNotificationCounterUseCase.resetNotificationCounter()
            setDraftBadgesShownUseCase.setBottomBarBadgeShown(true)
            loadBadges()
        }
    }

    // Unlike onTabSelected, this tracks every reselection, even one that ends up doing nothing.
    fun onTabReselected(tab: Tab) {
        val view = this.view ?: return

        tracker.onTabSelected(tab.ordinal)

        when (tab) {
            Tab.Search -> when {
                // Already at the search home: nothing to do. Any other place in the app returns
                // home.
                view.selectedTab == Tab.Search && view.tabSection == TabSection.SearchHome -> {}
                else -> bottomBarNavigator.goHome()
            }
            else -> {
                bottomBarNavigator.goToTab(tab)
            }
        }
    }

    // Throws if no tab is selected, and also for the Other or MoreSection sections under Search.
    // Exiting the app happens only from the search home.
    fun onBackPressed() {
        val view = this.view ?: return
        when (view.selectedTab ?: error("A tab should be selected at this point")) {
            Tab.Search -> when (val subsection = view.tabSection) {
                TabSection.SearchHome -> bottomBarNavigator.exit()
                TabSection.SearchPropertiesList,
                TabSection.SearchPropertiesMap -> bottomBarNavigator.goHome()
                TabSection.Other -> error("invalid TabSection for Tab.Search: $subsection")
                TabSection.MoreSection -> error("Cannot happen")
            }
            // From the More section root, the More tab is opened again; from any other section of
            // More, the first tab is shown.
            Tab.More -> when (view.tabSection) {
                TabSection.MoreSection -> bottomBarNavigator.goToTab(tab = Tab.More)
                else -> bottomBarNavigator.goToFirstTab()
            }
            else -> bottomBarNavigator.goToFirstTab()
        }
    }

    fun onGoHome() {
        bottomBarNavigator.goHome()
    }

    // Closes the content-card subscription that loadBadges opened.
    fun onViewStopped() {
        launch {
            unsubscribeUnreadContentCardsUseCase.execute()
        }
    }
}
