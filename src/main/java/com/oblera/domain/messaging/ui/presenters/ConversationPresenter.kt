/*
 * Drives a single chat conversation screen: it works out which conversation is shown, keeps the
 * view in step with the messages, conversation and partner data stored locally, and turns user
 * actions into use-case calls and tracking events. initialize() publishes the request, registers
 * for real-time events, completes the request from the database if needed and hands idle messages
 * to the send worker. update() then refreshes messages, marks the conversation read and subscribes
 * to notification, real-time and network streams. Message lists flow from the database through a
 * diffing scan into Ui.syncMessages, and server or database results replace the shared mutable
 * request that every later call and tracking event reads.
 */
package com.oblera.domain.messaging.ui.presenters

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.recyclerview.widget.DiffUtil

import com.oblera.domain.messaging.MessagingException
import com.oblera.domain.messaging.action.SingleExecutor
import com.oblera.domain.messaging.actions.ConversationRequestPublisher
import com.oblera.domain.messaging.actions.GenerateMessage
import com.oblera.domain.messaging.actions.HasIntegrationsOngoing
import com.oblera.domain.messaging.actions.LoadConversationFromDatabase
import com.oblera.domain.messaging.actions.LoadMessageFromDatabase
import com.oblera.domain.messaging.actions.LoadPartnerFromDatabase
import com.oblera.domain.messaging.actions.MarkConversationAsRead
import com.oblera.domain.messaging.actions.MarkMessageAsRead
import com.oblera.domain.messaging.actions.UpdateConversationRequest
import com.oblera.domain.messaging.base.ExecutionContext
import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.base.time.TimeProvider
import com.oblera.domain.messaging.database.model.ConversationModel
import com.oblera.domain.messaging.database.model.MessageModel
import com.oblera.domain.messaging.database.model.PartnerModel
import com.oblera.domain.messaging.exceptions.BlockUserException
import com.oblera.domain.messaging.exceptions.ConversationNotFoundException
import com.oblera.domain.messaging.exceptions.DeleteConversationException
import com.oblera.domain.messaging.exceptions.IntegrationOnGoingException
import com.oblera.domain.messaging.exceptions.NoAdException
import com.oblera.domain.messaging.exceptions.ServerException
import com.oblera.domain.messaging.exceptions.UnblockUserException
import com.oblera.domain.messaging.model.Conversation
import com.oblera.domain.messaging.model.ConversationAlert
import com.oblera.domain.messaging.model.CreateConversationData
import com.oblera.domain.messaging.model.ExtraTrackingData
import com.oblera.domain.messaging.model.MessageTemplate
import com.oblera.domain.messaging.model.SenderType
import com.oblera.domain.messaging.model.TrustSignals
import com.oblera.domain.messaging.model.message.Message
import com.oblera.domain.messaging.model.rtm.`in`.RtmConnectedInMessage
import com.oblera.domain.messaging.model.rtm.`in`.RtmNewInMessage
import com.oblera.domain.messaging.model.rtm.`in`.RtmReconnectingMessage
import com.oblera.domain.messaging.repositories.source.ConversationInfo
import com.oblera.domain.messaging.repositories.source.ConversationRequest
import com.oblera.domain.messaging.repositories.source.MessagingConversationInfo
import com.oblera.domain.messaging.repositories.source.rtm.RtmMessageBus
import com.oblera.domain.messaging.tracking.TrackerManager
import com.oblera.domain.messaging.tracking.events.BlockUserEvent
import com.oblera.domain.messaging.tracking.events.ConversationAlertDismissedEvent
import com.oblera.domain.messaging.tracking.events.ConversationAlertShownEvent
import com.oblera.domain.messaging.tracking.events.DeleteConversationEvent
import com.oblera.domain.messaging.tracking.events.InfoAreaSeenEvent
import com.oblera.domain.messaging.tracking.events.MessageContentCopyToClipboardEvent
import com.oblera.domain.messaging.tracking.events.MessageTemplateClickedEvent
import com.oblera.domain.messaging.tracking.events.MessagingBaseEvent
import com.oblera.domain.messaging.tracking.events.MessagingBaseEventBuilder
import com.oblera.domain.messaging.tracking.events.OpenItemViewEvent
import com.oblera.domain.messaging.tracking.events.OpenMenuViewEvent
import com.oblera.domain.messaging.tracking.events.OpenPartnerProfileEvent
import com.oblera.domain.messaging.tracking.events.ReadMessageEvent
import com.oblera.domain.messaging.tracking.events.SendButtonClickedEvent
import com.oblera.domain.messaging.tracking.events.UnblockUserEvent
import com.oblera.domain.messaging.tracking.events.ViewPresentedEvent
import com.oblera.domain.messaging.ui.actions.ConversationToolbarMenuProvider
import com.oblera.domain.messaging.ui.actions.GetIdleMessages
import com.oblera.domain.messaging.ui.attachmentprovider.AttachmentProvider
import com.oblera.domain.messaging.ui.base.CoroutineScopePresenter
import com.oblera.domain.messaging.ui.base.Presenter
import com.oblera.domain.messaging.ui.base.addToCompositeDisposable
import com.oblera.domain.messaging.ui.base.executeUseCase
import com.oblera.domain.messaging.ui.base.executeUseCaseK
import com.oblera.domain.messaging.ui.base.adapters.UpdatedValues
import com.oblera.domain.messaging.ui.conversation.AdapterDiffCallback
import com.oblera.domain.messaging.ui.conversation.MessageClickListener
import com.oblera.domain.messaging.ui.errors.ErrorResolver
import com.oblera.domain.messaging.ui.errors.isOffline
import com.oblera.domain.messaging.ui.messagetemplate.MessageTemplateAction
import com.oblera.domain.messaging.ui.model.ConversationHeaderModel
import com.oblera.domain.messaging.ui.notification.NotificationHandler
import com.oblera.domain.messaging.ui.notification.NotificationHandlerPool
import com.oblera.domain.messaging.ui.notification.model.MessagingNotification
import com.oblera.domain.messaging.ui.utils.ConversationHeaderProvider
import com.oblera.domain.messaging.ui.utils.IsNetworkAvailable
import com.oblera.domain.messaging.ui.workers.SendMessageRequestModel
import com.oblera.domain.messaging.usecases.BlockingUseCase
import com.oblera.domain.messaging.usecases.CheckCacheConversations
import com.oblera.domain.messaging.usecases.CountUnreadMessages
import com.oblera.domain.messaging.usecases.DeleteConversation
import com.oblera.domain.messaging.usecases.DeleteConversationAlert
import com.oblera.domain.messaging.usecases.DeleteMessage
import com.oblera.domain.messaging.usecases.GetItemInfo
import com.oblera.domain.messaging.usecases.GetMessageTemplateList
import com.oblera.domain.messaging.usecases.GetMessages
import com.oblera.domain.messaging.usecases.GetNewMessages
import com.oblera.domain.messaging.usecases.GetSessionUserId
import com.oblera.domain.messaging.usecases.GetTrustSignals
import com.oblera.domain.messaging.usecases.RegisterToRtmEvents
import com.oblera.domain.messaging.usecases.RemoveMessageTemplateList
import com.oblera.domain.messaging.usecases.SendRtmEvent
import com.oblera.domain.messaging.utils.FileOpener
import com.oblera.domain.messaging.utils.FunctionIdlingResource
import com.oblera.domain.messaging.utils.Mockable
import com.oblera.domain.messaging.utils.isNull
import com.oblera.domain.messaging.utils.requireNonNull
import com.oblera.domain.messaging.utils.singleJust

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.io.File
import java.util.Date

/**
 * Presenter bound to one conversation. The request field is mutable: it starts from the
 * constructor value and is replaced whenever the database or server supplies a newer one, so every
 * use case and tracking event reads whatever request is current at call time. The
 * activateTrustSignals, activateAvatarConversationToolbar and activeMessageForwarding flags are
 * fixed for the presenter's lifetime and gate the matching features.
 */
@Mockable
open class ConversationPresenter(
    private val ui: Ui,
    private var request: ConversationRequest,
    private val itemInfo: GetItemInfo,
    private val messages: GetMessages,
    private val newMessages: GetNewMessages,
    private val idleMessages: GetIdleMessages,
    private val isNetworkAvailable: IsNetworkAvailable,
    private val blockingUseCase: BlockingUseCase,
    private val deleteConversation: DeleteConversation,
    private val countUnreadMessages: CountUnreadMessages,
    private val notificationHandlerPool: NotificationHandlerPool,
    private val subject: String?,
    private val sendEvent: SendRtmEvent,
    private val fileOpener: FileOpener,
    private val createConversationData: CreateConversationData?,
    private val conversationHeaderProvider: ConversationHeaderProvider,
    private val generateMessage: GenerateMessage,
    private val attachmentProviders: List<AttachmentProvider>,
    private val extraTrackingData: ExtraTrackingData?,
    private val errorResolver: ErrorResolver<Ui>,
    private val timeProvider: TimeProvider,
    private val markMessageAsRead: MarkMessageAsRead,
    private val markConversationAsRead: MarkConversationAsRead,
    private val loadMessagesFromDatabase: LoadMessageFromDatabase,
    private val loadConversationFromDatabase: LoadConversationFromDatabase,
    private val loadPartnerFromDatabase: LoadPartnerFromDatabase,
    private val updateConversationRequest: UpdateConversationRequest,
    private val registerToRtmEvents: RegisterToRtmEvents,
    private val hasIntegrationOnGoing: HasIntegrationsOngoing,
    private val rtmMessageBus: RtmMessageBus,
    private val trackerManager: TrackerManager,
    private val conversationRequestPublisher: ConversationRequestPublisher,
    private val menuProvider: ConversationToolbarMenuProvider,
    private val realTimeConversationIdlingResource: FunctionIdlingResource<ConversationModel>,
    private val checkCacheConversations: CheckCacheConversations,
    private var enterToConversation: Boolean = false,
    private val getMessageTemplateList: GetMessageTemplateList,
    private val removeMessageTemplateList: RemoveMessageTemplateList,
    private val deleteConversationAlert: DeleteConversationAlert,
    private val getTrustSignals: GetTrustSignals,
    private val getSessionUserId: GetSessionUserId,
    private val deleteMessage: DeleteMessage,
    private val activateTrustSignals: Boolean,
    private val activateAvatarConversationToolbar: Boolean,
    private val activeMessageForwarding: Boolean,
    private val executionContext: ExecutionContext
) : CoroutineScopePresenter<ConversationPresenter.Ui>(), NotificationHandler, MessagePresenterBinder, MessageClickListener, MessageSeenPresenterBinder, MessageTemplateAction {

    // Timing constants for the is-composing signal, plus the key under which save() stores
    // enterToConversation.
    companion object {
        private const val WAITING_TIME_BETWEEN_IS_COMPOSING_REQUESTS = 3_000L
        /**
         * Stored after a stop-typing event; the next non-empty text then needs a clock reading of
         * at least -1 + 3000 = 2999 before a start event goes out.
         */
        private const val TIME_NEVER = -1L
        /**
         * Starts at minus the wait so the first keystroke always passes the throttle: with the
         * clock at 0, 0 >= -3000 + 3000 holds and a start-typing event is sent at once.
         */
        private const val INITIAL_LAST_COMPOSING_REQUEST_TIME = -WAITING_TIME_BETWEEN_IS_COMPOSING_REQUESTS
        private const val KEY_ENTER_TO_CONVERSATION = "ENTER_TO_CONVERSATION"
    }

    // Handle for the unread counter stream; it is disposed and replaced on every update(), so only
    // one counter subscription stays alive.
    private var counterSubscription: Disposable? = null
    // Keeps doMarkConversationAsRead from firing again on later update() calls; it is set to true
    // before the call and then overwritten with the use case's result.
    private var isMarkedConversationAsRead = false
    // Only the latest newest-messages request is kept, because requestNewestMessages disposes the
    // previous one first.
    private var getNewMessagesSubscription: Disposable? = null
    // Non-null while item info is loading or has loaded, so loadItemInfo runs at most once. It is
    // reset to null on errors other than NoAdException, which allows a retry.
    private var getItemSubscription: Disposable? = null

    // Current block state of the partner. internalBlockUserProcess writes it, and it is read when
    // preparing the options menu.
    var isPartnerBlocked = false

    // True while the network status or the real-time bus reports reconnecting; while it is set,
    // realTimeLoaded does not show typing or connected status.
    private var isReconnecting = false
    // Time of the last start-typing event, used by onTextChanged to send at most one start event
    // per 3000 units of timeProvider.time.
    private var lastTimeIsComposingEmitted = INITIAL_LAST_COMPOSING_REQUEST_TIME

    // Each database subscription below is started only when it is null or disposed, so repeated
    // loadFromDatabase calls don't stack duplicate streams.
    private var loadMessagesFromDatabaseSubscription: Disposable? = null
    private var loadConversationHeaderSubscription: Disposable? = null
    private var loadConversationFromDatabaseSubscription: Disposable? = null
    private var loadPartnerFromDatabaseSubscription: Disposable? = null
    // Taken from the last conversation loaded from the database and passed on when opening the
    // partner profile; null until then.
    private var itemCustomParameters: Map<String, String>? = null
    // Last conversation read from the database. It supplies the item name, price and image, and
    // the template list used for tracking.
    private var conversationModel: ConversationModel? = null
    // First alert of the last loaded conversation, kept so onConversationAlertClose knows which
    // alert to delete and report.
    private var conversationAlert: ConversationAlert? = null
    // State handed to initialize. Null means the screen is starting fresh, which is the only case
    // that tracks a view-presented event.
    private var savedState: Bundle? = null

    // Set while a messages request is in flight. requestConversationMessages starts a new request
    // only when this is null or disposed, and both callbacks clear it.
    private var requestMessagesDisposable: Disposable? = null

    // Collects subscriptions added through addToCompositeDisposable, such as the real-time bus
    // registrations.
    private val compositeDisposable = CompositeDisposable()

    override fun getUi(): Ui = ui

    override fun getExecutionContext(): ExecutionContext = executionContext

    override fun getCompositeDisposable(): CompositeDisposable = compositeDisposable

    // Order matters here. The request is published before anything else reads it, and real-time
    // events are registered before loading. updateConversationRequestWithDatabase may replace the
    // request before loadFromDatabase runs. Idle messages use the request as it stands at this
    // point, since the database update may finish later.
    override fun initialize(savedState: Bundle?) {
        this.savedState = savedState
        conversationRequestPublisher.updateConversationRequest(request)
        registerToRtmEvents.execute()
        updateConversationRequestWithDatabase()
        requestConversationMessagesAndSendIdleMessages()
    }

    // Refreshes messages, notifications and read state, and subscribes again to the real-time and
    // network streams on each call. pause() undoes the notification registration and the typing
    // state.
    override fun update() {
        loadUnreadMessagesCounter()
        requestConversationMessages()
        cancelNotification()
        doMarkConversationAsRead()
        notificationHandlerPool.register(this)
        subscribeToRtmNewMessagesEvents()
        subscribeToRtmReconnectingEvents()
        subscribeToRtmConnectedEvents()
        registerToNetworkChanges()
    }

    // Creates a message from typed text or a template and, once it has been generated, sends it
    // through doSendMessage. The template list is removed first in every case, even when the text
    // is then rejected.
    fun generateMessageInDDBB(messageText: String?, messageTemplate: MessageTemplate?) {
        removeMessageTemplateList()
        // Text is rejected when null, empty or made only of characters at or below the space
        // character; for example three spaces trim to an empty string and nothing is generated.
        if (!messageText.isNullOrEmpty() && messageText.trim { it <= ' ' }.isNotEmpty()) {
            with(ui) {
                willReplyToMessage()
                // Generation uses the current request and createConversationData. A success
                // carrying an empty Optional sends nothing.
                executeUseCase(
                    this@ConversationPresenter,
                    SingleExecutor.paramBuilderK(
                        generateMessage.executeSingle(
                            messageText = messageText,
                            messageTemplateId = messageTemplate?.id,
                            attachFile = null,
                            request = request,
                            createConversationData = createConversationData
                        ),
                        success = { messageOptional ->
                            val message = messageOptional.orNull()
                            if (message != null) {
                                // Whether a template is passed decides which tracking event
                                // doSendMessage emits.
                                doSendMessage(message, messageTemplate)
                            }
                        }
                    )
                )
            }
        }
    }

    // Blocks the partner unless an integration is ongoing. The stream maps outcomes to integers:
    // -1 when an integration is ongoing and no block call is made, 1 when blockUser emits true,
    // and 0 when it emits false.
    fun blockUser() {
        val blockUser = hasIntegrationOnGoing.execute(request)
            .flatMapObservable {
                if (it) {
                    Observable.just(-1)
                } else {
                    // Status 5 is tracked only on the path that actually calls the block use case.
                    trackBlockUser(5)
                    blockingUseCase.blockUser(request.partnerId).map { if (it) 1 else 0 }
                }
            }

        executeUseCase(
            this, blockUser,
            success = {
                if (it == null || it != -1) {
                    // A result of 1 sets isPartnerBlocked to true and disables the reply box and
                    // custom areas; 0 enables them again.
                    internalBlockUserProcess(it == 1)
                    ui.scrollMessageListToLastMessage()
                    trackBlockUser(6)
                } else {
                    // The -1 sentinel ends here. An ongoing integration shows the same error
                    // whether it arrives as this value or as IntegrationOnGoingException.
                    ui.showBlockUserErrorWhenIntegrationOnGoing()
                }
            }, error = {
                trackBlockUser(7)
                if (it is IntegrationOnGoingException) {
                    ui.showBlockUserErrorWhenIntegrationOnGoing()
                } else {
                    // Any other failure is wrapped in BlockUserException and shown through the
                    // error resolver, after status 7 is tracked.
                    errorResolver.displayError(BlockUserException(it), ui)
                }
            }
        )
    }

    // The one place that applies a block state: it stores the state and enables the reply box and
    // custom areas only when the partner is not blocked. Block, unblock, the reply-box check and
    // partner loading all call it, so whichever finishes last decides the state.
    private fun internalBlockUserProcess(isBlock: Boolean) {
        isPartnerBlocked = isBlock
        ui.setReplyBoxEnable(isPartnerBlocked.not())
        ui.setCustomAreasEnable(isPartnerBlocked.not())
    }

    // Routes a result from an attachment picker to the provider whose requestCode matches; unknown
    // request codes are ignored.
    fun onActivityResult(requestCode: Int, data: Intent?, context: Context?) {
        val attachmentProvider = attachmentProviders.find { it.requestCode == requestCode }
        if (attachmentProvider == null) return

        // Any provider type other than 0 and 1 sends at once with empty text, even when data is
        // null.
        when (attachmentProvider.type) {
            // Type 0 and type 1 providers open a picture or document preview, and only when data
            // is non-null; with null data nothing happens. Sending from the preview goes through
            // sendAttachmentMessageFromPreview.
            0 -> if (data != null) ui.showPicturePreview(attachmentProvider, data)
            1 -> if (data != null) ui.showDocumentPreview(attachmentProvider, data)
            else -> sendAttachmentMessage("", attachmentProvider, data, context)
        }
    }

    // The menu depends on isPartnerBlocked, so that flag must be current before the menu is built.
    fun prepareOptionsMenu() {
        trackOpenMenuView()
        ui.prepareOptionsMenu(isPartnerBlocked)
    }

    // Unlike blockUser, this makes no integration check. The use case's Boolean result is negated
    // and applied as the block state, so true enables the reply box again.
    fun unblockUser() {
        trackUnblockUser(5)
        executeUseCase(
            this, blockingUseCase.unblockUser(request.partnerId),
            success = {
                trackUnblockUser(6)
                internalBlockUserProcess(it.not())
                ui.scrollMessageListToLastMessage()
            }, error = {
                trackUnblockUser(7)
                errorResolver.displayError(UnblockUserException(it), ui)
            }
        )
    }

    // The offline check comes first. When online, navigation happens only if item type, item id
    // and partner id are all present; otherwise nothing is done.
    fun reportUser(): Unit = if (isOffline(ui.connectivityManager())) {
        ui.showActionNotAvailableWhileOffline()
    } else if (request.hasItemTypeItemIdAndPartnerId) {
        ui.goToReportUserScreen(request.partnerId!!, request.itemType!!, request.itemId!!)
    } else Unit

    // Asks the UI to prepare the reply box, then applies the partner's block state from the
    // blocking use case. A failed check shows an error and leaves the previous state in place.
    internal fun initReplyBox() {
        ui.initializingReplyBox()

        executeUseCase(this, blockingUseCase.isBlockedUser(request.partnerId),
            success = {
                internalBlockUserProcess(it)
            },
            error = {
                ui.showErrorCheckingUser()
            }
        )
    }

    // Starts the three database streams that feed the view. Each is guarded so a live subscription
    // is reused: a null or disposed handle makes the ?.isDisposed != false test true. Nothing is
    // loaded unless the request has a conversation id or the item type, item id and partner id.
    // The header and trust signals are requested in every case, but each carries its own
    // preconditions.
    private fun loadFromDatabase() {
        if (request.hasConversationId || request.hasItemTypeItemIdAndPartnerId) {
            if (loadMessagesFromDatabaseSubscription?.isDisposed != false) {
                // The scan is seeded with the list currently shown and a null diff, and each new
                // database list is diffed against the previous accumulated list. Example: with [A,
                // B] shown and the database emitting [A, B, C], the result holds [A, B, C] and a
                // diff with one insertion for Ui.syncMessages.
                loadMessagesFromDatabaseSubscription = executeUseCaseK(this,
                    loadMessagesFromDatabase.execute(request)
                        .scan(UpdatedValues(ui.getMessageListInView(), null)) { acum, newList ->
                            UpdatedValues(
                                newList, DiffUtil.calculateDiff(
                                    AdapterDiffCallback(
                                        acum.items, newList
                                    )
                                )
                            )
                        }.filter {
                            // The seed carries a null diff, and this filter passes only values
                            // that have a diff result.
                            it.hasDiffResult
                        }, success = ::messagesLoadedFromDatabase)
            }

            if (loadConversationFromDatabaseSubscription?.isDisposed != false) {
                // Empty Optionals are ignored, so a conversation that is not stored yet leaves the
                // view as it is.
                loadConversationFromDatabaseSubscription = executeUseCaseK(this,
                    loadConversationFromDatabase.execute(request),
                    success = { optional ->
                        optional.orNull()?.let { conversation ->
                            conversationLoadedFromDatabase(conversation)
                        }
                    })
            }
            // The partner stream needs a partner id, which a request holding only a conversation
            // id may lack.
            if (request.hasPartnerId && loadPartnerFromDatabaseSubscription?.isDisposed != false) {
                loadPartnerFromDatabaseSubscription = executeUseCaseK(this,
                    loadPartnerFromDatabase.execute(requireNonNull(request.partnerId)),
                    success = { optional ->
                        optional.orNull()?.let {
                            partnerLoadedFromDatabase(it)
                        }
                    })
            }
        }
        loadConversationHeader()
        requestTrustSignals()
    }

    // Stores the conversation and passes it to the item info, alert, real-time and trust-signal
    // handlers. If the request still has no conversation id, it is replaced by a copy made with
    // the stored conversation's server id.
    private fun conversationLoadedFromDatabase(conversation: ConversationModel) {
        conversationModel = conversation
        if (request.hasNoConversationId) {
            request = request.copy(
                conversation.conversationServerId
            )
        }
        itemCustomParameters = conversation.itemCustomParameters
        itemInfoLoaded(conversation)
        conversationAlertLoaded(conversation)
        realTimeLoaded(conversation)
        trustSignalsLoaded(conversation)
    }

    // An unavailable item shows the empty info state instead of item details.
    private fun itemInfoLoaded(conversation: ConversationModel) {
        if (conversation.isAvailable) {
            ui.showItemInfo(conversation)
        } else {
            ui.showEmptyInfo()
        }
    }

    // Only the first alert in the list is shown and remembered; an empty list hides the alert
    // area.
    private fun conversationAlertLoaded(conversation: ConversationModel) {
        if (conversation.conversationAlertList.isNotEmpty()) {
            conversationAlert = conversation.conversationAlertList[0] as ConversationAlert
            ui.showConversationAlert(conversationAlert!!)
        } else {
            ui.hideConversationAlert()
        }
    }

    // Partner status is left untouched while reconnecting. Typing takes priority over connected: a
    // state with both flags set shows typing.
    private fun realTimeLoaded(conversation: ConversationModel) {
        if (!isReconnecting) {
            conversation.realTime?.run {
                when {
                    isTyping -> ui.showPartnerTyping(request)
                    isConnected -> ui.showPartnerConnected()
                    else -> ui.hidePartnerStatus()
                }
                // The idling resource is evaluated only when real-time data is present and the
                // connection is not reconnecting.
                realTimeConversationIdlingResource.evaluate(conversation)
            }
        }
    }

    // Trust signals are pushed only when the feature flag is on, and null signals are passed
    // through to the UI unchanged.
    private fun trustSignalsLoaded(conversation: ConversationModel) {
        if (activateTrustSignals) {
            ui.syncTrustSignals(conversation.trustSignals)
        }
    }

    private fun messagesLoadedFromDatabase(updatedValues: UpdatedValues<MessageModel>) {
        ui.syncMessages(updatedValues)
    }

    // The block state is applied on every partner update. Name and avatar are shown only when the
    // name is non-empty, so a partner without a name keeps whatever the UI showed before.
    private fun partnerLoadedFromDatabase(partnerModel: PartnerModel) {
        internalBlockUserProcess(partnerModel.isBlock)
        if (!partnerModel.name.isNullOrEmpty()) {
            ui.showPartnerName(partnerModel.name)
            ui.showPartnerAvatar(partnerModel.profilePictureUrl, activateAvatarConversationToolbar)
        }
    }

    // An incomplete request is first completed from the database, and errors take the same path as
    // a failed messages load. A complete request goes straight to the follow-up with null, which
    // keeps the current request.
    private fun updateConversationRequestWithDatabase() {
        if (request.isNoComplete) {
            executeUseCase(this,
                SingleExecutor.paramBuilderK(
                    updateConversationRequest.execute(request),
                    { afterUpdateConversationRequestWithDatabase(it) }, { onErrorLoadingConversations(it) }
                )
            )
        } else {
            afterUpdateConversationRequestWithDatabase(null)
        }
    }

    // A non-null argument replaces the request. The request is then published again before the
    // database load, so the publisher and the loaders see the same request.
    private fun afterUpdateConversationRequestWithDatabase(request: ConversationRequest?) {
        request?.let {
            this.request = it
        }
        // Only a fresh start is tracked, so recreating the screen with saved state does not count
        // a second presentation.
        if (isNull(savedState)) {
            trackViewPresented()
        }
        conversationRequestPublisher.updateConversationRequest(this.request)
        loadFromDatabase()
    }

    // Needs a conversation id. The flag is set before the call so repeated update() calls don't
    // send duplicate requests. The use case's Boolean result then replaces it, so a false result
    // allows another attempt on the next update().
    private fun doMarkConversationAsRead() {
        if (request.hasConversationId && !isMarkedConversationAsRead) {
            isMarkedConversationAsRead = true
            request.conversationId?.let { conversationId ->
                executeUseCase(
                    this, markConversationAsRead.invoke(conversationId),
                    success = {
                        isMarkedConversationAsRead = it
                    }
                )
            }
        }
    }

    // Dismisses the notification for this conversation; with no id yet there is nothing to cancel.
    private fun cancelNotification() {
        val conversationId = request.conversationId
        if (!conversationId.isNullOrEmpty()) ui.cancelNotification(request.conversationId!!)
    }

    // Loads the header once: the handle stays set after success, and only an error clears it, so a
    // later loadFromDatabase can retry. Requires item type, item id and partner id.
    private fun loadConversationHeader() {
        if (isNull(loadConversationHeaderSubscription) && request.hasItemTypeItemIdAndPartnerId) {
            loadConversationHeaderSubscription = executeUseCase(this,
                conversationHeaderProvider.provideConversationHeaderModel(
                    request.generateConversationItem(),
                    request.conversationId,
                    request.partnerId
                ),
                success = { conversationHeader ->
                    conversationHeader.orNull()?.let {
                        // enterToConversation makes the info-area event fire only the first time a
                        // header is shown; save() writes it under KEY_ENTER_TO_CONVERSATION.
                        if (!enterToConversation) {
                            trackInfoAreaSeen(it.title, it.content, it.showMoreText)
                        }
                        ui.setConversationHeader(it)
                        enterToConversation = true
                    }
                }, error = {
                    loadConversationHeaderSubscription = null
                }
            )
        }
    }

    // Requests trust signals only when the feature is on and the item and partner are known. Both
    // callbacks are empty, so the result is not handled here.
    private fun requestTrustSignals() {
        if (activateTrustSignals && request.hasItemTypeItemIdAndPartnerId) {
            executeUseCase(this, getTrustSignals.invoke(request.itemId!!, request.itemType!!, request.partnerId!!), {}, {})
        }
    }

    // Fills the fields shared by every tracked event from the request as it is at tracking time.
    // isNewConversation is true while no conversation id is known, so the same action reports
    // differently before and after the id arrives.
    private fun MessagingBaseEventBuilder.buildEvent(): MessagingBaseEventBuilder =
        itemType(request.itemType)
            .itemId(request.itemId)
            .subject(subject)
            .conversationId(request.conversationId)
            .partnerId(request.partnerId)
            .isNewConversation(request.hasNoConversationId)
            .from(0)
            .extraTrackingData(extraTrackingData)

    // Adds the shared fields, builds the event and sends it in one step; every track helper below
    // ends with this call.
    private inline fun MessagingBaseEventBuilder.buildAndTrackEvent() =
        trackBuiltEvent(buildEvent().build())

    private fun trackBuiltEvent(event: MessagingBaseEvent) {
        trackerManager.trackEvent(event)
    }

    // Two network streams. listenChanges only shows the offline UI on false, while listenStatus
    // drives isReconnecting and the reconnecting banner in both directions. The real-time
    // connected and reconnecting handlers write the same flag, so the most recent event from
    // either source decides it.
    private fun registerToNetworkChanges() {
        executeUseCase(this, isNetworkAvailable.listenChanges(), success = {
            if (!it) {
                ui.showOfflineUi()
            }
        })

        executeUseCase(this, isNetworkAvailable.listenStatus(), success = {
            when (it) {
                true -> {
                    isReconnecting = false
                    ui.hideReconnectingMessage()
                }
                false -> {
                    isReconnecting = true
                    ui.showReconnectingMessage()
                }
            }
        })
    }

    // Clears the reconnecting state when the real-time bus reports a connection, handled on the
    // execution context's observe scheduler.
    private fun subscribeToRtmConnectedEvents() {
        addToCompositeDisposable(this,
            rtmMessageBus.registerK(
                RtmConnectedInMessage::class.java, executionContext.observeScheduler,
                {
                    isReconnecting = false
                    ui.hideReconnectingMessage()
                }
            )
        )
    }

    // Sets the reconnecting state, so realTimeLoaded stops updating partner status until a
    // connected or network-available event clears it.
    private fun subscribeToRtmReconnectingEvents() {
        addToCompositeDisposable(this,
            rtmMessageBus.registerK(
                RtmReconnectingMessage::class.java, executionContext.observeScheduler,
                {
                    isReconnecting = true
                    ui.showReconnectingMessage()
                }
            )
        )
    }

    // Refreshes messages only for events whose conversation id equals the current request's. While
    // the request has no conversation id, every event is ignored.
    private fun subscribeToRtmNewMessagesEvents() {
        addToCompositeDisposable(this,
            rtmMessageBus.registerK(
                RtmNewInMessage::class.java, executionContext.observeScheduler,
                { xmppPresenceMessage ->
                    if (request.hasConversationId && xmppPresenceMessage.conversationId == request.conversationId) {
                        requestConversationMessages()
                    }
                }
            )
        )
    }

    // Stops receiving notifications and sends stop-typing, which also resets the typing throttle
    // to TIME_NEVER.
    override fun pause() {
        notificationHandlerPool.unregister(this)
        sendStopComposing()
    }

    // Replaces any earlier counter subscription, then refreshes messages whenever the pending
    // count is above zero; errors are swallowed.
    private fun loadUnreadMessagesCounter() {
        counterSubscription?.dispose()
        val unreadMessagesObservable: Observable<Long> = countUnreadMessages.scheduledPendingMessages
        counterSubscription = executeUseCase(
            this, unreadMessagesObservable,
            success = { unreadMessages ->
                if (unreadMessages > 0) {
                    requestConversationMessages()
                }
            }, error = {}
        )
    }

    // At most one messages request runs at a time, and calls made while one is in flight are
    // dropped. Both callbacks dispose and clear the handle so the next call can start a fresh
    // request.
    private fun requestConversationMessages() {
        if (requestMessagesDisposable == null || requestMessagesDisposable?.isDisposed == true) {
            requestMessagesDisposable = executeUseCase(
                this,
                SingleExecutor.paramBuilderK(
                    messages.execute(request),
                    {
                        onConversationLoaded(it)
                        requestMessagesDisposable?.dispose()
                        requestMessagesDisposable = null
                    }, {
                        onErrorLoadingConversations(it)
                        requestMessagesDisposable?.dispose()
                        requestMessagesDisposable = null
                    }
                )
            )
            // The loading hint is shown only when a request was actually started.
            ui.willLoadConversationMessages()
        }
    }

    // Hands every idle message from the store to the send worker again, one request per message;
    // errors are ignored.
    private fun requestConversationMessagesAndSendIdleMessages() {
        executeUseCase(
            this,
            SingleExecutor.paramBuilderK(
                idleMessages.execute(request),
                { messageModels ->
                    messageModels.forEach {
                        ui.notifySendMessageWorker(generateSendMessageWorkerRequest(it), request)
                    }
                }, {}
            )
        )
    }

    // Fetches templates for the current request. The clicked template id is passed after a
    // template was used, and null otherwise.
    private fun requestMessageTemplateList(clickedTemplateId: String?) {
        executeUseCase(
            this,
            SingleExecutor.paramBuilder(
                getMessageTemplateList.execute(request, clickedTemplateId)
            )
        )
    }

    // Clears the stored template list for the current request; it runs before every outgoing text
    // message.
    private fun removeMessageTemplateList() {
        executeUseCase(
            this,
            SingleExecutor.paramBuilder(
                removeMessageTemplateList.execute(request)
            )
        )
    }

    // A missing conversation is treated as a new one: item info is loaded, and the partner name
    // and avatar come from createConversationData when present. If the request did carry a
    // conversation id, the cache is checked and the screen closes when that conversation was
    // deleted. Any other error is shown through the error resolver.
    private fun onErrorLoadingConversations(exception: Throwable) {
        if (exception is ConversationNotFoundException) {
            loadItemInfo()
            ui.hideLoginViewIfVisible()
            createConversationData?.partner?.name?.let { ui.showPartnerName(it) }
            createConversationData?.partner?.profileUrl?.let {
                ui.showPartnerAvatar(it, activateAvatarConversationToolbar)
            }
            request.conversationId?.let { conversationId ->
                executeUseCase(
                    this, SingleExecutor.paramBuilderK(
                        checkCacheConversations.execute(conversationId),
                        success = ::closeConversationIfDeleted
                    )
                )
            }
        } else {
            errorResolver.displayError(MessagingException(exception, false), ui)
        }
    }

    // Loads item info at most once. On success it starts the database streams and requests the
    // template list.
    private fun loadItemInfo() {
        if (isNull(getItemSubscription)) {
            getItemSubscription = executeUseCase(
                this, itemInfo.execute(request, createConversationData),
                success = {
                    loadFromDatabase()
                    requestMessageTemplateList(null)
                }, error = {
                    if (it is NoAdException) {
                        // NoAdException shows the empty state and keeps the handle set, so no
                        // retry follows; other errors clear it and allow one.
                        ui.showEmptyInfo()
                    } else {
                        getItemSubscription = null
                    }
                }
            )
        }
    }

    private fun closeConversationIfDeleted(conversationDeleted: Boolean): Unit =
        if (conversationDeleted) ui.didDeleteConversation() else Unit

    // Runs after every successful messages request. The login view is hidden and the reply box
    // checked again even when the Optional is empty. A present request replaces the current one,
    // is published again, and triggers the template list and the database load.
    private fun onConversationLoaded(conversationRequestOptional: Optional<ConversationRequest>) {
        ui.hideLoginViewIfVisible()
        initReplyBox()
        conversationRequestOptional.orNull()?.let {
            this.request = it
            conversationRequestPublisher.updateConversationRequest(this.request)
            requestMessageTemplateList(null)
            loadFromDatabase()
        }
    }

    // No template means the send button was used; with a template, the template event is tracked
    // instead. Both use the message's client id before the worker takes over.
    private fun doSendMessage(message: Message, messageTemplate: MessageTemplate? = null) {
        if (messageTemplate == null) trackSendButtonClicked(message.clientId)
        else trackMessageTemplateClicked(messageTemplate, message.clientId)
        ui.notifySendMessageWorker(generateSendMessageWorkerRequest(message), request)
    }

    // Casts to MessageModel, so only MessageModel instances may reach this method. Subject and
    // extra tracking data come from construction time.
    private fun generateSendMessageWorkerRequest(message: Message): SendMessageRequestModel =
        SendMessageRequestModel(
            messageItem = message as MessageModel,
            attachFile = 0,
            subject = createConversationData?.subject,
            extraTrackingData = extraTrackingData
        )

    // Retries a message only if the use case confirms that its status has failed; an empty result
    // or an error does nothing.
    override fun onRetry(message: Message) {
        executeUseCase(
            this,
            SingleExecutor.paramBuilderK(
                idleMessages.checkIfMessageStatusHasFailed(request, message),
                { messageModel ->
                    messageModel.orNull()?.let {
                        ui.notifySendMessageWorker(
                            generateSendMessageWorkerRequest(it),
                            request
                        )
                    }
                }, {}
            )
        )
    }

    // Tracks status 5 before the call. The use case's Boolean result goes to
    // onDeletingConversation, while an error tracks 7 and shows a DeleteConversationException.
    fun doDeleteConversation() {
        ui.willDeleteConversation()
        DeleteConversationEvent.Builder().status(5).buildAndTrackEvent()
        executeUseCase(
            this, deleteConversation.execute(request),
            success = onDeletingConversation(),
            error = {
                DeleteConversationEvent.Builder().status(7)
                    .buildAndTrackEvent()
                errorResolver.displayError(DeleteConversationException(it), ui)
            }
        )
    }

    // The offline check comes first, then the integration check. An ongoing integration shows an
    // error; otherwise the confirmation dialog opens. No error callback is given.
    fun checkIfShouldDeleteConversation() {
        if (isOffline(ui.connectivityManager())) {
            ui.showActionNotAvailableWhileOffline()
        } else {
            executeUseCase(
                this, SingleExecutor.paramBuilderK(hasIntegrationOnGoing.execute(request),
                    {
                        when (it) {
                            true -> ui.showDeleteUserErrorWhenIntegrationOnGoing()
                            else -> ui.showDeleteConversationDialog()
                        }
                    }
                )
            )
        }
    }

    // True tracks 6 and closes the conversation. False is handled as a server failure: 7 is
    // tracked and a DeleteConversationException wrapping a ServerException is shown.
    private fun onDeletingConversation(): (Boolean) -> Unit = {
        when (it) {
            true -> {
                DeleteConversationEvent.Builder().status(6)
                    .buildAndTrackEvent()
                ui.didDeleteConversation()
            }
            else -> {
                DeleteConversationEvent.Builder().status(7)
                    .buildAndTrackEvent()
                errorResolver.displayError(
                    DeleteConversationException(ServerException()),
                    ui
                )
            }
        }
    }

    override fun onMessagePresented(message: Message) {
        //Filter only messages IN and Non-read
        if (message.isNonRead && message.isDirectionIn && message.hasServerId()) {
            val messageServerId = message.messageServerId!!
            trackReadMessage(
                messageId = messageServerId,
                messageContent = message.text,
                status = 5
            )
            // The read request is tracked with 5 before the call and with 6 or 7 after it,
            // depending on the outcome. All three events carry the same server id and text.
            executeUseCase(
                this,
                SingleExecutor.paramBuilderK(
                    markMessageAsRead.execute(request, messageServerId),
                    success = {
                        trackReadMessage(
                            messageId = messageServerId,
                            messageContent = message.text,
                            status = 6
                        )
                    },
                    error = {
                        trackReadMessage(
                            messageId = messageServerId,
                            messageContent = message.text,
                            status = 7
                        )
                    }
                )
            )
        }
    }

    // Messages without text get no action. With forwarding off, the text is copied at once. With
    // it on, the options menu offers forwarding unless the message status is 1 or -1.
    override fun onContentLongPressed(view: View, message: Message) {
        if (hasText(message)) {
            if (!activeMessageForwarding) {
                onMessageCopyClicked(message)
            } else {
                val showForwardMessage =
                    message.status != 1 && message.status != -1
                ui.showMessageOptionsMenu(view, message, showForwardMessage)
            }
        }
    }

    // Tracks the copy first, then strips the listed sequences from the text, copies the result and
    // confirms with a toast.
    fun onMessageCopyClicked(message: Message) {
        trackMessageContentCopyToClipboard(message.messageServerId, message.text)
        val messageText = message.text.replace("\\n", "", false)
            .replace("\\r", "", false)
            .replace("\\t", "", false)
        ui.copyToClipboard(messageText)
        ui.showToastCopiedToClipboard()
    }

    // Precondition: partner id, conversation id and item id must all be set, since the !!
    // operators throw otherwise. The sender type is Seller when the session user id equals the
    // partner id, and Buyer otherwise.
    fun onMessageForwardClicked(message: Message) {
        executeUseCase(this, getSessionUserId.invoke(),
            {
                ui.goToForwardMessage(
                    message, request.partnerId!!, request.conversationId!!, request.itemId!!,
                    if (it == request.partnerId!!) SenderType.Seller else SenderType.Buyer
                )
            }
        )
    }

    // Passes everything to the UI together with the injected file opener.
    override fun onOpenFile(files: List<File>, selectedFilePosition: Int, mimeType: String, messageText: String, messageDate: Date, messageStatus: Int) {
        ui.executeFileOpener(
            fileOpener,
            files,
            selectedFilePosition,
            mimeType,
            messageText,
            messageDate,
            messageStatus
        )
    }

    // Each way into the partner profile tracks its own source value: 1 here, 0 from the username
    // and 2 from the toolbar avatar.
    override fun avatarClicked() {
        trackOpenPartnerProfile(1)
        goToUserProfile()
    }

    fun onUsernameClicked() {
        trackOpenPartnerProfile(0)
        goToUserProfile()
    }

    fun onAvatarToolbarClicked() {
        trackOpenPartnerProfile(2)
        goToUserProfile()
    }

    // Opens the profile only when a partner id is known. Item custom parameters stay null until a
    // conversation has been loaded from the database.
    private fun goToUserProfile() {
        if (request.hasPartnerId) {
            ui.goToUserProfile(
                MessagingConversationInfo(
                    itemId = request.itemId,
                    itemType = request.itemType,
                    conversationId = request.conversationId,
                    partnerId = requireNonNull(request.partnerId),
                    itemCustomParameters = itemCustomParameters
                )
            )
        }
    }

    // False for a null message, null text or empty text.
    private fun hasText(message: Message?) = message?.text?.let {
        it.isNotEmpty()
    } ?: false

    // Ignored until a conversation id exists. Any earlier request is disposed so only the newest
    // one runs, and its error callback does nothing.
    fun requestNewestMessages() {
        if (request.hasNoConversationId) return
        getNewMessagesSubscription?.dispose()
        getNewMessagesSubscription = executeUseCase(
            this, SingleExecutor.paramBuilderWithErrorK(
                newMessages.execute(request),
                {}
            )
        )
    }

    fun loginRequiredClicked() {
        ui.goToLoginScreen()
    }

    // Decides whether a notification belongs to this screen. Notifications without a conversation
    // id are never handled. While the request has no id, any notification with an id matches;
    // otherwise the ids are compared ignoring case, so ABC matches abc. A match refreshes messages
    // and returns true.
    override fun notify(notification: MessagingNotification?): Boolean {
        val isMessageNotificationValid = !notification?.conversationId.isNullOrEmpty()
        val shouldNotify = isMessageNotificationValid &&
                (request.hasNoConversationId || notification?.conversationId.equals(request.conversationId, true))
        if (shouldNotify) {
            requestConversationMessages()
        }
        return shouldNotify
    }

    // Tracking happens before the check, so a click is recorded even when item type or id is
    // missing and nothing opens. Name, price and image come from the last loaded conversation and
    // may be null.
    fun onItemClick() {
        trackOpenItemView()
        if (request.hasItemTypeAndItemId) {
            ui.goToItemView(
                request.itemType!!,
                request.itemId!!,
                conversationModel?.itemName,
                conversationModel?.itemPrice,
                conversationModel?.itemImage
            )
        }
    }

    // Empty text sends stop-typing. Otherwise start-typing is sent only when at least 3000 units
    // have passed since the last one: after a send at 1000, a keystroke at 3500 is skipped (3500 <
    // 4000) and one at 4000 sends again.
    fun onTextChanged(currentText: String) {
        if (currentText.isEmpty()) {
            sendStopComposing()
        } else if (timeProvider.time >= lastTimeIsComposingEmitted + WAITING_TIME_BETWEEN_IS_COMPOSING_REQUESTS) {
            sendStartComposing()
            lastTimeIsComposingEmitted = timeProvider.time
        }
    }

    // Errors become false, so a failed typing signal never reaches error handling.
    private fun sendStartComposing() {
        val startTypingSingle = sendEvent.executeStartTyping(request)
            .onErrorResumeNext(singleJust(false))
        executeUseCase(this, startTypingSingle)
    }

    // The reset comes first, so the next non-empty text after a stop is not held back by the last
    // start time.
    private fun sendStopComposing() {
        lastTimeIsComposingEmitted = TIME_NEVER
        val stopTypingSingle = sendEvent.executeStopTyping(request)
            .onErrorResumeNext(singleJust(false))
        executeUseCase(this, stopTypingSingle)
    }

    // Extracts the attachment path and lets the provider build the message, passing a missing path
    // as null. The message is then sent without a template, so it is tracked as a send-button
    // click. Errors from either step are shown directly.
    fun sendAttachmentMessage(
        messageText: String,
        attachmentProvider: AttachmentProvider,
        data: Intent?,
        context: Context?
    ) {
        executeUseCase(
            this,
            SingleExecutor.paramBuilderK(
                attachmentProvider.extractAttachment(context, data)
                    .flatMap { attachmentPath ->
                        attachmentProvider.generateMessage(
                            messageText,
                            data,
                            attachmentPath.orNull(),
                            request,
                            createConversationData
                        )
                    },
                success = { message ->
                    message.orNull()?.let {
                        doSendMessage(it)
                    }
                }, error = {
                    errorResolver.displayError(it, ui)
                }
            )
        )
    }

    fun sendAttachmentMessageFromPreview(
        messageText: String,
        data: Intent?,
        context: Context?
    ): Unit? {
        // Matches the provider whose requestCode equals the intent's preview request code extra
        // (default -1) and whose type is 0 or 1. With null data or no match, the method returns
        // null and sends nothing; otherwise the trimmed text is sent.
        val attachmentProvider = attachmentProviders.firstOrNull {
            data != null &&
            it.requestCode == data.getIntExtra("ATTACHMENT_PROVIDER_PREVIEW_REQUEST_CODE", -1) &&
            (it.type == 1 || it.type == 0)
        }

        return attachmentProvider?.let {
            sendAttachmentMessage(messageText.trim { it <= ' ' }, attachmentProvider, data, context)
        }
    }

    // Writes only enterToConversation to the saved state.
    override fun save(outState: Bundle) {
        outState.putBoolean(KEY_ENTER_TO_CONVERSATION, enterToConversation)
    }

    // When the keyboard is open, it is hidden and true is returned, telling the caller to ignore
    // the click. Otherwise the method returns false and the click goes ahead.
    override fun <T : Message?> onMessageClicked(message: T?): Boolean {
        val shouldIgnoreClickEvent = ui.isKeyboardShown()
        if (shouldIgnoreClickEvent) {
            ui.hideKeyboardVisibility()
        }
        return shouldIgnoreClickEvent
    }

    // Same keyboard check, made without a message.
    override fun onMessageClicked(): Boolean = this.onMessageClicked<Message>(null)

    // Menu handling is delegated; the provider receives this presenter and the current request.
    fun onMenuItemSelected(item: MenuItem) = menuProvider.onItemClicked(item, this, request)

    fun createMenu(menu: Menu, inflater: MenuInflater) = menuProvider.onCreateMenu(menu, inflater)

    // Only templates of type message-template are sent; other types are ignored. The template list
    // is then requested again with the clicked id.
    override fun onMessageTemplateClick(messageTemplate: MessageTemplate) {
        if (messageTemplate.type == "message-template") {
            generateMessageInDDBB(messageTemplate.text, messageTemplate)
            requestMessageTemplateList(messageTemplate.id)
        }
    }

    // Needs both a conversation id and a stored alert. After the delete, whether it succeeds or
    // fails, the newest messages are fetched.
    fun onConversationAlertClose() {
        val conversationId = request.conversationId ?: return
        val alert = conversationAlert ?: return

        trackDismissConversationAlert(alert)

        executeUseCase(
            this, deleteConversationAlert.invoke(conversationId, alert.id),
            success = {
                requestNewestMessages()
            },
            error = {
                requestNewestMessages()
            }
        )
    }

    // Deletes the stored message first; the mismatch error is shown only when the deletion
    // succeeds.
    fun onAttachmentTypeMismatchException(messageId: Long) {
        executeUseCase(
            this,
            deleteMessage.execute(messageId),
            success = {
                ui.showAttachmentFileTypeMismatchError()
            }
        )
    }

    // Records the template's analyzed id, id, text and position together with the client message
    // id.
    fun trackMessageTemplateClicked(messageTemplate: MessageTemplate, clientMessageId: String?) {
        MessageTemplateClickedEvent.Builder()
            .clientMessageId(clientMessageId)
            .analyzedMessageId(messageTemplate.analyzedMessageId)
            .templateId(messageTemplate.id)
            .templateText(messageTemplate.text)
            .templatePosition(messageTemplate.position)
            .status(6)
            .buildAndTrackEvent()
    }

    // Sends the current template list with the event, or an empty list before any conversation has
    // been loaded.
    fun trackSendButtonClicked(clientMessageId: String?) {
        SendButtonClickedEvent.Builder()
            .clientMessageId(clientMessageId)
            .messageTemplateList(conversationModel?.messageTemplateList ?: emptyList())
            .status(6)
            .buildAndTrackEvent()
    }

    private fun trackBlockUser(status: Int) =
        BlockUserEvent.Builder().status(status).buildAndTrackEvent()

    private fun trackUnblockUser(status: Int) =
        UnblockUserEvent.Builder().status(status).buildAndTrackEvent()

    private fun trackViewPresented() =
        ViewPresentedEvent.Builder().status(6).buildAndTrackEvent()

    private fun trackReadMessage(messageId: String, messageContent: String?, status: Int) =
        ReadMessageEvent.Builder()
            .messageId(messageId)
            .messageContent(messageContent)
            .status(status)
            .buildAndTrackEvent()

    private fun trackOpenPartnerProfile(source: Int) =
        OpenPartnerProfileEvent.Builder()
            .source(source)
            .status(6)
            .buildAndTrackEvent()

    private fun trackOpenMenuView() =
        OpenMenuViewEvent.Builder()
            .status(6)
            .buildAndTrackEvent()

    private fun trackOpenItemView() =
        OpenItemViewEvent.Builder()
            .status(6)
            .buildAndTrackEvent()
    private fun trackMessageContentCopyToClipboard(messageId: String?, messageContent: String?) =
        MessageContentCopyToClipboardEvent.Builder()
            .messageId(messageId)
            .messageContent(messageContent)
            .status(6)
            .buildAndTrackEvent()

    private fun trackInfoAreaSeen(
        infoAreaTitle: String?,
        infoAreaContent: String?,
        infoAreaShowMoreText: String?
    ) = InfoAreaSeenEvent.Builder()
        .infoAreaTitle(infoAreaTitle)
        .infoAreaContent(infoAreaContent)
        .infoAreaShowMoreText(infoAreaShowMoreText)
        .status(6)
        .buildAndTrackEvent()

    // Public, unlike the dismiss event; it records the alert's id, type and title.
    fun trackShowConversationAlert(conversationAlert: ConversationAlert) =
        ConversationAlertShownEvent.Builder()
            .alertId(conversationAlert.id)
            .alertType(conversationAlert.type)
            .alertTitle(conversationAlert.title)
            .status(6)
            .buildAndTrackEvent()

    private fun trackDismissConversationAlert(conversationAlert: ConversationAlert) =
        ConversationAlertDismissedEvent.Builder()
            .alertId(conversationAlert.id)
            .alertType(conversationAlert.type)
            .alertTitle(conversationAlert.title)
            .status(6)
            .buildAndTrackEvent()

    // Contract the screen implements. Methods with empty default bodies are optional hooks; all
    // others must be implemented.
    interface Ui : Presenter.Ui {

        companion object {
            const val TAG = "ConversationPresenterUi"
        }

        // Read before reporting a user or deleting a conversation, to detect being offline.
        fun connectivityManager(): ConnectivityManager

        fun scrollMessageListToLastMessage()
        fun initializingReplyBox() {}
        fun willDeleteConversation() {}
        fun willReplyToMessage() {}
        fun willLoadConversationMessages() {}
        fun didDeleteConversation()
        fun showEmptyInfo()
        fun showItemInfo(conversation: Conversation)
        fun hideLoginViewIfVisible()
        fun loginRequired()
        fun setReplyBoxEnable(enabled: Boolean)
        fun setCustomAreasEnable(enabled: Boolean)
        fun setConversationHeader(conversationHeader: ConversationHeaderModel)
        // Must return the list currently displayed, because it seeds the diffing scan and every
        // later diff builds on it.
        fun getMessageListInView(): List<MessageModel>
        fun prepareOptionsMenu(isPartnerBlock: Boolean)
        fun isKeyboardShown(): Boolean
        fun hideConversationAlert()
        fun showConversationAlert(conversationAlert: ConversationAlert)
        fun hideKeyboardVisibility()
        fun hidePartnerStatus()
        fun showPartnerTyping(request: ConversationRequest)
        fun showPartnerConnected()
        fun showPartnerName(partnerName: String?)
        fun showPartnerAvatar(partnerAvatarUrl: String?, enabled: Boolean)
        fun showReconnectingMessage()
        fun hideReconnectingMessage()
        fun syncMessages(updatedValues: UpdatedValues<MessageModel>)
        fun showBlockUserErrorWhenIntegrationOnGoing()
        fun showDeleteUserErrorWhenIntegrationOnGoing()
        fun showDeleteConversationDialog()
        fun showToastCopiedToClipboard()
        fun showActionNotAvailableWhileOffline()
        fun showDocumentPreview(attachmentProvider: AttachmentProvider, data: Intent)
        fun showPicturePreview(attachmentProvider: AttachmentProvider, data: Intent)
        // Receives every outgoing, idle and retried message, together with the request current at
        // send time.
        fun notifySendMessageWorker(
            sendMessageRequestModel: SendMessageRequestModel,
            request: ConversationRequest
        )
        fun cancelNotification(conversationId: String)
        fun goToReportUserScreen(partnerId: String, itemType: String, itemId: String)
        fun showErrorCheckingUser() {}
        fun goToItemView(itemType: String, itemId: String, itemTitle: String?, itemPrice: String?, itemImageLink: String?)
        fun goToLoginScreen()
        fun showOfflineUi()
        fun goToUserProfile(conversationInfo: ConversationInfo)
        fun copyToClipboard(text: String)
        fun executeFileOpener(
            fileOpener: FileOpener,
            files: List<File>,
            selectedFilePosition: Int,
            mimeType: String,
            messageText: String,
            messageDate: Date,
            messageStatus: Int
        )

        fun goToForwardMessage(message: Message, partnerId: String, conversationId: String, itemId: String, senderType: SenderType)

        fun showMessageOptionsMenu(view: View, message: Message, forwardMessageVisible: Boolean)
        fun showAttachmentFileTypeMismatchError()
        fun syncTrustSignals(trustSignals: TrustSignals?)
        fun showGenericError(stringResource: Int)
    }
}
