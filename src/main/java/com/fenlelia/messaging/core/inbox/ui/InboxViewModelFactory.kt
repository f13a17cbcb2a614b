/*
 * Builds the inbox view model from dependencies taken from a messaging object locator, with the
 * saved-state handle supplied by the androidx saved-state machinery. The framework calls the
 * overriding create. That method always uses the global MessagingUI locator and delegates to the
 * companion create, which can also be called directly with any locator. Each dependency is
 * requested from the locator once per view model built. The IO context the locator provides
 * becomes the view model's coroutine context.
 */
package com.fenlelia.messaging.core.inbox.ui

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.common.ui.MessagingUIObjectLocator

/**
 * Because null is passed as default arguments, the handle starts with only the state restored from
 * the owner's saved-state registry.
 */
class InboxViewModelFactory constructor(owner: SavedStateRegistryOwner) : AbstractSavedStateViewModelFactory(owner, null) {

    @Suppress("LongParameterList")
    companion object {

        /**
         * Nothing is cached here: every call builds a new InboxViewModel and asks the locator
         * again for every dependency.
         */
        fun create(
            handle: SavedStateHandle,
            objectLocator: MessagingUIObjectLocator
        ): InboxViewModel {
            return InboxViewModel(
                handle = handle,
                fetchConversationsUseCase = objectLocator.provideFetchConversationsUseCase(),
                loadConversationAndPartnerListFromDatabase = objectLocator.provideLoadConversationAndPartnerListFromDatabase(),
                syncDeletedConversationsUseCase = objectLocator.provideSyncDeletedConversationsUseCase(),
                getConfigurationUseCase = objectLocator.provideGetConfiguration(),
                getIconForIntegrationUseCase = objectLocator.provideGetIconForIntegration(),
                integrationIconExtension = objectLocator.provideIntegrationIconUrlExtension(),
                markConversationAsRead = objectLocator.provideMarkConversationAsRead(),
                markUnreadConversationsAsRead = objectLocator.provideMarkUnreadConversationsAsRead(),
                deleteBulkConversationsUseCase = objectLocator.provideDeleteBulkConversationsUseCase(),
                deleteConversationUseCase = objectLocator.provideDeleteConversationUseCase(),
                blockUserUseCase = objectLocator.provideBlockUserUseCase(),
                isBlockedUseCase = objectLocator.provideIsBlockedUseCase(),
                getAutoReplyBarDataUseCase = objectLocator.provideGetAutoReplyBarDataUseCase(),
                connectivityTracker = objectLocator.provideConnectivityTracker(),
                rtmMessageBus = objectLocator.provideRtmMessageBus(),
                notificationHandlerPool = objectLocator.provideRegisterNotificationHandlerPool(),
                registerEventsUseCase = objectLocator.provideRegisterToRtmEvents(),
                countUnreadMessagesUseCase = objectLocator.provideCountUnreadMessagesUseCase(),
                deleteEmptyConversationsFromDatabase = objectLocator.provideDeleteEmptyConversationsFromDatabase(),
                initializeConversationMessagesFirstLoad = objectLocator.provideInitializeConversationMessagesFirstLoad(),
                tracker = objectLocator.provideTrackerManager(),
                errorListener = objectLocator.provideErrorListener(),
                coroutineContext = objectLocator.provideIoContext()
            )
        }
    }

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // Neither key nor modelClass is read, so every request yields an InboxViewModel. The
        // unchecked cast to T only holds when T is InboxViewModel or one of its supertypes.
        @Suppress("UNCHECKED_CAST")
        return create(handle, objectLocator = MessagingUI.objectLocator) as T
    }
}
