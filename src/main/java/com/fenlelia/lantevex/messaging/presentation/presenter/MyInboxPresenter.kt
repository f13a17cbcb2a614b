package com.fenlelia.lantevex.messaging.presentation.presenter

import com.fenlelia.lantevex.messaging.presentation.MyInboxView
import com.fenlelia.lantevex.messaging.presentation.model.MessagesState
import com.fenlelia.lantevex.messaging.presentation.tracker.MyInboxTracker
import com.zalsafen.lantevex.base.enums.BroadcastMessages
import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.base.rxBus.BroadcastEventBus
import com.zalsafen.lantevex.notifications.domain.usecase.GetCountersUseCase
import com.zalsafen.lantevex.notifications.domain.usecase.SaveUnreadMessagesCounterUseCase
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase

/**
 * The inbox screen: the conversations for a logged user, the benefits of logging in otherwise.
 * Showing the inbox to a logged user clears the unread messages counter and refreshes the badge.
 */
class MyInboxPresenter(
    private val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val saveUnreadMessagesCounterUseCase: SaveUnreadMessagesCounterUseCase,
    private val getCountersUseCase: GetCountersUseCase,
    private val myInboxTracker: MyInboxTracker,
    private val broadcastEventBus: BroadcastEventBus,
) : BaseCoroutinesPresenter<MyInboxView>() {

    private var isSubscribedToBroadcastEvents = false

    fun onViewShown() {
        view?.messagesState = MessagesState.Loading
        launch {
            myInboxTracker.trackPageViewed()
            if (isUserLoggedUseCase.userIsLogged()) {
                saveUnreadMessagesCounterUseCase.resetUnreadMessagesCounter()
                view?.updateShortcutBadger(getCountersUseCase.getCounters())
                view?.messagesState = MessagesState.ChatsInboxLoadedSuccess
            } else {
                view?.messagesState = MessagesState.NotLoggedInboxLoadedSuccess
            }
        }
    }

    /**
     * A login or logout elsewhere in the app shows the inbox again for the new session. The screen
     * calls this on every resume; only the first call subscribes.
     */
    fun subscribeBroadcastEvent() {
        if (isSubscribedToBroadcastEvents) return
        isSubscribedToBroadcastEvents = true
        launch {
            broadcastEventBus.event.collect { event ->
                when (event) {
                    BroadcastMessages.CLOSE_LOGIN,
                    BroadcastMessages.USER_DISCONNECT -> onViewShown()
                }
            }
        }
    }
}
