/*
 * Builds the objects the messaging screens need, such as presenters, use cases, notification
 * parts, attachment providers, renderer factories and view models, on top of the base locator
 * whose providers it calls. Every provide method is open, so a subclass that overrides one changes
 * it for every other provide method that calls it. Most methods build a fresh object per call. A
 * few fields keep one instance for the locator's lifetime, several agents and repositories are
 * cached weakly per class in a shared map under a lock, and the unread counter is cached until
 * closeSession, which resets this session state after the base class closes its own.
 */
package com.oblera.domain.messaging.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.SimpleItemAnimator

import com.bumptech.glide.RequestManager
import com.google.gson.Gson
import com.oblera.domain.messaging.MessagingMemCacheSelectedConversation
import com.oblera.domain.messaging.MessagingObjectLocator
import com.oblera.domain.messaging.action.IntegrationProviderGenerator
import com.oblera.domain.messaging.action.ObservableExecutor
import com.oblera.domain.messaging.action.SchedulersTransformer
import com.oblera.domain.messaging.action.UpdateIntegrationProviderList
import com.oblera.domain.messaging.actions.ConversationRequestPublisher
import com.oblera.domain.messaging.actions.DoesConversationExist
import com.oblera.domain.messaging.actions.GetConfiguration
import com.oblera.domain.messaging.actions.GetPartnerFromConversationId
import com.oblera.domain.messaging.actions.HasIntegrationsOngoing
import com.oblera.domain.messaging.actions.LoadConversationAndPartnerListFromDatabase
import com.oblera.domain.messaging.actions.LoadConversationFromDatabase
import com.oblera.domain.messaging.actions.LoadConversationListFromDatabase
import com.oblera.domain.messaging.actions.LoadMessageFromDatabase
import com.oblera.domain.messaging.actions.LoadPartnerFromDatabase
import com.oblera.domain.messaging.actions.MarkConversationAsRead
import com.oblera.domain.messaging.actions.MarkMessageAsRead
import com.oblera.domain.messaging.actions.MarkUnreadConversationsAsRead
import com.oblera.domain.messaging.actions.UpdateConversationRequest
import com.oblera.domain.messaging.agent.ConfigurationAgent
import com.oblera.domain.messaging.agent.ConversationAgent
import com.oblera.domain.messaging.agent.FileAgent
import com.oblera.domain.messaging.agent.InboxAgent
import com.oblera.domain.messaging.agent.MessageTemplateAgent
import com.oblera.domain.messaging.agent.MessagingAgentConfiguration
import com.oblera.domain.messaging.agent.OpenIntegrationAgent
import com.oblera.domain.messaging.agent.PartnerAgent
import com.oblera.domain.messaging.attachment.DownloadFileRepository
import com.oblera.domain.messaging.attachment.UploadFileRepository
import com.oblera.domain.messaging.attachment.download.DownloadFileApiClient
import com.oblera.domain.messaging.attachment.download.DownloadFileDataSource
import com.oblera.domain.messaging.attachment.download.DownloadFileDiskCacheDataSource
import com.oblera.domain.messaging.attachment.upload.UploadDTOAttachmentDTOMapper
import com.oblera.domain.messaging.base.ExecutionContext
import com.oblera.domain.messaging.base.Function
import com.oblera.domain.messaging.database.MessagingDatabaseOwner
import com.oblera.domain.messaging.database.dao.message.GetNewestMessageWithServerIdDAO
import com.oblera.domain.messaging.model.CreateConversationData
import com.oblera.domain.messaging.model.ExtraTrackingData
import com.oblera.domain.messaging.model.IntegrationProvider
import com.oblera.domain.messaging.model.ItemData
import com.oblera.domain.messaging.model.MessageWithAttachment
import com.oblera.domain.messaging.model.SenderType
import com.oblera.domain.messaging.notifications.DeviceTokenProvider
import com.oblera.domain.messaging.repositories.mapper.UploadFileMapper
import com.oblera.domain.messaging.repositories.repository.ConfigurationRepository
import com.oblera.domain.messaging.repositories.repository.OpenIntegrationRepository
import com.oblera.domain.messaging.repositories.source.ConversationRequest
import com.oblera.domain.messaging.repositories.source.configuration.ConfigurationDataSource
import com.oblera.domain.messaging.repositories.source.integration.OpenIntegrationDataSource
import com.oblera.domain.messaging.repositories.source.integration.SharedPreferencesOpenIntegrationDataSource
import com.oblera.domain.messaging.tracking.MessagingTracker
import com.oblera.domain.messaging.tracking.events.MessagingBaseEvent
import com.oblera.domain.messaging.ui.actions.CancelNotification
import com.oblera.domain.messaging.ui.actions.ConversationToolbarMenuProvider
import com.oblera.domain.messaging.ui.actions.DefaultConversationToolbarMenuProvider
import com.oblera.domain.messaging.ui.actions.DirectReply
import com.oblera.domain.messaging.ui.actions.GenerateCallbackUrl
import com.oblera.domain.messaging.ui.actions.GenerateLocationAddress
import com.oblera.domain.messaging.ui.actions.GenerateLocationMessage
import com.oblera.domain.messaging.ui.actions.GenerateWebViewUrlWithCallback
import com.oblera.domain.messaging.ui.actions.GetIconForIntegration
import com.oblera.domain.messaging.ui.actions.GetIdleMessages
import com.oblera.domain.messaging.ui.actions.GetIntegrationByName
import com.oblera.domain.messaging.ui.actions.GetIntegrationContextByName
import com.oblera.domain.messaging.ui.actions.HighlightViewDataSource
import com.oblera.domain.messaging.ui.actions.IntegrationListenerManager
import com.oblera.domain.messaging.ui.actions.IntegrationPerAreaProvider
import com.oblera.domain.messaging.ui.actions.IntegrationProviderGeneratorImpl
import com.oblera.domain.messaging.ui.actions.LatLngUtil
import com.oblera.domain.messaging.ui.actions.ListAttachmentMapper
import com.oblera.domain.messaging.ui.actions.LocationExtractor
import com.oblera.domain.messaging.ui.actions.MarkNotificationAsRead
import com.oblera.domain.messaging.ui.actions.MessageClickHandler
import com.oblera.domain.messaging.ui.actions.MessageStatusPrinter
import com.oblera.domain.messaging.ui.actions.MessagingLatLngUtil
import com.oblera.domain.messaging.ui.actions.NotificationErrorIdProvider
import com.oblera.domain.messaging.ui.actions.NotificationIdProvider
import com.oblera.domain.messaging.ui.actions.NotificationMessageFormatter
import com.oblera.domain.messaging.ui.actions.RegisterToNetworkChangesReceiver
import com.oblera.domain.messaging.ui.actions.RegisterToNotificationHandlerPool
import com.oblera.domain.messaging.ui.actions.ValidateAttachmentStatus
import com.oblera.domain.messaging.ui.attachmentprovider.AttachmentProvider
import com.oblera.domain.messaging.ui.attachmentprovider.MessagingCameraAttachmentProvider
import com.oblera.domain.messaging.ui.attachmentprovider.MessagingDocumentAttachmentProvider
import com.oblera.domain.messaging.ui.attachmentprovider.MessagingLocationAttachmentProvider
import com.oblera.domain.messaging.ui.attachmentprovider.MessagingPictureAttachmentProvider
import com.oblera.domain.messaging.ui.autoreply.AutoReplyConfigurationViewModel
import com.oblera.domain.messaging.ui.autoreply.AutoReplyConfigurationViewModelProvider
import com.oblera.domain.messaging.ui.base.ConversationIntentInjector
import com.oblera.domain.messaging.ui.base.error.DefaultErrorFactory
import com.oblera.domain.messaging.ui.base.error.ErrorFactory
import com.oblera.domain.messaging.ui.base.renderers.RendererFactory
import com.oblera.domain.messaging.ui.broadcast.receiver.NetworkChangeReceiver
import com.oblera.domain.messaging.ui.broadcast.receiver.provideIntentFilter
import com.oblera.domain.messaging.ui.conversation.AreaAlignment
import com.oblera.domain.messaging.ui.conversation.AreaConfiguration
import com.oblera.domain.messaging.ui.conversation.EmptyConversationHeaderProvider
import com.oblera.domain.messaging.ui.conversation.EmptyTrustSignalsProvider
import com.oblera.domain.messaging.ui.conversation.MessageClickListener
import com.oblera.domain.messaging.ui.conversation.MessageRendererFactory
import com.oblera.domain.messaging.ui.conversation.MessagingConversationIntentInjector
import com.oblera.domain.messaging.ui.conversation.UiElement
import com.oblera.domain.messaging.ui.conversation.attachmentpreview.DocumentPreviewDialogPresenter
import com.oblera.domain.messaging.ui.conversation.conversationalert.ConversationAlertActionClickUi
import com.oblera.domain.messaging.ui.conversation.conversationalert.ConversationAlertActionPresenter
import com.oblera.domain.messaging.ui.conversation.conversationalert.DefaultMessagingConversationAlertActionClickedProvider
import com.oblera.domain.messaging.ui.conversation.conversationalert.MessagingConversationAlertActionClickedProvider
import com.oblera.domain.messaging.ui.conversation.renderers.ColorProviderWrapper
import com.oblera.domain.messaging.ui.conversation.renderers.FileInMessageRenderer
import com.oblera.domain.messaging.ui.conversation.renderers.ImageInMessageRenderer
import com.oblera.domain.messaging.ui.conversation.renderers.TextInMessageRenderer
import com.oblera.domain.messaging.ui.conversation.renderers.factory.FileRendererFactory
import com.oblera.domain.messaging.ui.conversation.renderers.factory.ImageRendererFactory
import com.oblera.domain.messaging.ui.conversation.renderers.factory.IntegrationMessagePresenterFactory
import com.oblera.domain.messaging.ui.conversation.renderers.factory.IntegrationRendererFactory
import com.oblera.domain.messaging.ui.conversation.renderers.factory.LocationRendererFactory
import com.oblera.domain.messaging.ui.conversation.renderers.factory.SystemMessagePresenterFactory
import com.oblera.domain.messaging.ui.conversation.renderers.factory.SystemRendererFactory
import com.oblera.domain.messaging.ui.conversation.renderers.factory.TextRendererFactory
import com.oblera.domain.messaging.ui.conversation.systemmessage.DefaultMessagingSystemMessageClickedProvider
import com.oblera.domain.messaging.ui.conversation.systemmessage.DefaultMessagingSystemMessageLinkAuthorizerProvider
import com.oblera.domain.messaging.ui.conversation.systemmessage.MessagingSystemMessageClickedProvider
import com.oblera.domain.messaging.ui.conversation.systemmessage.MessagingSystemMessageLinkAuthorizerProvider
import com.oblera.domain.messaging.ui.errors.ConversationErrorResolver
import com.oblera.domain.messaging.ui.errors.ErrorResolver
import com.oblera.domain.messaging.ui.errors.InboxErrorResolver
import com.oblera.domain.messaging.ui.factory.UiElapsedTimeDisplayFactory
import com.oblera.domain.messaging.ui.forwardmessage.ForwardMessageViewModel
import com.oblera.domain.messaging.ui.forwardmessage.ForwardMessageViewModelProvider
import com.oblera.domain.messaging.ui.inbox.InboxRouting
import com.oblera.domain.messaging.ui.inbox.InboxToolbarRouting
import com.oblera.domain.messaging.ui.integration.DefaultMessagingIntegrationActionClickedProvider
import com.oblera.domain.messaging.ui.integration.DefaultMessagingIntegrationClickedProvider
import com.oblera.domain.messaging.ui.integration.DefaultMessagingIntegrationMessageClickedProvider
import com.oblera.domain.messaging.ui.integration.IntegrationActionItemPresenter
import com.oblera.domain.messaging.ui.integration.IntegrationAreaFilter
import com.oblera.domain.messaging.ui.integration.IntegrationClickUi
import com.oblera.domain.messaging.ui.integration.IntegrationConfiguration
import com.oblera.domain.messaging.ui.integration.IntegrationItemPresenter
import com.oblera.domain.messaging.ui.integration.IntegrationWebViewPresenter
import com.oblera.domain.messaging.ui.integration.MessagingIntegrationActionClickedProvider
import com.oblera.domain.messaging.ui.integration.MessagingIntegrationClickedProvider
import com.oblera.domain.messaging.ui.integration.MessagingIntegrationMessageClickedProvider
import com.oblera.domain.messaging.ui.location.GetLocationAutocompletePredictions
import com.oblera.domain.messaging.ui.location.LocationMessageValidator
import com.oblera.domain.messaging.ui.messagetemplate.MessageTemplateAction
import com.oblera.domain.messaging.ui.model.IntegrationIcon
import com.oblera.domain.messaging.ui.notification.ContentIntentProvider
import com.oblera.domain.messaging.ui.notification.DefaultMessagingNotificationHandler
import com.oblera.domain.messaging.ui.notification.MemCacheNotificationDataSource
import com.oblera.domain.messaging.ui.notification.MessagingKnockerDeviceTokenProvider
import com.oblera.domain.messaging.ui.notification.MessagingKnockerNotificationInjector
import com.oblera.domain.messaging.ui.notification.MessagingNotificationCreator
import com.oblera.domain.messaging.ui.notification.MessagingNotificationErrorCreator
import com.oblera.domain.messaging.ui.notification.MessagingNotificationInjector
import com.oblera.domain.messaging.ui.notification.MessagingNotificationResourceProvider
import com.oblera.domain.messaging.ui.notification.NotificationCenter
import com.oblera.domain.messaging.ui.notification.NotificationDataSource
import com.oblera.domain.messaging.ui.notification.NotificationHandler
import com.oblera.domain.messaging.ui.notification.NotificationHandlerPool
import com.oblera.domain.messaging.ui.notification.NotificationIntentInjector
import com.oblera.domain.messaging.ui.notification.NotificationProcessor
import com.oblera.domain.messaging.ui.notification.UserNameProvider
import com.oblera.domain.messaging.ui.notification.action.MessagingNotificationActionInjector
import com.oblera.domain.messaging.ui.notification.action.NotificationActionInjector
import com.oblera.domain.messaging.ui.notification.action.NotificationContentIntentProvider
import com.oblera.domain.messaging.ui.notification.channel.MessagingNotificationChannelCreator
import com.oblera.domain.messaging.ui.notification.channel.MessagingNotificationChannelCreatorBeforeAndroid26
import com.oblera.domain.messaging.ui.notification.channel.NotificationChannelCreator
import com.oblera.domain.messaging.ui.notification.creator.DefaultMessagingNotificationCreator
import com.oblera.domain.messaging.ui.notification.creator.DefaultMessagingNotificationErrorCreator
import com.oblera.domain.messaging.ui.notification.model.NotificationMessage
import com.oblera.domain.messaging.ui.presenters.ConversationInputActionPresenter
import com.oblera.domain.messaging.ui.presenters.ConversationPresenter
import com.oblera.domain.messaging.ui.presenters.CounterPresenter
import com.oblera.domain.messaging.ui.presenters.DirectReplyPresenter
import com.oblera.domain.messaging.ui.presenters.FooterPresenter
import com.oblera.domain.messaging.ui.presenters.ImageAttachmentPresenter
import com.oblera.domain.messaging.ui.presenters.InboxItemPresenter
import com.oblera.domain.messaging.ui.presenters.InboxItemPresenterBinder
import com.oblera.domain.messaging.ui.presenters.InboxPresenter
import com.oblera.domain.messaging.ui.presenters.InboxPresenterInterface
import com.oblera.domain.messaging.ui.presenters.LocationPresenter
import com.oblera.domain.messaging.ui.presenters.MessagePresenter
import com.oblera.domain.messaging.ui.presenters.MessagePresenterBinder
import com.oblera.domain.messaging.ui.presenters.MessagePresenterFactory
import com.oblera.domain.messaging.ui.presenters.MessageSeenPresenterBinder
import com.oblera.domain.messaging.ui.presenters.MessageTemplateItemPresenter
import com.oblera.domain.messaging.ui.presenters.PictureOpenerPreviewPresenter
import com.oblera.domain.messaging.ui.presenters.ReplyBarPresenter
import com.oblera.domain.messaging.ui.presenters.ReportUserPresenter
import com.oblera.domain.messaging.ui.presenters.TrustSignalsPresenter
import com.oblera.domain.messaging.ui.utils.BitmapExtractor
import com.oblera.domain.messaging.ui.utils.CacheDownloadPriorityManager
import com.oblera.domain.messaging.ui.utils.ConversationHeaderProvider
import com.oblera.domain.messaging.ui.utils.DefaultMessagingActivityClassProvider
import com.oblera.domain.messaging.ui.utils.DownloadPriorityManager
import com.oblera.domain.messaging.ui.utils.IsNetworkAvailable
import com.oblera.domain.messaging.ui.utils.MessagingActivityClassProvider
import com.oblera.domain.messaging.ui.utils.MessagingExternalFileOpener
import com.oblera.domain.messaging.ui.utils.MessagingImageResourceProvider
import com.oblera.domain.messaging.ui.utils.TrustSignalsProvider
import com.oblera.domain.messaging.ui.utils.UriProviderWrapper
import com.oblera.domain.messaging.ui.utils.UrlValidator
import com.oblera.domain.messaging.ui.utils.createBitMapExtractor
import com.oblera.domain.messaging.ui.utils.views.highlight.HighlightViewManager
import com.oblera.domain.messaging.ui.workers.InitializeConversationListMessages
import com.oblera.domain.messaging.usecases.BulkRequestIdGenerator
import com.oblera.domain.messaging.usecases.BulkSelection
import com.oblera.domain.messaging.usecases.CheckCacheConversations
import com.oblera.domain.messaging.usecases.ConversationRequestFromConversationModel
import com.oblera.domain.messaging.usecases.CountUnreadMessages
import com.oblera.domain.messaging.usecases.DeleteConversation
import com.oblera.domain.messaging.usecases.DeleteConversationAlert
import com.oblera.domain.messaging.usecases.DeleteConversationList
import com.oblera.domain.messaging.usecases.DeleteEmptyConversationsFromDatabase
import com.oblera.domain.messaging.usecases.DeleteMessage
import com.oblera.domain.messaging.usecases.DownloadFile
import com.oblera.domain.messaging.usecases.GetAutoReplyConfigurationUseCase
import com.oblera.domain.messaging.usecases.GetLocationAddress
import com.oblera.domain.messaging.usecases.GetMessageTemplateList
import com.oblera.domain.messaging.usecases.GetMessages
import com.oblera.domain.messaging.usecases.GetMoreConversationList
import com.oblera.domain.messaging.usecases.GetNewConversationList
import com.oblera.domain.messaging.usecases.GetNewMessages
import com.oblera.domain.messaging.usecases.GetPreviousMessages
import com.oblera.domain.messaging.usecases.GetReportUserReasons
import com.oblera.domain.messaging.usecases.GetSessionUserId
import com.oblera.domain.messaging.usecases.GetTrustSignals
import com.oblera.domain.messaging.usecases.HasToShowHighlight
import com.oblera.domain.messaging.usecases.InitialiseConversationList
import com.oblera.domain.messaging.usecases.IntegrationProviderList
import com.oblera.domain.messaging.usecases.IsFirstUserMessage
import com.oblera.domain.messaging.usecases.OpenIntegration
import com.oblera.domain.messaging.usecases.OptimizeImage
import com.oblera.domain.messaging.usecases.PersistHighlightWhenClosed
import com.oblera.domain.messaging.usecases.PersistOpenIntegration
import com.oblera.domain.messaging.usecases.RemoveMessageTemplateList
import com.oblera.domain.messaging.usecases.SaveAutoReplyConfigurationUseCase
import com.oblera.domain.messaging.usecases.SendMessage
import com.oblera.domain.messaging.usecases.SubmitReportUser
import com.oblera.domain.messaging.utils.FileOpener
import com.oblera.domain.messaging.utils.IdlingResourcesManager
import com.oblera.domain.messaging.utils.MessagingElapsedTimeDisplay
import com.oblera.domain.messaging.utils.MessagingTemporaryFileProvider
import com.oblera.domain.messaging.utils.TemporaryFileProvider
import com.oblera.domain.messaging.utils.isNotNull

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope

/**
 * Abstract because provideUserNameProvider has no body here; a concrete subclass must implement it
 * before a notification creator or message formatter can be built, since both call it. Members
 * marked override replace hooks of the base locator; every other member is declared here for the
 * first time, because Kotlin needs the override keyword to replace an inherited member.
 */
abstract class MessagingUIObjectLocator : MessagingObjectLocator {

    /**
     * Forwards only the context and agent configuration to the base constructor; which database
     * owner is then used is decided there.
     */
    constructor(
        context: Context,
        messagingAgentConfiguration: MessagingAgentConfiguration
    ) : super(
        context,
        messagingAgentConfiguration
    )

    /**
     * Forwards an explicit MessagingDatabaseOwner, so a caller can supply its own owner instead of
     * leaving the choice to the base constructor.
     */
    constructor(
        context: Context,
        messagingAgentConfiguration: MessagingAgentConfiguration,
        messagingDatabaseOwner: MessagingDatabaseOwner
    ) : super(
        context,
        messagingAgentConfiguration,
        messagingDatabaseOwner
    )

    /**
     * Set on the first call to provideCountUnreadMessages and reused after that, so the inbox,
     * conversation and counter presenters all receive the same counter. closeSession clears it and
     * sets this back to null, so the next session builds a new one.
     */
    private var memCountUnreadMessages: CountUnreadMessages? = null
    /**
     * One cache for the locator's lifetime: provideMemCacheSelectedConversation and every inbox
     * item presenter get this same object, and closeSession empties it rather than replacing it.
     */
    private val memCacheSelectedConversation = MemCacheSelectedConversation()
    /**
     * Returned by provideNotificationHandlerPool and wrapped by each
     * RegisterToNotificationHandlerPool, so the notification center, the conversation presenter
     * and the register use case all hold this one pool, and whatever one of them adds is visible
     * to the others. closeSession clears it.
     */
    private val notificationHandlerPool = NotificationHandlerPool()
    /**
     * Held once so the notification creator, the default handler, direct reply, cancel,
     * mark-as-read and the direct-reply presenter all work on one store. Protected so subclasses
     * can read it; overriding provideNotificationDataSource changes the store for all of those
     * paths at once.
     */
    protected val notificationDataSource: NotificationDataSource =
        MemCacheNotificationDataSource()
    /**
     * Shared like the data source: the notification creator, cancel notification and the error id
     * provider all take this same object, so all three consult one id provider.
     */
    protected val notificationIdProvider =
        NotificationIdProvider()
    /**
     * Created on first access. closeSession calls deactivate on it, which also creates it if it
     * was never used. The inbox presenter, the inbox item presenters and bulk delete all hold this
     * one selection.
     */
    private val bulkSelection: BulkSelection by lazy { BulkSelection() }
    /**
     * Cleared in closeSession. Presenters built by this class each get a new CompositeDisposable
     * of their own instead of this one.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Returned as is by provideConversationHeaderProvider; overriding that method is the way to
     * give the conversation presenter a different header provider.
     */
    private val conversationHeaderProvider =
        EmptyConversationHeaderProvider()
    /**
     * Lazy, so the temporary file provider and message generator are only requested when a camera
     * provider is first needed. After that provideCameraAttachmentProvider, both attachment lists
     * and ListAttachmentMapper get this one object, while picture and document providers are
     * rebuilt on every call.
     */
    private val cameraAttachmentProvider: MessagingCameraAttachmentProvider by lazy {
        MessagingCameraAttachmentProvider(
            provideTemporaryFileProvider(),
            provideGenerateMessage()
        )
    }
    /**
     * Held once and returned by provideIntegrationListenerManager, so every caller shares one
     * manager.
     */
    private val integrationListenerManager =
        IntegrationListenerManager()
    /**
     * One publisher for the locator's lifetime. The conversation, trust-signals, integration item
     * and action, message-template, input-action, reply-bar, alert-action, integration and system
     * message presenters and HasToShowHighlight all receive this instance, so they share whatever
     * state it keeps.
     */
    private val conversationRequestPublisher =
        ConversationRequestPublisher()
    /**
     * One instance: each NetworkChangeReceiver is built around it, and the inbox and conversation
     * presenters receive it, so the receiver and the presenters hold the same object.
     */
    private val isNetworkAvailable = IsNetworkAvailable()
    /**
     * Lazy and shared: the integration item presenters and both reply-bar builders receive this
     * same data source.
     */
    private val highlightViewDataSource: HighlightViewDataSource by lazy { HighlightViewDataSource() }
    /**
     * Built once and handed out by provideGson, so callers reuse one Gson instead of creating
     * their own.
     */
    private val gson = Gson()

    // One shared instance per class, held weakly so it can be collected when unused
    open fun provideConfigurationAgent(): ConfigurationAgent {
        // The class object is the map key, and each weakly cached provider below uses the class of
        // the type it returns, so entries of different types never share a slot.
        val key = ConfigurationAgent::class.java
        // The lock is the shared map, the one single() takes, so a second thread asking for this
        // type waits here until the first has stored its instance; without the lock, two callers
        // could each build and keep their own agent.
        synchronized(singleInstances) {
            // Reads the slot in steps: a missing key gives null, a present WeakReference gives its
            // referent or null once collected, and the safe cast turns an object of another type
            // into null too. The cast to WeakReference is a hard cast, so a value of any other
            // type stored under this key throws ClassCastException.
            var agent = (singleInstances[key] as WeakReference<*>?)?.get() as? ConfigurationAgent
            if (agent == null) {
                // Built while holding the lock. provideConfigurationRepository takes the same
                // monitor again on this thread; JVM monitors are reentrant, so that nested call
                // proceeds instead of blocking on its own thread.
                agent = ConfigurationAgent(
                    provideConfigurationRepository(),
                    provideAuthenticatedAgent(),
                    provideConfigurationSubscriptionPool(),
                    provideIntegrationProviderListGenerator()
                )
                // Only a weak reference is stored, so the map does not keep the agent alive. Once
                // no caller holds it and it is collected, the next call finds null and builds a
                // new agent with newly requested dependencies.
                singleInstances[key] = WeakReference(agent)
            }
            // Returns the local strong reference, so the agent cannot be collected between being
            // stored and being handed back.
            return agent
        }
    }

    open fun provideConfigurationRepository(): ConfigurationRepository {
        val key = ConfigurationRepository::class.java
        synchronized(singleInstances) {
            var repository = (singleInstances[key] as WeakReference<*>?)?.get() as? ConfigurationRepository
            if (repository == null) {
                // The data sources go in as an ordered list, memory cache first and API second,
                // together with the repository pattern, a duration of 20 minutes converted to
                // 1,200,000 milliseconds, and the time provider. How the order and the duration
                // are used is up to ConfigurationRepository.
                repository = ConfigurationRepository(
                    listOf<ConfigurationDataSource>(
                        provideMemCacheConfigurationDataSource(),
                        provideApiConfigurationDataSource()
                    ),
                    provideRepositoryPattern(),
                    TimeUnit.MINUTES.toMillis(20L),
                    provideTimeProvider()
                )
                singleInstances[key] = WeakReference(repository)
            }
            return repository
        }
    }

    /**
     * Same weak per-class caching as the configuration agent. LoadConversationFromDatabase,
     * HasIntegrationsOngoing, UpdateConversationRequest, DoesConversationExist, GetNewMessages and
     * GetPreviousMessages all ask for this agent, so while any of them is alive they share one
     * ConversationAgent.
     */
    open fun provideConversationAgent(): ConversationAgent {
        val key = ConversationAgent::class.java
        synchronized(singleInstances) {
            var agent = (singleInstances[key] as WeakReference<*>?)?.get() as? ConversationAgent
            if (agent == null) {
                agent = ConversationAgent(provideConversationRepository())
                singleInstances[key] = WeakReference(agent)
            }
            return agent
        }
    }

    /**
     * Weakly cached like the agents; it wraps the conversation alert agent returned by the
     * inherited provideConversationAlertAgent, and the conversation presenter is its only caller
     * here.
     */
    open fun provideDeleteConversationAlert(): DeleteConversationAlert {
        val key = DeleteConversationAlert::class.java
        synchronized(singleInstances) {
            var alert = (singleInstances[key] as WeakReference<*>?)?.get() as? DeleteConversationAlert
            if (alert == null) {
                alert = DeleteConversationAlert(provideConversationAlertAgent())
                singleInstances[key] = WeakReference(alert)
            }
            return alert
        }
    }

    /**
     * Weakly cached; the conversation presenter receives it, built around the trust signals agent
     * from the inherited provider.
     */
    open fun provideGetTrustSignals(): GetTrustSignals {
        val key = GetTrustSignals::class.java
        synchronized(singleInstances) {
            var signals = (singleInstances[key] as WeakReference<*>?)?.get() as? GetTrustSignals
            if (signals == null) {
                signals = GetTrustSignals(provideTrustSignalsAgent())
                singleInstances[key] = WeakReference(signals)
            }
            return signals
        }
    }

    /**
     * Combines the inbox repository with the authenticated agent. The conversation-list use cases
     * (initialise, get new, get more, cache check, load list, load list with partners) and
     * MarkUnreadConversationsAsRead each request it, so they share one while it lives.
     */
    open fun provideInboxAgent(): InboxAgent {
        val key = InboxAgent::class.java
        synchronized(singleInstances) {
            var agent = (singleInstances[key] as WeakReference<*>?)?.get() as? InboxAgent
            if (agent == null) {
                agent = InboxAgent(provideInboxRepository(), provideAuthenticatedAgent())
                singleInstances[key] = WeakReference(agent)
            }
            return agent
        }
    }

    /**
     * Requested by LoadPartnerFromDatabase, UpdateConversationRequest and
     * GetPartnerFromConversationId, so partner lookups built while it lives go through one
     * PartnerAgent.
     */
    open fun providePartnerAgent(): PartnerAgent {
        val key = PartnerAgent::class.java
        synchronized(singleInstances) {
            var agent = (singleInstances[key] as WeakReference<*>?)?.get() as? PartnerAgent
            if (agent == null) {
                agent = PartnerAgent(providePartnerRepository())
                singleInstances[key] = WeakReference(agent)
            }
            return agent
        }
    }

    open fun provideGson(): Gson = gson

    /**
     * Takes no dependencies; a new instance is returned on each call.
     */
    open fun provideInitializeConversationListMessages(): InitializeConversationListMessages =
        InitializeConversationListMessages(
        )

    /**
     * A new creator per call, but the data source and id provider inside it are the shared fields,
     * so it works on the same store that direct reply, cancel and mark-as-read use. The caller's
     * context is handed to every context-taking provider here, so all parts use that one context.
     */
    open fun provideNotificationCreator(context: Context): MessagingNotificationCreator =
        DefaultMessagingNotificationCreator(
            context,
            provideNotificationResourceProvider(context),
            provideNotificationDataSource(),
            provideNotificationIdProvider(),
            provideNotificationMessageFormatter(context),
            provideUserNameProvider(),
            provideNotificationChannelCreator(context),
            provideNotificationActionInjector(context),
            provideColorProviderWrapper(),
            provideTimeProvider(),
            provideContentIntentProvider(context)
        )

    /**
     * Pairs the activity class provider with a notification intent injector built for the same
     * context; the regular creator and the error creator each get their own instance.
     */
    open fun provideContentIntentProvider(context: Context): ContentIntentProvider =
        NotificationContentIntentProvider(
            provideActivityClassProvider(),
            provideNotificationIntentInjector(context),
            context
        )

    open fun provideColorProviderWrapper(): ColorProviderWrapper =
        ColorProviderWrapper.create()

    open fun provideNotificationActionInjector(context: Context): NotificationActionInjector =
        MessagingNotificationActionInjector(
            context,
            provideActivityClassProvider(),
            provideNotificationResourceProvider(context),
            provideTimeProvider()
        )

    /**
     * The conversation intent injector is built first and handed to whichever notification
     * injector is chosen, so both variants add conversation data through the same kind of
     * injector.
     */
    open fun provideNotificationIntentInjector(context: Context): NotificationIntentInjector {
        val conversationIntentInjector = provideConversationIntentInjector()
        // The injector tied to that class name is used only when classChecker reports the class as
        // present at runtime; otherwise the plain MessagingNotificationInjector is returned.
        // provideDeviceTokenProvider checks the same name, so the two choices agree.
        return if (classChecker.isPresent("com.oblera.knocker.android.Knocker")) {
            MessagingKnockerNotificationInjector(
                conversationIntentInjector,
                context,
                provideActivityClassProvider()
            )
        } else {
            MessagingNotificationInjector(
                conversationIntentInjector,
                context,
                provideActivityClassProvider()
            )
        }
    }

    /**
     * Both provideNotificationCreator and provideNotificationMessageFormatter call this, so a
     * concrete subclass must implement it.
     */
    abstract fun provideUserNameProvider(): UserNameProvider

    /**
     * Notification channels exist from API 26 (Build.VERSION_CODES.O); below that a creator
     * without channel handling is returned, and only the API 26+ creator takes the resource
     * provider and context.
     */
    open fun provideNotificationChannelCreator(context: Context): NotificationChannelCreator =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            MessagingNotificationChannelCreator(
                provideNotificationResourceProvider(context),
                context
            )
        } else {
            MessagingNotificationChannelCreatorBeforeAndroid26()
        }

    open fun provideNotificationDataSource(): NotificationDataSource =
        notificationDataSource

    /**
     * All three dependencies tie back to the shared state used by the notification creator: the
     * same data source, the same id provider, and an error id provider that itself wraps that id
     * provider.
     */
    open fun provideCancelNotification(context: Context): CancelNotification =
        CancelNotification(
            provideNotificationDataSource(),
            provideNotificationIdProvider(),
            provideNotificationErrorIdProvider(
                context
            )
        )

    open fun provideNotificationIdProvider(): NotificationIdProvider =
        notificationIdProvider

    /**
     * Returns whatever classChecker gives for that class name. The cast is unchecked, and because
     * its target type is nullable, a null result passes through as null instead of throwing.
     */
    @Suppress("UNCHECKED_CAST")
    open fun provideMessagingEventTracker(): MessagingTracker<out MessagingBaseEvent>? =
        classChecker.getClassIfPresent("com.oblera.domain.messaging.tracking.SPTMessagingEventTracker") as MessagingTracker<out MessagingBaseEvent>?

    open fun provideDirectReply(): DirectReply =
        DirectReply(
            provideSendMessage(),
            provideNotificationDataSource()
        )

    /**
     * Each formatter gets the subclass's UserNameProvider through provideUserNameProvider.
     */
    open fun provideNotificationMessageFormatter(context: Context): NotificationMessageFormatter =
        NotificationMessageFormatter(
            context,
            provideUserNameProvider()
        )

    /**
     * Location is the only default attachment provider: provideDefaultAttachmentProviders wraps
     * this in a list, which provideAttachmentProviders appends after camera, document and picture
     * and the reply bar receives on its own.
     */
    open fun provideLocationProvider(): AttachmentProvider =
        MessagingLocationAttachmentProvider(provideGenerateLocationDisplayMessage())

    /**
     * Combines the location extractor with message-building pieces from the base locator: the
     * conversation and partner generator, the insert DAO and the timestamp id generator.
     */
    open fun provideGenerateLocationDisplayMessage(): GenerateLocationMessage =
        GenerateLocationMessage(
            provideLocationExtractor(),
            provideConversationAndPartnerGenerator(),
            provideInsertMessageDAO(),
            provideGenerateNewMessageTimestampId()
        )

    open fun provideIsNetworkAvailable(): IsNetworkAvailable = isNetworkAvailable

    /**
     * A new receiver per call, each built around the shared IsNetworkAvailable.
     */
    open fun provideNetworkChangeReceiver(): NetworkChangeReceiver =
        NetworkChangeReceiver(provideIsNetworkAvailable())

    /**
     * Pairs a new receiver with the filter returned by provideIntentFilter.
     */
    open fun provideRegisterToNetworkChanges(): RegisterToNetworkChangesReceiver =
        RegisterToNetworkChangesReceiver(
            provideNetworkChangeReceiver(),
            provideIntentFilter()
        )

    open fun provideLocationExtractor(): LocationExtractor =
        LocationExtractor()

    open fun provideLatLngUtil(): LatLngUtil = MessagingLatLngUtil()

    override fun provideMemCacheSelectedConversation(): MessagingMemCacheSelectedConversation =
        memCacheSelectedConversation


    /**
     * Built like the regular creator, with the same resource provider, color wrapper, time
     * provider and content intent provider, plus an error id provider that wraps the shared id
     * provider.
     */
    open fun provideMessagingNotificationErrorCreator(context: Context): MessagingNotificationErrorCreator =
        DefaultMessagingNotificationErrorCreator(
            provideNotificationResourceProvider(context),
            context,
            provideNotificationErrorIdProvider(context),
            provideColorProviderWrapper(),
            provideTimeProvider(),
            provideContentIntentProvider(context)
        )

    open fun provideNotificationErrorIdProvider(context: Context): NotificationErrorIdProvider =
        NotificationErrorIdProvider(
            provideNotificationResourceProvider(context),
            context,
            provideNotificationIdProvider()
        )

    open fun provideNotificationResourceProvider(context: Context): MessagingNotificationResourceProvider =
        MessagingNotificationResourceProvider()

    /**
     * Combines the template agent with conversation, partner and newest-message lookups, plus the
     * template language (null unless overridden) and the activeMessageTemplate flag read at call
     * time.
     */
    open fun provideGetMessageTemplateList(): GetMessageTemplateList =
        GetMessageTemplateList(
            provideMessageTemplateAgent(),
            provideLoadConversationFromDatabase(),
            provideLoadPartnerFromDatabase(),
            provideGetNewestMessageWithServerIdDAO(),
            provideMessageTemplateLanguage(),
            provideIsActiveMessageTemplate()
        )

    /**
     * Takes the same activeMessageTemplate flag as GetMessageTemplateList, so listing and removing
     * templates read one configuration field.
     */
    open fun provideHideMessageTemplateList(): RemoveMessageTemplateList =
        RemoveMessageTemplateList(
            provideUpdateConversationDAO(),
            provideIsActiveMessageTemplate()
        )

    /**
     * Not cached: each call reads the agent configuration, and each object built with the result
     * keeps the Boolean it got at construction.
     */
    open fun provideIsActiveMessageTemplate(): Boolean =
        provideMessagingAgentConfiguration().activeMessageTemplate

    open fun provideMessageTemplateAgent(): MessageTemplateAgent =
        MessageTemplateAgent(
            provideMessageTemplateRepository(),
            provideAuthenticatedAgent()
        )

    /**
     * A new use case per call, but the ConfigurationAgent inside is the weakly cached one, so
     * GetConfiguration instances built while it lives share it.
     */
    open fun provideGetConfiguration() =
        GetConfiguration(
            provideConfigurationAgent()
        )

    /**
     * Built fresh per call with its own disposables and an IO-to-main execution context. The
     * unread counter, the handler pool (through the register use case), bulk selection and network
     * state are shared objects, so the inbox holds the same instances as the conversation and
     * counter presenters. The flag for loading conversation messages on first load comes from the
     * agent configuration.
     */
    open fun provideInboxPresenter(ui: InboxPresenter.Ui): InboxPresenter =
        InboxPresenter(
            ui,
            provideBlockingUseCase(),
            provideCountUnreadMessages(),
            provideRegisterNotificationHandlerPool(),
            provideInboxErrorResolver(),
            provideDeleteConversation(),
            provideDeleteBulkConversations(),
            provideRegisterToRtmEvents(),
            provideInitialiseConversationsList(),
            provideGetNewConversations(),
            provideGetMoreConversations(),
            provideCheckCacheConversations(),
            provideRtmMessageBus(),
            provideTrackerManager(),
            provideLoadConversationsListFromDatabase(),
            provideLoadPartnerFromDatabase(),
            provideBulkSelection(),
            provideIsNetworkAvailable(),
            provideConversationRequestFromConversationModel(),
            provideDeleteEmptyConversationsFromDatabase(),
            provideBulkRequestIdGenerator(),
            provideInitializeConversationMessagesFirstLoad(),
            provideMarkConversationAsRead(),
            provideMarkUnreadConversationsAsRead(),
            CompositeDisposable(),
            ExecutionContext.createIoMainThread()
        )

    /**
     * Gets its own IO observable executor and combines the conversation list loader with the
     * delete DAO and the model-to-request mapper.
     */
    open fun provideDeleteEmptyConversationsFromDatabase(): DeleteEmptyConversationsFromDatabase =
        DeleteEmptyConversationsFromDatabase(
            ObservableExecutor.createIO(), provideLoadConversationsListFromDatabase(),
            provideDeleteConversationDAO(), provideConversationRequestFromConversationModel()
        )

    /**
     * Maps a conversation model to a request using the partner loaded from the database; the inbox
     * presenter, bulk delete and empty-conversation cleanup each get their own instance.
     */
    open fun provideConversationRequestFromConversationModel(): ConversationRequestFromConversationModel =
        ConversationRequestFromConversationModel(
            provideLoadPartnerFromDatabase()
        )

    open fun provideBulkSelection(): BulkSelection = bulkSelection

    open fun provideBulkRequestIdGenerator(): BulkRequestIdGenerator = BulkRequestIdGenerator()

    open fun provideCheckCacheConversations(): CheckCacheConversations =
        CheckCacheConversations(provideInboxAgent())

    open fun provideLoadConversationsListFromDatabase(): LoadConversationListFromDatabase =
        LoadConversationListFromDatabase(
            provideInboxAgent()
        )

    open fun provideLoadConversationAndPartnerListFromDatabase(): LoadConversationAndPartnerListFromDatabase =
        LoadConversationAndPartnerListFromDatabase(
            provideInboxAgent()
        )

    open fun provideInitialiseConversationsList(): InitialiseConversationList =
        InitialiseConversationList(
            provideInboxAgent()
        )

    open fun provideGetNewConversations(): GetNewConversationList =
        GetNewConversationList(provideInboxAgent())

    open fun provideGetMoreConversations(): GetMoreConversationList =
        GetMoreConversationList(
            provideInboxAgent(),
            provideUpdateConversationDAO()
        )

    open fun provideNotificationHandlerPool(): NotificationHandlerPool =
        notificationHandlerPool

    /**
     * New per call, wrapping the messaging agent from the base locator; the inbox and conversation
     * presenters each build one.
     */
    open fun provideMarkConversationAsRead(): MarkConversationAsRead {
        return MarkConversationAsRead(
            provideMessagingAgent()
        )
    }

    open fun provideMarkUnreadConversationsAsRead(): MarkUnreadConversationsAsRead =
        MarkUnreadConversationsAsRead(
            provideMessagingAgent(),
            provideInboxAgent()
        )

    open fun provideConversationExist(): DoesConversationExist =
        DoesConversationExist(
            provideConversationAgent()
        )

    /**
     * GetMessages also gets UpdateConversationRequest, which goes through the shared conversation
     * and partner agents.
     */
    open fun provideGetMessages(): GetMessages =
        GetMessages(provideMessagingAgent(), provideUpdateConversationRequest())

    open fun provideUpdateConversationRequest(): UpdateConversationRequest =
        UpdateConversationRequest(
            provideConversationAgent(),
            providePartnerAgent()
        )

    /**
     * Override to change the conversation toolbar menu; both conversation presenter builders call
     * this.
     */
    open fun provideConversationToolbarMenuProvider(): ConversationToolbarMenuProvider =
        DefaultConversationToolbarMenuProvider()

    /**
     * Starts a conversation from item data: the request is built by
     * createConversationData.toConversationRequest(), and the subject and the data object are
     * passed on as well. Arguments are positional and must follow the ConversationPresenter
     * constructor's order; the request-based overload repeats the same list, so a new constructor
     * parameter has to be added in both places.
     */
    open fun provideConversationPresenter(
        createConversationData: CreateConversationData, enterToConversation: Boolean,
        extraTrackingData: ExtraTrackingData?, ui: ConversationPresenter.Ui
    ): ConversationPresenter {
        return ConversationPresenter(
            ui,
            createConversationData.toConversationRequest(),
            provideItemInfoInterface(),
            provideGetMessages(),
            provideGetNewMessages(),
            provideSendIdleMessages(),
            provideIsNetworkAvailable(),
            provideBlockingUseCase(),
            provideDeleteConversation(),
            provideCountUnreadMessages(),
            provideNotificationHandlerPool(),
            createConversationData.subject,
            provideSendEvent(),
            provideFileOpener(),
            createConversationData,
            provideConversationHeaderProvider(),
            provideGenerateMessage(),
            provideAttachmentProviders(),
            extraTrackingData,
            provideConversationContentErrorResolver(),
            provideTimeProvider(),
            provideMarkMessageAsRead(),
            provideMarkConversationAsRead(),
            provideGetMessageInDatabase(),
            provideLoadConversationFromDatabase(),
            provideLoadPartnerFromDatabase(),
            provideUpdateConversationRequest(),
            provideRegisterToRtmEvents(),
            provideHasIntegrationOnGoing(),
            provideRtmMessageBus(),
            provideTrackerManager(),
            provideConversationRequestPublisher(),
            provideConversationToolbarMenuProvider(),
            IdlingResourcesManager.realTimeConversation,
            provideCheckCacheConversations(),
            enterToConversation,
            provideGetMessageTemplateList(),
            provideHideMessageTemplateList(),
            provideDeleteConversationAlert(),
            provideGetTrustSignals(),
            provideGetSessionUserId(),
            provideDeleteMessage(),
            provideActivateTrustSignals(),
            provideActivateAvatarInConversationToolbar(),
            provideIsActiveMessageForwarding(),
            ExecutionContext.createIoMainThread()
        )
    }

    /**
     * Opens a conversation from an existing request. The subject and createConversationData
     * positions receive null, so the presenter has only the request to go on; every other argument
     * matches the overload above.
     */
    open fun provideConversationPresenter(
        request: ConversationRequest, enterToConversation: Boolean,
        extraTrackingData: ExtraTrackingData?, ui: ConversationPresenter.Ui
    ): ConversationPresenter {
        return ConversationPresenter(
            ui,
            request,
            provideItemInfoInterface(),
            provideGetMessages(),
            provideGetNewMessages(),
            provideSendIdleMessages(),
            provideIsNetworkAvailable(),
            provideBlockingUseCase(),
            provideDeleteConversation(),
            provideCountUnreadMessages(),
            provideNotificationHandlerPool(),
            null,
            provideSendEvent(),
            provideFileOpener(),
            null,
            provideConversationHeaderProvider(),
            provideGenerateMessage(),
            provideAttachmentProviders(),
            extraTrackingData,
            provideConversationContentErrorResolver(),
            provideTimeProvider(),
            provideMarkMessageAsRead(),
            provideMarkConversationAsRead(),
            provideGetMessageInDatabase(),
            provideLoadConversationFromDatabase(),
            provideLoadPartnerFromDatabase(),
            provideUpdateConversationRequest(),
            provideRegisterToRtmEvents(),
            provideHasIntegrationOnGoing(),
            provideRtmMessageBus(),
            provideTrackerManager(),
            provideConversationRequestPublisher(),
            provideConversationToolbarMenuProvider(),
            IdlingResourcesManager.realTimeConversation,
            provideCheckCacheConversations(),
            enterToConversation,
            provideGetMessageTemplateList(),
            provideHideMessageTemplateList(),
            provideDeleteConversationAlert(),
            provideGetTrustSignals(),
            provideGetSessionUserId(),
            provideDeleteMessage(),
            provideActivateTrustSignals(),
            provideActivateAvatarInConversationToolbar(),
            provideIsActiveMessageForwarding(),
            ExecutionContext.createIoMainThread()
        )
    }

    open fun provideConversationPresenter(
        request: ConversationRequest, partnerId: String?,
        enterToConversation: Boolean, subject: String?, extraTrackingData: ExtraTrackingData?,
        ui: ConversationPresenter.Ui
    ): ConversationPresenter {
        // Non-null assertions: a request with a null itemId or itemType throws
        // NullPointerException here, before any presenter is built.
        val itemId: String = request.itemId!!
        val itemType: String = request.itemType!!
        // Delegates to the CreateConversationData overload, which builds a new request from these
        // fields, so nothing else in the incoming request reaches the presenter. Example: itemId
        // "42", itemType "ad" and partnerId "p1" become CreateConversationData("42", "ad", "p1",
        // subject), and the presenter gets whatever toConversationRequest builds from that. A null
        // partnerId throws at the !! below.
        return provideConversationPresenter(
            CreateConversationData(
                itemId, itemType, partnerId!!,
                subject
            ),
            enterToConversation, extraTrackingData, ui
        )
    }

    /**
     * Returns an empty provider by default; TrustSignalsPresenter receives whatever an override
     * returns here.
     */
    open fun provideTrustSignalsProvider(): TrustSignalsProvider {
        return EmptyTrustSignalsProvider()
    }

    open fun provideTrustSignalsPresenter(ui: TrustSignalsPresenter.Ui): TrustSignalsPresenter =
        TrustSignalsPresenter(
            ui,
            provideTrustSignalsProvider(),
            provideConversationRequestPublisher(),
            provideLoadConversationFromDatabase(),
            provideLoadPartnerFromDatabase(),
            provideTrackerManager(),
            ExecutionContext.createIoMainThread(),
            CompositeDisposable()
        )

    /**
     * This and the flags below each read one field of the agent configuration on every call; none
     * is cached in this class.
     */
    open fun provideActivateTrustSignals(): Boolean =
        provideMessagingAgentConfiguration().activeTrustSignals

    open fun provideActivateAvatarInConversationToolbar(): Boolean =
        provideMessagingAgentConfiguration().activeDisplayAvatarInConversationToolbar

    open fun provideIsActiveReportUser(): Boolean =
        provideMessagingAgentConfiguration().activeReportUser

    open fun provideIsActiveMessageForwarding(): Boolean =
        provideMessagingAgentConfiguration().activeMessageForwarding

    open fun provideIsActiveMarkConversationAsRead(): Boolean =
        provideMessagingAgentConfiguration().activeMarkConversationAsRead

    open fun provideIsActiveSendMessageAttachments(): Boolean =
        provideMessagingAgentConfiguration().activeSendMessageAttachments

    open fun provideIsActiveDisplayAvatars(): Boolean =
        provideMessagingAgentConfiguration().activeDisplayAvatars

    open fun provideIsActiveUserTypingIndicator(): Boolean =
        provideMessagingAgentConfiguration().activeUserTypingIndicator

    open fun provideIsActiveUserPresenceIndicator(): Boolean =
        provideMessagingAgentConfiguration().activeUserPresenceIndicator

    open fun provideIsActiveAutoReplyConfiguration(): Boolean =
        provideMessagingAgentConfiguration().activeAutoReplyConfiguration

    open fun provideReportUserPresenter(
        ui: ReportUserPresenter.Ui,
        partnerId: String?,
        itemType: String?,
        itemId: String?
    ): ReportUserPresenter {
        // partnerId, itemType and itemId are asserted non-null, so a null in any of them throws
        // NullPointerException when the presenter is requested. Both the reasons lookup and the
        // submission use the report agent from the base locator.
        return ReportUserPresenter(
            ui,
            ExecutionContext.createIoMainThread(),
            CompositeDisposable(),
            partnerId!!,
            itemType!!,
            itemId!!,
            provideGetReportUserReasonList(),
            provideSubmitReportUser(),
            provideTrackerManager(),
            provideBlockingUseCase()
        )
    }

    open fun provideGetReportUserReasonList(): GetReportUserReasons =
        GetReportUserReasons(provideReportAgent())

    open fun provideSubmitReportUser(): SubmitReportUser =
        SubmitReportUser(provideReportAgent())

    /**
     * ViewModelProvider returns the view model already stored for this owner and class if there is
     * one and uses the factory only when there is none. For one owner the arguments of the first
     * call therefore win: a second call with another messageId gets the existing view model back.
     */
    open fun provideForwardMessageViewModel(
        scope: ViewModelStoreOwner,
        messageId: String,
        originalMessageText: String,
        isUserMessage: Boolean,
        partnerId: String,
        conversationId: String,
        itemId: String,
        senderType: SenderType
    ): ForwardMessageViewModel =
        ViewModelProvider(
            scope,
            provideForwardMessageViewModelProvider(
                messageId,
                originalMessageText,
                isUserMessage,
                partnerId,
                conversationId,
                itemId,
                senderType
            )
        )
            .get(ForwardMessageViewModel::class.java)

    /**
     * The message arguments follow the dependencies; the application context comes from the base
     * locator, not from the caller.
     */
    open fun provideForwardMessageViewModelProvider(
        messageId: String,
        originalMessageText: String,
        isUserMessage: Boolean,
        partnerId: String,
        conversationId: String,
        itemId: String,
        senderType: SenderType
    ): ForwardMessageViewModelProvider {
        return ForwardMessageViewModelProvider(
            provideApplicationContext(),
            provideLoadConversationAndPartnerListFromDatabase(),
            provideGenerateMessage(),
            provideGetConfiguration(),
            provideGetIntegrationByName(),
            provideGetIconForIntegration(),
            provideIntegrationIconUrlExtension(),
            provideGson(),
            provideTrackerManager(),
            messageId, originalMessageText, isUserMessage, partnerId, conversationId,
            itemId, senderType
        )
    }

    /**
     * A new opener per call, built from the authority, URI provider and content type provider of
     * the base locator.
     */
    open fun provideFileOpener(): FileOpener =
        MessagingExternalFileOpener(
            provideAuthority(),
            provideUriProvider(),
            provideContentTypeProvider()
        )

    /**
     * Despite the method name, it returns GetIdleMessages, built from the messaging agent and the
     * message DAO.
     */
    open fun provideSendIdleMessages(): GetIdleMessages =
        GetIdleMessages(
            provideMessagingAgent(),
            provideGetMessageDAO()
        )

    open fun provideHasIntegrationOnGoing(): HasIntegrationsOngoing =
        HasIntegrationsOngoing(
            provideConversationAgent()
        )

    open fun provideLoadPartnerFromDatabase(): LoadPartnerFromDatabase =
        LoadPartnerFromDatabase(providePartnerAgent())

    /**
     * Needs a CoroutineScope from the caller, so a new instance is made for each scope passed in.
     */
    open fun providePreviousMessages(scope: CoroutineScope): GetPreviousMessages =
        GetPreviousMessages(
            provideConversationAgent(),
            provideMessagingAgent(),
            ExecutionContext.createIoMainThread(),
            scope
        )

    open fun provideGetNewMessages(): GetNewMessages =
        GetNewMessages(
            provideMessagingAgent(),
            provideConversationAgent(),
            provideGetNewestMessageWithServerIdDAO()
        )

    /**
     * Used by GetNewMessages and GetMessageTemplateList; each call builds a new DAO object around
     * the base locator's atomic database handler and request extractor.
     */
    open fun provideGetNewestMessageWithServerIdDAO() =
        GetNewestMessageWithServerIdDAO(
            provideAtomicDatabaseHandler(),
            provideConversationRequestExtractor()
        )

    /**
     * The presenter combines the address lookup from the location agent with the address generator
     * and gets its own disposables.
     */
    open fun provideLocationPresenter(ui: LocationPresenter.Ui): LocationPresenter =
        LocationPresenter(
            provideLocationAddress(),
            provideGenerateLocationAddress(),
            ui,
            ExecutionContext.createIoMainThread(),
            CompositeDisposable()
        )

    open fun provideGenerateLocationAddress(): GenerateLocationAddress =
        GenerateLocationAddress()

    /**
     * Reads the request authorizer and dismiss-modal provider from MessagingUI when this method
     * runs, so assigning new objects to those properties later does not reach a presenter already
     * built.
     */
    open fun provideIntegrationWebViewPresenter(
        ui: IntegrationWebViewPresenter.Ui,
        integrationName: String?, integrationFlow: String?, integrationCallbackUrl: String?
    ): IntegrationWebViewPresenter =
        IntegrationWebViewPresenter(
            provideGenerateWebViewUrlWithCallback(),
            MessagingUI.integrationsRequestAuthorizer,
            provideTrackerManager(),
            ui,
            integrationName,
            integrationFlow,
            integrationCallbackUrl,
            provideConversationRequestPublisher(),
            MessagingUI.integrationDismissModalProvider,
            ExecutionContext.createIoMainThread(),
            CompositeDisposable()
        )

    /**
     * Highlight handling combines the shared HighlightViewDataSource with HasToShowHighlight and
     * PersistHighlightWhenClosed; click timing uses the configured wait in milliseconds and the
     * time provider. area is passed through unchanged.
     */
    open fun provideIntegrationItemPresenter(
        ui: IntegrationItemPresenter.Ui,
        integrationHighlight: IntegrationItemPresenter.IntegrationHighlight,
        integrationUi: IntegrationClickUi, area: Int
    ): IntegrationItemPresenter =
        IntegrationItemPresenter(
            provideGetIntegrationActionByName(),
            provideGetIntegrationFlow(),
            ui,
            provideHighlightViewDataSource(),
            integrationHighlight,
            integrationUi,
            provideTrackerManager(),
            provideGenerateCallbackUrl(),
            provideIntegrationIconUrlExtension(),
            provideLoadConversationFromDatabase(),
            provideUpdateConversationRequest(),
            provideLoadPartnerFromDatabase(),
            provideConversationRequestPublisher(),
            area,
            provideTimeToWaitBeforeEnableClickingInMilliseconds(),
            provideTimeProvider(),
            provideMessagingIntegrationClickedProvider(),
            provideOpenIntegration(),
            providePersistOpenIntegration(),
            provideHasToShowHighlight(),
            providePersistHighlightIsClosed(),
            ExecutionContext.createIoMainThread(),
            CompositeDisposable()
        )

    open fun provideMessagingIntegrationClickedProvider(): MessagingIntegrationClickedProvider =
        DefaultMessagingIntegrationClickedProvider()

    /**
     * OpenIntegration and PersistOpenIntegration each build their own agent, repository and data
     * source, and both chains end at the SharedPreferences returned by provideSharedPreferences.
     */
    open fun provideOpenIntegration(): OpenIntegration =
        OpenIntegration(provideOpenIntegrationAgent())

    open fun providePersistOpenIntegration(): PersistOpenIntegration =
        PersistOpenIntegration(provideOpenIntegrationAgent())

    open fun provideOpenIntegrationAgent(): OpenIntegrationAgent =
        OpenIntegrationAgent(provideOpenIntegrationRepository())

    open fun provideOpenIntegrationRepository(): OpenIntegrationRepository =
        OpenIntegrationRepository(provideIntegrationDataSource())

    open fun provideIntegrationDataSource(): OpenIntegrationDataSource =
        SharedPreferencesOpenIntegrationDataSource(provideSharedPreferences())

    /**
     * The action presenter shares the request publisher and gets the integration list backed by
     * the weakly cached configuration agent.
     */
    open fun provideIntegrationItemActionPresenter(
        ui: IntegrationActionItemPresenter.Ui,
        integrationUi: IntegrationClickUi
    ): IntegrationActionItemPresenter =
        IntegrationActionItemPresenter(
            ui,
            ExecutionContext.createIoMainThread(),
            CompositeDisposable(),
            provideIntegrationProviderList(),
            provideTrackerManager(),
            integrationUi,
            provideTimeToWaitBeforeEnableClickingInMilliseconds(),
            provideTimeProvider(),
            provideMessagingIntegrationActionClickedProvider(),
            provideConversationRequestPublisher()
        )

    /**
     * The template action comes from the caller; click timing uses the same configured wait and
     * time provider as the integration presenters.
     */
    open fun provideMessageTemplateItemPresenter(
        ui: MessageTemplateItemPresenter.Ui,
        messageTemplateAction: MessageTemplateAction
    ): MessageTemplateItemPresenter =
        MessageTemplateItemPresenter(
            ui,
            ExecutionContext.createIoMainThread(),
            CompositeDisposable(),
            messageTemplateAction,
            provideTimeToWaitBeforeEnableClickingInMilliseconds(),
            provideTimeProvider(),
            provideConversationRequestPublisher(),
            provideTrackerManager()
        )

    /**
     * Whether message templates are active is read once here and fixed for this presenter.
     */
    open fun provideConversationInputActionPresenter(ui: ConversationInputActionPresenter.Ui): ConversationInputActionPresenter =
        ConversationInputActionPresenter(
            ui,
            ExecutionContext.createIoMainThread(),
            CompositeDisposable(),
            provideCreateIntegrationProviderList(),
            provideConversationRequestPublisher(),
            provideLoadConversationFromDatabase(),
            provideLoadPartnerFromDatabase(),
            provideIsActiveMessageTemplate()
        )

    /**
     * These values come from the messaging configuration, not from the agent configuration the
     * feature flags read.
     */
    open fun provideTimeToWaitBeforeEnableClickingInMilliseconds(): Long =
        provideMessagingConfiguration().timeToWaitBeforeEnableClickingInMilliseconds

    open fun provideLocationAutocompleteNumberOfLetters(): Int =
        provideMessagingConfiguration().locationAutocompleteNumberOfLetters

    open fun provideLocationAutocompleteDelayTimeBetweenLettersInMilliseconds(): Long =
        provideMessagingConfiguration().locationAutocompleteDelayTimeBetweenLettersInMilliseconds

    open fun provideAttachmentImageMaxResolution(): Float =
        provideMessagingConfiguration().attachmentImageMaxResolution

    open fun provideAttachmentImageCompressionQuality(): Int =
        provideMessagingConfiguration().attachmentImageCompressionQuality

    /**
     * Filters integrations per area using the conversation from the database, the integration list
     * from the configuration agent and IntegrationAreaFilter.
     */
    open fun provideCreateIntegrationProviderList(): IntegrationPerAreaProvider =
        IntegrationPerAreaProvider(
            provideLoadConversationFromDatabase(),
            provideIntegrationProviderList(),
            provideIntegrationAreaFilter()
        )

    open fun provideIntegrationAreaFilter(): IntegrationAreaFilter =
        IntegrationAreaFilter(
            provideIntegrationConfiguration()
        )

    /**
     * Returns the IntegrationConfiguration object itself, which Kotlin makes one instance per
     * class loader.
     */
    open fun provideIntegrationConfiguration(): IntegrationConfiguration =
        IntegrationConfiguration

    /**
     * Builds the same object as provideIntegrationProviderListGenerator, which is what
     * ConfigurationAgent receives; overriding this one does not change the agent's generator.
     */
    open fun provideUpdateIntegrationProviderList(): UpdateIntegrationProviderList =
        UpdateIntegrationProviderList(
            provideIntegrationProviders(),
            provideIntegrationProviderGenerator()
        )

    /**
     * Starts from a new list, so appending the defaults never changes another caller's list.
     */
    open fun provideAttachmentProviders(): List<AttachmentProvider> {
        val attachmentProviders: MutableList<AttachmentProvider> = getAttachmentProviders()
        // Order is camera, document, picture, then the defaults; with only the location default,
        // the conversation presenter gets four providers in that order.
        attachmentProviders.addAll(provideDefaultAttachmentProviders())
        return attachmentProviders
    }

    /**
     * The same three providers without the default location one.
     */
    open fun provideFormAttachmentProviders(): List<AttachmentProvider> = getAttachmentProviders()

    /**
     * Builds a new mutable list on each call, adding the providers in a fixed order.
     */
    private fun getAttachmentProviders(): MutableList<AttachmentProvider> {
        val attachmentProviders: MutableList<AttachmentProvider> = ArrayList()
        val cameraProvider = provideCameraAttachmentProvider()
        if (cameraProvider.isNotNull()) {
            attachmentProviders.add(cameraProvider)
        }
        val documentProvider = provideDocumentAttachmentProvider()
        if (documentProvider.isNotNull()) {
            attachmentProviders.add(documentProvider)
        }
        val pictureProvider = providePictureAttachmentProvider()
        if (pictureProvider.isNotNull()) {
            attachmentProviders.add(pictureProvider)
        }
        return attachmentProviders
    }

    /**
     * The reply bar receives only the default providers copied into a mutable list; the camera,
     * picture and document providers reach it through ListAttachmentMapper.
     */
    open fun provideReplyBarPresenter(ui: ReplyBarPresenter.Ui): ReplyBarPresenter =
        ReplyBarPresenter(
            provideGetConfiguration(),
            provideIsActiveSendMessageAttachments(),
            provideListAttachmentMapper(),
            providePermissionResolver(),
            provideDefaultAttachmentProviders().toMutableList(),
            provideTrackerManager(),
            provideHasToShowHighlight(),
            providePersistHighlightIsClosed(),
            provideHighlightViewDataSource(),
            provideConversationRequestPublisher(),
            ui,
            ExecutionContext.createIoMainThread(),
            CompositeDisposable()
        )

    open fun provideDefaultErrorFactory(): ErrorFactory =
        DefaultErrorFactory()

    open fun provideDeleteConversation(): DeleteConversation =
        DeleteConversation(
            provideMessagingAgent()
        )

    open fun provideMarkMessageAsRead(): MarkMessageAsRead =
        MarkMessageAsRead(provideMessagingAgent())

    open fun provideCounterPresenter(ui: CounterPresenter.Ui): CounterPresenter =
        CounterPresenter(
            provideCountUnreadMessages(),
            provideRtmMessageBus(),
            provideRegisterNotificationHandlerPool(),
            ui,
            ExecutionContext.createIoMainThread(),
            CompositeDisposable()
        )

    /**
     * Builds a ReplyBarPresenter with exactly the arguments provideReplyBarPresenter uses,
     * including the same shared highlight data source and request publisher.
     */
    open fun provideFormMessagingAttachmentDialogBuilder(ui: ReplyBarPresenter.Ui): ReplyBarPresenter =
        ReplyBarPresenter(
            provideGetConfiguration(),
            provideIsActiveSendMessageAttachments(),
            provideListAttachmentMapper(),
            providePermissionResolver(),
            provideDefaultAttachmentProviders().toMutableList(),
            provideTrackerManager(),
            provideHasToShowHighlight(),
            providePersistHighlightIsClosed(),
            provideHighlightViewDataSource(),
            provideConversationRequestPublisher(),
            ui,
            ExecutionContext.createIoMainThread(),
            CompositeDisposable()
        )

    /**
     * A new wrapper per call around the weakly cached ConfigurationAgent.
     */
    open fun provideIntegrationProviderList(): IntegrationProviderList =
        IntegrationProviderList(provideConfigurationAgent())

    /**
     * Combines the highlight agent with the shared request publisher and the partner and
     * conversation loaders; each reply bar and integration item gets a new one.
     */
    open fun provideHasToShowHighlight(): HasToShowHighlight =
        HasToShowHighlight(
            provideHighlightAgent(),
            provideConversationRequestPublisher(),
            provideLoadPartnerFromDatabase(),
            provideLoadConversationFromDatabase()
        )

    open fun providePersistHighlightIsClosed(): PersistHighlightWhenClosed =
        PersistHighlightWhenClosed(
            provideHighlightAgent()
        )

    open fun provideHighlightViewDataSource(): HighlightViewDataSource =
        highlightViewDataSource

    /**
     * Each call wraps the one shared pool, so registrations made through the inbox, counter and
     * direct-reply presenters all land in the same pool.
     */
    open fun provideRegisterNotificationHandlerPool(): RegisterToNotificationHandlerPool =
        RegisterToNotificationHandlerPool(provideNotificationHandlerPool())

    /**
     * The center receives the shared pool, a default handler built on the shared data source for
     * this context, and the session provider, and runs with IO schedulers.
     */
    open fun provideNotificationCenter(context: Context): NotificationCenter =
        NotificationCenter(
            provideNotificationHandlerPool(),
            provideDefaultNotificationHandler(context),
            provideSessionProvider(),
            SchedulersTransformer.createIo()
        )

    /**
     * The push key and value are read from the messaging configuration each time a processor is
     * built.
     */
    open fun provideNotificationProcessor(context: Context): NotificationProcessor =
        NotificationProcessor(
            provideNotificationCenter(context),
            provideMessagingConfiguration().messagingPushKey,
            provideMessagingConfiguration().messagingPushValue
        )

    /**
     * Returns null when the class named in the check is absent, so callers have to handle a
     * missing token provider.
     */
    protected open fun provideDeviceTokenProvider(): DeviceTokenProvider? {
        return if (classChecker.isPresent("com.oblera.knocker.android.Knocker")) {
            MessagingKnockerDeviceTokenProvider()
        } else null
    }

    /**
     * Returned as the interface type. Each item presenter holds the shared selected-conversation
     * cache and bulk selection, the same objects the inbox presenter and bulk delete hold.
     */
    open fun provideInboxItemPresenter(
        ui: InboxItemPresenter.Ui,
        presenterBinder: InboxItemPresenterBinder, context: Context
    ): InboxPresenterInterface = InboxItemPresenter(
        ui,
        presenterBinder,
        provideMemCacheSelectedConversation(),
        provideElapsedTimeDisplay(context),
        provideIsActiveDisplayAvatars(),
        provideLoadConversationFromDatabase(),
        provideGetConfiguration(),
        provideGetIconForIntegration(),
        provideGetIntegrationByName(),
        provideIntegrationIconUrlExtension(),
        provideLoadPartnerFromDatabase(),
        provideBulkSelection(),
        ExecutionContext.createIoMainThread(),
        CompositeDisposable()
    )

    /**
     * The click provider is built for the passed context; URL checks use a new UrlValidator.
     */
    open fun provideConversationAlertActionPresenter(
        ui: ConversationAlertActionPresenter.Ui,
        conversationAlertActionClickUi: ConversationAlertActionClickUi, context: Context
    ): ConversationAlertActionPresenter = ConversationAlertActionPresenter(
        ui,
        provideMessagingConversationAlertActionClickedProvider(context),
        conversationAlertActionClickUi,
        provideUrlValidator(),
        provideConversationRequestPublisher(),
        provideTrackerManager(),
        ExecutionContext.createIoMainThread(),
        CompositeDisposable()
    )

    open fun provideMessagingConversationAlertActionClickedProvider(context: Context): MessagingConversationAlertActionClickedProvider =
        DefaultMessagingConversationAlertActionClickedProvider(context)

    open fun provideDownloadFile(): DownloadFile =
        DownloadFile(provideFileAgent())

    /**
     * Gets the camera, picture and document providers one by one plus the default list; picture
     * and document are new instances, camera is the lazy shared one.
     */
    open fun provideListAttachmentMapper(): ListAttachmentMapper =
        ListAttachmentMapper(
            provideCameraAttachmentProvider(),
            providePictureAttachmentProvider(),
            provideDocumentAttachmentProvider(),
            provideDefaultAttachmentProviders()
        )

    /**
     * The base class declares this hook and ConfigurationAgent receives its result; it builds a
     * new generator with the integration providers and the provider generator.
     */
    override fun provideIntegrationProviderListGenerator(): UpdateIntegrationProviderList =
        UpdateIntegrationProviderList(
            provideIntegrationProviders(),
            provideIntegrationProviderGenerator()
        )

    /**
     * Icons come from MessagingUI's icon provider at the moment GetIconForIntegration is built.
     */
    open fun provideIntegrationProviderGenerator(): IntegrationProviderGenerator =
        IntegrationProviderGeneratorImpl(provideGetIconForIntegration())

    open fun provideGetIntegrationByName(): GetIntegrationByName =
        GetIntegrationByName()

    open fun provideGetIntegrationActionByName(): GetIntegrationContextByName =
        GetIntegrationContextByName()

    open fun provideCameraAttachmentProvider(): AttachmentProvider =
        cameraAttachmentProvider

    open fun providePictureAttachmentProvider(): AttachmentProvider =
        MessagingPictureAttachmentProvider(
            provideTemporaryFileProvider(),
            provideGenerateMessage()
        )

    open fun provideDocumentAttachmentProvider(): AttachmentProvider =
        MessagingDocumentAttachmentProvider(
            provideTemporaryFileProvider(),
            provideGenerateMessage()
        )

    /**
     * Empty by default, so the list generator starts with no integration providers unless a
     * subclass overrides this.
     */
    open fun provideIntegrationProviders(): List<IntegrationProvider> =
        emptyList()

    open fun provideGetIconForIntegration() =
        GetIconForIntegration(provideIntegrationIconList())

    open fun provideIntegrationIconList(): List<IntegrationIcon> =
        MessagingUI.integrationIconProvider.integrationIcons

    open fun provideIntegrationIconUrlExtension(): String =
        provideMessagingConfiguration().integrationIconUrlExtension

    open fun provideGenerateCallbackUrl() =
        GenerateCallbackUrl()

    open fun provideGenerateWebViewUrlWithCallback() =
        GenerateWebViewUrlWithCallback()

    open fun provideIntegrationListenerManager(): IntegrationListenerManager =
        integrationListenerManager

    open fun provideConversationContentErrorResolver(): ErrorResolver<ConversationPresenter.Ui> =
        ConversationErrorResolver()

    open fun provideInboxErrorResolver(): ErrorResolver<InboxPresenter.Ui> =
        InboxErrorResolver()

    /**
     * A new list with a new location provider on each call.
     */
    open fun provideDefaultAttachmentProviders(): List<AttachmentProvider> =
        listOf(provideLocationProvider())

    /**
     * Bulk delete receives the shared BulkSelection, the same object the inbox presenter and its
     * item presenters hold.
     */
    open fun provideDeleteBulkConversations(): DeleteConversationList =
        DeleteConversationList(
            provideMessagingAgent(), provideBulkSelection(),
            provideConversationRequestFromConversationModel(), provideTrackerManager()
        )

    open fun provideActivityClassProvider(): MessagingActivityClassProvider =
        DefaultMessagingActivityClassProvider()

    /**
     * A new injector per call; the conversation intents below and the notification injectors each
     * build their own.
     */
    open fun provideConversationIntentInjector(): ConversationIntentInjector =
        MessagingConversationIntentInjector(
            provideTimeProvider(), providePersistOpenIntegration(),
            ExecutionContext.createIoMainThread()
        )

    open fun provideConversationActivityIntent(
        context: Context, createConversationData: CreateConversationData,
        itemData: ItemData? = null,
        extraTrackingData: ExtraTrackingData? = null
    ): Intent {
        // Starts from the bare intent for the conversation activity and lets the injector add the
        // creation data, item data and tracking data; both optional values default to null.
        return provideConversationIntentInjector().execute(
            provideConversationActivityIntent(context),
            createConversationData,
            itemData,
            extraTrackingData
        )
    }

    open fun provideConversationActivityIntent(context: Context): Intent {
        return provideActivityClassProvider().getConversationActivityIntent(context)
    }

    /**
     * Same as above, but addresses an existing conversation by id; partner, item and tracking data
     * default to null.
     */
    open fun provideConversationActivityIntent(
        context: Context, conversationId: String,
        partnerId: String? = null, itemData: ItemData? = null, trackingData: ExtraTrackingData? = null
    ): Intent {
        return provideConversationIntentInjector().execute(
            provideConversationActivityIntent(context), conversationId, partnerId, itemData,
            trackingData
        )
    }

    open fun provideConversationHeaderProvider(): ConversationHeaderProvider =
        conversationHeaderProvider

    /**
     * Returns a function instead of a presenter, so each footer UI passed in gets its own
     * presenter and disposables, and the avatar flag and partner loader are requested when the
     * function runs, not when it is created.
     */
    open fun provideFooterPresenterFactory(): Function<FooterPresenter.Ui, FooterPresenter> =
        Function { ui ->
            FooterPresenter(
                provideIsActiveDisplayAvatars(),
                provideLoadPartnerFromDatabase(),
                ui,
                ExecutionContext.createIoMainThread(),
                CompositeDisposable()
            )
        }

    open fun provideConversationRequestPublisher(): ConversationRequestPublisher =
        conversationRequestPublisher

    /**
     * Each call asks a new factory for a new display for the given context.
     */
    override fun provideElapsedTimeDisplay(context: Context): MessagingElapsedTimeDisplay =
        provideUiElapsedTimeDisplayFactory().create(context)

    open fun provideUiElapsedTimeDisplayFactory(): UiElapsedTimeDisplayFactory =
        UiElapsedTimeDisplayFactory()

    /**
     * SendMessage checks conversation existence through DoesConversationExist and uploads through
     * a new FileAgent; direct reply and the direct-reply presenter each build their own.
     */
    open fun provideSendMessage(): SendMessage =
        SendMessage(
            provideMessagingAgent(),
            provideFileAgent(),
            provideGenerateMessage(),
            provideUpdateMessageDAO(),
            SchedulersTransformer.createIo(),
            provideConversationExist()
        )

    open fun provideGetMessageInDatabase(): LoadMessageFromDatabase =
        LoadMessageFromDatabase(provideMessagingAgent())

    open fun provideLoadConversationFromDatabase(): LoadConversationFromDatabase =
        LoadConversationFromDatabase(provideConversationAgent())

    open fun provideDownloadPriorityManager(): DownloadPriorityManager =
        CacheDownloadPriorityManager()

    /**
     * Builds once and keeps the result in memCountUnreadMessages. The counter agent and agent
     * configuration are requested only on that first call, so later overrides or changes are not
     * picked up until closeSession resets the field.
     */
    open fun provideCountUnreadMessages(): CountUnreadMessages {
        if (memCountUnreadMessages == null) {
            memCountUnreadMessages = CountUnreadMessages(
                provideCounterAgent(),
                provideMessagingAgentConfiguration()
            )
        }
        // Non-null at this point because the branch above has set the field.
        return memCountUnreadMessages!!
    }

    /**
     * The first argument is a function from a String to a new UploadFileRepository, so FileAgent
     * can create a repository for each string it passes; image size and quality limits come from
     * the messaging configuration.
     */
    open fun provideFileAgent(): FileAgent =
        FileAgent(
            { s: String -> UploadFileRepository(s, provideRepositoryPattern()) },
            provideCredentialsRepository(),
            provideDownloadFileRepository(),
            provideUploadFileMapper(),
            UploadDTOAttachmentDTOMapper(),
            provideAuthenticatedAgent(),
            provideUpdateMessageDAO(),
            provideSubscriptionPool(),
            SchedulersTransformer.createIo(),
            provideContentTypeProvider(),
            provideOptimizeImage(),
            provideAttachmentImageMaxResolution(),
            provideAttachmentImageCompressionQuality()
        )

    open fun provideOptimizeImage(): OptimizeImage =
        OptimizeImage()

    open fun provideUploadFileMapper(): UploadFileMapper =
        UploadFileMapper()

    open fun provideInboxToolbarRouting(): InboxToolbarRouting =
        MessagingUI.inboxToolbarRouting

    open fun provideInboxRouting(): InboxRouting =
        MessagingUI.inboxRouting

    /**
     * The directory, content type provider and file prefix all come from the base locator.
     */
    open fun provideTemporaryFileProvider(): TemporaryFileProvider =
        MessagingTemporaryFileProvider(provideDirectory(), provideContentTypeProvider(), provideFilePrefix())

    /**
     * Sources are listed disk cache first, then API client; how that order is used is up to
     * DownloadFileRepository and the repository pattern passed with it.
     */
    open fun provideDownloadFileRepository(): DownloadFileRepository =
        DownloadFileRepository(
            listOf<DownloadFileDataSource>(
                provideDiskCacheFileDataSource(),
                provideApiClientDownloadFileDataSource()
            ), provideRepositoryPattern()
        )

    open fun provideDiskCacheFileDataSource(): DownloadFileDiskCacheDataSource =
        DownloadFileDiskCacheDataSource(provideFileManager(), provideUpdateMessageDAO())

    /**
     * Runs its work on RxJava's IO scheduler and shares the file manager and update DAO with the
     * disk cache source.
     */
    open fun provideApiClientDownloadFileDataSource(): DownloadFileDataSource =
        DownloadFileApiClient(
            provideDownloadFileApiRest(),
            provideFileManager(),
            provideUpdateMessageDAO(),
            Schedulers.io()
        )

    /**
     * Starts with an empty HashSet and the passed notification. SendMessage, cancel and
     * mark-as-read are built fresh, but they work on the shared notification data source and id
     * provider.
     */
    open fun provideDirectReplyPresenter(
        ui: DirectReplyPresenter.Ui,
        context: Context,
        notification: NotificationMessage
    ): DirectReplyPresenter =
        DirectReplyPresenter(
            provideSendMessage(),
            provideNotificationDataSource(),
            provideRegisterNotificationHandlerPool(),
            HashSet(),
            provideCancelNotification(context),
            context,
            provideMarkMessageAsRead(),
            provideTrackerManager(),
            ExecutionContext.createIoMainThread(),
            CompositeDisposable(),
            ui,
            notification
        )

    open fun provideMarkNotificationAsRead(): MarkNotificationAsRead =
        MarkNotificationAsRead(provideNotificationDataSource(), provideMarkMessageAsRead())

    open fun provideLocationAddress(): GetLocationAddress =
        GetLocationAddress(provideLocationAgent())

    open fun provideGetLocationAutocompletePredictions(): GetLocationAutocompletePredictions =
        GetLocationAutocompletePredictions()

    /**
     * Return raw resource ids of the map style JSON files; override to use other raw resources.
     */
    open fun provideGoogleMapsLightStyleJsonReference(): Int =
        R.raw.gmaps_light_mode_style

    open fun provideGoogleMapsDarkStyleJsonReference(): Int =
        R.raw.gmaps_dark_mode_style

    /**
     * The base class closes first, then local session state is reset: disposables cleared,
     * selected conversation and handler pool emptied, bulk selection deactivated. Fields kept for
     * the locator's lifetime, such as the notification data source, the id provider and the
     * request publisher, are not reset here.
     */
    override fun closeSession() {
        super.closeSession()
        compositeDisposable.clear()
        memCacheSelectedConversation.clear()
        bulkSelection.deactivate()
        notificationHandlerPool.clear()
        memCountUnreadMessages?.clear()
        // Setting null after clearing makes the next provideCountUnreadMessages build a new
        // counter for the next session.
        memCountUnreadMessages = null
    }

    open fun provideMessagingImageResourceProvider(): MessagingImageResourceProvider =
        MessagingUI.imageResourceProvider

    /**
     * A new factory per call; the integration list, tracker, elapsed time display for the context,
     * request publisher and click provider are bound now, while the binder comes from the caller.
     */
    open fun provideIntegrationMessagePresenterFactory(
        messageSeenPresenterBinder: MessageSeenPresenterBinder,
        context: Context
    ): IntegrationMessagePresenterFactory =
        IntegrationMessagePresenterFactory(
            provideIntegrationProviderList(),
            provideTrackerManager(),
            provideElapsedTimeDisplay(context),
            provideConversationRequestPublisher(),
            messageSeenPresenterBinder,
            provideMessagingIntegrationMessageClickedProvider()
        )

    /**
     * Link handling combines the URL validator, the link authorizer and both URL generators used
     * by the integration web view.
     */
    open fun provideSystemMessagePresenterFactory(
        messageSeenPresenterBinder: MessageSeenPresenterBinder,
        context: Context
    ): SystemMessagePresenterFactory =
        SystemMessagePresenterFactory(
            provideTrackerManager(),
            provideElapsedTimeDisplay(context),
            provideConversationRequestPublisher(),
            messageSeenPresenterBinder,
            provideMessagingSystemMessageClickedProvider(),
            provideUrlValidator(),
            provideMessagingSystemMessageLinkAuthorizerProvider(),
            provideGenerateCallbackUrl(),
            provideGenerateWebViewUrlWithCallback()
        )

    open fun provideMessagingSystemMessageClickedProvider(): MessagingSystemMessageClickedProvider =
        DefaultMessagingSystemMessageClickedProvider()

    open fun provideMessagingIntegrationActionClickedProvider(): MessagingIntegrationActionClickedProvider =
        DefaultMessagingIntegrationActionClickedProvider()

    open fun provideMessagingIntegrationMessageClickedProvider(): MessagingIntegrationMessageClickedProvider =
        DefaultMessagingIntegrationMessageClickedProvider()

    /**
     * Passes this locator itself, so the factory can request further dependencies from it,
     * including any a subclass overrides.
     */
    open fun provideMessagePresenterFactory(
        binder: MessagePresenterBinder,
        messageSeenPresenterBinder: MessageSeenPresenterBinder,
        clickListener: MessageClickListener,
        context: Context
    ): MessagePresenterFactory =
        MessagePresenterFactory(
            binder,
            messageSeenPresenterBinder,
            clickListener,
            provideMessageStatusPrinter(context),
            this
        )

    open fun provideGetPartnerFromConversationId(): GetPartnerFromConversationId =
        GetPartnerFromConversationId(providePartnerAgent())

    open fun provideMessageClickHandler(): MessageClickHandler =
        MessageClickHandler.create()

    open fun provideValidateAttachmentStatus(): ValidateAttachmentStatus =
        ValidateAttachmentStatus(provideGetMessageDAO(), provideUpdateMessageDAO())

    open fun provideMessageStatusPrinter(context: Context): MessageStatusPrinter =
        MessageStatusPrinter(
            provideElapsedTimeDisplay(context),
            IdlingResourcesManager.messageStatusPrinter
        )

    open fun provideDeleteMessage(): DeleteMessage =
        DeleteMessage(
            provideMessagingAgent()
        )

    /**
     * Takes the full set of renderer factories plus a separate text renderer factory as its second
     * argument; the Bundle may be null and is only handed to the location factory.
     */
    open fun provideMessageRendererFactory(
        mapViewBundle: Bundle?,
        glideRequestManager: RequestManager,
        context: Context,
        messageSeenPresenterBinder: MessageSeenPresenterBinder
    ): MessageRendererFactory =
        MessageRendererFactory(
            provideRendererFactories(
                mapViewBundle,
                glideRequestManager,
                context,
                messageSeenPresenterBinder
            ),
            provideTextMessageRendererFactory(glideRequestManager)
        )

    /**
     * Six factories go into one Set: text, image, file, location (or a text factory in its place
     * when location messages are off), integration and system.
     */
    open fun provideRendererFactories(
        mapViewBundle: Bundle?,
        requestManager: RequestManager,
        context: Context,
        messageSeenPresenterBinder: MessageSeenPresenterBinder
    ): Set<RendererFactory<*>> =
        setOf<RendererFactory<*>>(
            provideTextMessageRendererFactory(requestManager),
            provideImageRendererFactory(requestManager),
            provideFileMessageRendererFactory(this, requestManager),
            provideLocationMessageRendererFactory(mapViewBundle, requestManager),
            provideIntegrationMessageRendererFactory(
                requestManager,
                context,
                messageSeenPresenterBinder
            ),
            provideSystemMessageRendererFactory(requestManager, context, messageSeenPresenterBinder)
        )

    /**
     * Reads the content type and image resource providers from the locator passed in, not from
     * this; provideRendererFactories passes this.
     */
    open fun provideFileMessageRendererFactory(
        messagingUIObjectLocator: MessagingUIObjectLocator,
        requestManager: RequestManager
    ): RendererFactory<FileInMessageRenderer> = FileRendererFactory(
        messagingUIObjectLocator.provideContentTypeProvider(),
        requestManager,
        messagingUIObjectLocator.provideMessagingImageResourceProvider()
    )

    open fun provideImageRendererFactory(requestManager: RequestManager): RendererFactory<ImageInMessageRenderer> =
        ImageRendererFactory(requestManager, provideMessagingImageResourceProvider())

    /**
     * Chosen when the factory set is built: with activeLocationMessage false, a text renderer
     * factory takes this slot instead.
     */
    open fun provideLocationMessageRendererFactory(mapViewBundle: Bundle?, requestManager: RequestManager): RendererFactory<*> =
        if (provideIsActiveLocationMessage()) {
            LocationRendererFactory(
                mapViewBundle,
                requestManager,
                provideMessagingImageResourceProvider(),
                LocationMessageValidator(provideLatLngUtil()),
                provideBitmapExtractor()
            )
        } else {
            provideTextMessageRendererFactory(requestManager)
        }

    /**
     * Builds the same kind of validator the location renderer factory creates inline; that factory
     * does not call this method, so overriding it leaves the factory's validator unchanged.
     */
    open fun provideLocationMessageValidator(): LocationMessageValidator =
        LocationMessageValidator(provideLatLngUtil())

    open fun provideIntegrationMessageRendererFactory(
        requestManager: RequestManager,
        context: Context,
        messageSeenPresenterBinder: MessageSeenPresenterBinder
    ): RendererFactory<*> = IntegrationRendererFactory(
        requestManager, provideIntegrationMessagePresenterFactory(
            messageSeenPresenterBinder, context
        )
    )

    open fun provideSystemMessageRendererFactory(
        requestManager: RequestManager,
        context: Context,
        messageSeenPresenterBinder: MessageSeenPresenterBinder
    ): RendererFactory<*> =
        SystemRendererFactory(
            requestManager,
            provideSystemMessagePresenterFactory(messageSeenPresenterBinder, context),
            MessagingUI.systemMessageResourceProvider
        )

    open fun provideMessagingSystemMessageLinkAuthorizerProvider(): MessagingSystemMessageLinkAuthorizerProvider =
        DefaultMessagingSystemMessageLinkAuthorizerProvider()

    open fun provideDocumentPreviewDialogPresenter(
        intent: Intent,
        context: Context,
        ui: DocumentPreviewDialogPresenter.Ui
    ): DocumentPreviewDialogPresenter =
        DocumentPreviewDialogPresenter(
            intent,
            context,
            ExecutionContext.createIoMainThread(),
            CompositeDisposable(),
            ui
        )

    open fun provideUrlValidator(): UrlValidator =
        UrlValidator()

    open fun provideHighlightViewManager(): HighlightViewManager = HighlightViewManager()

    open fun provideBitmapExtractor(): BitmapExtractor =
        createBitMapExtractor()

    open fun provideUriProviderWrapper(): UriProviderWrapper =
        UriProviderWrapper.create()

    open fun provideIsActiveLocationMessage(): Boolean =
        provideMessagingAgentConfiguration().activeLocationMessage

    open fun provideIsActiveDisplayMessageStatus(): Boolean =
        provideMessagingAgentConfiguration().activeDisplayMessageStatus

    /**
     * Wraps a new notification creator for this context together with the shared data source.
     */
    open fun provideDefaultNotificationHandler(context: Context): NotificationHandler =
        DefaultMessagingNotificationHandler(provideNotificationCreator(context), provideNotificationDataSource())

    open fun providePictureOpenerPreviewPresenter(
        ui: PictureOpenerPreviewPresenter.Ui, context: Context
    ): PictureOpenerPreviewPresenter {
        return PictureOpenerPreviewPresenter(
            provideElapsedTimeDisplay(context), ui, ExecutionContext.createIoMainThread(),
            CompositeDisposable()
        )
    }

    open fun provideTextMessageRendererFactory(requestManager: RequestManager): RendererFactory<TextInMessageRenderer> =
        TextRendererFactory(requestManager, provideMessagingImageResourceProvider())

    open fun provideInitializeConversationMessagesFirstLoad(): Boolean =
        provideMessagingAgentConfiguration().initializeConversationMessagesFirstLoad

    /**
     * The first bottom area lists integrations, then message templates, centred; the final false
     * is passed as given to AreaConfiguration.
     */
    open fun provideConversationAreaBottomFirstConfiguration(): AreaConfiguration =
        AreaConfiguration(
            listOf(
                UiElement.Integrations,
                UiElement.MessageTemplates
            ), AreaAlignment.Center, false
        )

    /**
     * Null by default, as is the first top area below; a subclass returns a configuration to fill
     * it.
     */
    open fun provideConversationAreaBottomSecondConfiguration(): AreaConfiguration? =
        null

    open fun provideConversationAreaTopFirstConfiguration(): AreaConfiguration? =
        null

    open fun provideGetSessionUserId(): GetSessionUserId =
        GetSessionUserId(provideAuthenticatedAgent())

    open fun provideMessageTemplateLanguage(): String? =
        null

    /**
     * Turning off change animations stops DefaultItemAnimator from cross-fading a changed item, so
     * an updated message row is redrawn in place.
     */
    open fun provideMessagesAnimator(): SimpleItemAnimator =
        DefaultItemAnimator().apply { supportsChangeAnimations = false }

    open fun provideImageAttachmentPresenter(
        listMaxSize: Int,
        messagePresenter: MessagePresenter<MessageWithAttachment, *>,
        ui: ImageAttachmentPresenter.Ui
    ): ImageAttachmentPresenter =
        ImageAttachmentPresenter(listMaxSize, messagePresenter, ui)

    open fun provideIsFirstUserMessage(): IsFirstUserMessage =
        IsFirstUserMessage(
            provideGetMessageInDatabase()
        )

    override fun provideSoftLoggerHostUrl(): String =
        "https://soft-logger.example"

    override fun provideSoftLoggerApiKey(): String =
        "YOUR_SOFT_LOGGER_API_KEY"

    open fun provideGetAutoReplyConfigurationUseCase(): GetAutoReplyConfigurationUseCase =
        GetAutoReplyConfigurationUseCase(
            provideAutoReplyApiClient(),
            provideAuthenticatedAgent()
        )

    open fun provideSaveAutoReplyConfigurationUseCase(): SaveAutoReplyConfigurationUseCase =
        SaveAutoReplyConfigurationUseCase(
            provideAutoReplyApiClient(),
            provideAuthenticatedAgent(),
            provideDefaultAutoReplyMessage(),
            provideDefaultAutoReplyCustomScheduleRange()
        )

    open fun provideAutoReplyConfigurationViewModelProvider(): AutoReplyConfigurationViewModelProvider =
        AutoReplyConfigurationViewModelProvider(
            provideGetAutoReplyConfigurationUseCase(),
            provideSaveAutoReplyConfigurationUseCase()
        )

    /**
     * Same ViewModelProvider rule as for forwarding: an AutoReplyConfigurationViewModel already in
     * the owner is returned, and the factory built here, with its new use cases, is then not used.
     */
    open fun provideAutoReplyConfigurationViewModel(scope: ViewModelStoreOwner): AutoReplyConfigurationViewModel =
        ViewModelProvider(
            scope,
            provideAutoReplyConfigurationViewModelProvider()
        )
            .get(AutoReplyConfigurationViewModel::class.java)

    /**
     * Read from the application context's string resources, so the default message follows the
     * app's current locale.
     */
    open fun provideDefaultAutoReplyMessage(): String =
        provideApplicationContext().getString(R.string.mc_auto_reply_message_default)

    /**
     * An integer resource passed to SaveAutoReplyConfigurationUseCase together with the default
     * message.
     */
    open fun provideDefaultAutoReplyCustomScheduleRange(): Int =
        provideApplicationContext()
            .resources
            .getInteger(R.integer.mc_auto_reply_config_schedule_custom_range)
}
