/*
 * Drives a bottom navigation bar by loading badge counts and the account icon, following login and
 * logout, and turning tab taps and back presses into BottomBarNavigator calls. Each data step runs
 * in a coroutine started with the base presenter's launch, and every view call goes through view?,
 * so a result that arrives after the view is gone is dropped. Badge loading reads three stored
 * counters, subscribes to unread content cards and then pushes all three badges in one step.
 * onViewStopped ends the content card subscription.
 */
package com.zalsafen.lantevex.bottombar.view.presenter

import com.fenlelia.lantevex.inbox.domain.usecase.SubscribeUnreadContentCardsUseCase
import com.fenlelia.lantevex.inbox.domain.usecase.UnsubscribeUnreadContentCardsUseCase
import com.zalsafen.lantevex.base.enums.BroadcastMessages
import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.base.rxBus.BroadcastEventBus
import com.zalsafen.lantevex.bottombar.TabSection
import com.zalsafen.lantevex.bottombar.view.BottomBarView
import com.zalsafen.lantevex.navigation.bottombar.BottomBarNavigator
import com.zalsafen.lantevex.navigation.bottombar.Tab
import com.zalsafen.lantevex.notifications.domain.usecase.GetMatchNotificationsCounterUseCase
import com.zalsafen.lantevex.notifications.domain.usecase.GetUnreadMessagesCounterUseCase
import com.zalsafen.lantevex.notifications.domain.usecase.GetUserNotificationsCounterUseCase
import com.zalsafen.lantevex.notifications.domain.usecase.SaveMatchesNotificationCounterUseCase
import com.zalsafen.lantevex.notifications.domain.usecase.SaveUnreadMessagesCounterUseCase
import com.zalsafen.lantevex.notifications.domain.usecase.SaveUserNotificationCounterUseCase
import com.zalsafen.lantevex.notifications.view.model.MatchNotificationModel
import com.zalsafen.lantevex.notifications.view.model.UnreadNotificationModel
import com.zalsafen.lantevex.pta.insert.domain.usecase.GetDraftBadgesShownUseCase
import com.zalsafen.lantevex.pta.insert.domain.usecase.SetDraftBadgesShownUseCase
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase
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
    private val broadcastEventBus: BroadcastEventBus,
    private val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val bottomBarNavigator: BottomBarNavigator
) : BaseCoroutinesPresenter<BottomBarView>() {

    /**
     * The badge load and the login check run in separate coroutines, so the order in which they
     * reach the view is not fixed.
     */
    fun onViewShown() {
        loadBadges()
        checkUserLogged()
    }

    private fun checkUserLogged() {
        launch {
            isUserLoggedUseCase.userIsLogged().let {
                refreshAccountIcon(it)
            }
        }
    }

    private fun refreshAccountIcon(isUserLogged: Boolean) {
        if (isUserLogged) {
            view?.setAccountLoggedIcon()
        } else {
            view?.setAccountNotLoggedIcon()
        }
    }

    /**
     * The three counters are read one after another. If any read or the subscription throws, no
     * badge is updated at all and the error is only logged.
     */
    private fun loadBadges() {
        launch {
            try {
                val matchNotificationsCount = getMatchNotificationsCounterUseCase.getMatchNotificationsCounter()
                val unreadMessagesCount = getUnreadMessagesCounterUseCase.getUnreadMessagesNotificationCounter()
                val unreadSavedSearchesCards = getUserNotificationsCounter()

                // This subscribes again on every call, and loadBadges is reached from onViewShown,
                // onUserIsConnected, onUserIsDisconnected and setUpTabMoreBadge.
                subscribeUnreadContentCardsUseCase.subscribeToUnreadContentCards { numberOfCards -> postUnreadContentCardsEvent(numberOfCards) }

                view?.apply {
                    setAlertsBadge(matchNotificationsCount)
                    setMessagesBadge(unreadMessagesCount)
                    setUserBadge(unreadSavedSearchesCards)
                }
            } catch (throwable: Throwable) {
                Timber.e(throwable, "Error loading badges")
            }
        }
    }

    /**
     * Only a positive count posts the event. A count of zero posts nothing, so this path never
     * clears the inbox badge.
     */
    private fun postUnreadContentCardsEvent(numberOfCards: Int) {
        launch {
            if (numberOfCards > 0) {
                broadcastEventBus.postEvent(BroadcastMessages.UNREAD_CONTENT_CARDS)
            }
        }
    }

    /**
     * If the counter is positive and the draft badge flag is true or null, one is taken off.
     * Example: a counter of 3 with the flag true or null gives 2, and with the flag false gives 3.
     * A counter of 0 or below is returned as it is, so dec never makes it negative.
     */
    private suspend fun getUserNotificationsCounter(): Int {
        return getUserNotificationsCounterUseCase.getUserNotificationsCounter().let {
            if (it > 0) {
                // A badge already shown, or of unknown state, is not counted
                if (getDraftBadgesShownUseCase.wasBottomBarBadgeShown() in listOf(true, null)) it.dec() else it
            } else it
        }
    }

    /**
     * The three resets finish in order inside this coroutine before loadBadges starts its own
     * coroutine, so the reload reads the counters after they have been reset.
     */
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

    /**
     * The event's count goes straight to the view and is not saved here. A later loadBadges shows
     * whatever the counter use case returns.
     */
    fun onUnreadMatchesNotificationEvent(event: MatchNotificationModel) {
        view?.setAlertsBadge(event.matchNotificationCounter)
    }

    fun onUnreadMessagesNotificationEvent(event: UnreadNotificationModel) {
        view?.setMessagesBadge(event.unreadNotificationCounter)
    }

    fun onUnreadContentCardsEvent() {
        view?.setInboxBadge()
    }

    /**
     * Tapping the tab that is already selected does nothing. Without a view, the tap is ignored.
     */
    fun onTabSelected(tab: Tab) {
        val view = view ?: return
        if (tab == view.selectedTab) {
            return
        }
        if (tab == Tab.More) {
            // The badge reset runs in its own coroutine, while the navigation below happens at
            // once without waiting for it.
            setUpTabMoreBadge()
        }
        bottomBarNavigator.goToTab(tab)
    }

    /**
     * The reset and the shown flag come before loadBadges, so the reload reads a user counter of
     * zero and shows no user badge.
     */
    private fun setUpTabMoreBadge() {
        launch {
            saveUserNotificationCounterUseCase.resetNotificationCounter()
            setDraftBadgesShownUseCase.setBottomBarBadgeShown(true)
            loadBadges()
        }
    }

    /**
     * On Search, a reselect goes home unless the view is already on SearchHome. Any other tab is
     * sent to goToTab again.
     */
    fun onTabReselected(tab: Tab) {
        val view = view ?: return
        when (tab) {
            Tab.Search -> {
                if (view.selectedTab == tab &&
                    view.tabSection == TabSection.SearchHome
                ) {
                    // Do nothing. We are already in the Home screen
                } else {
                    bottomBarNavigator.goHome()
                }
            }
            else -> {
                bottomBarNavigator.goToTab(tab)
            }
        }
    }

    @Suppress(
        "IDENTIFIER_LENGTH",
        "ThrowsCount"
    )
    /**
     * If selectedTab is null, this throws IllegalStateException. On Search, SearchHome exits, the
     * list and map sections go home, and MoreSection or Other throw.
     */
    fun onBackPressed() {
        val view = view ?: return
        val selectedTab = view.selectedTab
            ?: throw IllegalStateException("A tab should be selected at this point")
        when (selectedTab) {
            Tab.Search -> {
                when (val tabSection = view.tabSection) {
                    TabSection.SearchHome -> {
                        bottomBarNavigator.exit()
                    }
                    TabSection.SearchPropertiesList,
                    TabSection.SearchPropertiesMap -> {
                        bottomBarNavigator.goHome()
                    }
                    TabSection.MoreSection -> {
                        throw IllegalStateException("Cannot happen")
                    }
                    TabSection.Other -> {
                        throw IllegalStateException("invalid TabSection for Tab.Search: $tabSection")
                    }
                }
            }
            Tab.More -> {
                when (view.tabSection) {
                    TabSection.MoreSection -> {
                        // Back inside MoreSection reopens the More tab through goToTab. Back from
                        // any other section of More, and from any other tab, goes to the first
                        // tab.
                        bottomBarNavigator.goToTab(Tab.More)
                    }
                    else -> {
                        bottomBarNavigator.goToFirstTab()
                    }
                }
            }
            else -> {
                bottomBarNavigator.goToFirstTab()
            }
        }
    }

    fun onGoHome() {
        bottomBarNavigator.goHome()
    }

    /**
     * Unsubscribing runs in a coroutine and is not awaited, so the view may stop before it
     * completes.
     */
    fun onViewStopped() {
        launch {
            unsubscribeUnreadContentCardsUseCase.execute()
        }
    }
}
