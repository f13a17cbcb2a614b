/*
 * Drives the inbox screen. It combines a database-backed conversation list with configuration,
 * selection, login and auto-reply state into one `InboxState` StateFlow, and reports one-off
 * outcomes such as navigation, confirmations and errors through an unbounded event channel.
 * Collecting `state` runs `onStart`, which starts the connectivity, realtime, notification and
 * unread-count listeners; each of these can request a server fetch. Fetch results are never
 * written to state here, so the list only changes when the database flow emits. User actions look
 * up a conversation by `InboxItemKey` or position in the latest snapshot, usually check
 * connectivity, call a use case, and send failures through `handleError`, which maps exception
 * types to events.
 */
package com.fenlelia.messaging.core.inbox.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlelia.messaging.core.block.data.usecase.BlockUserUseCase
import com.fenlelia.messaging.core.block.data.usecase.IsBlockedUseCase
import com.fenlelia.messaging.core.common.data.exceptions.IntegrationOnGoingException
import com.fenlelia.messaging.core.common.data.exceptions.LoginRequiredException
import com.fenlelia.messaging.core.common.data.exceptions.ServerException
import com.fenlelia.messaging.core.common.data.model.Configuration
import com.fenlelia.messaging.core.common.data.repositories.source.rtm.RtmMessageBus
import com.fenlelia.messaging.core.common.data.tracking.TrackerManager
import com.fenlelia.messaging.core.common.data.tracking.events.NavigateFromInboxToConversationEvent
import com.fenlelia.messaging.core.common.data.tracking.events.OpenMenuViewEvent
import com.fenlelia.messaging.core.common.data.tracking.events.ViewPresentedEvent
import com.fenlelia.messaging.core.common.data.usecase.GetConfiguration
import com.fenlelia.messaging.core.common.data.utils.ConnectivityTracker
import com.fenlelia.messaging.core.common.ui.actions.RegisterToNotificationHandlerPool
import com.fenlelia.messaging.core.common.ui.errors.MessagingErrorListener
import com.fenlelia.messaging.core.common.utils.getStateFlow
import com.fenlelia.messaging.core.common.utils.throttle
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationAndPartnerModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.PartnerModel
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.model.ItemData
import com.fenlelia.messaging.core.conversation.data.model.exceptions.BlockUserException
import com.fenlelia.messaging.core.conversation.data.model.exceptions.DeleteConversationException
import com.fenlelia.messaging.core.conversation.data.model.exceptions.UnblockUserException
import com.fenlelia.messaging.core.conversation.data.usecase.CountUnreadMessagesUseCase
import com.fenlelia.messaging.core.conversation.data.usecase.LoadConversationAndPartnerListFromDatabase
import com.fenlelia.messaging.core.conversation.data.usecase.MarkConversationAsRead
import com.fenlelia.messaging.core.inbox.data.AutoReplyBar
import com.fenlelia.messaging.core.inbox.data.usecase.DeleteBulkConversationsUseCase
import com.fenlelia.messaging.core.inbox.data.usecase.DeleteConversationUseCase
import com.fenlelia.messaging.core.inbox.data.usecase.DeleteEmptyConversationsFromDatabase
import com.fenlelia.messaging.core.inbox.data.usecase.FetchConversationsUseCase
import com.fenlelia.messaging.core.inbox.data.usecase.GetAutoReplyBarDataUseCase
import com.fenlelia.messaging.core.inbox.data.usecase.MarkUnreadConversationsAsRead
import com.fenlelia.messaging.core.inbox.data.usecase.SyncDeletedConversationsUseCase
import com.fenlelia.messaging.core.integration.data.usecase.GetIconForIntegration
import com.fenlelia.messaging.core.rtm.model.RtmMessage
import com.fenlelia.messaging.core.rtm.usecase.RegisterToRtmEvents
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * `coroutineContext` is used only with `flowOn`, so the database, unread-count and state-combining
 * work runs there. `initializeConversationMessagesFirstLoad` decides whether fetches started by
 * the connectivity listener send `ConversationsInitialised`.
 */
class InboxViewModel(
    handle: SavedStateHandle,
    private val fetchConversationsUseCase: FetchConversationsUseCase,
    loadConversationAndPartnerListFromDatabase: LoadConversationAndPartnerListFromDatabase,
    private val syncDeletedConversationsUseCase: SyncDeletedConversationsUseCase,
    private val getConfigurationUseCase: GetConfiguration,
    private val getIconForIntegrationUseCase: GetIconForIntegration,
    private val integrationIconExtension: String,
    private val markConversationAsRead: MarkConversationAsRead,
    private val markUnreadConversationsAsRead: MarkUnreadConversationsAsRead,
    private val deleteBulkConversationsUseCase: DeleteBulkConversationsUseCase,
    private val deleteConversationUseCase: DeleteConversationUseCase,
    private val blockUserUseCase: BlockUserUseCase,
    private val isBlockedUseCase: IsBlockedUseCase,
    private val getAutoReplyBarDataUseCase: GetAutoReplyBarDataUseCase,
    internal val connectivityTracker: ConnectivityTracker,
    private val rtmMessageBus: RtmMessageBus,
    private val notificationHandlerPool: RegisterToNotificationHandlerPool,
    private val registerEventsUseCase: RegisterToRtmEvents,
    private val countUnreadMessagesUseCase: CountUnreadMessagesUseCase,
    private val deleteEmptyConversationsFromDatabase: DeleteEmptyConversationsFromDatabase,
    private val initializeConversationMessagesFirstLoad: Boolean,
    private val tracker: TrackerManager,
    internal val errorListener: MessagingErrorListener,
    private val coroutineContext: CoroutineContext,
) : ViewModel() {
    companion object {
        /**
         * Throttle window in milliseconds for fetches triggered by realtime messages and
         * notifications, so a burst of incoming messages does not cause one server request per
         * message.
         */
        const val TIME_BETWEEN_CONVERSATION_REQUESTS = 700L
    }

    // Uncaught exceptions from coroutines launched in `scope` go to `errorListener` instead of
    // crashing. A `CoroutineExceptionHandler` only applies to root coroutines and has no effect on
    // `async` results.
    private val scopeErrorHandler = CoroutineExceptionHandler { _, throwable ->
        errorListener.onError(throwable)
    }
    // Shares `viewModelScope`'s SupervisorJob, so all work is cancelled when the ViewModel is
    // cleared, and one failed child does not cancel the other listeners.
    private val scope = CoroutineScope(viewModelScope.coroutineContext + scopeErrorHandler)

    // State

    private val configurationState: MutableStateFlow<Configuration?> = MutableStateFlow(null)
    // Key of the conversation currently opened from the inbox. It drives row highlighting and
    // `hasSelectedScreen`, and `updateSelectionState` clears it once that conversation leaves the
    // list.
    private val selectedScreenState: MutableStateFlow<InboxItemKey?> =
        handle.getStateFlow(scope, "selectedScreen", null)
    // Rows chosen in selection mode. Only conversations with an empty `integrationContextList` are
    // ever added, and database updates prune keys that stop qualifying.
    private val selectedItemsState: MutableStateFlow<List<InboxItemKey>> =
        handle.getStateFlow(scope, "selected", emptyList())
    // Can be true while `selectedItemsState` is empty, because `onEnableSelectionModeClicked`
    // turns it on without selecting anything.
    private val isSelectionModeState: MutableStateFlow<Boolean> =
        handle.getStateFlow(scope, "isSelection", false)
    // Passed as `isAllSelected` to bulk delete. It is cleared as soon as any single item is
    // deselected.
    private val isAllSelectedState: MutableStateFlow<Boolean> =
        handle.getStateFlow(scope, "isAllSelectedState", false)
    // False until the first database emission is tracked. `state` reports `loading` as its
    // inverse.
    private val viewPresentedState: MutableStateFlow<Boolean> =
        handle.getStateFlow(scope, "viewPresentedState", false)
    // Not kept in the saved state. `onStart` resets it to false and `handleError` sets it on
    // `LoginRequiredException`.
    private val loginRequiredState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    // Null until `getAutoReplyBarDataUseCase` succeeds; failures leave the previous value in
    // place.
    private val autoReplyBarState: MutableStateFlow<AutoReplyBar?> =
        handle.getStateFlow(scope, "autoReplyBarState", null)

    // Each database emission first prunes the selection and then tracks the first presentation,
    // before `stateIn` publishes it. `WhileSubscribed` keeps the database query active only while
    // someone collects. Position-based handlers read `.value`, which keeps the last list even
    // after collection stops.
    private val conversationsState: StateFlow<List<ConversationAndPartnerModel>> =
        loadConversationAndPartnerListFromDatabase.executeFlow()
            .onEach { conversations ->
                updateSelectionState(conversations)
                // Runs before the list reaches `itemsState`, so `viewPresentedState` is already
                // true when `state` builds the first non-initial `InboxState`.
                trackConversationsPresented(conversations)
            }
            .flowOn(coroutineContext)
            .stateIn(scope, SharingStarted.WhileSubscribed(), emptyList())

    // Rebuilds every row whenever any of the four inputs emits. For example, toggling one
    // selection maps the whole conversation list again.
    private val itemsState: Flow<List<InboxItem>> =
        combine(
            conversationsState,
            configurationState,
            selectedItemsState,
            selectedScreenState,
        ) { conversations, configuration, selected, key ->
            conversations.map { (conversation, partner) ->
                buildInboxItem(conversation, partner, selected, configuration, key)
            }
        }

    // `selectedItemsState.value.size`, `viewPresentedState.value` and `selectedScreenState.value`
    // are read as snapshots inside the transform, not combined. Changes to them show up only when
    // one of the four combined flows emits; selection and screen changes do reach it through
    // `itemsState`.
    val state =
        combine(
            itemsState,
            isSelectionModeState,
            loginRequiredState,
            autoReplyBarState,
        ) { items, isSelectionMode, isLoginRequired, autoReplyBar ->
            val hasUnreads = items.any { it.unreadMessagesCount > 0 }
            // `areSelectedConversationsUnread` is true when no selected row has zero unread
            // messages. Selected rows with counts 3 and 0 give false, and an empty selection gives
            // true.
            val hasReadSelected = items.any { it.unreadMessagesCount == 0 && it.isSelected }
            InboxState(
                items = items,
                selectedItemsCount = selectedItemsState.value.size,
                isSelectionMode = isSelectionMode,
                hasAnyUnreadConversation = hasUnreads,
                areSelectedConversationsUnread = !hasReadSelected,
                loginRequired = isLoginRequired,
                loading = !viewPresentedState.value,
                hasSelectedScreen = selectedScreenState.value != null,
                autoReplyBar = autoReplyBar,
            )
        }
            .flowOn(coroutineContext)
            .onStart {
                // Because of `WhileSubscribed` with no stop timeout, this runs every time the
                // subscriber count goes from zero to one. The listeners are launched as children
                // of the upstream collection, so they stop when the last subscriber leaves and are
                // started again on return.
                onStart(CoroutineScope(currentCoroutineContext() + scopeErrorHandler))
            }
            .stateIn(
                scope,
                SharingStarted.WhileSubscribed(),
                InboxState(),
            )

    // Event

    internal val _events: Channel<InboxEvent> = Channel(Channel.UNLIMITED)
    val events = _events.receiveAsFlow()

    // Called from `state`'s `onStart` with a scope that lives only as long as the subscription.
    // Every listener started here therefore ends with it, and it is registered again on the next
    // subscription.
    private fun onStart(scope: CoroutineScope) {
        // Register to events
        registerEventsUseCase.execute()

        // Initialize AutoReplyBar
        scope.launch {
            // Failure is ignored, so the bar keeps its earlier or restored value.
            getAutoReplyBarDataUseCase.execute()
                .onSuccess { autoReplyBarState.value = it }
        }

        // Subscribe to events
        loginRequiredState.value = false

        // Each false emission sends `ConnectivityLost`. Each true emission fetches conversations
        // and reloads configuration, which fills in integration icons.
        connectivityTracker.connectivityChangeFlow
            .onEach { hasConnectivity ->
                if (!hasConnectivity) {
                    _events.send(InboxEvent.ConnectivityLost)
                } else {
                    // Positional argument, so the flag becomes `notifyConversationsInitialised`,
                    // not `new`.
                    fetchConversations(initializeConversationMessagesFirstLoad)
                    getConfigurationUseCase.execute()
                        .onSuccess { configurationState.value = it }
                }
            }
            .launchIn(scope)

        // A failure here is only logged and never turned into a UI event.
        scope.launch {
            syncDeletedConversationsUseCase.execute()
                .exceptionOrNull()?.let {
                    Timber.tag("MESSAGING_TAG")
                        .e(it, "Failed synchronizing deleted conversations")
                }
        }
        // Any realtime message or notification triggers a fetch of new conversations. Merging both
        // sources before throttling means they share one 700 ms window.
        merge(
            rtmMessageBus.register<RtmMessage>(),
            notificationHandlerPool.flow(),
        )
            .throttle(TIME_BETWEEN_CONVERSATION_REQUESTS)
            .onEach { fetchConversations(new = true) }
            .launchIn(scope)

        // Only positive unread counts trigger a fetch. `catch` hands upstream failures to
        // `handleError`, and after that this listener has ended until the next `onStart`.
        countUnreadMessagesUseCase.unreadMessagesFlow
            .flowOn(coroutineContext)
            .filter { it > 0 }
            .onEach { fetchConversations(new = true) }
            .catch { handleError(it) }
            .launchIn(scope)

        deleteEmptyConversationsFromDatabase.execute()
    }

    // Returns the `Job` so callers can wait for the bar to be refreshed after its settings change.
    fun onAutoReplyConfigurationChanged() = scope.launch {
        getAutoReplyBarDataUseCase.execute()
            .onSuccess { autoReplyBarState.value = it }
    }

    // Fetches the conversation shown at this position of the latest snapshot. An out-of-range
    // position does nothing, and every call launches its own fetch without throttling.
    fun onItemDisplayed(position: Int) {
        conversationsState.value.getOrNull(position)?.let {
            fetchConversations(conversation = it.conversationModel)
        }
    }

    // In selection mode a tap only toggles the row. Otherwise it tracks the navigation, marks the
    // row as the selected screen and sends the navigation event.
    fun onItemClicked(position: Int) {
        if (isSelectionModeState.value) {
            toggleItemSelection(position)
        } else {
            conversationsState.value.getOrNull(position)?.let { (conversation, partner) ->
                tracker.trackEvent(
                    NavigateFromInboxToConversationEvent.Builder()
                        .conversationId(conversation.conversationServerId)
                        .partnerId(partner.userServerId)
                        .itemId(conversation.itemId)
                        .itemType(conversation.itemType)
                        .from(1)
                        .status(6)
                        .build(),
                )
                // Set before the event is sent, so the highlighted row updates even while
                // navigation is still pending.
                selectedScreenState.value =
                    InboxItemKey(partner.userServerId, conversation.itemId, conversation.itemType)
                // Launched because `send` is a suspend function. With an unlimited channel it does
                // not wait on the collector.
                scope.launch {
                    _events.send(
                        InboxEvent.NavigateToConversation(
                            partnerId = partner.userServerId,
                            itemData = ItemData(
                                conversation.itemId,
                                conversation.itemName,
                                conversation.itemImage,
                                conversation.itemPrice,
                                conversation.itemType,
                            ),
                        ),
                    )
                }
            }
        }
    }

    // Removes a selected key, adds an unselected key only if the conversation has no integration
    // context, and otherwise emits `IntegrationSelectError`. Afterwards selection mode matches
    // whether anything is selected. For example, deselecting the last item turns off both
    // selection mode and all-selected.
    private fun toggleItemSelection(position: Int) {
        conversationsState.value.getOrNull(position)?.let { (conversation, partner) ->
            val key =
                InboxItemKey(partner.userServerId, conversation.itemId, conversation.itemType)
            // Membership is checked first, so deselecting is always possible even for a
            // conversation that has since gained an integration context.
            when {
                selectedItemsState.value.contains(key) -> {
                    selectedItemsState.update { it - key }
                    isAllSelectedState.value = false
                }
                conversation.integrationContextList.isEmpty() -> selectedItemsState.update {
                    it + key
                }

                else -> scope.launch { _events.send(InboxEvent.IntegrationSelectError) }
            }
            // This also turns off a manually enabled, empty selection mode when the tapped row
            // cannot be selected.
            isSelectionModeState.value = selectedItemsState.value.isNotEmpty()
            // All-selected survives only while selection mode is still on; any deselection has
            // already cleared it.
            isAllSelectedState.value = isSelectionModeState.value && isAllSelectedState.value
        }
    }

    // Keeps the selection consistent with a new database list. It drops keys whose conversation is
    // gone or now has integration contexts, and clears the opened-screen key if its conversation
    // disappeared.
    private fun updateSelectionState(conversations: List<ConversationAndPartnerModel>) {
        val selection = selectedItemsState.value.isNotEmpty()
        selectedItemsState.update {
            it.filter { key ->
                conversations.findConversation(key)?.conversationModel
                    ?.integrationContextList?.isEmpty() == true
            }
        }
        // Leaves selection mode only when this pruning emptied a non-empty selection. With two
        // selected rows both deleted elsewhere, mode switches off, but an already empty manual
        // selection mode stays on.
        if (selection && selectedItemsState.value.isEmpty()) {
            isSelectionModeState.value = false
            isAllSelectedState.value = false
        }
        // A null key and a key with no matching conversation both give null here, so both end up
        // with a null selected screen.
        if (selectedScreenState.value?.let { conversations.findConversation(it) } == null) {
            selectedScreenState.value = null
        }
    }

    // Same as a tap in selection mode, so a long press on a selectable row also enters selection
    // mode.
    fun onItemLongClicked(position: Int) {
        toggleItemSelection(position)
    }

    // Starts the blocked-status check for the partner and tracks that the row menu opened. An
    // out-of-range position does nothing.
    fun onMenuItemClicked(position: Int) {
        conversationsState.value.getOrNull(position)?.let { (conversation, partner) ->
            scope.launch { isBlockedUseCase.execute(partner.userServerId) }
            tracker.trackEvent(
                OpenMenuViewEvent(
                    itemType = conversation.itemType,
                    itemId = conversation.itemId,
                    partnerId = partner.userServerId,
                    conversationId = conversation.conversationServerId,
                    from = 1,
                    status = 6,
                ),
            )
        }
    }

    fun onEnableSelectionModeClicked() {
        isSelectionModeState.value = true
    }

    // Resets selection, mode and all-selected together so no stale all-selected flag reaches a
    // later bulk delete.
    fun onDisableSelectionModeClicked() {
        selectedItemsState.value = emptyList()
        isSelectionModeState.value = false
        isAllSelectedState.value = false
    }

    // Checks connectivity before calling the use case. A successful call is followed by a refetch
    // so unread counts in the list refresh.
    fun onMarkAllConversationsAsReadClicked() {
        scope.launch {
            if (!connectivityTracker.hasConnectivity()) {
                _events.send(InboxEvent.ActionRequiresConnectivity)
                return@launch
            }
            markUnreadConversationsAsRead()
                .onSuccess { fetchConversations() }
                .onFailure { error -> handleError(error) }
        }
    }

    fun onAutoReplyConfigurationClicked() {
        scope.launch {
            if (connectivityTracker.hasConnectivity()) {
                _events.send(InboxEvent.NavigateToAutoReplies)
            } else {
                _events.send(InboxEvent.ActionRequiresConnectivity)
            }
        }
    }

    // Takes the conversation snapshot before launching. Each selected conversation is marked one
    // after another; a failure is reported but does not stop the loop, and the list is refetched
    // and selection mode closed whatever the outcome. Unlike `onMarkAsReadClicked`, connectivity
    // is not checked first.
    fun onMarkSelectedConversationsAsReadClicked() {
        val conversations = conversationsState.value
        scope.launch {
            selectedItemsState.value.forEach { key ->
                conversations.findConversation(key)
                    ?.conversationModel
                    ?.conversationServerId
                    ?.let { conversationId ->
                        markConversationAsRead(conversationId)
                            .onFailure { handleError(it) }
                    }
            }
            fetchConversations()
            onDisableSelectionModeClicked()
        }
    }

    fun onDeleteSelectedConversationsClicked() = scope.launch {
        if (connectivityTracker.hasConnectivity()) {
            // The count shown for confirmation includes every selected key, even keys whose
            // conversation lacks a server id.
            _events.send(InboxEvent.ConfirmDeleteSelectedConversations(selectedItemsState.value.size))
        } else {
            _events.send(InboxEvent.ActionRequiresConnectivity)
        }
    }

    // Server ids are resolved at confirmation time. Keys with no matching conversation or no
    // server id are dropped, so fewer ids than selected keys may be sent.
    fun onDeleteSelectedConversationsConfirmed() {
        val conversations = conversationsState.value
        val conversationsIds = selectedItemsState.value
            .mapNotNull { key ->
                conversations.findConversation(key)?.conversationModel?.conversationServerId
            }
        scope.launch {
            val deleted = deleteBulkConversationsUseCase.execute(
                conversationsIds = conversationsIds,
                isAllSelected = isAllSelectedState.value,
                trackingFrom = 1,
            )
            _events.send(InboxEvent.ConversationsDeleted(deleted))
            // Compares the reported deletion count with the ids requested. Five ids with three
            // deleted sends `ConversationsDeleted(3)` and then `DeleteError`.
            if (deleted < conversationsIds.size) {
                _events.send(InboxEvent.DeleteError)
            }
        }
    }

    // Selects only conversations without integration contexts, so "all" can be fewer than the
    // visible rows, and marks the selection as all-selected for bulk delete.
    fun onSelectAllConversationsClicked() {
        isSelectionModeState.value = true
        isAllSelectedState.value = true
        selectedItemsState.value = conversationsState.value
            .asSequence()
            .filter { (conversation, _) ->
                conversation.integrationContextList.isEmpty()
            }
            .map { (conversation, partner) ->
                InboxItemKey(partner.userServerId, conversation.itemId, conversation.itemType)
            }
            .toList()
    }

    // Does nothing if the key no longer matches a conversation in the snapshot.
    fun onUnBlockClicked(key: InboxItemKey) {
        conversationsState.value.findConversation(key)?.let { (_, partner) ->
            scope.launch {
                if (!connectivityTracker.hasConnectivity()) {
                    _events.send(InboxEvent.ActionRequiresConnectivity)
                } else {
                    unblockUser(partner.userServerId)
                }
            }
        }
    }

    // The integration check comes before the connectivity check, so integration conversations get
    // `IntegrationBlockError` even when offline.
    fun onBlockClicked(key: InboxItemKey) {
        conversationsState.value.findConversation(key)?.let { (conversation, partner) ->
            scope.launch {
                when {
                    conversation.integrationContextList.isNotEmpty() -> _events.send(
                        InboxEvent.IntegrationBlockError,
                    )

                    connectivityTracker.hasConnectivity() -> blockUser(partner.userServerId)

                    else -> _events.send(InboxEvent.ActionRequiresConnectivity)
                }
            }
        }
    }

    // Blocks directly, without the integration or connectivity checks used by `onBlockClicked`;
    // errors still go through `handleError`.
    fun onBlockAfterReport(partnerId: String) {
        scope.launch {
            blockUser(partnerId)
        }
    }

    // Unblocks without a connectivity check; failures come back as events through `handleError`.
    fun onUndoBlockedClicked(partnerId: String) {
        scope.launch {
            unblockUser(partnerId)
        }
    }

    // Sends the navigation event only when online; otherwise it asks for connectivity.
    fun onReportClicked(key: InboxItemKey) {
        conversationsState.value.findConversation(key)?.let { (conversation, partner) ->
            scope.launch {
                if (connectivityTracker.hasConnectivity()) {
                    _events.send(
                        InboxEvent.NavigateToReport(
                            partnerId = partner.userServerId,
                            itemId = conversation.itemId,
                            itemType = conversation.itemType,
                        ),
                    )
                } else {
                    _events.send(InboxEvent.ActionRequiresConnectivity)
                }
            }
        }
    }

    // Requires a conversation with a server id; keys without one are ignored before any coroutine
    // starts.
    fun onMarkAsReadClicked(key: InboxItemKey) {
        conversationsState.value.findConversation(key)?.conversationModel?.conversationServerId?.let { conversationId ->
            scope.launch {
                if (!connectivityTracker.hasConnectivity()) {
                    _events.send(InboxEvent.ActionRequiresConnectivity)
                    return@launch
                }
                markConversationAsRead(conversationId)
                    .onSuccess { fetchConversations() }
                    .onFailure { error -> handleError(error) }
            }
        }
    }

    // Returns the `Job`. The lookup runs inside the coroutine, so it sees the list as it is when
    // the coroutine runs, not at the moment of the call.
    fun onDeleteClicked(key: InboxItemKey) = scope.launch {
        conversationsState.value.findConversation(key)?.conversationModel?.let { conversation ->
            when {
                conversation.integrationContextList.isNotEmpty() -> _events.send(
                    InboxEvent.IntegrationDeleteError,
                )

                connectivityTracker.hasConnectivity() -> _events.send(
                    InboxEvent.ConfirmDeleteConversation(key),
                )

                else -> _events.send(InboxEvent.ActionRequiresConnectivity)
            }
        }
    }

    // Deletes a single conversation. `ConversationsDeleted(1)` is sent only on success, and
    // failures are mapped by `handleError`.
    fun onDeleteConversationsConfirmed(key: InboxItemKey) = scope.launch {
        conversationsState.value.findConversation(key)?.let { (conversation, partner) ->
            val conversationRequest = ConversationRequest(
                conversationId = conversation.conversationServerId,
                partnerId = partner.userServerId,
                itemType = conversation.itemType,
                itemId = conversation.itemId,
            )
            // The trailing lambda passes the result through unchanged.
            deleteConversationUseCase.execute(conversationRequest) { it }
                .onSuccess {
                    _events.send(InboxEvent.ConversationsDeleted(1))
                }
                .onFailure { error -> handleError(error) }
        }
    }

    // Returns the `Job` of the fetch. `new` and `conversation` choose what the use case fetches.
    // Failures are reported only while connectivity exists; offline failures stay silent because
    // the connectivity listener already sends `ConnectivityLost`.
    private fun fetchConversations(
        notifyConversationsInitialised: Boolean = false,
        new: Boolean = false,
        conversation: ConversationModel? = null,
    ) = scope.launch {
        fetchConversationsUseCase.execute(
            isNew = new,
            conversation = conversation,
        ).apply {
            // `ConversationsInitialised` requires both a successful fetch and the caller's flag.
            if (isSuccess && notifyConversationsInitialised) {
                _events.send(InboxEvent.ConversationsInitialised)
            }
            exceptionOrNull()?.let { error ->
                // Only handle in case we know we have some sort of connectivity
                if (connectivityTracker.hasConnectivity()) {
                    handleError(error)
                }
            }
        }
    }

    // The `true` argument blocks the partner, and success sends `UserBlocked` with that partner's
    // id.
    internal suspend fun blockUser(partnerId: String) {
        blockUserUseCase.execute(partnerId, true) { it }
            .onSuccess { _events.send(InboxEvent.UserBlocked(partnerId)) }
            .onFailure { exception -> handleError(exception) }
    }

    // The `false` argument lifts the block; success sends `UserUnblocked`.
    private suspend fun unblockUser(partnerId: String) {
        blockUserUseCase.execute(partnerId, false) { it }
            .onSuccess { _events.send(InboxEvent.UserUnblocked) }
            .onFailure { exception -> handleError(exception) }
    }

    // Matches on the same three fields that make up `InboxItemKey`, returning the first match or
    // null.
    private fun List<ConversationAndPartnerModel>.findConversation(key: InboxItemKey) =
        firstOrNull { (conversation, partner) ->
            conversation.itemId == key.itemId &&
                partner.userServerId == key.partnerId &&
                conversation.itemType == key.itemType
        }

    // The integration icon comes from the first integration context only, matched by name against
    // the loaded configuration. A null configuration, no context or no matching name leaves both
    // icon fields null.
    private fun buildInboxItem(
        conversation: ConversationModel,
        partner: PartnerModel,
        selected: List<InboxItemKey>,
        configuration: Configuration?,
        selectedScreen: InboxItemKey?,
    ): InboxItem {
        val key =
            InboxItemKey(partner.userServerId, conversation.itemId, conversation.itemType)
        val integrationContext =
            conversation.integrationContextList.firstOrNull()
        val integration = integrationContext?.let { context ->
            configuration?.integrations?.firstOrNull { integration ->
                integration.name == context.integrationName
            }
        }
        // `integrationIconUrl` joins `iconUrl` and `integrationIconExtension` directly with no
        // separator between them.
        return InboxItem(
            key = key,
            itemImageUrl = conversation.itemImage,
            avatarImageUrl = partner.profilePictureUrl,
            partnerName = partner.name,
            isPartnerBlocked = partner.isBlock,
            itemName = conversation.itemName,
            messagePreview = conversation.lastMessagePreview,
            attachmentCount = conversation.lastMessageAttachmentCount,
            unreadMessagesCount = conversation.unreadMessages,
            lastMessageDate = conversation.lastMessageDate,
            isSelected = selected.contains(key),
            integrationIconResource = integration?.name?.let(getIconForIntegrationUseCase::execute),
            integrationIconUrl = integration?.iconUrl?.let { "$it$integrationIconExtension" },
            isTyping = conversation.isTyping,
            isSelectedScreen = key == selectedScreen,
        )
    }

    private fun trackConversationsPresented(
        conversations: List<ConversationAndPartnerModel>,
    ) {
        // Tracks the presented view once, on the first database emission; later emissions are
        // skipped while the flag stays true.
        if (!viewPresentedState.value) {
            tracker.trackEvent(
                ViewPresentedEvent(
                    from = 1,
                    status = 6,
                    conversationListIds = conversations.mapNotNull { (conversation) ->
                        conversation.conversationServerId
                    },
                ),
            )
            viewPresentedState.value = true
        }
    }

    // Always reports to `errorListener`. When offline, every error becomes
    // `ActionRequiresConnectivity`. Otherwise the first matching type picks the event: for example
    // a `ServerException` shows `ConnectivityError`, and `LoginRequiredException` changes state
    // instead of sending an event.
    private fun handleError(error: Throwable) = scope.launch {
        errorListener.onError(error)

        if (!connectivityTracker.hasConnectivity()) {
            _events.send(InboxEvent.ActionRequiresConnectivity)
        } else {
            when (error) {
                is LoginRequiredException -> loginRequiredState.value = true
                is IntegrationOnGoingException -> _events.send(InboxEvent.IntegrationBlockError)
                is BlockUserException -> _events.send(InboxEvent.BlockError)
                is UnblockUserException -> _events.send(InboxEvent.UnblockError)
                is DeleteConversationException -> _events.send(InboxEvent.DeleteError)
                is ServerException -> _events.send(InboxEvent.ConnectivityError)
                else -> _events.send(InboxEvent.GenericError)
            }
        }
    }
}
