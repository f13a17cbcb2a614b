/*
 * Drives the inbox screen's state: it starts on the chat tab, and each tab index matched against
 * InboxTabs ordinals launches a coroutine that emits a chat or news state. Chat states carry
 * whether the notification-permission banner should show.
 */
package com.fenlelia.lantevex.inbox.viewmodel

import com.fenlelia.lantevex.inbox.tracker.InboxTracker
import com.fenlelia.lantevex.inbox.ui.InboxTabs
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.navigation.app.AndroidNavigator
import com.zalsafen.lantevex.notifications.helper.NotificationPermissionHelper
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase

class InboxViewModel(
    private val inboxTracker: InboxTracker,
    private val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val androidNavigator: AndroidNavigator,
    private val permissionHelper: NotificationPermissionHelper
) : BaseViewModel<Nothing, InboxSideEffect, InboxState>() {

    init {
        launch {
            emitSuccess(InboxState.Chat(isNotificationPermissionBannerVisible()))
        }
    }

    fun tabChanged(tab: Int) {
        launch {
            // An index matching neither ordinal emits nothing, so the previous state stays.
            when (tab) {
                InboxTabs.Chat.ordinal -> {
                    emitSuccess(InboxState.Chat(isNotificationPermissionBannerVisible()))
                }

                InboxTabs.News.ordinal -> {
                    // Recorded each time the news tab index arrives, even if news is already
                    // shown.
                    inboxTracker.trackContentCardsViewed()
                    emitSuccess(InboxState.News)
                }
            }
        }
    }

    /**
     * True only when permission is not granted and the user is logged in; a granted permission
     * skips the login check.
     */
    private suspend fun isNotificationPermissionBannerVisible(): Boolean {
        return if (permissionHelper.isGranted) {
            false
        } else {
            isUserLoggedUseCase.userIsLogged()
        }
    }

    fun onNavToSettings() {
        inboxTracker.trackNotificationPermissionButtonClicked()
        androidNavigator.openAppSettings()
    }
}
