/*
 * Runs the inbox screen for the given Ui. It keeps the view's conversation list in sync with the
 * local database, refreshes that data through server use cases, and handles blocking, reporting,
 * marking as read, deletion and bulk selection. Most work goes through executeUseCase, and every
 * successful refresh ends by calling loadConversationsFromDatabase, which diffs the database list
 * against what the view shows and passes the result to the Ui. The lifecycle calls run in a set
 * order: initialize wires the database, realtime and notification subscriptions; update starts
 * server requests, the unread counter and network listening; save stores the select-all flag;
 * pause unregisters and releases bound item presenters.
 */
package com.oblera.domain.messaging.ui.presenters

import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import com.oblera.domain.messaging.MessagingException
import com.oblera.domain.messaging.action.ObservableExecutor
import com.oblera.domain.messaging.action.SingleExecutor
import com.oblera.domain.messaging.actions.LoadConversationListFromDatabase
import com.oblera.domain.messaging.actions.LoadPartnerFromDatabase
import com.oblera.domain.messaging.actions.MarkConversationAsRead
import com.oblera.domain.messaging.actions.MarkUnreadConversationsAsRead
import com.oblera.domain.messaging.base.ExecutionContext
import com.oblera.domain.messaging.database.model.ConversationModel
import com.oblera.domain.messaging.database.model.PartnerModel
import com.oblera.domain.messaging.exceptions.ConversationNotFoundException
import com.oblera.domain.messaging.exceptions.DeleteConversationException
import com.oblera.domain.messaging.exceptions.ServerException
import com.oblera.domain.messaging.exceptions.UnblockUserException
import com.oblera.domain.messaging.model.rtm.`in`.RtmNewInMessage
import com.oblera.domain.messaging.repositories.source.rtm.RtmMessageBus
import com.oblera.domain.messaging.tracking.TrackerManager
import com.oblera.domain.messaging.tracking.events.BlockUserEvent
import com.oblera.domain.messaging.tracking.events.DeleteConversationEvent
import com.oblera.domain.messaging.tracking.events.MessagingBaseEvent
import com.oblera.domain.messaging.tracking.events.MessagingBaseEventBuilder
import com.oblera.domain.messaging.tracking.events.NavigateFromInboxToConversationEvent
import com.oblera.domain.messaging.tracking.events.OpenMenuViewEvent
import com.oblera.domain.messaging.tracking.events.UnblockUserEvent
import com.oblera.domain.messaging.tracking.events.ViewPresentedEvent
import com.oblera.domain.messaging.ui.R
import com.oblera.domain.messaging.ui.actions.RegisterToNotificationHandlerPool
import com.oblera.domain.messaging.ui.base.Presenter
import com.oblera.domain.messaging.ui.base.addToCompositeDisposable
import com.oblera.domain.messaging.ui.base.executeUseCase
import com.oblera.domain.messaging.ui.base.adapters.UpdatedValues
import com.oblera.domain.messaging.ui.conversation.AdapterDiffCallback
import com.oblera.domain.messaging.ui.errors.ErrorResolver
import com.oblera.domain.messaging.ui.errors.isOffline
import com.oblera.domain.messaging.ui.errors.isOnline
import com.oblera.domain.messaging.ui.notification.NotificationHandler
import com.oblera.domain.messaging.ui.notification.model.MessagingNotification
import com.oblera.domain.messaging.ui.utils.IsNetworkAvailable
import com.oblera.domain.messaging.usecases.BlockingUseCase
import com.oblera.domain.messaging.usecases.BulkRequestIdGenerator
import com.oblera.domain.messaging.usecases.BulkSelection
import com.oblera.domain.messaging.usecases.CheckCacheConversations
import com.oblera.domain.messaging.usecases.ConversationRequestFromConversationModel
import com.oblera.domain.messaging.usecases.CountUnreadMessages
import com.oblera.domain.messaging.usecases.DeleteConversation
import com.oblera.domain.messaging.usecases.DeleteConversationList
import com.oblera.domain.messaging.usecases.DeleteEmptyConversationsFromDatabase
import com.oblera.domain.messaging.usecases.GetMoreConversationList
import com.oblera.domain.messaging.usecases.GetNewConversationList
import com.oblera.domain.messaging.usecases.InitialiseConversationList
import com.oblera.domain.messaging.usecases.RegisterToRtmEvents
import com.oblera.domain.messaging.utils.Mockable
import com.oblera.domain.messaging.utils.isNull
import com.oblera.domain.messaging.utils.optional
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * Presenter containing the Inbox logic.
 */
@Mockable
@Suppress("TooManyFunctions")
class InboxPresenter(
    override val ui: Ui,
    private val blockingUseCase: BlockingUseCase,
    private val countUnreadMessages: CountUnreadMessages,
    private val registerToNotificationHandlerPool: RegisterToNotificationHandlerPool,
    internal val errorResolver: ErrorResolver<Ui>,
    private val deleteConversation: DeleteConversation,
    private val deleteConversationList: DeleteConversationList,
    private val registerToRtmEvents: RegisterToRtmEvents,
    private val initialiseConversationList: InitialiseConversationList,
    private val newConversations: GetNewConversationList,
    private val moreConversations: GetMoreConversationList,
    private val checkCacheConversations: CheckCacheConversations,
    private val rtmMessageBus: RtmMessageBus,
    private val trackerManager: TrackerManager,
    private val loadConversationListFromDatabase: LoadConversationListFromDatabase,
    private val loadPartnerFromDatabase: LoadPartnerFromDatabase,
    private val bulkSelection: BulkSelection,
    private val isNetworkAvailable: IsNetworkAvailable,
    private val conversationRequestFromConversationModel: ConversationRequestFromConversationModel,
    private val deleteEmptyConversationsFromDatabase: DeleteEmptyConversationsFromDatabase,
    private val bulkRequestIdGenerator: BulkRequestIdGenerator,
    private val initializeConversationMessagesFirstLoad: Boolean,
    private val markConversationAsRead: MarkConversationAsRead,
    private val markUnreadConversationsAsRead: MarkUnreadConversationsAsRead,
    override val compositeDisposable: CompositeDisposable,
    override val executionContext: ExecutionContext
) : NotificationHandler, InboxItemPresenterBinder, Presenter<InboxPresenter.Ui> {

    // Set to true by selectAllBulkSelection and reset by deactivateBulkSelection. It is passed to
    // deleteConversationList, and save and initialize carry it across recreation under the key
    // "BULK_CONVERSATION_DELETE_ALL_SELECTED".
    private var bulkDeleteAllSelected = false

    // Holds the unread-count stream, so loadUnreadMessagesCounter never starts a second stream
    // while this one is still live.
    private var counterSubscription: Disposable? = null
    // Guards the single database stream. Nothing here resets it, so while it is live, repeated
    // calls to loadConversationsFromDatabase do nothing and the existing stream keeps delivering
    // updates.
    private var loadConversationsSubscription: Disposable? = null
    // Keeps at most one new-conversation request in flight. Both completion callbacks dispose and
    // null this field, so the next trigger can start a fresh request.
    private var requestConversationsDisposable: Disposable? = null
    // Item presenters registered through bind; pause pauses each one and empties the list.
    private val boundPresenters = mutableListOf<InboxItemPresenter>()

    // True only on a fresh start. A restored state or the first database emission turns it off, so
    // the ViewPresentedEvent is sent at most once per presenter instance.
    private var shouldTrackViewInbox = true

    override fun initialize(savedState: Bundle?) {
        // Any non-null bundle, even an empty one, counts as a restore and suppresses the
        // view-presented event.
        savedState?.let {
            shouldTrackViewInbox = false
        }
        // With no bundle, or a bundle without the key, this becomes false.
        bulkDeleteAllSelected = savedState?.getBoolean("BULK_CONVERSATION_DELETE_ALL_SELECTED") ?: false
        deleteEmptyConversations()
        registerToRtmEvents.execute()
        // Failures of the cache check are only logged; no success callback is given, so this call
        // does not change what the view shows.
        executeUseCase(
            this,
            SingleExecutor.paramBuilderWithError(checkCacheConversations.execute()) {
                Timber.tag("MESSAGING_TAG").e(it, "checkCacheConversations failed")
            }
        )
        // Starts the database stream before update sends any server request, so the list can fill
        // from local data alone.
        loadConversationsFromDatabase()
        // pause removes this registration, so notify only runs between initialize and pause.
        registerToNotificationHandlerPool.register(this)
        subscribeToRtmNewMessagesEvents()
    }

    // Called after initialize. Each call sends a full list request, makes sure the unread counter
    // runs, mirrors the bulk-selection state into the action bar, and subscribes to network
    // changes.
    override fun update() {
        requestConversationList()
        loadUnreadMessagesCounter()
        updateActionBar()
        registerToNetworkChanges()
    }

    override fun save(outState: Bundle) {
        outState.putBoolean("BULK_CONVERSATION_DELETE_ALL_SELECTED", bulkDeleteAllSelected)
    }

    private fun deleteEmptyConversations() {
        deleteEmptyConversationsFromDatabase.execute()
    }

    // Offline, the caller's local flag is used. Online, the server answer decides. A
    // ConversationNotFoundException reports the user as not blocked, and any other error falls
    // back to the local flag.
    fun checkUserBlocked(userId: String, userIsBlockedLocal: Boolean) {
        if (ui.connectivityManager().isOnline().not()) { // We assume no connection needs the local status
            ui.didUserCheckedIsBlocked(userId, userIsBlockedLocal)
        } else {
            executeUseCase(
                this,
                blockingUseCase.isBlockedUser(userId),
                { isBlocked -> ui.didUserCheckedIsBlocked(userId, isBlocked) },
                { throwable ->
                    if (throwable is ConversationNotFoundException) {
                        // A missing conversation is treated as "not blocked" instead of falling
                        // back to the local flag.
                        ui.didUserCheckedIsNotBlocked(userId)
                    } else {
                        ui.didUserCheckedIsBlocked(userId, userIsBlockedLocal)
                    }
                }
            )
        }
    }

    // Refused when the conversation has integration contexts. Otherwise the partner is looked up
    // by its local database id and blocked by its server id. If no partner is found, nothing
    // happens and nothing is tracked.
    fun blockUser(conversationModel: ConversationModel) {
        if (conversationModel.integrationContextList.isNotEmpty()) {
            ui.showBlockUserErrorWhenIntegrationOnGoing()
        } else {
            executeUseCase(
                this,
                SingleExecutor.Parameters(
                    loadPartnerFromDatabase.executeSingleFromLocalDatabaseId(conversationModel.partnerId),
                    onSuccess = { partnerOptional ->
                        partnerOptional.ifPresent { partner ->
                            val userServerId = partner.userServerId
                            // Tracking status 5 goes out before the request, 6 on success and 7 on
                            // failure, each with the partner's server id.
                            trackBlockUser(5, userServerId)
                            executeUseCase(
                                this,
                                blockingUseCase.blockUser(userServerId),
                                {
                                    trackBlockUser(6, userServerId)
                                },
                                { throwable ->
                                    trackBlockUser(7, userServerId)
                                    errorResolver.displayError(throwable, ui)
                                }
                            )
                        }
                    }
                )
            )
        }
    }

    // Takes the partner's server id directly, with no database lookup. It tracks 5, 6 or 7 like
    // blockUser and wraps failures in UnblockUserException before showing them.
    fun unblockUser(partnerId: String) {
        trackUnblockUser(5, partnerId)
        executeUseCase(this, blockingUseCase.unblockUser(partnerId),
            {
                trackUnblockUser(6, partnerId)
                ui.showMessage(R.string.mc_inbox_user_has_been_unblocked)
            },
            { exception ->
                trackUnblockUser(7, partnerId)
                errorResolver.displayError(UnblockUserException(exception), ui)
            }
        )
    }

    // Offline, it only shows the offline notice. Online, it looks up the partner by local id and
    // opens the report screen with the server id; an absent partner does nothing, and no error
    // callback is given.
    fun reportUser(partnerId: Long) {
        if (ui.connectivityManager().isOffline()) {
            ui.showActionNotAvailableWhileOffline()
        } else {
            executeUseCase(
                this,
                loadPartnerFromDatabase.executeSingleFromLocalDatabaseId(partnerId),
                { optional ->
                    optional.ifPresent { ui.launchReportUserScreen(it.userServerId) }
                })
        }
    }

    // On success the whole list is requested again rather than patched locally; failures go to the
    // errorResolver.
    fun markConversationAsRead(conversationId: String) {
        executeUseCase(
            this,
            markConversationAsRead.invoke(conversationId),
            { requestConversationList() },
            { errorResolver.displayError(it, ui) }
        )
    }

    // On success it also ends bulk selection, which clears the stored selection and the select-all
    // flag.
    fun markAllUnreadConversationsAsRead() {
        executeUseCase(
            this,
            markUnreadConversationsAsRead(),
            {
                requestConversationList()
                deactivateBulkSelection()
            },
            { errorResolver.displayError(it, ui) }
        )
    }

    // Starts the stream only when no live subscription exists. Each emitted count above zero
    // triggers requestNewConversationList: an emission of 3 sends a request, while 0 does nothing.
    // Errors are only logged.
    fun loadUnreadMessagesCounter() {
        if (counterSubscription.isNull() || counterSubscription!!.isDisposed) {
            counterSubscription =
                executeUseCase(this,
                    ObservableExecutor.paramBuilder(countUnreadMessages.scheduledPendingMessages)
                        .onSuccess { unreadMessages ->
                            if (unreadMessages > 0L) {
                                requestNewConversationList()
                            }
                        }
                        .onError { Timber.e(it) })
        }
    }

    // Success and failure both end in loadConversationsFromDatabase, so the view is refreshed from
    // local data either way.
    fun requestConversationList() {
        executeUseCase(
            this,
            SingleExecutor.paramBuilder(
                initialiseConversationList.execute(),
                { onConversationListLoaded() },
                { onConversationListFailed(it) }
            )
        )
    }

    private fun onConversationListLoaded() {
        // The constructor flag decides whether the Ui is told to notify its conversation list
        // service after every successful full load.
        if (initializeConversationMessagesFirstLoad) {
            ui.notifyConversationListService()
        }
        loadConversationsFromDatabase()
    }

    // The database is still read so cached conversations appear. The error is shown only while
    // online, so offline failures stay silent.
    private fun onConversationListFailed(throwable: Throwable) {
        loadConversationsFromDatabase()
        if (ui.connectivityManager().isOnline()) {
            errorResolver.displayError(MessagingException(throwable), ui)
        }
    }

    fun requestNewConversationList() {
        // This guard merges triggers: an RTM message, a notification, a network change and a
        // positive unread count arriving together start only one request.
        if (requestConversationsDisposable == null || requestConversationsDisposable!!.isDisposed) {
            requestConversationsDisposable = executeUseCase(this,
                SingleExecutor.paramBuilder(
                    newConversations.execute(),
                    {
                        onNewConversationListLoaded()
                    },
                    {
                        onNewConversationListFailed(it)
                    })
            )
        }
    }

    // The database reload starts before the field is cleared; once cleared, a later trigger may
    // start a new request.
    private fun onNewConversationListLoaded() {
        loadConversationsFromDatabase()
        requestConversationsDisposable?.dispose()
        requestConversationsDisposable = null
    }

    // The field is released before the error is shown, so a new request can follow even if
    // displayError throws. As with full loads, offline failures are not shown.
    private fun onNewConversationListFailed(throwable: Throwable) {
        requestConversationsDisposable?.dispose()
        requestConversationsDisposable = null
        if (ui.connectivityManager().isOnline()) {
            errorResolver.displayError(MessagingException(throwable), ui)
        }
    }

    // Fetches the page after the given conversation and reports the outcome back to
    // moreConversations through succeeded or failed for that same model. Only success reloads from
    // the database.
    override fun requestMoreConversationList(conversationModel: ConversationModel) {
        executeUseCase(
            this,
            SingleExecutor.paramBuilder(
                moreConversations.execute(conversationModel),
                { onMoreConversationListLoaded(conversationModel) },
                { onMoreConversationListFailed(it, conversationModel) }
            )
        )
    }

    private fun onMoreConversationListLoaded(conversationModel: ConversationModel) {
        moreConversations.succeeded(conversationModel)
        loadConversationsFromDatabase()
    }

    private fun onMoreConversationListFailed(throwable: Throwable, conversationModel: ConversationModel) {
        moreConversations.failed(conversationModel)
        if (ui.connectivityManager().isOnline()) {
            errorResolver.displayError(MessagingException(throwable), ui)
        }
    }

    // Adds the conversation's server id and the partner's server id to the builder before
    // tracking. If no partner is found, no event is sent. If the lookup fails, the event is still
    // sent with a null partner id.
    fun loadPartnerAndTrackEvent(eventBuilder: MessagingBaseEventBuilder, conversationModel: ConversationModel) {
        executeUseCase(this,
            SingleExecutor.paramBuilder(
                loadPartnerFromDatabase.executeSingleFromLocalDatabaseId(conversationModel.partnerId),
                { partnerOptional ->
                    if (partnerOptional.isPresent) {
                        trackEvent(
                            eventBuilder
                                .conversationId(conversationModel.conversationServerId)
                                .partnerId(partnerOptional.get().userServerId)
                        )
                    }
                },
                {
                    trackEvent(
                        eventBuilder
                            .conversationId(conversationModel.conversationServerId)
                            .partnerId(null)
                    )
                }
            )
        )
    }

    // Only one stream runs at a time. Empty optionals are filtered out. The scan is seeded with
    // the current view list and a null diff, and skip(1) drops that seed, so the Ui only gets real
    // database results.
    fun loadConversationsFromDatabase() {
        if (loadConversationsSubscription.isNull() || loadConversationsSubscription!!.isDisposed) {
            // The view list is read once, when the stream starts, and becomes the base for the
            // first diff.
            val list = ui.getListInTheView()
            val initialValues = UpdatedValues<ConversationModel>(list, null).optional()
            loadConversationsSubscription = executeUseCase(this,
                loadConversationListFromDatabase.execute()
                    .filter { it.isPresent }
                    .scan(initialValues) { optionalUpdatedValuesAccum, optionalConversations ->
                        optionalConversations.map { conversations ->
                            val diffResult = DiffUtil.calculateDiff(
                                AdapterDiffCallback(optionalUpdatedValuesAccum.get().items, conversations)
                            )
                            // Each emission is diffed against the previous accumulated items. With
                            // [A,B] on screen and the database emitting [A,B,C], the diff holds
                            // one insertion; a later [B,C] is diffed against [A,B,C]. The seed and
                            // every mapped result are present, so get() on the accumulator always
                            // finds a value.
                            UpdatedValues(conversations, diffResult) }
                    }.skip(1),
                Consumer { optional ->
                    optional.ifPresent { conversationsLoadedFromDatabase(it) }
                }
            )
        }
    }

    // The scroll position is read before syncing. If the list was at the top, it is set back to 0
    // afterwards, keeping it pinned to the top when items arrive above.
    private fun conversationsLoadedFromDatabase(updatedValues: UpdatedValues<ConversationModel>) {
        val shouldResetPosition = ui.getRecyclerViewPosition() == 0
        ui.syncConversations(updatedValues)
        if (shouldResetPosition) {
            ui.setRecyclerViewPosition(0)
        }
        if (shouldTrackViewInbox) {
            trackViewPresented(updatedValues.items)
            shouldTrackViewInbox = false
        }
    }

    fun loginRequiredClicked() {
        ui.goToLoginScreen()
    }

    // Tracks status 5, turns the model into a request, then deletes. The three callbacks handle
    // the Boolean result, errors and completion.
    fun doDeleteConversation(conversationModel: ConversationModel) {
        loadPartnerAndTrackEvent(DeleteConversationEvent.Builder().conversationId(conversationModel.conversationServerId).status(5), conversationModel)

        executeUseCase(
            this,
            conversationRequestFromConversationModel
                .execute(conversationModel)
                .flatMap { deleteConversation.execute(it) },
            onDeletingConversation(conversationModel),
            onErrorDeletingConversation(conversationModel),
            onConversationDeleted(conversationModel)
        )
    }

    /**
     * @param conversationModel Conversation affected by the action.
     */
    fun checkIfShouldDeleteConversation(conversationModel: ConversationModel) {
        // Checks run in order: offline notice, then the integration block, then the confirmation
        // dialog with the current bulk-selection size. An absent size shows nothing.
        if (ui.connectivityManager().isOffline()) {
            ui.showActionNotAvailableWhileOffline()
        } else {
            if (conversationModel.integrationContextList.isNotEmpty()) {
                ui.showDeleteUserErrorWhenIntegrationOnGoing()
            } else {
                executeUseCase(this,
                    SingleExecutor.paramBuilder(bulkSelection.conversationListSize()) { optional ->
                        optional.ifPresent {
                            ui.showDeleteConversationDialog(conversationModel, it)
                        }
                    })
            }
        }
    }

    // On completion the conversation leaves the bulk selection, which ends selection mode if it
    // was the last one. Status 6 is then tracked.
    private fun onConversationDeleted(conversationModel: ConversationModel): Action {
        return Action {
            removeFromBulkSelection(conversationModel)
            loadPartnerAndTrackEvent(DeleteConversationEvent.Builder().conversationId(conversationModel.conversationServerId).status(6), conversationModel)
        }
    }

    // Tracks status 7 and shows the failure wrapped in DeleteConversationException.
    private fun onErrorDeletingConversation(conversationModel: ConversationModel): Consumer<Throwable> {
        return Consumer {
            loadPartnerAndTrackEvent(DeleteConversationEvent.Builder().conversationId(conversationModel.conversationServerId).status(7), conversationModel)
            errorResolver.displayError(DeleteConversationException(it), ui)
        }
    }

    // A true result removes the item from the Ui and shows the snackbar with a count of 1. A false
    // result goes through the error path with a ServerException, so status 7 is tracked and an
    // error is shown.
    private fun onDeletingConversation(conversationModel: ConversationModel): Consumer<Boolean> {
        return Consumer {
            if (it) {
                ui.didDeleteConversation(conversationModel)
                ui.showDeleteConversationSnackBar(1)
            } else {
                onErrorDeletingConversation(conversationModel).accept(ServerException())
            }
        }
    }

    // Every builder-based event is stamped with from(1) here, just before it is built.
    private fun trackEvent(builder: MessagingBaseEventBuilder) {
        trackEvent(builder.from(1).build())
    }

    private fun trackEvent(event: MessagingBaseEvent) {
        trackerManager.trackEvent(event)
    }

    // Each emission of true asks for new conversations, which is merged by the request guard;
    // false switches the Ui to its offline state.
    private fun registerToNetworkChanges() {
        executeUseCase(
            this,
            isNetworkAvailable.listenChanges(),
            { isNetworkAvailable -> if (isNetworkAvailable) requestNewConversationList() else ui.showOfflineUi() }
        )
    }

    // Every new incoming RTM message asks for new conversations on the subscribe scheduler. The
    // registration is added to the composite disposable.
    private fun subscribeToRtmNewMessagesEvents() {
        addToCompositeDisposable(this, rtmMessageBus
            .register(RtmNewInMessage::class.java, { requestNewConversationList() }, executionContext.subscribeScheduler)
        )
    }

    // Unregisters from the notification pool first, then pauses every bound item presenter and
    // forgets them, so presenters bound after a resume start from an empty list.
    override fun pause() {
        registerToNotificationHandlerPool.unregister(this)
        boundPresenters.forEach { it.pause() }
        boundPresenters.clear()
    }

    // Every notification triggers a new-conversation request, and the method always returns false.
    override fun notify(notification: MessagingNotification): Boolean {
        requestNewConversationList()
        return false
    }

    override fun bind(inboxItemPresenter: InboxItemPresenter) {
        boundPresenters.add(inboxItemPresenter)
    }

    // If selection is not active, only the Ui is switched into selection mode; BulkSelection
    // itself is not activated here. After the add, the new size and the selected list decide the
    // read action. If fetching the list fails, the read action is disabled.
    override fun addToBulkSelection(conversationModel: ConversationModel) {
        if (bulkSelection.isNotActive()) {
            activateBulkSelection()
        }
        executeUseCase(this,
            SingleExecutor.paramBuilder(bulkSelection.addConversation(conversationModel)) { optional ->
                optional.ifPresent { listSize ->
                    executeUseCase(
                        this,
                        bulkSelection.conversationList(),
                        { listOptional ->
                            listOptional.ifPresent { conversationList ->
                                ui.updateBulkSelection(listSize, containsOnlyUnreadConversations(conversationList))
                            }
                        },
                        { ui.updateBulkSelection(listSize, false) })
                }
            })
    }

    // A size of 0 after removal ends selection mode entirely. Otherwise the Ui gets the new count
    // and whether every remaining conversation is unread.
    override fun removeFromBulkSelection(conversationModel: ConversationModel) {
        executeUseCase(this,
            SingleExecutor.paramBuilder(bulkSelection.removeConversation(conversationModel)) { optional ->
                optional.ifPresent { listSize ->
                    if (listSize == 0) {
                        deactivateBulkSelection()
                    } else {
                        executeUseCase(
                            this,
                            bulkSelection.conversationList(),
                            { listOptional ->
                                listOptional.ifPresent { conversationList ->
                                    ui.updateBulkSelection(listSize, containsOnlyUnreadConversations(conversationList))
                                }
                            })
                    } } })
    }

    // True when no conversation lacks unread messages, and therefore also true for an empty list.
    // For [unread, read] the read conversation is found and the result is false.
    private fun containsOnlyUnreadConversations(conversationList: List<ConversationModel>): Boolean =
        conversationList.firstOrNull { !it.hasUnreadMessages } == null

    override fun removePreviousSelection() {
        ui.removePreviousSelection()
    }

    // The two partner lookups are independent. The conversation screen opens only if the partner
    // exists, while tracking follows loadPartnerAndTrackEvent's rules, including a null partner id
    // when the lookup fails.
    override fun onConversationClicked(conversationModel: ConversationModel) {

        executeUseCase(this,
            SingleExecutor.paramBuilder(
                loadPartnerFromDatabase.executeSingleFromLocalDatabaseId(conversationModel.partnerId)
            ) { partnerOptional ->
                if (partnerOptional.isPresent) {
                    ui.launchConversationScreen(conversationModel, partnerOptional.get().userServerId)
                } })

        loadPartnerAndTrackEvent(
            NavigateFromInboxToConversationEvent.Builder()
            .conversationId(conversationModel.conversationServerId)
            .itemId(conversationModel.itemId)
            .itemType(conversationModel.itemType)
            .status(6), conversationModel)
    }

    // The menu opens, and its open event is tracked, only when the partner exists; otherwise the
    // click has no effect.
    override fun onMenuItemClick(view: View, conversationModel: ConversationModel) {
        executeUseCase(this,
            SingleExecutor.paramBuilder(
                loadPartnerFromDatabase.executeSingleFromLocalDatabaseId(conversationModel.partnerId)
            ) { partnerOptional ->
                if (partnerOptional.isPresent) {
                    val partner = partnerOptional.get()
                    ui.onMenuItemClick(view, conversationModel, partner)
                    trackOpenMenuView(
                        conversationModel.conversationServerId,
                        conversationModel.itemId,
                        conversationModel.itemType,
                        partnerOptional.get().userServerId)
                } })
    }

    override fun showDeleteUserErrorWhenIntegrationOnGoing() {
        ui.showDeleteUserErrorWhenIntegrationOnGoing()
    }

    override fun showSelectErrorWhenIntegrationOnGoing() {
        ui.showSelectErrorWhenIntegrationOnGoing()
    }

    /**
     * Change current state of the bulk selection functionality.
     */
    fun onActivateBulkSelectionClicked() {
        // updateActionBar then reads the new state back from BulkSelection and switches the Ui to
        // match.
        bulkSelection.activate()
        updateActionBar()
    }

    fun onDeactivateBulkSelectionClicked() {
        // Because BulkSelection is now inactive, updateActionBar goes through
        // deactivateBulkSelection, which also clears the stored list and the select-all flag.
        bulkSelection.deactivate()
        updateActionBar()
    }

    // Returns true when the press was used to leave selection mode, and false when nothing was
    // active.
    fun onBackButtonPressed(): Boolean {
        val isActive = bulkSelection.isActive()
        if (isActive) {
            deactivateBulkSelection()
        }
        return isActive
    }

    // Offline, only the offline notice is shown. Otherwise the confirmation dialog gets the
    // current selection size; an absent size shows nothing.
    fun onAttemptsToBulkDeleteConversations() {
        if (ui.connectivityManager().isOffline()) {
            ui.showActionNotAvailableWhileOffline()
        } else {
            executeUseCase(this,
                SingleExecutor.paramBuilder(bulkSelection.conversationListSize()) { optional ->
                    optional.ifPresent {
                        ui.showBulkDeletionConfirmationDialog(it)
                    }
                })
        }
    }

    // Each selected conversation with a server id is marked read; one without an id adds false.
    // zip folds the results into true only when none is false, and an absent list gives false. The
    // success callback ignores that Boolean: with results [true,false,true] it still refreshes and
    // ends selection.
    fun bulkMarkConversationAsRead() {
        executeUseCase(
            this,
            bulkSelection.conversationList().flatMap { optional ->
                optional.doIf(
                    { conversationList ->
                        Observable.zip(conversationList.map { conversation ->
                            conversation.conversationServerId?.let { markConversationAsRead.invoke(it) } ?: Observable.just(false)
                        }) { results ->
                            !results.contains(false)
                        }
                    },
                    { Observable.just(false) }) },
            {
                requestConversationList()
                deactivateBulkSelection()
            },
            { errorResolver.displayError(it, ui) }
        )
    }

    // Status 5 is tracked with no conversation id. The selection size is read first and captured
    // for the completion snackbar. The delete then runs with a fresh bulk request id and the
    // select-all flag.
    fun onDeleteBulkConversationAfterVerificationClicked() {
        trackEvent(DeleteConversationEvent.Builder().status(5))
        executeUseCase(this,
            SingleExecutor.paramBuilder(bulkSelection.conversationListSize()) {
                it.ifPresent { selectedConversations ->
                    executeUseCase(
                        this,
                        deleteConversationList.execute(bulkRequestIdGenerator.generate(), bulkDeleteAllSelected),
                        onDeletingBulkConversations(),
                        onErrorDeletingBulkConversations(),
                        onCompleteDeletingBulkConversations(selectedConversations))
                } })
    }

    // Each emission pairs a conversation with its result. For true, status 6 is tracked and the
    // row is removed from the Ui. For false, the bulk error path runs with a ServerException, once
    // for each failed conversation.
    private fun onDeletingBulkConversations(): Consumer<Pair<ConversationModel, Boolean>> {
        return Consumer {
            val conversationModel = it.first
            if (it.second) {
                loadPartnerAndTrackEvent(DeleteConversationEvent.Builder()
                    .conversationId(conversationModel.conversationServerId)
                    .status(6), conversationModel)
                ui.didDeleteConversation(conversationModel)
            } else {
                onErrorDeletingBulkConversations().accept(ServerException())
            }
        }
    }

    // Shows the error and tracks status 7 without a conversation id. It then re-reads the
    // selection size and list so the Ui's count and read action reflect whatever is still
    // selected.
    private fun onErrorDeletingBulkConversations(): Consumer<Throwable> {
        return Consumer {
            errorResolver.displayError(DeleteConversationException(it), ui)
            trackEvent(DeleteConversationEvent.Builder().status(7))
            executeUseCase(this,
                    SingleExecutor.paramBuilder(bulkSelection.conversationListSize()) { optional ->
                        optional.ifPresent { selectedConversations ->
                            executeUseCase(
                                this,
                                bulkSelection.conversationList(),
                                { listOptional ->
                                    listOptional.ifPresent { conversationList ->
                                        ui.updateBulkSelection(
                                            selectedConversations,
                                            containsOnlyUnreadConversations(conversationList)
                                        )
                                    }
                                })
                        } })
        }
    }

    // The snackbar uses the size captured before the delete started, not the remaining size. For
    // example, 4 selected gives a snackbar count of 4. Selection mode ends only if the size read
    // afterwards is 0.
    internal fun onCompleteDeletingBulkConversations(selectedConversations: Int): Action {
        return Action {
            ui.showDeleteConversationSnackBar(selectedConversations)
            executeUseCase(this,
                SingleExecutor.paramBuilder(bulkSelection.conversationListSize()) { optional ->
                    optional.ifPresent { listSize ->
                        if (listSize == 0) {
                            deactivateBulkSelection()
                        } } })
        }
    }

    // Mirrors BulkSelection into the Ui. When selection is inactive, the deactivate path also
    // clears the stored list and the select-all flag, so this call drops any leftover selection.
    fun updateActionBar() {
        if (bulkSelection.isActive()) {
            activateBulkSelection()
        } else {
            deactivateBulkSelection()
        }
    }

    // The flag is reset before the Ui and the stored list are cleared. It is used both by explicit
    // exits and after successful read or delete operations.
    fun deactivateBulkSelection() {
        bulkDeleteAllSelected = false
        ui.deactivateBulkSelection()
        bulkSelection.removeConversationList()
    }

    fun selectAllBulkSelection() {
        // The flag is set before the add completes, so a delete started now already uses it. The
        // Ui count comes from the value addAllConversationList returns.
        bulkDeleteAllSelected = true
        executeUseCase(this,
            SingleExecutor.paramBuilder(bulkSelection.addAllConversationList()) { optional ->
                optional.ifPresent { numberOfItemsSelected ->
                    executeUseCase(this,
                        bulkSelection.conversationList(),
                        { listOptional ->
                            listOptional.ifPresent { conversationList ->
                                ui.updateBulkSelection(
                                    numberOfItemsSelected,
                                    containsOnlyUnreadConversations(conversationList)
                                )
                            }
                        }
                    ) } })
    }

    private fun activateBulkSelection() {
        ui.activateBulkSelection()
    }

    /**
     * Launches auto reply configuration screen
     */
    fun onAutoReplyConfigurationClicked() {
        // The configuration screen opens only while online; offline, the offline notice is shown
        // instead.
        if (ui.connectivityManager().isOffline()) {
            ui.showActionNotAvailableWhileOffline()
        } else {
            ui.launchAutoReplyConfigurationScreen()
        }
    }

    // The event is built directly with from = 1 instead of going through trackEvent(builder); the
    // status is 5, 6 or 7, as passed by blockUser.
    private fun trackBlockUser(status: Int, partnerId: String?) {
        trackEvent(BlockUserEvent(partnerId = partnerId, from = 1, status = status))
    }

    // Same pattern as trackBlockUser, with the status values passed by unblockUser.
    private fun trackUnblockUser(status: Int, partnerId: String?) {
        trackEvent(UnblockUserEvent(partnerId = partnerId, from = 1, status = status))
    }

    // Sends the server ids of every conversation in the first database result, with status 6.
    private fun trackViewPresented(conversationList: List<ConversationModel>) {
        trackEvent(
            ViewPresentedEvent(
                from = 1,
                status = 6,
                conversationIds = conversationList.map { it.conversationServerId }
            )
        )
    }

    // Sent only after the menu has been shown for a found partner, always with status 6.
    private fun trackOpenMenuView(conversationId: String?, itemId: String?, itemType: String?, partnerId: String?) {
        trackEvent(
            OpenMenuViewEvent(
                itemType = itemType,
                itemId = itemId,
                partnerId = partnerId,
                conversationId = conversationId,
                from = 1,
                status = 6
            )
        )
    }

    // Contract the inbox view implements; the presenter reads connectivity, scroll position and
    // the current list from it and pushes every visible change through it.
    interface Ui : Presenter.Ui {
        fun didUserCheckedIsBlocked(blockUserId: String, isBlocked: Boolean)
        fun didUserCheckedIsNotBlocked(blockUserId: String)
        fun showBlockUserErrorWhenIntegrationOnGoing()
        fun didDeleteConversation(conversationModel: ConversationModel)
        fun syncConversations(updatedValues: UpdatedValues<ConversationModel>)

        fun goToLoginScreen()
        fun loginRequired()

        /**
         * Informs the user about an error when trying to delete a conversation while integration is ongoing.
         */
        fun showDeleteUserErrorWhenIntegrationOnGoing()

        /**
         * Informs the user about an error when trying to select while integration is ongoing.
         */
        fun showSelectErrorWhenIntegrationOnGoing()

        /**
         * Notifies the conversation list service.
         */
        fun notifyConversationListService()

        /**
         * @return [ConnectivityManager]
         */
        fun connectivityManager(): ConnectivityManager

        /**
         * Shows a dialog to confirm the deletion of a conversation.
         */
        fun showDeleteConversationDialog(conversationModel: ConversationModel, selectedConversations: Int)

        /**
         * Shows bulk confirmation dialog
         */
        fun showBulkDeletionConfirmationDialog(selectedConversations: Int)

        /**
         * Show message after delete conversation.
         */
        fun showDeleteConversationSnackBar(selectedConversations: Int)

        /**
         * Informs the user that action requested is not available while offline.
         */
        fun showActionNotAvailableWhileOffline()

        fun showOfflineUi()

        fun showContentContainer()

        fun launchAutoReplyConfigurationScreen()

        fun launchConversationScreen(conversationModel: ConversationModel, partnerId: String)

        /**
         * Deactivates the Bulk Selection functionality.
         */
        fun deactivateBulkSelection()

        /**
         * Activates the Bulk Selection.
         */
        fun activateBulkSelection()

        /**
         * Updates the state of the selected items.
         */
        fun updateBulkSelection(numberOfItemsSelected: Int, enableReadAction: Boolean)

        fun removePreviousSelection()

        /**
         * Read before each sync to decide whether the list goes back to the top.
         */
        fun getRecyclerViewPosition(): Int

        fun setRecyclerViewPosition(position: Int)

        /**
         * Read once, when the database stream starts, as the base of the first diff.
         */
        fun getListInTheView(): List<ConversationModel>

        fun launchReportUserScreen(userServerId: String)

        fun onMenuItemClick(view: View, conversationModel: ConversationModel, partnerModel: PartnerModel)

        fun showMessage(stringId: Int, action: UndoAction)

        fun showMessage(stringId: Int)

        /**
         * Generic error message
         */
        fun showGenericErrorMessage(stringResource: Int)
    }

    interface UndoAction {
        fun execute()
    }
}
