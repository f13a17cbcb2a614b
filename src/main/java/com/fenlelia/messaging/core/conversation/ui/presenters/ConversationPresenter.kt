/*
 * Drives the conversation screen: it finds the conversation request, loads messages, conversation
 * and partner data, and pushes the results to the view through the Ui interface. `initialize`
 * restores saved flags and publishes the request. It then fills in the request from the database
 * if needed, starts the database flows in `loadFromDatabase`, and queues idle messages. `update`
 * starts the unread counter, network and RTM subscriptions, which are kept in Job fields so each
 * runs at most once while active. The mutable `request` is shared state: fetches, RTM events and
 * stored conversations can replace it, and every later call and tracked event reads the current
 * value. Outgoing messages are stored through a use case, and the view hands them to a send
 * worker.
 */
package com.fenlelia.messaging.core.conversation.ui.presenters

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import com.fenlelia.messaging.core.attachment.ui.AttachmentProvider
import com.fenlelia.messaging.core.block.data.usecase.BlockUserUseCase
import com.fenlelia.messaging.core.block.data.usecase.IsBlockedUseCase
import com.oblera.domain.messaging.MessagingException
import com.fenlelia.messaging.core.common.data.base.time.TimeProvider
import com.fenlelia.messaging.core.common.data.exceptions.ConversationNotFoundException
import com.fenlelia.messaging.core.common.data.exceptions.IntegrationOnGoingException
import com.fenlelia.messaging.core.common.data.exceptions.ServerException
import com.fenlelia.messaging.core.common.data.model.ExtraTrackingData
import com.fenlelia.messaging.core.common.data.repositories.source.MessagingConversationInfo
import com.fenlelia.messaging.core.common.data.repositories.source.rtm.RtmMessageBus
import com.fenlelia.messaging.core.common.data.tracking.TrackerManager
import com.fenlelia.messaging.core.common.data.tracking.events.ConversationAlertDismissedEvent
import com.fenlelia.messaging.core.common.data.tracking.events.ConversationAlertShownEvent
import com.fenlelia.messaging.core.common.data.tracking.events.DeleteConversationEvent
import com.fenlelia.messaging.core.common.data.tracking.events.InfoAreaSeenEvent
import com.fenlelia.messaging.core.common.data.tracking.events.MessageContentCopyToClipboardEvent
import com.fenlelia.messaging.core.common.data.tracking.events.MessageTemplateClickedEvent
import com.fenlelia.messaging.core.common.data.tracking.events.MessagingBaseEvent
import com.fenlelia.messaging.core.common.data.tracking.events.MessagingBaseEventBuilder
import com.fenlelia.messaging.core.common.data.tracking.events.OpenItemViewEvent
import com.fenlelia.messaging.core.common.data.tracking.events.OpenMenuViewEvent
import com.fenlelia.messaging.core.common.data.tracking.events.OpenPartnerProfileEvent
import com.fenlelia.messaging.core.common.data.tracking.events.ReadMessageEvent
import com.fenlelia.messaging.core.common.data.tracking.events.SendButtonClickedEvent
import com.fenlelia.messaging.core.common.data.tracking.events.ViewPresentedEvent
import com.fenlelia.messaging.core.common.data.usecase.GetUserIdUseCase
import com.fenlelia.messaging.core.common.data.usecase.LoadPartnerFromDatabase
import com.fenlelia.messaging.core.common.data.utils.ConnectivityTracker
import com.fenlelia.messaging.core.common.data.utils.isNull
import com.fenlelia.messaging.core.common.data.utils.Mockable
import com.fenlelia.messaging.core.common.ui.base.CoroutineScopePresenter
import com.fenlelia.messaging.core.common.ui.base.adapters.UpdatedValues
import com.fenlelia.messaging.core.common.ui.errors.ErrorResolver
import com.fenlelia.messaging.core.common.ui.errors.isOffline
import com.fenlelia.messaging.core.common.utils.FileOpener
import com.fenlelia.messaging.core.confirmshare.data.IsConfirmShareMessageEnabledUseCase
import com.fenlelia.messaging.core.confirmshare.data.ShouldShowConfirmShareMessageUseCase
import com.fenlelia.messaging.core.conversation.ConversationToolbarMenuProvider
import com.fenlelia.messaging.core.conversation.data.datasource.ConversationInfo
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.PartnerModel
import com.fenlelia.messaging.core.conversation.data.model.Conversation
import com.fenlelia.messaging.core.conversation.data.model.ConversationAlert
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData
import com.fenlelia.messaging.core.conversation.data.model.MessageTemplate
import com.fenlelia.messaging.core.conversation.data.model.SenderType
import com.fenlelia.messaging.core.conversation.data.model.TrustSignals
import com.fenlelia.messaging.core.conversation.data.model.exceptions.BlockUserException
import com.fenlelia.messaging.core.conversation.data.model.exceptions.DeleteConversationException
import com.fenlelia.messaging.core.conversation.data.model.exceptions.NoAdException
import com.fenlelia.messaging.core.conversation.data.model.exceptions.UnblockUserException
import com.fenlelia.messaging.core.conversation.data.model.message.Message
import com.fenlelia.messaging.core.conversation.data.usecase.AddUnreadMessagesIndicatorIfNeededUseCase
import com.fenlelia.messaging.core.conversation.data.usecase.ConversationRequestPublisher
import com.fenlelia.messaging.core.conversation.data.usecase.CountUnreadMessagesUseCase
import com.fenlelia.messaging.core.conversation.data.usecase.DeleteConversation
import com.fenlelia.messaging.core.conversation.data.usecase.DeleteConversationAlert
import com.fenlelia.messaging.core.conversation.data.usecase.DeleteMessage
import com.fenlelia.messaging.core.conversation.data.usecase.GenerateMessage
import com.fenlelia.messaging.core.conversation.data.usecase.GetConversationHeaderUseCase
import com.fenlelia.messaging.core.conversation.data.usecase.GetIdleMessages
import com.fenlelia.messaging.core.conversation.data.usecase.GetItemInfo
import com.fenlelia.messaging.core.conversation.data.usecase.GetMessageTemplateList
import com.fenlelia.messaging.core.conversation.data.usecase.GetMessages
import com.fenlelia.messaging.core.conversation.data.usecase.GetNewMessages
import com.fenlelia.messaging.core.conversation.data.usecase.GetTrustSignals
import com.fenlelia.messaging.core.conversation.data.usecase.HasIntegrationsOngoing
import com.fenlelia.messaging.core.conversation.data.usecase.LoadConversationFromDatabase
import com.fenlelia.messaging.core.conversation.data.usecase.LoadMessageFromDatabase
import com.fenlelia.messaging.core.conversation.data.usecase.MarkConversationAsRead
import com.fenlelia.messaging.core.conversation.data.usecase.MarkMessageAsRead
import com.fenlelia.messaging.core.conversation.data.usecase.RemoveMessageTemplateList
import com.fenlelia.messaging.core.conversation.data.usecase.SendIsTypingUseCase
import com.fenlelia.messaging.core.conversation.data.usecase.UpdateConversationRequest
import com.fenlelia.messaging.core.conversation.ui.MessageClickListener
import com.fenlelia.messaging.core.conversation.ui.messagetemplate.MessageTemplateAction
import com.fenlelia.messaging.core.conversation.ui.model.ConversationHeaderModel
import com.fenlelia.messaging.core.conversation.ui.worker.SendMessageRequestModel
import com.fenlelia.messaging.core.inbox.data.usecase.CheckCacheConversations
import com.fenlelia.messaging.core.notification.ui.NotificationHandler
import com.fenlelia.messaging.core.notification.ui.NotificationHandlerPool
import com.fenlelia.messaging.core.notification.ui.model.MessagingNotification
import com.fenlelia.messaging.core.rtm.model.`in`.RtmConnectedInMessage
import com.fenlelia.messaging.core.rtm.model.`in`.RtmNewInMessage
import com.fenlelia.messaging.core.rtm.model.`in`.RtmReconnectingMessage
import com.fenlelia.messaging.core.rtm.usecase.RegisterToRtmEvents

import java.io.File
import java.util.Date
import java.util.concurrent.CancellationException

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import androidx.recyclerview.widget.DiffUtil
import com.fenlelia.messaging.core.conversation.ui.AdapterDiffCallback

import timber.log.Timber

/**
 * Presenter for the conversation screen.
 */
@Mockable
@Suppress("LargeClass", "TooManyFunctions")
class ConversationPresenter(
    coroutineContext: CoroutineContext,
    private val ui: Ui,
    private var request: ConversationRequest,
    private val itemInfo: GetItemInfo,
    private val messages: GetMessages,
    private val newMessages: GetNewMessages,
    private val idleMessages: GetIdleMessages,
    private val connectivityTracker: ConnectivityTracker,
    private val blockUserUseCase: BlockUserUseCase,
    private val isBlockedUseCase: IsBlockedUseCase,
    private val deleteConversation: DeleteConversation,
    private val countUnreadMessages: CountUnreadMessagesUseCase,
    private val notificationHandlerPool: NotificationHandlerPool,
    private val subject: String?,
    private val sendIsTypingUseCase: SendIsTypingUseCase,
    private val fileOpener: FileOpener,
    private val createConversationData: CreateConversationData?,
    private val getConversationHeaderUseCase: GetConversationHeaderUseCase,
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
    private val checkCacheConversations: CheckCacheConversations,
    private var enterToConversation: Boolean = false,
    private val getMessageTemplateList: GetMessageTemplateList,
    private val removeMessageTemplateList: RemoveMessageTemplateList,
    private val deleteConversationAlert: DeleteConversationAlert,
    private val getTrustSignals: GetTrustSignals,
    private val getUserIdUseCase: GetUserIdUseCase,
    private val deleteMessage: DeleteMessage,
    private val addUnreadMessagesIndicatorIfNeededUseCase: AddUnreadMessagesIndicatorIfNeededUseCase,
    private val shouldShowConfirmShareMessageUseCase: ShouldShowConfirmShareMessageUseCase,
    private val isConfirmShareMessageEnabledUseCase: IsConfirmShareMessageEnabledUseCase,
    private val activateTrustSignals: Boolean,
    private val activateAvatarConversationToolbar: Boolean,
    private val activeMessageForwarding: Boolean,
    private val ioContext: CoroutineContext
) : CoroutineScopePresenter(coroutineContext),
    NotificationHandler,
    MessagePresenterBinder,
    com.fenlelia.messaging.core.conversation.ui.MessageClickListener,
    MessageSeenPresenterBinder,
    MessageTemplateAction {

    // View contract the presenter drives. Every screen effect, from navigation to toasts and list
    // updates, goes through these members, so a test can stand in a fake Ui.
    interface Ui {
        companion object {
            const val TAG: String = "ConversationPresenterUi"
        }

        /**
         * The list the view shows right now. It seeds the scan in `loadFromDatabase` and is passed
         * to the unread-indicator use case, so it must reflect what is on screen.
         */
        val messageListInView: List<MessageModel>

        /**
         * Called from `update` only when the request has a non-empty conversation id.
         */
        fun cancelNotification(conversationId: String)

        /**
         * Receives a request built by `generateSendMessageWorkerRequest`. Three paths call it: new
         * messages, idle messages found at start-up, and retries of failed messages.
         */
        fun notifySendMessageWorker(
            sendMessageRequestModel: SendMessageRequestModel,
            request: ConversationRequest
        )

        /**
         * Clears the input. It is called before the message is stored, both for a direct send and
         * for a share the user confirmed.
         */
        fun clearMessage()

        /**
         * Has an empty default body, so implementers may leave it out. It is called when the
         * blocked-state check fails.
         */
        fun showErrorCheckingUser() {
        }

        /**
         * Reached only when the request has a partner id. It receives the item's custom parameters
         * from the last stored conversation, which may be null.
         */
        fun goToUserProfile(conversationInfo: ConversationInfo)

        /**
         * Always receives the negation of the blocked flag, together with `setReplyBoxEnable`.
         */
        fun setCustomAreasEnable(enabled: Boolean)

        /**
         * Opened only while online, and only when the request reports item type, item id and
         * partner id.
         */
        fun goToReportUserScreen(
            partnerId: String,
            itemType: String,
            itemId: String
        )

        fun setReplyBoxEnable(enabled: Boolean)

        /**
         * Chosen over `showEmptyInfo` when the stored conversation is available. `showEmptyInfo`
         * is also used when item info fails with NoAdException.
         */
        fun showItemInfo(conversation: Conversation)

        fun showEmptyInfo()

        /**
         * Called at most once per active header job, and only when the use case returns a non-null
         * header.
         */
        fun setConversationHeader(conversationHeader: ConversationHeaderModel)

        /**
         * May be null. It is passed to `isOffline` before the report and delete actions.
         */
        fun connectivityManager(): ConnectivityManager?

        fun loginRequired()

        /**
         * Driven by the stored conversation's real-time state, which is ignored while
         * `isReconnecting` is true.
         */
        fun showPartnerTyping(request: ConversationRequest)

        /**
         * The `enabled` flag is always the `activateAvatarConversationToolbar` constructor value.
         */
        fun showPartnerAvatar(partnerAvatarUrl: String?, enabled: Boolean)

        fun showPartnerConnected()

        fun hidePartnerStatus()

        fun showToastCopiedToClipboard()

        fun copyToClipboard(text: String)

        /**
         * Forwards the `onOpenFile` arguments unchanged, plus the presenter's FileOpener.
         */
        fun executeFileOpener(
            fileOpener: FileOpener,
            files: List<File>,
            selectedFilePosition: Int,
            mimeType: String,
            messageText: String,
            messageDate: Date,
            messageStatus: Int
        )

        /**
         * Shown for providers of type 0. The preview's result returns through
         * `sendAttachmentMessageFromPreview`.
         */
        fun showPicturePreview(attachmentProvider: AttachmentProvider, data: Intent)

        /**
         * Shown for providers of type 1, and returns the same way as the picture preview.
         */
        fun showDocumentPreview(attachmentProvider: AttachmentProvider, data: Intent)

        /**
         * Shown after the message with the mismatching attachment has been deleted.
         */
        fun showAttachmentFileTypeMismatchError()

        fun showGenericError(stringResource: Int)

        fun hideConversationAlert()

        /**
         * Shows the first alert of the stored conversation. The same alert is kept for
         * `onConversationAlertClose`.
         */
        fun showConversationAlert(conversationAlert: ConversationAlert)

        /**
         * Called only when `activateTrustSignals` is set. The value may be null.
         */
        fun syncTrustSignals(trustSignals: TrustSignals?)

        /**
         * Called both after a successful message fetch and when the conversation is not found.
         */
        fun hideLoginViewIfVisible()

        fun showPartnerName(partnerName: String?)

        /**
         * Title, price and image come from the last stored conversation, so they are null until
         * one has loaded.
         */
        fun goToItemView(
            itemType: String,
            itemId: String,
            itemTitle: String?,
            itemPrice: String?,
            itemImageLink: String?
        )

        /**
         * Used after a block or unblock succeeds and when the anchor is clicked.
         */
        fun scrollMessageListToLastMessage()

        /**
         * Receives the first unread index plus one, posted with a delay on the main looper.
         */
        fun scrollMessageListCenteredToPosition(position: Int)

        /**
         * Triggered both by RTM reconnecting events and by the connectivity flow reporting a
         * disconnect.
         */
        fun showReconnectingMessage()

        fun hideReconnectingMessage()

        /**
         * Called only on a disconnect reported by the connectivity flow, never by RTM events.
         */
        fun showOfflineUi()

        fun goToLoginScreen()

        fun showDeleteUserErrorWhenIntegrationOnGoing()

        fun showDeleteConversationDialog()

        fun showBlockUserErrorWhenIntegrationOnGoing()

        fun showActionNotAvailableWhileOffline()

        /**
         * Called after a delete succeeds, and also when the cache check reports the conversation
         * as deleted.
         */
        fun didDeleteConversation()

        /**
         * Receives the presenter's current blocked flag, so the menu can offer block or unblock.
         */
        fun prepareOptionsMenu(isPartnerBlock: Boolean)

        /**
         * `senderType` is Seller when the current user id equals the request's partner id, and
         * Buyer otherwise.
         */
        fun goToForwardMessage(
            message: Message,
            partnerId: String,
            conversationId: String,
            itemId: String,
            senderType: SenderType
        )

        /**
         * `forwardMessageVisible` is false for messages with status 1 or -1.
         */
        fun showMessageOptionsMenu(
            view: View,
            message: Message,
            forwardMessageVisible: Boolean
        )

        /**
         * Receives the new list together with its diff against the previous list, so the adapter
         * can apply granular updates.
         */
        fun syncMessages(updatedValues: UpdatedValues<MessageModel>)

        fun hideKeyboardVisibility()

        fun isKeyboardShown(): Boolean

        /**
         * The user's choice comes back through `onConfirmShareMessageDismissed`.
         */
        fun showConfirmShareMessage(
            message: String,
            request: ConversationRequest
        )
    }

    // temporal jobs
    private var requestMessagesJob: Job? = null
    // Connectivity flow collector. It is started by `update` only when no collector is active.
    private var networkJob: Job? = null
    // Keeps the header fetch from running twice at once.
    private var loadConversationHeaderJob: Job? = null
    // Unlike the other jobs, a new call cancels this job and replaces it, so only the latest fetch
    // of new messages runs.
    private var getNewMessagesJob: Job? = null
    // The three database collectors are each started only when their job is null or finished.
    // Repeated `loadFromDatabase` calls therefore leave running flows alone.
    private var loadMessagesFromDatabaseJob: Job? = null
    private var loadConversationFromDatabaseJob: Job? = null
    private var loadPartnerFromDatabaseJob: Job? = null

    // Cancelled and recreated on every `update`, so exactly one unread-count collector runs.
    private var counterJob: Job? = null
    // The RTM subscriptions follow the same rule: each is registered only when its job is not
    // active.
    private var rtmConnectedJob: Job? = null
    private var rtmNewMessagesJob: Job? = null
    private var rtmReconnectingJob: Job? = null

    // Lets only one item-info fetch start. It becomes true again after any failure other than
    // NoAdException, so a later not-found error can retry.
    private var loadItem = true
    // While true, real-time partner status from the database is ignored. It is set by RTM
    // reconnecting events and disconnects, and cleared by RTM connected events and reconnects.
    private var isReconnecting = false

    // Stays null on a fresh start, which is the only case in which the view-presented event is
    // tracked.
    private var savedState: Bundle? = null
    private var itemCustomParameters: Map<String, String>? = null

    // Updated from block and unblock results, the blocked-state check and the stored partner. It
    // drives the reply box, the custom areas and the options menu.
    private var isPartnerBlocked = false
    // Set before the call is launched, so a second `update` cannot start another mark while one is
    // pending. A failure resets it so a later `update` retries.
    private var isMarkedConversationAsRead: Boolean = false
    // Set by any RTM new-message event, even one for another conversation. Once true, the first
    // unread message is no longer marked as new. The flag survives through `save` and
    // `initialize`.
    private var newMessagesEventTriggered = false
    // Allows the scroll to the unread indicator to happen only once. When a saved state lacks the
    // key, it is restored as false.
    private var firstTimeMessagesLoadedFromDatabase = true

    // Latest conversation emitted by the database. Readers handle null, because it stays null
    // until the first emission.
    private var conversationModel: ConversationModel? = null
    private var conversationAlert: ConversationAlert? = null

    // Starts at -3000 so that the first keystroke passes the 3000 ms throttle in `onTextChanged`.
    // For example, at time 0 the check is 0 >= -3000 + 3000, which is true.
    private var lastTimeIsComposingEmitted = -3000L
    // An RTM connected event ends the reconnecting state. That lets `realTimeLoaded` show partner
    // status again and hides the banner.
    private fun subscribeToRtmConnectedEvents() {
        if (rtmConnectedJob?.isActive == true) return
        rtmConnectedJob = rtmMessageBus.flow()
            .register<RtmConnectedInMessage>()
            .onEach {
                isReconnecting = false
                ui.hideReconnectingMessage()
            }
            .launchIn(this)
    }

    // Any new-message event sets the flag. Messages are refetched only for this conversation, and
    // a request without a conversation id never refetches here.
    private fun subscribeToRtmNewMessagesEvents() {
        if (rtmNewMessagesJob?.isActive == true) return
        rtmNewMessagesJob = rtmMessageBus.flow()
            .register<RtmNewInMessage>()
            .onEach { rtmConversationItem ->
                newMessagesEventTriggered = true
                if (request.hasConversationId && rtmConversationItem.conversationId == request.conversationId) {
                    requestConversationMessages()
                }
            }
            .launchIn(this)
    }

    // Sets `isReconnecting` so stale real-time partner status is not shown while the link is down.
    private fun subscribeToRtmReconnectingEvents() {
        if (rtmReconnectingJob?.isActive == true) return
        rtmReconnectingJob = rtmMessageBus.flow()
            .register<RtmReconnectingMessage>()
            .onEach {
                isReconnecting = true
                ui.showReconnectingMessage()
            }
            .launchIn(this)
    }

    // Removes the template list first, even when the text turns out to be blank. A non-blank text
    // is then stored through the use case, and only a non-null saved message is sent and tracked.
    private fun generateMessageInDDBB(
        messageText: String,
        messageTemplate: MessageTemplate?,
        sentWithSharingConfirmation: Boolean
    ) {
        removeMessageTemplateList()
        // `trim { it <= ' ' }` drops spaces and control characters at both ends. For example, "
        // \n" becomes empty and nothing is stored.
        if (messageText.trim { it <= ' ' }.isNotEmpty()) {
            launch {
                generateMessage.execute(
                    messageText = messageText,
                    messageTemplateId = messageTemplate?.id,
                    messageMetadata = null,
                    conversationRequest = request,
                    createConversationData = createConversationData,
                    sentWithSharingConfirmation = sentWithSharingConfirmation
                )?.let { savedMessage ->
                    doSendMessage(savedMessage, messageTemplate)
                }
            }
        }
    }

    // Finds the provider whose request code matches the code the preview put in the intent; -1 is
    // used when the extra is missing. Only providers of type 0 or 1 qualify. The result is null
    // when data is null or nothing matches, and Unit after the send is launched.
    fun sendAttachmentMessageFromPreview(
        messageText: String,
        data: Intent?,
        context: Context?
    ): Unit? {
        // Only picture (0) and document (1) providers have a preview
        val attachmentProvider = attachmentProviders.firstOrNull { attachmentProvider ->
            data != null &&
                attachmentProvider.requestCode ==
                data.getIntExtra("ATTACHMENT_PROVIDER_PREVIEW_REQUEST_CODE", -1) &&
                (attachmentProvider.type == 1 || attachmentProvider.type == 0)
        }
        return attachmentProvider?.let { provider ->
            sendAttachmentMessage(messageText.trim { it <= ' ' }, provider, data, context)
        }
    }

    // Current blocked flag, as last set by `internalBlockUserProcess` or a direct
    // `setPartnerBlocked` call.
    fun isPartnerBlocked(): Boolean {
        return isPartnerBlocked
    }

    fun setPartnerBlocked(partnerBlocked: Boolean) {
        isPartnerBlocked = partnerBlocked
    }

    // Restores the saved flags and the first unread server id, with an empty string when absent.
    // It then publishes the request and registers for RTM events. Next it completes the request
    // from the database, which may happen in a coroutine, and then re-queues idle messages.
    override fun initialize(savedState: Bundle?) {
        this.savedState = savedState
        savedState?.let { state ->
            newMessagesEventTriggered =
                state.getBoolean("CONVERSATION_NEW_MESSAGES_EVENT_TRIGGERED", false)
            firstTimeMessagesLoadedFromDatabase =
                state.getBoolean("CONVERSATION_FIRST_TIME_MESSAGES_LOADED_FROM_DATABASE", false)
            addUnreadMessagesIndicatorIfNeededUseCase.setFirstUnreadMessageServerId(
                state.getString("CONVERSATION_FIRST_UNREAD_MESSAGE_SERVER_ID", "")
            )
        }
        conversationRequestPublisher.updateConversationRequest(request)
        registerToRtmEvents.execute()
        updateConversationRequestWithDatabase()
        requestConversationMessagesAndSendIdleMessages()
    }

    // Each call re-triggers the unread counter, the message fetch, notification cancel and
    // mark-as-read. It registers the notification handler, which `pause` unregisters. The RTM and
    // network subscriptions are started only if they are not already active.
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

    // The ongoing-integration check runs before the block request. An IntegrationOnGoingException
    // from the block itself shows the same error, and any other failure is wrapped in
    // BlockUserException. On success, the reply box and custom areas are disabled.
    fun blockUser() {
        launch {
            if (hasIntegrationOnGoing.execute(request)) {
                ui.showBlockUserErrorWhenIntegrationOnGoing()
            } else {
                blockUserUseCase.execute(
                    blockedUserId = request.partnerId,
                    block = true,
                    eventBuilder = ::buildEvent
                ).onSuccess {
                    internalBlockUserProcess(blocked = true)
                    ui.scrollMessageListToLastMessage()
                }.onFailure { error ->
                    if (error is IntegrationOnGoingException) {
                        ui.showBlockUserErrorWhenIntegrationOnGoing()
                    } else {
                        errorResolver.displayError(
                            throwable = BlockUserException(error),
                            ui = ui
                        )
                    }
                }
            }
        }
    }

    @SuppressWarnings("NestedBlockDepth")
    @Suppress("MagicNumber")
    fun onActivityResult(
        requestCode: Int,
        data: Intent?,
        context: Context?
    ) {
        // Takes the first provider with a matching request code. When nothing matches, the result
        // is ignored.
        val attachmentProvider = attachmentProviders.find {
            it.requestCode == requestCode
        }

        // Types 0 and 1 open a preview and need non-null data. Every other type sends at once with
        // empty text, even when data is null.
        attachmentProvider?.let { provider ->
            when (provider.type) {
                0 -> {
                    if (data != null) {
                        ui.showPicturePreview(provider, data)
                    }
                }

                1 -> {
                    if (data != null) {
                        ui.showDocumentPreview(provider, data)
                    }
                }

                else ->
                    sendAttachmentMessage(
                        messageText = "",
                        attachmentProvider = provider,
                        data = data,
                        context = context
                    )
            }
        }
    }

    // Stores the flag and enables or disables the reply box and custom areas to match.
    private fun internalBlockUserProcess(blocked: Boolean) {
        setPartnerBlocked(blocked)
        ui.setReplyBoxEnable(enabled = !isPartnerBlocked())
        ui.setCustomAreasEnable(enabled = !isPartnerBlocked())
    }

    // Tracks the menu opening, then lets the view build the menu for the current blocked state.
    fun prepareOptionsMenu() {
        trackOpenMenuView()
        ui.prepareOptionsMenu(isPartnerBlocked())
    }

    // Unlike `blockUser`, it does not check for an ongoing integration. Failures are wrapped in
    // UnblockUserException.
    fun unblockUser() {
        launch {
            blockUserUseCase.execute(
                blockedUserId = request.partnerId,
                block = false,
                eventBuilder = ::buildEvent
            ).onSuccess {
                internalBlockUserProcess(blocked = false)
                ui.scrollMessageListToLastMessage()
            }.onFailure { error ->
                errorResolver.displayError(
                    throwable = UnblockUserException(error),
                    ui = ui
                )
            }
        }
    }

    // Shows an offline notice instead of navigating. Navigation also needs the request to report
    // item type, item id and partner id.
    fun reportUser() {
        if (isOffline(ui.connectivityManager())) {
            ui.showActionNotAvailableWhileOffline()
            return
        }
        if (request.hasItemTypeItemIdAndPartnerId) {
            ui.goToReportUserScreen(
                partnerId = request.partnerId!!,
                itemType = request.itemType!!,
                itemId = request.itemId!!
            )
        }
    }

    // Queries the blocked state and applies it to the reply box and custom areas. It is called
    // after every successful message fetch.
    internal fun initReplyBox() {
        launch {
            isBlockedUseCase.execute(request.partnerId).onSuccess { isBlocked ->
                internalBlockUserProcess(blocked = isBlocked)
            }.onFailure {
                ui.showErrorCheckingUser()
            }
        }
    }

    // Starts the message, conversation and, when a partner id exists, partner flows. It needs a
    // conversation id or the item type, item id and partner id triple. The header and trust signal
    // requests run in every case.
    private fun loadFromDatabase() {
        if (request.hasConversationId || request.hasItemTypeItemIdAndPartnerId) {
            if (loadMessagesFromDatabaseJob?.isActive != true) {
                // Scans from the list in view, diffing each new database list against the previous
                // one, and the filter drops the diff-less seed. `flowOn(ioContext)` runs the query
                // and the diffing upstream on that context, while collection stays on the
                // presenter's context.
                loadMessagesFromDatabaseJob = loadMessagesFromDatabase.execute(request)
                    .scan(UpdatedValues(ui.messageListInView, null), messageScanOperation())
                    .filterMessageValues()
                    .flowOn(ioContext)
                    .onEach {
                        messagesLoadedFromDatabase(it)
                    }.launchIn(this)
            }

            if (loadConversationFromDatabaseJob?.isActive != true) {
                // Null emissions are skipped, so the last known conversation stays in place.
                loadConversationFromDatabaseJob = loadConversationFromDatabase
                    .execute(request)
                    .onEach { conversation ->
                        conversation?.let {
                            conversationLoadedFromDatabase(it)
                        }
                    }.launchIn(this)
            }

            // Partner request and listener
            if (request.hasPartnerId) {
                // The partner flow drives the blocked state, the name and the avatar.
                if (loadPartnerFromDatabaseJob?.isActive != true) {
                    loadPartnerFromDatabaseJob = loadPartnerFromDatabase
                        .execute(request)
                        .onEach { partner ->
                            partner?.let {
                                partnerLoadedFromDatabase(it)
                            }
                        }.launchIn(this)
                }
            }
        }
        // The header fetch is guarded by its own job, and trust signals are requested on each
        // call.
        loadConversationHeader()
        requestTrustSignals()
    }

    // Keeps the model for later reads. A request without a conversation id takes the stored
    // conversation's server id, so later calls can address it. It then refreshes item info, alert,
    // real-time status and trust signals from the same model.
    private fun conversationLoadedFromDatabase(conversation: ConversationModel) {
        conversationModel = conversation
        if (request.hasNoConversationId) {
            request = request.copy(conversation.conversationServerId)
        }
        itemCustomParameters = conversation.itemCustomParameters
        itemInfoLoaded(conversation)
        conversationAlertLoaded(conversation)
        realTimeLoaded(conversation)
        trustSignalsLoaded(conversation)
    }

    private fun itemInfoLoaded(conversation: ConversationModel) {
        if (conversation.isAvailable) {
            ui.showItemInfo(conversation)
        } else {
            ui.showEmptyInfo()
        }
    }

    private fun conversationAlertLoaded(conversation: ConversationModel) {
        if (conversation.conversationAlertList.isNotEmpty()) {
            // Only the first alert of the list is shown and remembered. An empty list hides the
            // alert.
            conversationAlert = conversation.conversationAlertList[0]
            ui.showConversationAlert(conversationAlert!!)
        } else {
            ui.hideConversationAlert()
        }
    }

    // Skipped while reconnecting or when there is no real-time data. Typing takes precedence over
    // connected, and neither of them hides the status.
    private fun realTimeLoaded(conversation: ConversationModel) {
        if (!isReconnecting && conversation.realTime != null) {
            when {
                conversation.realTime!!.isTyping -> ui.showPartnerTyping(
                    request = request
                )

                conversation.realTime!!.isConnected -> ui.showPartnerConnected()

                else -> ui.hidePartnerStatus()
            }
        }
    }

    private fun trustSignalsLoaded(conversation: ConversationModel) {
        if (activateTrustSignals) {
            ui.syncTrustSignals(conversation.trustSignals)
        }
    }

    // The use case returns the list with an unread indicator and the index of the first unread
    // message. A negative index means none. The first unread message is marked as new only until
    // an RTM new-message event has been seen.
    private fun messagesLoadedFromDatabase(updatedValues: UpdatedValues<MessageModel>) {
        val (messagesWithUnreadMessagesIndicator, firstUnreadMessageIndex) = addUnreadMessagesIndicatorIfNeededUseCase(
            updatedMessages = updatedValues,
            messagesInView = ui.messageListInView,
            markFirstUnreadMessageAsNew = !newMessagesEventTriggered
        )
        ui.syncMessages(messagesWithUnreadMessagesIndicator)
        scrollToUnreadMessagesIndicatorIfNeeded(firstUnreadMessageIndex)
    }

    // Runs once per screen state, when the first index is valid. It scrolls 500 ms later to index
    // plus one; for example, index 4 centers position 5.
    private fun scrollToUnreadMessagesIndicatorIfNeeded(firstUnreadMessageIndex: Int) {
        if (firstUnreadMessageIndex >= 0 && firstTimeMessagesLoadedFromDatabase) {
            firstTimeMessagesLoadedFromDatabase = false
            Handler(Looper.getMainLooper()).postDelayed(
                { ui.scrollMessageListCenteredToPosition(firstUnreadMessageIndex + 1) },
                500L
            )
        }
    }

    // The blocked state comes from the stored partner. Name and avatar are shown only when the
    // name is non-empty.
    private fun partnerLoadedFromDatabase(partner: PartnerModel) {
        partner.run {
            internalBlockUserProcess(blocked = isBlock)
            if (!name.isNullOrEmpty()) {
                ui.showPartnerName(name)
                ui.showPartnerAvatar(profilePictureUrl, activateAvatarConversationToolbar)
            }
        }
    }

    // An incomplete request is filled in by a coroutine whose errors are only logged. In that case
    // `afterUpdateConversationRequestWithDatabase`, and with it `loadFromDatabase`, is not
    // reached. A complete request continues synchronously with no replacement.
    private fun updateConversationRequestWithDatabase() {
        if (request.isNoComplete) {
            launch(CoroutineExceptionHandler { _, throwable ->
                Timber.tag("MESSAGING_TAG").e(throwable)
            }) {
                afterUpdateConversationRequestWithDatabase(
                    updatedConversationRequest = updateConversationRequest.execute(
                        request
                    )
                )
            }
        } else {
            afterUpdateConversationRequestWithDatabase(updatedConversationRequest = null)
        }
    }

    // Adopts the updated request when there is one. The view-presented event is tracked only when
    // no saved state exists. The request is then published and the database flows start.
    private fun afterUpdateConversationRequestWithDatabase(updatedConversationRequest: ConversationRequest?) {
        updatedConversationRequest?.let {
            request = it
        }
        if (isNull(savedState)) {
            trackViewPresented()
        }
        launch {
            isConfirmShareMessageEnabledUseCase.execute(request)
        }
        conversationRequestPublisher.updateConversationRequest(request)
        loadFromDatabase()
    }

    // Requires a conversation id. The flag makes this a one-shot per screen unless the call fails.
    private fun doMarkConversationAsRead() {
        if (request.hasConversationId && !isMarkedConversationAsRead) {
            isMarkedConversationAsRead = true
            launch {
                markConversationAsRead.invoke(request.conversationId!!)
                    .onSuccess { isMarkedConversationAsRead = true }
                    .onFailure { isMarkedConversationAsRead = false }
            }
        }
    }

    private fun cancelNotification() {
        if (!request.conversationId.isNullOrEmpty()) {
            ui.cancelNotification(request.conversationId!!)
        }
    }

    // Skips when a header job is still running. The info-area event is tracked only while
    // `enterToConversation` is false, and a shown header sets it to true. The value comes from the
    // constructor and is written by `save`.
    private fun loadConversationHeader() {
        if (loadConversationHeaderJob?.isActive == true) {
            return
        }
        if (request.hasItemTypeItemIdAndPartnerId) {
            loadConversationHeaderJob = launch {
                val conversationHeaderModel = getConversationHeaderUseCase.execute(
                    conversationItem = request.generateConversationItem(),
                    conversationId = request.conversationId,
                    partnerId = request.partnerId
                )
                if (conversationHeaderModel != null) {
                    if (!enterToConversation) {
                        conversationHeaderModel.run {
                            trackInfoAreaSeen(title, content, showMoreText)
                        }
                    }
                    ui.setConversationHeader(conversationHeaderModel)
                    enterToConversation = true
                }
            }
        }
    }

    // The result here is only logged. The view gets trust signals from the stored conversation in
    // `trustSignalsLoaded`.
    private fun requestTrustSignals() {
        if (activateTrustSignals && request.hasItemTypeItemIdAndPartnerId) {
            launch {
                getTrustSignals.invoke(
                    itemId = request.itemId!!,
                    itemType = request.itemType!!,
                    partnerId = request.partnerId!!
                ).onSuccess {
                    Timber.d(it.partnerName)
                }
                    .onFailure {
                        Timber.tag("MESSAGING_TAG").e(it)
                    }
            }
        }
    }

    // Adds the current request's fields to any event builder. It is also passed to the block use
    // case as its event builder. `isNewConversation` is true while the request has no conversation
    // id.
    private fun buildEvent(builder: MessagingBaseEventBuilder): MessagingBaseEventBuilder {
        return builder
            .itemType(request.itemType)
            .itemId(request.itemId)
            .subject(subject)
            .conversationId(request.conversationId)
            .partnerId(request.partnerId)
            .isNewConversation(request.hasNoConversationId)
            .from(0)
            .extraTrackingData(extraTrackingData)
    }

    // Applies the shared request fields to an event builder, builds the event and hands it to the
    // tracker.
    private fun buildAndTrackEvent(builder: MessagingBaseEventBuilder) {
        trackBuiltEvent(buildEvent(builder).build())
    }

    private fun trackBuiltEvent(messagingBaseEvent: MessagingBaseEvent) {
        trackerManager.trackEvent(messagingBaseEvent)
    }

    // A connect hides the reconnecting banner. A disconnect shows the banner and the offline UI,
    // and sets `isReconnecting` so partner status is frozen.
    private fun registerToNetworkChanges() {
        if (networkJob?.isActive != true) {
            networkJob = connectivityTracker
                .connectivityChangeFlow
                .onEach { isConnected ->
                    if (isConnected) {
                        isReconnecting = false
                        ui.hideReconnectingMessage()
                    } else {
                        isReconnecting = true
                        ui.showReconnectingMessage()
                        ui.showOfflineUi()
                    }
                }
                .launchIn(this)
        }
    }

    // Unregisters the notification handler and sends a stop-typing signal, which also resets the
    // typing throttle.
    override fun pause() {
        notificationHandlerPool.unregister(this)
        sendStopComposing()
    }

    // Every distinct positive unread count refetches messages. For example, counts 0, 2, 2, 3
    // trigger fetches on 2 and 3 only.
    private fun loadUnreadMessagesCounter() {
        counterJob?.cancel()
        counterJob = countUnreadMessages
            .unreadMessagesFlow
            .filterUnreadMessagesCount()
            .onEach {
                requestConversationMessages()
            }.launchIn(this)
    }

    // Only one fetch runs at a time. Calls made while one is active are dropped, not queued.
    private fun requestConversationMessages() {
        if (requestMessagesJob?.isActive != true) {
            requestMessagesJob = launch {
                messages.execute(request)
                    .onSuccess {
                        onConversationLoaded(it)
                    }
                    .onFailure {
                        onErrorLoadingConversations(it)
                    }
            }
        }
    }

    // Returns the launched Job. Each idle message the use case reports is handed again to the send
    // worker.
    private fun requestConversationMessagesAndSendIdleMessages() = launch {
        idleMessages.execute(request)
            .onSuccess {
                it.forEach { messageModel ->
                    ui.notifySendMessageWorker(messageModel.generateSendMessageWorkerRequest(), request)
                }
            }.onFailure {
                Timber.tag("MESSAGING_TAG").e(it)
            }
    }

    // Fetches templates for the current request. A non-null id passes the clicked template along.
    private fun requestMessageTemplateList(clickedTemplateId: String?) {
        launch {
            getMessageTemplateList.execute(
                request = request,
                templateId = clickedTemplateId
            )
        }
    }

    private fun removeMessageTemplateList() {
        launch {
            removeMessageTemplateList.execute(request = request)
        }
    }

    // A not-found error is the new-conversation path. It loads item info, shows the partner from
    // the creation data, and closes the screen if the cache reports the conversation deleted.
    // Other errors are shown wrapped in MessagingException.
    private fun onErrorLoadingConversations(throwable: Throwable) {
        if (throwable is ConversationNotFoundException) {
            loadItemInfo()
            ui.hideLoginViewIfVisible()
            createConversationData?.partner?.name?.let { ui.showPartnerName(it) }
            createConversationData?.partner?.profileUrl?.let {
                ui.showPartnerAvatar(it, activateAvatarConversationToolbar)
            }
            val conversationId = request.conversationId
            if (conversationId != null) {
                launch {
                    checkCacheConversations.execute(conversationId)
                        .onSuccess {
                            closeConversationIfDeleted(it)
                        }
                }
            }
        } else {
            errorResolver.displayError(
                throwable = MessagingException(throwable, false),
                ui = ui
            )
        }
    }

    // The flag blocks concurrent or repeated fetches. Success starts the database flows and the
    // template list, and NoAdException shows empty info.
    private fun loadItemInfo() {
        if (loadItem) {
            loadItem = false
            launch {
                itemInfo.execute(request, createConversationData)
                    .onSuccess {
                        loadFromDatabase()
                        requestMessageTemplateList(null)
                    }
                    .onFailure {
                        if (it is NoAdException) {
                            ui.showEmptyInfo()
                        } else {
                            loadItem = true
                        }
                    }
            }
        }
    }

    private fun closeConversationIfDeleted(conversationDeleted: Boolean) {
        if (conversationDeleted) {
            ui.didDeleteConversation()
        }
    }

    // The login view is hidden and the reply box refreshed on every success. A null result keeps
    // the current request. A non-null one replaces and republishes it, then reloads templates and
    // the database flows.
    private fun onConversationLoaded(conversation: ConversationRequest?) {
        ui.hideLoginViewIfVisible()
        initReplyBox()
        conversation?.run {
            request = this
            conversationRequestPublisher.updateConversationRequest(this)
            requestMessageTemplateList(null)
            loadFromDatabase()
        }
    }

    // Returns the launched Job. Category ids are empty until a conversation has loaded. When
    // confirmation is required the text stays in the input; otherwise the input is cleared and the
    // message stored.
    fun onSendMessageClicked(messageText: String) = launch {
        val itemCategoryIds = conversationModel?.itemCategoryIds.orEmpty()
        val showConfirmShareMessage = shouldShowConfirmShareMessageUseCase.execute(
            messageText, request, itemCategoryIds
        )

        if (showConfirmShareMessage) {
            ui.showConfirmShareMessage(messageText, request)
        } else {
            ui.clearMessage()
            generateMessageInDDBB(messageText, null, sentWithSharingConfirmation = false)
        }
    }

    // Stores the message only when the text is non-null and the user chose to share. It is then
    // flagged as sent with sharing confirmation.
    fun onConfirmShareMessageDismissed(messageText: String?, share: Boolean) {
        if (messageText != null && share) {
            ui.clearMessage()
            generateMessageInDDBB(messageText, null, sentWithSharingConfirmation = true)
        }
    }

    // Tracks a template click when a template was used, otherwise a send-button click. Both use
    // the message's client id, and the message then goes to the send worker.
    private fun doSendMessage(message: Message, messageTemplate: MessageTemplate? = null) {
        if (messageTemplate != null) {
            trackMessageTemplateClicked(messageTemplate, message.clientId)
        } else {
            trackSendButtonClicked(message.clientId)
        }
        ui.notifySendMessageWorker(message.generateSendMessageWorkerRequest(), request)
    }

    // Uses the same source value 0 as `buildEvent`. The subject comes from the creation data, not
    // from the `subject` constructor value.
    private fun Message.generateSendMessageWorkerRequest(): SendMessageRequestModel {
        return SendMessageRequestModel(
            message = this as MessageModel,
            from = 0,
            subject = createConversationData?.subject,
            extraTrackingData = extraTrackingData
        )
    }

    // Asks the idle-messages use case whether this message failed. Only a non-null result is
    // re-queued, and exceptions are logged.
    override fun onRetry(message: Message) {
        launch(CoroutineExceptionHandler { _, throwable ->
            Timber.tag("MESSAGING_TAG").e(throwable)
        }) {
            val messageFailed = idleMessages.checkIfMessageStatusHasFailed(request, message)
            messageFailed?.let {
                ui.notifySendMessageWorker(it.generateSendMessageWorkerRequest(), request)
            }
        }
    }

    // Status 5 is tracked before the request. A result is resolved by `onDeletingConversation`,
    // and a thrown failure tracks status 7 and shows a DeleteConversationException.
    fun doDeleteConversation() {
        buildAndTrackEvent(DeleteConversationEvent.Builder().status(5))
        launch {
            deleteConversation.execute(request)
                .onSuccess { isDeleted ->
                    onDeletingConversation().invoke(isDeleted)
                }.onFailure {
                    buildAndTrackEvent(DeleteConversationEvent.Builder().status(7))
                    errorResolver.displayError(
                        throwable = DeleteConversationException(it),
                        ui = ui
                    )
                }
        }
    }

    // Confirms with a dialog only when online and no integration is ongoing.
    fun checkIfShouldDeleteConversation() {
        if (isOffline(ui.connectivityManager())) {
            ui.showActionNotAvailableWhileOffline()
            return
        }
        launch {
            if (hasIntegrationOnGoing.execute(request)) {
                ui.showDeleteUserErrorWhenIntegrationOnGoing()
            } else {
                ui.showDeleteConversationDialog()
            }
        }
    }

    // A false result counts as a failure: status 7 is tracked and a ServerException is shown. A
    // true result tracks status 6 and closes the screen.
    private fun onDeletingConversation() = { isDeleted: Boolean ->
        if (isDeleted) {
            buildAndTrackEvent(DeleteConversationEvent.Builder().status(6))
            ui.didDeleteConversation()
        } else {
            buildAndTrackEvent(DeleteConversationEvent.Builder().status(7))
            errorResolver.displayError(
                throwable = DeleteConversationException(ServerException()),
                ui = ui
            )
        }
    }

    // Acts only on unread, incoming messages with a server id. Status 5 is tracked before the
    // call, then 6 or 7 depending on the outcome.
    override fun onMessagePresented(message: Message) {
        if (message.isNonRead && message.isDirectionIn && message.hasServerId) {
            val messageServerId = message.messageServerId!!
            trackReadMessage(messageServerId, message.text, 5)
            launch {
                markMessageAsRead
                    .execute(request, messageServerId)
                    .onSuccess {
                        trackReadMessage(messageServerId, message.text, 6)
                    }.onFailure {
                        trackReadMessage(messageServerId, message.text, 7)
                    }
            }
        }
    }

    // Messages without text are ignored. Without forwarding, a long press copies at once; with
    // forwarding, the options menu is shown.
    override fun onContentLongPressed(view: View, message: Message) {
        if (hasText(message)) {
            if (!activeMessageForwarding) {
                onMessageCopyClicked(message)
            } else {
                val forwardMessageVisible = message.status != 1 &&
                    message.status != -1
                ui.showMessageOptionsMenu(view, message, forwardMessageVisible)
            }
        }
    }

    // Tracks the copy with the message's server id, copies the processed text and confirms with a
    // toast.
    fun onMessageCopyClicked(message: Message) {
        trackMessageContentCopyToClipboard(message.messageServerId, message.text)
        val text = message.text
            .replace("\\n", "")
            .replace("\\r", "")
            .replace("\\t", "")
        ui.copyToClipboard(text)
        ui.showToastCopiedToClipboard()
    }

    // Fetches the current user id, with cancellation kept apart from ordinary failure. The forward
    // screen opens only on success, and the sender type compares the user id with the partner id:
    // equal means Seller.
    fun onMessageForwardClicked(message: Message) {
        launch {
            // Cancellation is rethrown instead of being wrapped as a failure
            try {
                Result.success(getUserIdUseCase())
            } catch (exception: Throwable) {
                if (exception is CancellationException) {
                    throw exception
                }
                Result.failure(exception)
            }.onSuccess { currentUserId ->
                val partnerId = request.partnerId!!
                ui.goToForwardMessage(
                    message = message,
                    partnerId = partnerId,
                    conversationId = request.conversationId!!,
                    itemId = request.itemId!!,
                    senderType = if (currentUserId == partnerId) SenderType.Seller else SenderType.Buyer
                )
            }
        }
    }

    // The presenter adds nothing but its FileOpener; the view performs the opening.
    override fun onOpenFile(
        files: List<File>,
        selectedFilePosition: Int,
        mimeType: String,
        messageText: String,
        messageDate: Date,
        messageStatus: Int
    ) {
        ui.executeFileOpener(
            fileOpener = fileOpener,
            files = files,
            selectedFilePosition = selectedFilePosition,
            mimeType = mimeType,
            messageText = messageText,
            messageDate = messageDate,
            messageStatus = messageStatus
        )
    }

    // The three profile entry points differ only in the tracked source: 1 for a message avatar, 0
    // for the username and 2 for the toolbar avatar.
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

    fun onAnchorClicked() {
        ui.scrollMessageListToLastMessage()
    }

    // Needs a partner id. The profile info carries the item's custom parameters from the stored
    // conversation.
    private fun goToUserProfile() {
        if (request.hasPartnerId) {
            ui.goToUserProfile(
                MessagingConversationInfo(
                    itemId = request.itemId,
                    itemType = request.itemType,
                    conversationId = request.conversationId,
                    partnerId = request.partnerId!!,
                    customParameters = itemCustomParameters
                )
            )
        }
    }

    // True only for a non-null message with non-empty text.
    private fun hasText(message: Message?): Boolean {
        return !isNull(message) && !message?.text.isNullOrEmpty()
    }

    // Does nothing until the request has a conversation id. A running fetch is cancelled first, so
    // only the newest call completes.
    fun requestNewestMessages() {
        if (request.hasNoConversationId) {
            return
        }
        if (getNewMessagesJob?.isActive == true) {
            getNewMessagesJob?.cancel()
        }
        getNewMessagesJob = launch {
            newMessages.execute(request)
        }
    }

    fun loginRequiredClicked() {
        ui.goToLoginScreen()
    }

    // Returns true when the notification belongs to this screen and triggers a refetch. The id
    // comparison ignores case. While the request has no conversation id, any notification with an
    // id counts as this conversation.
    override fun notify(notification: MessagingNotification): Boolean {
        if (!notification.conversationId.isNullOrEmpty()) {
            val isNotifyConversation = request.hasNoConversationId ||
                notification.conversationId.equals(request.conversationId, true)

            if (isNotifyConversation) {
                requestConversationMessages()
            }
            return isNotifyConversation
        }
        return false
    }

    // The item view opens only when the request has item type and id. The open is tracked either
    // way.
    fun onItemClick() {
        trackOpenItemView()
        if (request.hasItemTypeAndItemId) {
            ui.goToItemView(
                itemType = request.itemType!!,
                itemId = request.itemId!!,
                itemTitle = conversationModel?.itemName,
                itemPrice = conversationModel?.itemPrice,
                itemImageLink = conversationModel?.itemImage
            )
        }
    }

    // Empty text stops typing. Otherwise a start signal goes out at most every 3000 ms. For
    // example, after a signal at 8000, text at 10000 is skipped and text at 11000 sends one.
    fun onTextChanged(currentText: String) {
        if (currentText.isEmpty()) {
            sendStopComposing()
        } else if (timeProvider.time >= lastTimeIsComposingEmitted + 3000) {
            sendStartComposing()
            lastTimeIsComposingEmitted = timeProvider.time
        }
    }

    private fun sendStartComposing() {
        launch {
            sendIsTypingUseCase.execute(request, true)
        }
    }

    // Resets the throttle to -1, so the next non-empty text at time 2999 or later sends a start
    // signal again.
    private fun sendStopComposing() {
        lastTimeIsComposingEmitted = -1L
        launch {
            sendIsTypingUseCase.execute(request, false)
        }
    }

    // Runs the task in the presenter's scope, passing that scope so the task can check it before
    // sending. Uncaught exceptions are only logged.
    fun sendAttachmentMessage(
        messageText: String,
        attachmentProvider: AttachmentProvider,
        data: Intent?,
        context: Context?
    ) {
        launch(CoroutineExceptionHandler { _, throwable ->
            Timber.tag("MESSAGING_TAG").e(throwable)
        }) {
            sendAttachmentMessageTask(
                attachmentProvider = attachmentProvider,
                context = context,
                data = data,
                messageText = messageText,
                presenterScope = this@ConversationPresenter
            )
        }
    }
    // The three keys other than ENTER_TO_CONVERSATION are read back in `initialize`.
    override fun save(outState: Bundle) {
        outState.putBoolean("ENTER_TO_CONVERSATION", enterToConversation)
        outState.putBoolean(
            "CONVERSATION_NEW_MESSAGES_EVENT_TRIGGERED",
            newMessagesEventTriggered
        )
        outState.putBoolean(
            "CONVERSATION_FIRST_TIME_MESSAGES_LOADED_FROM_DATABASE",
            firstTimeMessagesLoadedFromDatabase
        )
        outState.putString(
            "CONVERSATION_FIRST_UNREAD_MESSAGE_SERVER_ID",
            addUnreadMessagesIndicatorIfNeededUseCase.getFirstUnreadMessageServerId()
        )
    }

    override fun <T : Message> onMessageClicked(message: T): Boolean = hideKeyboardIfShown()

    // Returns whether the keyboard was shown, and hides it if so. Message clicks therefore consume
    // the event only to close the keyboard.
    private fun hideKeyboardIfShown(): Boolean {
        val keyboardShown = ui.isKeyboardShown()
        if (keyboardShown) {
            ui.hideKeyboardVisibility()
        }
        return keyboardShown
    }

    override fun onMessageClicked(): Boolean = hideKeyboardIfShown()

    // Passes the presenter and the current request so the menu provider can call back into it.
    fun onMenuItemSelected(item: MenuItem): Boolean {
        return menuProvider.onItemClicked(item, this, request)
    }

    fun createMenu(menu: Menu, inflater: MenuInflater) {
        menuProvider.onCreateMenu(menu, inflater)
    }

    // Only templates of type "message-template" are stored and sent. The list is then refreshed
    // with the clicked template's id.
    override fun onMessageTemplateClick(messageTemplate: MessageTemplate) {
        if (messageTemplate.type == "message-template") {
            generateMessageInDDBB(
                messageText = messageTemplate.text,
                messageTemplate = messageTemplate,
                sentWithSharingConfirmation = false
            )
            requestMessageTemplateList(messageTemplate.id)
        }
    }

    // Needs both a conversation id and a remembered alert. After the dismissal is tracked and the
    // alert deleted, new messages are fetched.
    fun onConversationAlertClose() {
        val conversationId = request.conversationId
        val conversationAlert = this.conversationAlert

        if (conversationId == null || conversationAlert == null) return

        trackDismissConversationAlert(conversationAlert)

        launch {
            deleteConversationAlert.invoke(conversationId, conversationAlert.id)
            requestNewestMessages()
        }
    }

    // Deletes the message first, then shows the mismatch error.
    fun onAttachmentTypeMismatchException(messageId: Long) {
        launch {
            deleteMessage.execute(messageId)
            ui.showAttachmentFileTypeMismatchError()
        }
    }

    // The clicked template's analyzed message id, id, text and position are tracked with status 6.
    fun trackMessageTemplateClicked(messageTemplate: MessageTemplate, clientMessageId: String?) {
        buildAndTrackEvent(
            MessageTemplateClickedEvent.Builder()
                .clientMessageId(clientMessageId)
                .analyzedMessageId(messageTemplate.analyzedMessageId)
                .templateId(messageTemplate.id)
                .templateText(messageTemplate.text)
                .templatePosition(messageTemplate.position)
                .status(6)
        )
    }

    // Includes the stored conversation's template list, which is empty until a conversation has
    // loaded.
    fun trackSendButtonClicked(clientMessageId: String?) {
        val messageTemplateList = conversationModel?.messageTemplateList.orEmpty()
        buildAndTrackEvent(
            SendButtonClickedEvent.Builder()
                .clientMessageId(clientMessageId)
                .messageTemplateList(messageTemplateList)
                .status(6)
        )
    }

    private fun trackViewPresented() = buildAndTrackEvent(
        ViewPresentedEvent.Builder()
            .status(6)
    )

    // Status is passed in by the caller: 5 before marking as read, 6 on success, 7 on failure.
    private fun trackReadMessage(messageId: String?, messageContent: String?, status: Int) {
        buildAndTrackEvent(
            ReadMessageEvent.Builder()
                .messageId(messageId)
                .messageContent(messageContent)
                .status(status)
        )
    }

    private fun trackOpenPartnerProfile(source: Int) = buildAndTrackEvent(
        OpenPartnerProfileEvent.Builder()
            .source(source)
            .status(6)
    )

    private fun trackOpenMenuView() = buildAndTrackEvent(
        OpenMenuViewEvent.Builder()
            .status(6)
    )

    private fun trackOpenItemView() = buildAndTrackEvent(
        OpenItemViewEvent.Builder()
            .status(6)
    )

    private fun trackMessageContentCopyToClipboard(messageId: String?, messageContent: String?) {
        buildAndTrackEvent(
            MessageContentCopyToClipboardEvent.Builder()
                .messageId(messageId)
                .messageContent(messageContent)
                .status(6)
        )
    }

    private fun trackInfoAreaSeen(
        infoAreaTitle: String?,
        infoAreaContent: String?,
        infoAreaShowMoreText: String?
    ) {
        buildAndTrackEvent(
            InfoAreaSeenEvent.Builder()
                .infoAreaTitle(infoAreaTitle)
                .infoAreaContent(infoAreaContent)
                .infoAreaShowMoreText(infoAreaShowMoreText)
                .status(6)
        )
    }

    // Tracks the alert's id, type and title when the view reports that it showed the alert.
    fun trackShowConversationAlert(conversationAlert: ConversationAlert) {
        buildAndTrackEvent(
            ConversationAlertShownEvent.Builder()
                .alertId(conversationAlert.id)
                .alertType(conversationAlert.type)
                .alertTitle(conversationAlert.title)
                .status(6)
        )
    }

    private fun trackDismissConversationAlert(conversationAlert: ConversationAlert) {
        buildAndTrackEvent(
            ConversationAlertDismissedEvent.Builder()
                .alertId(conversationAlert.id)
                .alertType(conversationAlert.type)
                .alertTitle(conversationAlert.title)
                .status(6)
        )
    }

    /**
     * Extracts the files the attachment provider's result holds, stores the message and sends it.
     * Nothing is sent once the presenter's scope is cancelled; any other failure is shown.
     */
    private suspend fun sendAttachmentMessageTask(
        attachmentProvider: AttachmentProvider,
        context: Context?,
        data: Intent?,
        messageText: String,
        presenterScope: CoroutineScope,
    ) {
        try {
            val files = attachmentProvider.extractAttachment(context, data)
            val message = attachmentProvider.generateMessage(
                messageText,
                data,
                files,
                request,
                createConversationData
            )
            // Checks the presenter's scope rather than this coroutine's own context. Cancellation
            // between extraction and sending therefore stops the send.
            presenterScope.coroutineContext.ensureActive()
            message?.let { doSendMessage(it) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            errorResolver.displayError(e, ui)
        }
    }

    // Each new list from the database is diffed against the previous one, so the list view gets
    // granular updates.
    private fun messageScanOperation(): suspend (UpdatedValues<MessageModel>, List<MessageModel>) -> UpdatedValues<MessageModel> =
        { accumulated, newList ->
            UpdatedValues(newList, DiffUtil.calculateDiff(AdapterDiffCallback(accumulated.items, newList)))
        }

    // The scan's seed (the list already in view) carries no diff and is not emitted again.
    private fun Flow<UpdatedValues<MessageModel>>.filterMessageValues(): Flow<UpdatedValues<MessageModel>> =
        filter { it.hasDiffResult }

    // Only a changed, non-zero count of unread messages asks for this conversation's new messages.
    private fun Flow<Int>.filterUnreadMessagesCount(): Flow<Int> =
        distinctUntilChanged().filter { it > 0 }
}
