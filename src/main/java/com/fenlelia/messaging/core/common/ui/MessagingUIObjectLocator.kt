/*
 * Wires the messaging UI layer as an abstract service locator: each provide method builds one
 * collaborator from other provide methods, so overriding one method changes every graph that asks
 * for it. Most methods build a new object per call, while per-locator fields share the
 * notification data source, id provider, handler pool, request publisher, Gson and two lazily
 * built objects. A few agents and use cases are cached weakly in the inherited singleInstances map
 * under its lock. Feature switches are re-read from the agent configuration on every call, and
 * subclasses must supply provideUserNameProvider.
 */
package com.fenlelia.messaging.core.common.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.savedstate.SavedStateRegistryOwner
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.attachment.data.DownloadFileRepository
import com.fenlelia.messaging.core.attachment.data.FileAgent
import com.fenlelia.messaging.core.attachment.data.download.DownloadFileApiClient
import com.fenlelia.messaging.core.attachment.data.download.DownloadFileDiskCacheDataSource
import com.fenlelia.messaging.core.attachment.data.usecase.DownloadFile
import com.fenlelia.messaging.core.attachment.data.usecase.OptimizeImage
import com.fenlelia.messaging.core.attachment.ui.AttachmentProvider
import com.fenlelia.messaging.core.attachment.ui.MessagingCameraAttachmentProvider
import com.fenlelia.messaging.core.attachment.ui.MessagingDocumentAttachmentProvider
import com.fenlelia.messaging.core.attachment.ui.MessagingLocationAttachmentProvider
import com.fenlelia.messaging.core.attachment.ui.MessagingPictureAttachmentProvider
import com.fenlelia.messaging.core.autoreply.data.usecase.CreateDateFromTimeIntervalUseCase
import com.fenlelia.messaging.core.autoreply.data.usecase.GetAutoReplyConfigurationUseCase
import com.fenlelia.messaging.core.autoreply.data.usecase.SaveAutoReplyConfigurationUseCase
import com.fenlelia.messaging.core.autoreply.ui.AutoReplyConfigurationViewModelFactory
import com.fenlelia.messaging.core.autoreply.ui.AutoReplyDaysOfTheWeekUtil
import com.fenlelia.messaging.core.common.MessagingObjectLocator
import com.fenlelia.messaging.core.common.data.agent.ConfigurationAgent
import com.fenlelia.messaging.core.common.data.database.MessagingDatabase
import com.fenlelia.messaging.core.common.data.model.ExtraTrackingData
import com.fenlelia.messaging.core.common.data.repositories.repository.ConfigurationRepository
import com.fenlelia.messaging.core.common.data.repositories.source.configuration.MemCacheConfigurationDataSource
import com.fenlelia.messaging.core.common.data.usecase.GetConfiguration
import com.fenlelia.messaging.core.common.data.usecase.LoadPartnerFromDatabase
import com.fenlelia.messaging.core.common.data.utils.MessagingElapsedTimeDisplay
import com.fenlelia.messaging.core.common.ui.actions.RegisterToNotificationHandlerPool
import com.fenlelia.messaging.core.common.ui.base.ConversationIntentInjector
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererFactory
import com.fenlelia.messaging.core.common.ui.errors.ErrorResolver
import com.fenlelia.messaging.core.common.ui.utils.BitmapExtractor
import com.fenlelia.messaging.core.common.ui.utils.CacheDownloadPriorityManager
import com.fenlelia.messaging.core.common.ui.utils.ConversationHeaderProvider
import com.fenlelia.messaging.core.common.ui.utils.DefaultMessagingActivityClassProvider
import com.fenlelia.messaging.core.common.ui.utils.DownloadPriorityManager
import com.fenlelia.messaging.core.common.ui.utils.MessagingActivityClassProvider
import com.fenlelia.messaging.core.common.ui.utils.MessagingExternalFileOpener
import com.fenlelia.messaging.core.common.ui.utils.MessagingImageResourceProvider
import com.fenlelia.messaging.core.common.ui.utils.TrustSignalsProvider
import com.fenlelia.messaging.core.common.ui.utils.UiElapsedTimeDisplay
import com.fenlelia.messaging.core.common.ui.utils.UrlValidator
import com.fenlelia.messaging.core.common.ui.utils.createBitMapExtractor
import com.fenlelia.messaging.core.common.utils.ClassChecker
import com.fenlelia.messaging.core.common.utils.FileOpener
import com.fenlelia.messaging.core.common.utils.MessagingTemporaryFileProvider
import com.fenlelia.messaging.core.common.utils.TemporaryFileProvider
import com.fenlelia.messaging.core.confirmshare.ui.ConfirmShareMessageViewModel
import com.fenlelia.messaging.core.conversation.ConversationToolbarMenuProvider
import com.fenlelia.messaging.core.conversation.DefaultConversationToolbarMenuProvider
import com.fenlelia.messaging.core.conversation.data.MessagingAgentConfiguration
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.GetNewestMessageWithServerIdDAO
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData
import com.fenlelia.messaging.core.conversation.data.model.ItemData
import com.fenlelia.messaging.core.conversation.data.model.SenderType
import com.fenlelia.messaging.core.conversation.data.usecase.AddUnreadMessagesIndicatorIfNeededUseCase
import com.fenlelia.messaging.core.conversation.data.usecase.ConversationRequestFromConversationModel
import com.fenlelia.messaging.core.conversation.data.usecase.ConversationRequestPublisher
import com.fenlelia.messaging.core.conversation.data.usecase.DeleteConversation
import com.fenlelia.messaging.core.conversation.data.usecase.DeleteConversationAlert
import com.fenlelia.messaging.core.conversation.data.usecase.DeleteMessage
import com.fenlelia.messaging.core.conversation.data.usecase.DoesConversationExist
import com.fenlelia.messaging.core.conversation.data.usecase.GenerateCallbackUrl
import com.fenlelia.messaging.core.conversation.data.usecase.GenerateWebViewUrlWithCallback
import com.fenlelia.messaging.core.conversation.data.usecase.GetConversationHeaderUseCase
import com.fenlelia.messaging.core.conversation.data.usecase.GetIdleMessages
import com.fenlelia.messaging.core.conversation.data.usecase.GetMessageTemplateList
import com.fenlelia.messaging.core.conversation.data.usecase.GetMessages
import com.fenlelia.messaging.core.conversation.data.usecase.GetNewMessages
import com.fenlelia.messaging.core.conversation.data.usecase.GetPartnerFromConversationId
import com.fenlelia.messaging.core.conversation.data.usecase.GetPreviousMessages
import com.fenlelia.messaging.core.conversation.data.usecase.GetTrustSignals
import com.fenlelia.messaging.core.conversation.data.usecase.HasIntegrationsOngoing
import com.fenlelia.messaging.core.conversation.data.usecase.IsFirstUserMessage
import com.fenlelia.messaging.core.conversation.data.usecase.LoadConversationAndPartnerListFromDatabase
import com.fenlelia.messaging.core.conversation.data.usecase.LoadMessageFromDatabase
import com.fenlelia.messaging.core.conversation.data.usecase.MarkConversationAsRead
import com.fenlelia.messaging.core.conversation.data.usecase.MarkMessageAsRead
import com.fenlelia.messaging.core.conversation.data.usecase.RemoveMessageTemplateList
import com.fenlelia.messaging.core.conversation.data.usecase.SendMessage
import com.fenlelia.messaging.core.conversation.data.usecase.UpdateConversationRequest
import com.fenlelia.messaging.core.conversation.data.usecase.ValidateAttachmentStatus
import com.fenlelia.messaging.core.conversation.ui.AreaAlignment
import com.fenlelia.messaging.core.conversation.ui.AreaConfiguration
import com.fenlelia.messaging.core.conversation.ui.ConversationErrorResolver
import com.fenlelia.messaging.core.conversation.ui.EmptyTrustSignalsProvider
import com.fenlelia.messaging.core.conversation.ui.MessageClickHandler
import com.fenlelia.messaging.core.conversation.ui.MessageClickListener
import com.fenlelia.messaging.core.conversation.ui.MessageRendererFactory
import com.fenlelia.messaging.core.conversation.ui.MessageStatusPrinter
import com.fenlelia.messaging.core.conversation.ui.MessagingConversationIntentInjector
import com.fenlelia.messaging.core.conversation.ui.UiElement
import com.fenlelia.messaging.core.conversation.ui.attachmentpreview.DocumentPreviewDialogPresenter
import com.fenlelia.messaging.core.conversation.ui.conversationalert.ConversationAlertActionClickUi
import com.fenlelia.messaging.core.conversation.ui.conversationalert.ConversationAlertActionPresenter
import com.fenlelia.messaging.core.conversation.ui.conversationalert.DefaultMessagingConversationAlertActionClickedProvider
import com.fenlelia.messaging.core.conversation.ui.conversationalert.MessagingConversationAlertActionClickedProvider
import com.fenlelia.messaging.core.conversation.ui.messagetemplate.MessageTemplateAction
import com.oblera.domain.messaging.ui.model.IntegrationIcon
import com.fenlelia.messaging.core.conversation.ui.presenters.ConversationInputActionPresenter
import com.fenlelia.messaging.core.conversation.ui.presenters.ConversationPresenter
import com.fenlelia.messaging.core.conversation.ui.presenters.CounterPresenter
import com.fenlelia.messaging.core.conversation.ui.presenters.DirectReplyPresenter
import com.fenlelia.messaging.core.conversation.ui.presenters.FooterPresenter
import com.fenlelia.messaging.core.conversation.ui.presenters.MessagePresenterBinder
import com.fenlelia.messaging.core.conversation.ui.presenters.MessagePresenterFactory
import com.fenlelia.messaging.core.conversation.ui.presenters.MessageSeenPresenterBinder
import com.fenlelia.messaging.core.conversation.ui.presenters.MessageTemplateItemPresenter
import com.fenlelia.messaging.core.conversation.ui.presenters.PictureOpenerPreviewPresenter
import com.fenlelia.messaging.core.conversation.ui.presenters.TrustSignalsPresenter
import com.fenlelia.messaging.core.conversation.ui.renderers.FileInMessageRenderer
import com.fenlelia.messaging.core.conversation.ui.renderers.ImageInMessageRenderer
import com.fenlelia.messaging.core.conversation.ui.renderers.TextInMessageRenderer
import com.fenlelia.messaging.core.conversation.ui.renderers.UnreadIndicatorRenderer
import com.fenlelia.messaging.core.conversation.ui.renderers.factory.FileRendererFactory
import com.fenlelia.messaging.core.conversation.ui.renderers.factory.ImageRendererFactory
import com.fenlelia.messaging.core.conversation.ui.renderers.factory.IntegrationMessagePresenterFactory
import com.fenlelia.messaging.core.conversation.ui.renderers.factory.IntegrationRendererFactory
import com.fenlelia.messaging.core.conversation.ui.renderers.factory.LocationRendererFactory
import com.fenlelia.messaging.core.conversation.ui.renderers.factory.SystemMessagePresenterFactory
import com.fenlelia.messaging.core.conversation.ui.renderers.factory.SystemRendererFactory
import com.fenlelia.messaging.core.conversation.ui.renderers.factory.TextRendererFactory
import com.fenlelia.messaging.core.conversation.ui.renderers.factory.UnreadIndicatorRendererFactory
import com.fenlelia.messaging.core.conversation.ui.systemmessage.DefaultMessagingSystemMessageClickedProvider
import com.fenlelia.messaging.core.conversation.ui.systemmessage.DefaultMessagingSystemMessageLinkAuthorizerProvider
import com.fenlelia.messaging.core.conversation.ui.systemmessage.MessagingSystemMessageClickedProvider
import com.fenlelia.messaging.core.conversation.ui.systemmessage.MessagingSystemMessageLinkAuthorizerProvider
import com.fenlelia.messaging.core.conversation.ui.systemmessage.SystemMessageWebViewFragment
import com.fenlelia.messaging.core.forwardmessage.ui.ForwardMessageViewModel
import com.fenlelia.messaging.core.forwardmessage.ui.ForwardMessageViewModelProvider
import com.fenlelia.messaging.core.inbox.data.InboxAgent
import com.fenlelia.messaging.core.inbox.data.usecase.CheckCacheConversations
import com.fenlelia.messaging.core.inbox.data.usecase.DeleteEmptyConversationsFromDatabase
import com.fenlelia.messaging.core.inbox.data.usecase.FetchConversationsUseCase
import com.fenlelia.messaging.core.inbox.data.usecase.GetAutoReplyBarDataUseCase
import com.fenlelia.messaging.core.inbox.data.usecase.GetMoreConversationList
import com.fenlelia.messaging.core.inbox.data.usecase.MarkUnreadConversationsAsRead
import com.fenlelia.messaging.core.inbox.ui.InboxRouting
import com.fenlelia.messaging.core.inbox.ui.InboxToolbarRouting
import com.fenlelia.messaging.core.inbox.ui.InboxViewModelFactory
import com.fenlelia.messaging.core.inbox.ui.worker.InitializeConversationListMessages
import com.fenlelia.messaging.core.integration.data.datasource.OpenIntegrationDataSource
import com.fenlelia.messaging.core.integration.data.datasource.OpenIntegrationRepository
import com.fenlelia.messaging.core.integration.data.datasource.SharedPreferencesOpenIntegrationDataSource
import com.fenlelia.messaging.core.integration.data.model.IntegrationProvider
import com.fenlelia.messaging.core.integration.data.usecase.GetIconForIntegration
import com.fenlelia.messaging.core.integration.data.usecase.GetIntegrationByName
import com.fenlelia.messaging.core.integration.data.usecase.GetIntegrationContextByName
import com.fenlelia.messaging.core.integration.data.usecase.GetOpenIntegration
import com.fenlelia.messaging.core.integration.data.usecase.IntegrationListenerManager
import com.fenlelia.messaging.core.integration.data.usecase.IntegrationPerAreaProvider
import com.fenlelia.messaging.core.integration.data.usecase.IntegrationProviderGenerator
import com.fenlelia.messaging.core.integration.data.usecase.IntegrationProviderGeneratorImpl
import com.fenlelia.messaging.core.integration.data.usecase.IntegrationProviderList
import com.fenlelia.messaging.core.integration.data.usecase.PersistOpenIntegration
import com.fenlelia.messaging.core.integration.data.usecase.UpdateIntegrationProviderList
import com.fenlelia.messaging.core.integration.ui.DefaultMessagingIntegrationActionClickedProvider
import com.fenlelia.messaging.core.integration.ui.DefaultMessagingIntegrationClickedProvider
import com.fenlelia.messaging.core.integration.ui.DefaultMessagingIntegrationMessageClickedProvider
import com.fenlelia.messaging.core.integration.ui.IntegrationActionItemPresenter
import com.fenlelia.messaging.core.integration.ui.IntegrationAreaFilter
import com.fenlelia.messaging.core.integration.ui.IntegrationClickUi
import com.fenlelia.messaging.core.integration.ui.IntegrationConfiguration
import com.fenlelia.messaging.core.integration.ui.IntegrationItemPresenter
import com.fenlelia.messaging.core.integration.ui.IntegrationWebViewPresenter
import com.fenlelia.messaging.core.integration.ui.MessagingIntegrationActionClickedProvider
import com.fenlelia.messaging.core.integration.ui.MessagingIntegrationClickedProvider
import com.fenlelia.messaging.core.integration.ui.MessagingIntegrationMessageClickedProvider
import com.fenlelia.messaging.core.location.data.datasource.GooglePlacesDatasource
import com.fenlelia.messaging.core.location.data.datasource.LocationDatasource
import com.fenlelia.messaging.core.location.data.datasource.PlacesDatasource
import com.fenlelia.messaging.core.location.data.usecase.FetchPlaceUseCase
import com.fenlelia.messaging.core.location.data.usecase.GenerateLocationAddressUseCase
import com.fenlelia.messaging.core.location.data.usecase.GenerateLocationMessage
import com.fenlelia.messaging.core.location.data.usecase.GetLocationAutocompletePredictions
import com.fenlelia.messaging.core.location.data.usecase.LatLngUtil
import com.fenlelia.messaging.core.location.data.usecase.LocationExtractor
import com.fenlelia.messaging.core.location.data.usecase.MessagingLatLngUtil
import com.fenlelia.messaging.core.location.ui.LocationMessageValidator
import com.fenlelia.messaging.core.location.ui.LocationViewModel
import com.fenlelia.messaging.core.notification.data.datasource.NotificationDataSource
import com.fenlelia.messaging.core.notification.data.usecase.CancelNotification
import com.fenlelia.messaging.core.notification.data.usecase.DirectReply
import com.fenlelia.messaging.core.notification.data.usecase.MarkNotificationAsRead
import com.fenlelia.messaging.core.notification.data.usecase.NotificationIdProvider
import com.fenlelia.messaging.core.notification.ui.ContentIntentProvider
import com.fenlelia.messaging.core.notification.ui.DefaultMessagingNotificationHandler
import com.fenlelia.messaging.core.notification.ui.MemCacheNotificationDataSource
import com.fenlelia.messaging.core.notification.ui.MessagingKnockerNotificationInjector
import com.fenlelia.messaging.core.notification.ui.MessagingNotificationCreator
import com.fenlelia.messaging.core.notification.ui.MessagingNotificationErrorCreator
import com.fenlelia.messaging.core.notification.ui.MessagingNotificationInjector
import com.fenlelia.messaging.core.notification.ui.MessagingNotificationResourceProvider
import com.fenlelia.messaging.core.notification.ui.NotificationCenter
import com.fenlelia.messaging.core.notification.ui.NotificationHandler
import com.fenlelia.messaging.core.notification.ui.NotificationHandlerPool
import com.fenlelia.messaging.core.notification.ui.NotificationIntentInjector
import com.fenlelia.messaging.core.notification.ui.NotificationProcessor
import com.fenlelia.messaging.core.notification.ui.UserNameProvider
import com.fenlelia.messaging.core.notification.ui.action.MessagingNotificationActionInjector
import com.fenlelia.messaging.core.notification.ui.action.NotificationActionInjector
import com.fenlelia.messaging.core.notification.ui.action.NotificationContentIntentProvider
import com.fenlelia.messaging.core.notification.ui.action.NotificationErrorIdProvider
import com.fenlelia.messaging.core.notification.ui.action.NotificationMessageFormatter
import com.fenlelia.messaging.core.notification.ui.channel.MessagingNotificationChannelCreator
import com.fenlelia.messaging.core.notification.ui.channel.NotificationChannelCreator
import com.fenlelia.messaging.core.notification.ui.creator.DefaultMessagingNotificationCreator
import com.fenlelia.messaging.core.notification.ui.creator.DefaultMessagingNotificationErrorCreator
import com.fenlelia.messaging.core.notification.ui.model.NotificationMessage
import com.fenlelia.messaging.core.replybar.data.usecase.HasToShowHighlight
import com.fenlelia.messaging.core.replybar.data.usecase.ListAttachmentMapper
import com.fenlelia.messaging.core.replybar.data.usecase.PersistHighlightWhenClosed
import com.fenlelia.messaging.core.replybar.ui.HighlightViewDataSource
import com.fenlelia.messaging.core.replybar.ui.ReplyBarPresenter
import com.fenlelia.messaging.core.replybar.ui.highlight.HighlightViewManager
import com.fenlelia.messaging.core.report.data.datasource.ReportApiClient
import com.fenlelia.messaging.core.report.data.datasource.ReportLocalDataSource
import com.fenlelia.messaging.core.report.data.usecase.GetReportReasonsUseCase
import com.fenlelia.messaging.core.report.data.usecase.SubmitReportUserUseCase
import com.fenlelia.messaging.core.report.ui.ReportUserActivity
import com.fenlelia.messaging.core.report.ui.ReportUserViewModel
import com.bumptech.glide.RequestManager
import com.google.gson.Gson
import java.lang.ref.WeakReference
import java.text.DateFormat
import java.util.HashSet
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope

/**
 * Extends the inherited MessagingObjectLocator with UI objects; subclasses may override any open
 * provide method, and provideUserNameProvider is the only abstract member here. Presenters,
 * renderer factories and view-model factories built below receive this locator's shared fields, so
 * two presenters built from the same locator work against the same ConversationRequestPublisher
 * and NotificationHandlerPool.
 */
@Suppress("TooManyFunctions")
abstract class MessagingUIObjectLocator : MessagingObjectLocator {

    /**
     * Leaves the choice of MessagingDatabase to the base class; the next constructor hands one in
     * instead. In both cases the property initializers below run only after the base constructor
     * returns.
     */
    constructor(
        context: Context,
        messagingAgentConfiguration: MessagingAgentConfiguration,
    ) : super(context, messagingAgentConfiguration)

    constructor(
        context: Context,
        messagingAgentConfiguration: MessagingAgentConfiguration,
        messagingDatabase: MessagingDatabase,
    ) : super(context, messagingAgentConfiguration, messagingDatabase)

    /**
     * One in-memory notification store per locator. The notification creator, CancelNotification,
     * DirectReply, MarkNotificationAsRead, the default notification handler and
     * DirectReplyPresenter all get this same instance through provideNotificationDataSource, so
     * what one of them records the others can read.
     */
    protected val notificationDataSource: NotificationDataSource = MemCacheNotificationDataSource()

    /**
     * Shared id provider handed to the notification creator, CancelNotification and every
     * NotificationErrorIdProvider, so they all draw on one instance.
     */
    protected val notificationIdProvider: NotificationIdProvider = NotificationIdProvider()

    /**
     * Built on first access by invoking CameraAttachmentProviderFactory with this locator;
     * Kotlin's default lazy is synchronized, so concurrent first calls still yield one instance.
     * The form provider list and ListAttachmentMapper therefore share the camera provider, while
     * picture and document providers are rebuilt on every call.
     */
    private val cameraAttachmentProvider: MessagingCameraAttachmentProvider by lazy {
        CameraAttachmentProviderFactory(this)()
    }
    /**
     * One listener manager per locator, returned unchanged by provideIntegrationListenerManager.
     */
    private val integrationListenerManager: IntegrationListenerManager = IntegrationListenerManager()

    /**
     * Single publisher shared by every object built here that takes
     * provideConversationRequestPublisher(), including ConversationPresenter,
     * TrustSignalsPresenter, the integration presenters, MessageTemplateItemPresenter, the message
     * presenter factories and HasToShowHighlight.
     */
    private val conversationRequestPublisher: ConversationRequestPublisher = ConversationRequestPublisher()

    /**
     * Created on first access and then shared, through provideHighlightViewDataSource, by
     * ReplyBarPresenter and every IntegrationItemPresenter.
     */
    private val highlightViewDataSource: HighlightViewDataSource by lazy {
        HighlightViewDataSourceFactory()
    }

    /**
     * One Gson per locator; ForwardMessageViewModelProvider and ReportLocalDataSource receive it
     * through provideGson.
     */
    private val gson = Gson()

    /**
     * Returns null unless overridden; being internal open, it can only be overridden by subclasses
     * in the same module.
     */
    internal open fun provideCustomAdapterExecutor(): Executor? = null

    /**
     * Null by default and passed as is into GetConversationHeaderUseCase; a subclass returns a
     * provider here to change the conversation header.
     */
    open fun provideConversationHeaderProvider(): ConversationHeaderProvider? = null

    // Shared instances are kept as weak references, guarded by the lock on the shared map that
    // single() takes too
    open fun provideConfigurationAgent(): ConfigurationAgent {
        // Looks up the class key: get() on the WeakReference is null once the agent was garbage
        // collected, and as? yields null for an entry of another type, so both cases fall through
        // to building a new agent. Building calls provideConfigurationRepository, which takes the
        // same lock again on this thread; JVM monitors are reentrant, so that nested call does not
        // block.
        return synchronized(singleInstances) {
            singleInstances.get(ConfigurationAgent::class.java)?.get() as? ConfigurationAgent
                ?: let {
                    // Built from the weakly cached ConfigurationRepository, a fresh
                    // UpdateIntegrationProviderList and the user id use case.
                    val configurationAgent = ConfigurationAgent(
                        configurationRepository = provideConfigurationRepository(),
                        updateIntegrationProviderList = provideUpdateIntegrationProviderList(),
                        getUserId = provideGetUserIdUseCase(),
                    )
                    // Only a weak reference is stored, so the map does not keep the agent alive;
                    // once no caller holds the returned instance, the next call builds another,
                    // and callers at different times may receive different agents.
                    singleInstances.put(
                        ConfigurationAgent::class.java,
                        WeakReference(configurationAgent),
                    )
                    configurationAgent
                }
        }
    }

    open fun provideConfigurationRepository(): ConfigurationRepository {
        return synchronized(singleInstances) {
            // Same lookup-or-build step as provideConfigurationAgent, keyed by
            // ConfigurationRepository.
            singleInstances[ConfigurationRepository::class.java]?.get() as? ConfigurationRepository
                ?: let {
                    // timeToLive is 20 minutes, which TimeUnit turns into 1,200,000 milliseconds.
                    // The memory-cache source is cast with a hard as, so an override of
                    // provideMemCacheConfigurationDataSource returning any other type makes this
                    // throw ClassCastException.
                    val configurationRepository = ConfigurationRepository(
                        configurationApiClient = provideConfigurationApiClient(),
                        memCacheConfigurationDataSource = provideMemCacheConfigurationDataSource() as MemCacheConfigurationDataSource,
                        timeToLive = TimeUnit.MINUTES.toMillis(20),
                        timeProvider = provideTimeProvider(),
                    )
                    singleInstances.put(
                        ConfigurationRepository::class.java,
                        WeakReference(configurationRepository),
                    )
                    configurationRepository
                }
        }
    }

    open fun provideGson(): Gson {
        // Returns the per-locator field rather than a new Gson, so all consumers share one
        // configuration of it.
        return gson
    }

    open fun provideDeleteConversationAlert(): DeleteConversationAlert {
        // Weakly cached like the configuration agent; a rebuild wraps the conversation alert
        // repository and user id use case current at that moment.
        return synchronized(singleInstances) {
            singleInstances.get(DeleteConversationAlert::class.java)?.get() as? DeleteConversationAlert
                ?: let {
                    val deleteConversationAlert = DeleteConversationAlert(
                        provideConversationAlertRepository(),
                        provideGetUserIdUseCase(),
                    )
                    singleInstances.put(
                        DeleteConversationAlert::class.java,
                        WeakReference(deleteConversationAlert),
                    )
                    deleteConversationAlert
                }
        }
    }

    open fun provideGetTrustSignals(): GetTrustSignals {
        // Weakly cached; each rebuild wraps whatever provideTrustSignalsRepository returns at that
        // moment.
        return synchronized(singleInstances) {
            singleInstances.get(GetTrustSignals::class.java)?.get() as? GetTrustSignals
                ?: let {
                    val getTrustSignals = GetTrustSignals(provideTrustSignalsRepository())
                    singleInstances.put(
                        GetTrustSignals::class.java,
                        WeakReference(getTrustSignals),
                    )
                    getTrustSignals
                }
        }
    }

    open fun provideInitializeConversationListMessages(): InitializeConversationListMessages {
        // Not cached: every call returns a new InitializeConversationListMessages.
        return InitializeConversationListMessages()
    }

    open fun provideAddUnreadMessagesIndicatorToMessageListIfNeededUseCase(): AddUnreadMessagesIndicatorIfNeededUseCase {
        // Reads activeUnreadMessagesIndicator from the agent configuration when called, so a use
        // case built earlier keeps the value it saw then.
        return AddUnreadMessagesIndicatorIfNeededUseCase(
            activeUnreadMessagesIndicator = provideMessagingAgentConfiguration().activeUnreadMessagesIndicator,
        )
    }

    /**
     * The return type is nullable so a subclass may return null; by default it assembles
     * DefaultMessagingNotificationCreator from providers built anew for the given context plus the
     * shared data source and id provider. provideDefaultNotificationHandler passes the result
     * straight on.
     */
    open fun provideNotificationCreator(context: Context): MessagingNotificationCreator? {
        return DefaultMessagingNotificationCreator(
            context,
            provideNotificationResourceProvider(context),
            provideNotificationDataSource(),
            provideNotificationIdProvider(),
            provideNotificationMessageFormatter(context),
            provideUserNameProvider(),
            provideNotificationChannelCreator(context),
            provideNotificationActionInjector(context),
            provideTimeProvider(),
            provideContentIntentProvider(context),
        )
    }

    open fun provideContentIntentProvider(context: Context): ContentIntentProvider {
        // Each call builds a fresh NotificationIntentInjector, which runs the class-presence check
        // again.
        return NotificationContentIntentProvider(
            provideActivityClassProvider(),
            provideNotificationIntentInjector(context),
            context,
        )
    }

    open fun provideNotificationActionInjector(context: Context): NotificationActionInjector {
        // Gets its own activity class provider and resource provider, both built for this call.
        return MessagingNotificationActionInjector(
            context,
            provideActivityClassProvider(),
            provideNotificationResourceProvider(context),
            provideTimeProvider(),
        )
    }

    /**
     * The only abstract member: every concrete locator must supply it. The notification creator
     * and NotificationMessageFormatter each call it, so they get separate results unless the
     * subclass returns a shared instance.
     */
    abstract fun provideUserNameProvider(): UserNameProvider

    open fun provideNotificationIntentInjector(context: Context): NotificationIntentInjector {
        // Obtained before the branch so either injector type wraps the same conversation intent
        // injector.
        val conversationIntentInjector = provideConversationIntentInjector()
        // Chooses by whether ClassChecker reports the fully qualified class as present at runtime;
        // both branches take the same three arguments, so only the injector type changes.
        return if (ClassChecker.isPresent("com.oblera.knocker.android.Knocker")) {
            MessagingKnockerNotificationInjector(
                conversationIntentInjector,
                context,
                provideActivityClassProvider(),
            )
        } else {
            MessagingNotificationInjector(
                conversationIntentInjector,
                context,
                provideActivityClassProvider(),
            )
        }
    }

    open fun provideNotificationChannelCreator(context: Context): NotificationChannelCreator {
        // Builds its resource provider anew for each call.
        return MessagingNotificationChannelCreator(
            provideNotificationResourceProvider(context),
            context,
        )
    }

    open fun provideNotificationDataSource(): NotificationDataSource {
        // Returns the per-locator field, never a new source.
        return notificationDataSource
    }

    open fun provideCancelNotification(context: Context): CancelNotification {
        // Uses the shared data source and id provider, the same instances the notification creator
        // gets, together with an error id provider built for this context.
        return CancelNotification(
            provideNotificationDataSource(),
            provideNotificationIdProvider(),
            provideNotificationErrorIdProvider(context),
        )
    }

    open fun provideNotificationIdProvider(): NotificationIdProvider {
        // Returns the shared field; the creator, CancelNotification and every
        // NotificationErrorIdProvider get this same object.
        return notificationIdProvider
    }

    open fun provideDirectReply(): DirectReply {
        // provideSendMessage builds a new SendMessage, with its own FileAgent, on every call,
        // while the data source is the shared one.
        return DirectReply(provideSendMessage(), provideNotificationDataSource())
    }

    open fun provideNotificationMessageFormatter(context: Context): NotificationMessageFormatter {
        // Calls provideUserNameProvider again, so the formatter gets its own result from the
        // subclass.
        return NotificationMessageFormatter(context, provideUserNameProvider())
    }

    open fun provideLocationProvider(): AttachmentProvider {
        // Built per call around a fresh GenerateLocationMessage; it is the only entry of
        // provideDefaultAttachmentProviders.
        return MessagingLocationAttachmentProvider(
            provideGenerateLocationDisplayMessage(),
        )
    }

    open fun provideGenerateLocationDisplayMessage(): GenerateLocationMessage {
        // Combines the location extractor, conversation and partner generator, message insert DAO
        // and timestamp id generator, each taken from a provide method at call time.
        return GenerateLocationMessage(
            provideLocationExtractor(),
            provideConversationAndPartnerGenerator(),
            provideInsertMessageDAO(),
            provideGenerateNewMessageTimestampId(),
        )
    }

    open fun provideLocationExtractor(): LocationExtractor {
        return LocationExtractor()
    }

    open fun provideLatLngUtil(): LatLngUtil {
        // Default LatLngUtil; every LocationMessageValidator built in this locator wraps the
        // result of this method.
        return MessagingLatLngUtil()
    }

    open fun provideMessagingNotificationErrorCreator(context: Context): MessagingNotificationErrorCreator? {
        // Builds its own error id provider and content intent provider for this call; the error id
        // provider still wraps the shared NotificationIdProvider.
        return DefaultMessagingNotificationErrorCreator(
            provideNotificationResourceProvider(context),
            context,
            provideNotificationErrorIdProvider(context),
            provideTimeProvider(),
            provideContentIntentProvider(context),
        )
    }

    open fun provideNotificationErrorIdProvider(context: Context): NotificationErrorIdProvider {
        // Each instance wraps the shared NotificationIdProvider, so error ids are derived from the
        // same id provider as regular notification ids.
        return NotificationErrorIdProvider(
            provideNotificationResourceProvider(context),
            context,
            provideNotificationIdProvider(),
        )
    }

    open fun provideGetMessageTemplateList(): GetMessageTemplateList {
        // Template language comes from provideMessageTemplateLanguage, null unless overridden, and
        // isActiveMessageTemplate from the agent configuration read at call time.
        return GetMessageTemplateList(
            messageTemplateRepository = provideMessageTemplateRepository(),
            getUserIdUseCase = provideGetUserIdUseCase(),
            loadConversationFromDatabase = provideLoadConversationFromDatabase(),
            loadPartnerFromDatabase = provideLoadPartnerFromDatabase(),
            newestMessageWithServerIdDAO = provideGetNewestMessageWithServerIdDAO(),
            messageTemplateLanguage = provideMessageTemplateLanguage(),
            isActiveMessageTemplate = provideIsActiveMessageTemplate(),
        )
    }

    /**
     * Null by default; a subclass returns a language value to pass into GetMessageTemplateList.
     */
    open fun provideMessageTemplateLanguage(): String? = null

    /**
     * The return type is inferred as GetNewestMessageWithServerIdDAO; a new wrapper over the
     * message DAO is made per call.
     */
    open fun provideGetNewestMessageWithServerIdDAO() =
        GetNewestMessageWithServerIdDAO(provideMessageDao())

    open fun provideHideMessageTemplateList(): RemoveMessageTemplateList {
        // Receives the same activeMessageTemplate switch as GetMessageTemplateList, read again for
        // this call.
        return RemoveMessageTemplateList(
            updateConversationDAO = provideUpdateConversationDAO(),
            isActiveMessageTemplate = provideIsActiveMessageTemplate(),
        )
    }

    open fun provideIsActiveMessageTemplate(): Boolean = provideMessagingAgentConfiguration().activeMessageTemplate

    open fun provideGetConfiguration(): GetConfiguration {
        // Wraps the weakly cached ConfigurationAgent, so separate GetConfiguration instances share
        // one agent while it stays reachable.
        return GetConfiguration(provideConfigurationAgent())
    }

    open fun provideDeleteEmptyConversationsFromDatabase(): DeleteEmptyConversationsFromDatabase {
        // Each call creates a new CoroutineScope over the IO context; CoroutineScope adds its own
        // Job unless that context already carries one, so this scope is tied to no screen
        // lifecycle.
        return DeleteEmptyConversationsFromDatabase(
            inboxRepository = provideInboxRepository(),
            deleteConversationDAO = provideDeleteConversationDAO(),
            conversationRequestFromDatabase = provideConversationRequestFromConversationModel(),
            scope = CoroutineScope(provideIoContext()),
        )
    }

    open fun provideConversationRequestFromConversationModel(): ConversationRequestFromConversationModel {
        return ConversationRequestFromConversationModel(
            loadPartnerFromDatabase = provideLoadPartnerFromDatabase(),
        )
    }

    open fun provideCheckCacheConversations(): CheckCacheConversations {
        return CheckCacheConversations(
            inboxRepository = provideInboxRepository(),
            getUserIdUseCase = provideGetUserIdUseCase(),
        )
    }

    open fun provideLoadConversationAndPartnerListFromDatabase(): LoadConversationAndPartnerListFromDatabase {
        return LoadConversationAndPartnerListFromDatabase(provideInboxAgent())
    }

    open fun provideInboxAgent(): InboxAgent {
        // Weakly cached under the shared map's lock. FetchConversationsUseCase,
        // GetMoreConversationList, MarkUnreadConversationsAsRead and
        // LoadConversationAndPartnerListFromDatabase receive it through this method, so while it
        // stays reachable they share one agent.
        return synchronized(singleInstances) {
            singleInstances.get(InboxAgent::class.java)?.get() as? InboxAgent
                ?: let {
                    val inboxAgent = InboxAgent(
                        repository = provideInboxRepository(),
                        getUserIdUseCase = provideGetUserIdUseCase(),
                    )
                    singleInstances.put(InboxAgent::class.java, WeakReference(inboxAgent))
                    inboxAgent
                }
        }
    }

    open fun provideReportApiClient(): ReportApiClient {
        // Built by provideMessagingRestBuilder().build for the ReportApiClient interface and
        // cached weakly; GetReportReasonsUseCase and SubmitReportUserUseCase both obtain it here.
        return synchronized(singleInstances) {
            (
                singleInstances.get(ReportApiClient::class.java)?.get()
                    as? ReportApiClient
                ) ?: let {
                val reportApiClient = provideMessagingRestBuilder().build(ReportApiClient::class.java)
                singleInstances.put(ReportApiClient::class.java, WeakReference(reportApiClient))
                reportApiClient
            }
        }
    }

    open fun provideFetchConversationsUseCase(): FetchConversationsUseCase {
        // Weakly cached; building it calls provideInboxAgent, which takes the same lock again from
        // this thread, and that reentrant call returns or creates the cached inbox agent.
        return synchronized(singleInstances) {
            singleInstances.get(FetchConversationsUseCase::class.java)?.get() as? FetchConversationsUseCase
                ?: let {
                    val fetchConversationsUseCase = FetchConversationsUseCase(
                        getMoreConversations = provideGetMoreConversations(),
                        inboxAgent = provideInboxAgent(),
                    )
                    singleInstances.put(
                        FetchConversationsUseCase::class.java,
                        WeakReference(fetchConversationsUseCase),
                    )
                    fetchConversationsUseCase
                }
        }
    }

    open fun provideGetMoreConversations(): GetMoreConversationList {
        // Uses the cached inbox agent and a fresh update DAO each call.
        return GetMoreConversationList(
            inboxAgent = provideInboxAgent(),
            updateConversationDAO = provideUpdateConversationDAO(),
        )
    }

    open fun provideNotificationHandlerPool(): NotificationHandlerPool {
        // Returns the pool field declared after closeSession.
        return notificationHandlerPool
    }

    /**
     * Runs the base teardown first, then calls clear() on the pool. The pool field is a val, so
     * the same object keeps serving CounterPresenter, DirectReplyPresenter and NotificationCenter
     * in later sessions.
     */
    override fun closeSession() {
        super.closeSession()
        notificationHandlerPool.clear()
    }

    /**
     * Declared after closeSession but still initialized with the other property initializers
     * during construction, in declaration order.
     */
    private val notificationHandlerPool = NotificationHandlerPool()

    open fun provideMarkConversationAsRead(): MarkConversationAsRead {
        return MarkConversationAsRead(provideMessagingAgent())
    }

    /**
     * Combines the inherited messaging agent with the weakly cached inbox agent.
     */
    open fun provideMarkUnreadConversationsAsRead(): MarkUnreadConversationsAsRead {
        return MarkUnreadConversationsAsRead(
            messagingAgent = provideMessagingAgent(),
            inboxAgent = provideInboxAgent(),
        )
    }

    open fun provideConversationExist(): DoesConversationExist {
        return DoesConversationExist(
            conversationRepository = provideConversationRepository(),
        )
    }

    open fun provideGetMessages(): GetMessages {
        // GetMessages gets a new UpdateConversationRequest built from the conversation and partner
        // repositories.
        return GetMessages(provideMessagingAgent(), provideUpdateConversationRequest())
    }

    open fun provideUpdateConversationRequest(): UpdateConversationRequest {
        return UpdateConversationRequest(provideConversationRepository(), providePartnerRepository())
    }

    open fun provideImageRendererFactory(requestManager: RequestManager): RendererFactory<ImageInMessageRenderer> {
        // Image renderers share the global image resource provider through
        // provideMessagingImageResourceProvider.
        return ImageRendererFactory(requestManager, provideMessagingImageResourceProvider())
    }

    open fun provideMessagingImageResourceProvider(): MessagingImageResourceProvider {
        // Returns the process-wide provider held by MessagingUI, not one owned by this locator;
        // the text, image, file, location and unread indicator renderer factories all get it from
        // here.
        return MessagingUI.imageResourceProvider
    }

    open fun provideConversationToolbarMenuProvider(): ConversationToolbarMenuProvider {
        return DefaultConversationToolbarMenuProvider()
    }

    open fun provideGetConversationHeaderUseCase(): GetConversationHeaderUseCase {
        // Passes provideConversationHeaderProvider(), which is null unless overridden.
        return GetConversationHeaderUseCase(
            conversationHeaderProvider = provideConversationHeaderProvider(),
        )
    }

    /**
     * Converts the creation data to a ConversationRequest and forwards both, so the presenter can
     * also read the subject from createConversationData.
     */
    open fun provideConversationPresenter(
        createConversationData: CreateConversationData,
        enterToConversation: Boolean,
        extraTrackingData: ExtraTrackingData?,
        ui: ConversationPresenter.Ui,
    ): ConversationPresenter {
        return provideConversationPresenter(
            request = createConversationData.toConversationRequest(),
            enterToConversation = enterToConversation,
            extraTrackingData = extraTrackingData,
            ui = ui,
            createConversationData = createConversationData,
        )
    }

    /**
     * Main builder: the arguments are positional, so their order must match
     * ConversationPresenter's constructor exactly. Subject is createConversationData?.subject,
     * null when the presenter is opened from a plain request. Every dependency comes from a
     * provide call made now, so most are fresh objects, while the request publisher, handler pool
     * and weakly cached use cases are shared.
     */
    open fun provideConversationPresenter(
        request: ConversationRequest,
        enterToConversation: Boolean,
        extraTrackingData: ExtraTrackingData?,
        ui: ConversationPresenter.Ui,
        createConversationData: CreateConversationData? = null,
    ): ConversationPresenter {
        return ConversationPresenter(
            provideMainContext(),
            ui,
            request,
            provideItemInfoInterface(),
            provideGetMessages(),
            provideGetNewMessages(),
            provideSendIdleMessages(),
            provideConnectivityTracker(),
            provideBlockUserUseCase(),
            provideIsBlockedUseCase(),
            provideDeleteConversation(),
            provideCountUnreadMessagesUseCase(),
            provideNotificationHandlerPool(),
            createConversationData?.subject,
            provideSendEvent(),
            provideFileOpener(),
            createConversationData,
            provideGetConversationHeaderUseCase(),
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
            provideCheckCacheConversations(),
            enterToConversation,
            provideGetMessageTemplateList(),
            provideHideMessageTemplateList(),
            provideDeleteConversationAlert(),
            provideGetTrustSignals(),
            provideGetUserIdUseCase(),
            provideDeleteMessage(),
            provideAddUnreadMessagesIndicatorToMessageListIfNeededUseCase(),
            provideShouldShowConfirmShareMessageUseCase(),
            provideIsConfirmShareMessageEnabledUseCase(),
            provideActivateTrustSignals(),
            provideActivateAvatarInConversationToolbar(),
            provideIsActiveMessageForwarding(),
            provideIoContext(),
        )
    }

    /**
     * Each call returns a new ConversationErrorResolver for ConversationPresenter.
     */
    open fun provideConversationContentErrorResolver(): ErrorResolver<ConversationPresenter.Ui> {
        return ConversationErrorResolver()
    }

    /**
     * Only itemId and itemType of the request are used: they and partnerId are asserted non-null
     * with !!, in that order, so a null in any of them throws NullPointerException before anything
     * is built. The first overload then derives a new ConversationRequest from the
     * CreateConversationData, so other fields of the passed request do not reach the presenter.
     */
    open fun provideConversationPresenter(
        request: ConversationRequest,
        partnerId: String?,
        enterToConversation: Boolean,
        subject: String?,
        extraTrackingData: ExtraTrackingData?,
        ui: ConversationPresenter.Ui,
    ): ConversationPresenter {
        val itemId = request.itemId!!
        val itemType = request.itemType!!
        return provideConversationPresenter(
            createConversationData = CreateConversationData(
                itemId,
                itemType,
                partnerId!!,
                subject,
            ),
            enterToConversation = enterToConversation,
            extraTrackingData = extraTrackingData,
            ui = ui,
        )
    }

    /**
     * Delegates to the fragment's create factory with the four values unchanged.
     */
    open fun provideSystemMessageWebViewFragment(
        linkLabel: String?,
        linkUrl: String?,
        subtype: String,
        callbackUrlToClose: String,
    ): SystemMessageWebViewFragment {
        return SystemMessageWebViewFragment.create(linkLabel, linkUrl, subtype, callbackUrlToClose)
    }

    open fun provideTrustSignalsProvider(): TrustSignalsProvider {
        // The default trust signals provider is the empty one; TrustSignalsPresenter uses whatever
        // this returns.
        return EmptyTrustSignalsProvider()
    }

    open fun provideTrustSignalsPresenter(ui: TrustSignalsPresenter.Ui): TrustSignalsPresenter {
        // Shares the request publisher with ConversationPresenter while loading conversation and
        // partner through its own database use cases.
        return TrustSignalsPresenter(
            provideMainContext(),
            ui,
            provideTrustSignalsProvider(),
            provideConversationRequestPublisher(),
            provideLoadConversationFromDatabase(),
            provideLoadPartnerFromDatabase(),
            provideTrackerManager(),
        )
    }

    /**
     * This and the boolean switches below read the agent configuration each time they are called;
     * nothing is cached, so objects built later see whatever provideMessagingAgentConfiguration
     * returns then.
     */
    open fun provideActivateTrustSignals(): Boolean = provideMessagingAgentConfiguration().activeTrustSignals

    open fun provideActivateAvatarInConversationToolbar(): Boolean =
        provideMessagingAgentConfiguration().activeDisplayAvatarInConversationToolbar

    open fun provideIsActiveReportUser(): Boolean = provideMessagingAgentConfiguration().activeReportUser

    open fun provideIsActiveMessageForwarding(): Boolean = provideMessagingAgentConfiguration().activeMessageForwarding

    open fun provideIsActiveMarkConversationAsRead(): Boolean =
        provideMessagingAgentConfiguration().activeMarkConversationAsRead

    open fun provideIsActiveSendMessageAttachments(): Boolean =
        provideMessagingAgentConfiguration().activeSendMessageAttachments

    open fun provideIsActiveDisplayAvatarsInInbox(): Boolean =
        provideMessagingAgentConfiguration().activeDisplayAvatarsInInbox

    open fun provideIsActiveDisplayAvatarsInMessage(): Boolean =
        provideMessagingAgentConfiguration().activeDisplayAvatarsInMessage

    open fun provideIsActiveUserTypingIndicator(): Boolean = provideMessagingAgentConfiguration().activeUserTypingIndicator

    open fun provideIsActiveUserPresenceIndicator(): Boolean =
        provideMessagingAgentConfiguration().activeUserPresenceIndicator

    open fun provideIsActiveAutoReplyConfiguration(): Boolean =
        provideMessagingAgentConfiguration().activeAutoReplyConfiguration

    /**
     * ViewModelProvider returns the ForwardMessageViewModel already held in the owner's
     * ViewModelStore if there is one and only otherwise calls the factory; in that case the
     * message and conversation arguments passed here are ignored.
     */
    open fun provideForwardMessageViewModel(
        scope: ViewModelStoreOwner,
        messageId: String,
        originalMessageText: String,
        isUserMessage: Boolean,
        partnerId: String,
        conversationId: String,
        itemId: String,
        senderType: SenderType,
    ): ForwardMessageViewModel {
        return ViewModelProvider(
            scope,
            provideForwardMessageViewModelProvider(
                messageId,
                originalMessageText,
                isUserMessage,
                partnerId,
                conversationId,
                itemId,
                senderType,
            ),
        ).get(ForwardMessageViewModel::class.java)
    }

    open fun provideForwardMessageViewModelProvider(
        messageId: String,
        originalMessageText: String,
        isUserMessage: Boolean,
        partnerId: String,
        conversationId: String,
        itemId: String,
        senderType: SenderType,
    ): ForwardMessageViewModelProvider {
        // Dependencies come first and the seven message values last, positionally, in the same
        // order this method receives them.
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
            messageId,
            originalMessageText,
            isUserMessage,
            partnerId,
            conversationId,
            itemId,
            senderType,
        )
    }

    open fun provideFileOpener(): FileOpener {
        // Opens files with the authority, URI provider and content type provider from the
        // inherited provide methods.
        return MessagingExternalFileOpener(provideAuthority(), provideUriProvider(), provideContentTypeProvider())
    }

    open fun provideSendIdleMessages(): GetIdleMessages {
        return GetIdleMessages(provideMessagingAgent(), provideGetMessageDAO())
    }

    open fun provideHasIntegrationOnGoing(): HasIntegrationsOngoing {
        return HasIntegrationsOngoing(provideConversationRepository())
    }

    /**
     * Rebuilt per call over providePartnerRepository(); many presenters here take their own copy.
     */
    open fun provideLoadPartnerFromDatabase(): LoadPartnerFromDatabase {
        return LoadPartnerFromDatabase(providePartnerRepository())
    }

    open fun providePreviousMessages(scope: CoroutineScope): GetPreviousMessages {
        // Adds the IO context to the caller's context: same-key elements of the IO context, such
        // as the dispatcher, replace the caller's, while the caller's Job stays unless the IO
        // context brings one, so cancelling the caller's scope also cancels work launched in this
        // one.
        return GetPreviousMessages(
            conversationRepository = provideConversationRepository(),
            messagingAgent = provideMessagingAgent(),
            coroutineScope = CoroutineScope(scope.coroutineContext + provideIoContext()),
        )
    }

    open fun provideGetNewMessages(): GetNewMessages {
        // Newest server-side message lookup comes from a fresh GetNewestMessageWithServerIdDAO.
        return GetNewMessages(
            provideMessagingAgent(),
            provideConversationRepository(),
            provideGetNewestMessageWithServerIdDAO(),
        )
    }

    open fun provideGenerateLocationAddress(): GenerateLocationAddressUseCase {
        // Combines the geocoder and the location data source and is handed the IO context.
        return GenerateLocationAddressUseCase(
            provideGeoCoder(),
            provideLocationDatasource(),
            provideIoContext(),
        )
    }

    open fun provideIntegrationWebViewPresenter(
        ui: IntegrationWebViewPresenter.Ui,
        integrationName: String?,
        integrationFlow: String?,
        integrationCallbackUrl: String?,
    ): IntegrationWebViewPresenter {
        // The request authorizer and dismiss provider come from MessagingUI globals rather than
        // from provide methods, so overriding methods of a locator subclass does not change them.
        return IntegrationWebViewPresenter(
            provideMainContext(),
            provideGenerateWebViewUrlWithCallback(),
            MessagingUI.integrationsRequestAuthorizer,
            provideTrackerManager(),
            ui,
            integrationName,
            integrationFlow,
            integrationCallbackUrl,
            provideConversationRequestPublisher(),
            MessagingUI.integrationDismissModalProvider,
        )
    }

    open fun provideIntegrationItemPresenter(
        ui: IntegrationItemPresenter.Ui,
        integrationHighlight: IntegrationItemPresenter.IntegrationHighlight,
        integrationUi: IntegrationClickUi,
        area: Int,
    ): IntegrationItemPresenter {
        // area is passed through unchanged; the click delay comes from the messaging configuration
        // and the open-integration state from the shared-preferences repositories built below.
        return IntegrationItemPresenter(
            provideMainContext(),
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
        )
    }

    open fun provideOpenIntegration(): GetOpenIntegration {
        // GetOpenIntegration and PersistOpenIntegration each build their own repository and
        // SharedPreferencesOpenIntegrationDataSource over provideSharedPreferences().
        return GetOpenIntegration(
            provideOpenIntegrationRepository(),
        )
    }

    open fun providePersistOpenIntegration(): PersistOpenIntegration {
        return PersistOpenIntegration(
            provideOpenIntegrationRepository(),
        )
    }

    open fun provideOpenIntegrationRepository(): OpenIntegrationRepository {
        return OpenIntegrationRepository(
            provideIntegrationDataSource(),
        )
    }

    open fun provideIntegrationDataSource(): OpenIntegrationDataSource {
        return SharedPreferencesOpenIntegrationDataSource(
            provideSharedPreferences(),
        )
    }

    open fun provideIntegrationItemActionPresenter(integrationUi: IntegrationClickUi): IntegrationActionItemPresenter {
        // Uses the integration list backed by the weakly cached configuration agent and the shared
        // request publisher.
        return IntegrationActionItemPresenter(
            provideMainContext(),
            provideIntegrationProviderList(),
            provideTrackerManager(),
            integrationUi,
            provideTimeToWaitBeforeEnableClickingInMilliseconds(),
            provideTimeProvider(),
            provideMessagingIntegrationActionClickedProvider(),
            provideConversationRequestPublisher(),
        )
    }

    open fun provideMessageTemplateItemPresenter(messageTemplateAction: MessageTemplateAction): MessageTemplateItemPresenter {
        // Each template item presenter gets the same click delay and the shared request publisher.
        return MessageTemplateItemPresenter(
            provideMainContext(),
            messageTemplateAction,
            provideTimeToWaitBeforeEnableClickingInMilliseconds(),
            provideTimeProvider(),
            provideConversationRequestPublisher(),
            provideTrackerManager(),
        )
    }

    open fun provideConversationInputActionPresenter(ui: ConversationInputActionPresenter.Ui): ConversationInputActionPresenter {
        // Integrations are split per area by IntegrationPerAreaProvider, and template display
        // follows the activeMessageTemplate switch read now.
        return ConversationInputActionPresenter(
            provideMainContext(),
            ui,
            provideCreateIntegrationProviderList(),
            provideConversationRequestPublisher(),
            provideLoadConversationFromDatabase(),
            provideLoadPartnerFromDatabase(),
            provideIsActiveMessageTemplate(),
        )
    }

    /**
     * These five values come from provideMessagingConfiguration() on each call, not from the agent
     * configuration the boolean switches read.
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

    open fun provideCreateIntegrationProviderList(): IntegrationPerAreaProvider {
        // Combines conversations loaded from the database, the configuration-backed integration
        // list and an area filter built from IntegrationConfiguration.
        return IntegrationPerAreaProvider(
            provideLoadConversationFromDatabase(),
            provideIntegrationProviderList(),
            provideIntegrationAreaFilter(),
        )
    }

    open fun provideIntegrationAreaFilter(): IntegrationAreaFilter {
        return IntegrationAreaFilter(provideIntegrationConfiguration())
    }

    open fun provideIntegrationConfiguration(): IntegrationConfiguration {
        // Returns the IntegrationConfiguration object itself, so every area filter shares that one
        // object.
        return IntegrationConfiguration
    }

    open fun provideUpdateIntegrationProviderList(): UpdateIntegrationProviderList {
        // Starts from provideIntegrationProviders(), empty unless overridden, and a generator
        // built around GetIconForIntegration; ConfigurationAgent receives the result.
        return UpdateIntegrationProviderList(provideIntegrationProviders(), provideIntegrationProviderGenerator())
    }

    open fun provideFormAttachmentProviders(): List<AttachmentProvider> {
        // Order is camera, document, picture; the camera entry is the lazily built shared instance
        // and the other two are new.
        return listOf(
            provideCameraAttachmentProvider(),
            provideDocumentAttachmentProvider(),
            providePictureAttachmentProvider(),
        )
    }

    open fun provideAttachmentProviders(): List<AttachmentProvider> {
        // Default providers first, then form providers; with the defaults here that is location,
        // camera, document, picture, four entries handed to ConversationPresenter.
        return provideDefaultAttachmentProviders() + provideFormAttachmentProviders()
    }

    open fun provideReplyBarPresenter(
        ui: ReplyBarPresenter.Ui,
    ): ReplyBarPresenter {
        // Gets only the default providers, as a new mutable copy per call, so changes the
        // presenter makes to its list reach no other caller; camera, picture and document
        // providers come in through ListAttachmentMapper instead.
        return ReplyBarPresenter(
            provideMainContext(),
            provideGetConfiguration(),
            provideIsActiveSendMessageAttachments(),
            provideListAttachmentMapper(),
            providePermissionResolver(),
            provideDefaultAttachmentProviders().toMutableList(),
            provideTrackerManager(),
            providePersistHighlightIsClosed(),
            provideHighlightViewDataSource(),
            ui,
        )
    }

    open fun provideDeleteConversation(): DeleteConversation {
        return DeleteConversation(
            provideInboxRepository(),
            provideGetUserIdUseCase(),
        )
    }

    open fun provideMarkMessageAsRead(): MarkMessageAsRead {
        return MarkMessageAsRead(provideMessagingAgent())
    }

    open fun provideCounterPresenter(ui: CounterPresenter.Ui): CounterPresenter {
        // Wires the unread counter to the shared handler pool through
        // RegisterToNotificationHandlerPool.
        return CounterPresenter(
            provideMainContext(),
            provideCountUnreadMessagesUseCase(),
            provideRtmMessageBus(),
            provideRegisterNotificationHandlerPool(),
            ui,
        )
    }

    open fun provideIntegrationProviderList(): IntegrationProviderList {
        // Each list wraps the weakly cached configuration agent, so separate lists read the same
        // agent while it stays reachable.
        return IntegrationProviderList(provideConfigurationAgent())
    }

    open fun provideHasToShowHighlight(): HasToShowHighlight {
        // Uses provideHighlightRepository() like PersistHighlightWhenClosed and also receives the
        // shared request publisher.
        return HasToShowHighlight(
            highlightRepository = provideHighlightRepository(),
            messageRequestPublisher = provideConversationRequestPublisher(),
            loadPartnerFromDatabase = provideLoadPartnerFromDatabase(),
            loadConversationFromDatabase = provideLoadConversationFromDatabase(),
        )
    }

    open fun providePersistHighlightIsClosed(): PersistHighlightWhenClosed {
        return PersistHighlightWhenClosed(provideHighlightRepository())
    }

    open fun provideHighlightViewDataSource(): HighlightViewDataSource {
        return highlightViewDataSource
    }

    open fun provideRegisterNotificationHandlerPool(): RegisterToNotificationHandlerPool {
        // Each wrapper holds the same shared pool, whichever presenter it is built for.
        return RegisterToNotificationHandlerPool(provideNotificationHandlerPool())
    }

    open fun provideNotificationCenter(context: Context): NotificationCenter {
        // Routes through the shared handler pool with a default handler built for this context;
        // NotificationProcessor builds a center this way on each call.
        return NotificationCenter(
            handlerPool = provideNotificationHandlerPool(),
            defaultNotificationHandler = provideDefaultNotificationHandler(context),
            getUserId = provideGetUserIdUseCase(),
            coroutineContext = provideIoContext(),
        )
    }

    open fun provideDefaultNotificationHandler(context: Context): NotificationHandler {
        // Passes the possibly null creator from provideNotificationCreator together with the
        // shared data source.
        return DefaultMessagingNotificationHandler(provideNotificationCreator(context), provideNotificationDataSource())
    }

    open fun providePictureOpenerPreviewPresenter(
        ui: PictureOpenerPreviewPresenter.Ui,
        context: Context,
    ): PictureOpenerPreviewPresenter {
        // The elapsed time display is a new UiElapsedTimeDisplay for the given context.
        return PictureOpenerPreviewPresenter(provideElapsedTimeDisplay(context), ui)
    }

    open fun provideNotificationProcessor(context: Context): NotificationProcessor {
        // Reads the push key and value from the messaging configuration, calling
        // provideMessagingConfiguration() once for each.
        return NotificationProcessor(
            notificationCenter = provideNotificationCenter(context),
            messagingPushKey = provideMessagingConfiguration().messagingPushKey,
            messagingPushValue = provideMessagingConfiguration().messagingPushValue,
        )
    }

    open fun provideFileAgent(): FileAgent {
        // The download priority manager is passed as a lambda that asks MessagingUI.objectLocator,
        // not this locator, each time it is invoked; by default that returns a new
        // CacheDownloadPriorityManager per call. Image optimisation uses the maximum resolution
        // and compression quality from the messaging configuration.
        return FileAgent(
            { MessagingUI.objectLocator.provideDownloadPriorityManager() },
            provideCredentialsRepository(),
            provideDownloadFileRepository(),
            provideUpdateMessageDAO(),
            provideSubscriptionPool(),
            provideContentTypeProvider(),
            provideOptimizeImage(),
            provideAttachmentImageMaxResolution(),
            provideAttachmentImageCompressionQuality(),
            provideGetUserIdUseCase(),
        )
    }

    open fun provideDownloadFile(): DownloadFile {
        // Each DownloadFile gets a new FileAgent.
        return DownloadFile(provideFileAgent())
    }

    open fun provideListAttachmentMapper(): ListAttachmentMapper {
        // Gets the camera, picture and document providers one by one plus the default list; the
        // camera one is shared, the other two are new.
        return ListAttachmentMapper(
            provideCameraAttachmentProvider(),
            providePictureAttachmentProvider(),
            provideDocumentAttachmentProvider(),
            provideDefaultAttachmentProviders(),
        )
    }

    /**
     * Overrides the base hook and builds the same kind of object from the same providers as
     * provideUpdateIntegrationProviderList, as a separate instance.
     */
    override fun provideIntegrationProviderListGenerator(): UpdateIntegrationProviderList {
        return UpdateIntegrationProviderList(provideIntegrationProviders(), provideIntegrationProviderGenerator())
    }

    open fun provideIntegrationProviderGenerator(): IntegrationProviderGenerator {
        return IntegrationProviderGeneratorImpl(provideGetIconForIntegration())
    }

    open fun provideGetIntegrationByName(): GetIntegrationByName {
        return GetIntegrationByName()
    }

    open fun provideGetIntegrationActionByName(): GetIntegrationContextByName {
        return GetIntegrationContextByName()
    }

    open fun provideCameraAttachmentProvider(): AttachmentProvider {
        // Returns the lazy field, so every caller shares one camera provider.
        return cameraAttachmentProvider
    }

    open fun providePictureAttachmentProvider(): AttachmentProvider {
        // New per call, built with a fresh temporary file provider, a fresh message generator and
        // the IO context; the document provider below is assembled the same way.
        return MessagingPictureAttachmentProvider(
            provideTemporaryFileProvider(),
            provideGenerateMessage(),
            provideIoContext(),
        )
    }

    open fun provideDocumentAttachmentProvider(): AttachmentProvider {
        return MessagingDocumentAttachmentProvider(
            provideTemporaryFileProvider(),
            provideGenerateMessage(),
            provideIoContext(),
        )
    }

    open fun provideIntegrationProviders(): List<IntegrationProvider> {
        // Empty unless overridden; UpdateIntegrationProviderList starts from this list.
        return emptyList()
    }

    /**
     * The icon list may be null, as provideIntegrationIconList allows.
     */
    open fun provideGetIconForIntegration(): GetIconForIntegration = GetIconForIntegration(
        integrationIcons = provideIntegrationIconList(),
    )

    open fun provideIntegrationIconList(): List<IntegrationIcon>? {
        // Read from the global MessagingUI.integrationIconProvider at call time.
        return MessagingUI.integrationIconProvider.getIntegrationIcons()
    }

    open fun provideIntegrationIconUrlExtension(): String =
        provideMessagingConfiguration().integrationIconUrlExtension

    open fun provideGenerateCallbackUrl(): GenerateCallbackUrl {
        return GenerateCallbackUrl()
    }

    open fun provideGenerateWebViewUrlWithCallback(): GenerateWebViewUrlWithCallback {
        return GenerateWebViewUrlWithCallback()
    }

    open fun provideIntegrationListenerManager(): IntegrationListenerManager {
        return integrationListenerManager
    }

    open fun provideDefaultAttachmentProviders(): List<AttachmentProvider> {
        // Only the location provider by default; ReplyBarPresenter, ListAttachmentMapper and
        // provideAttachmentProviders all start from this list.
        return listOf(
            provideLocationProvider(),
        )
    }

    open fun provideActivityClassProvider(): MessagingActivityClassProvider {
        // New provider per call; notification injectors, content intents and conversation intents
        // all obtain it here.
        return DefaultMessagingActivityClassProvider()
    }

    open fun provideConversationIntentInjector(): ConversationIntentInjector {
        // Each injector gets a fresh PersistOpenIntegration.
        return MessagingConversationIntentInjector(
            provideTimeProvider(),
            providePersistOpenIntegration(),
        )
    }

    open fun provideConversationActivityIntent(
        context: Context,
        createConversationData: CreateConversationData,
        itemData: ItemData? = null,
        extraTrackingData: ExtraTrackingData? = null,
    ): Intent {
        // Passes the bare conversation intent through the injector's execute with the creation
        // data, optional item data and tracking data; the intent execute returns is the one given
        // back.
        return provideConversationIntentInjector().execute(
            provideConversationActivityIntent(context),
            createConversationData,
            itemData,
            extraTrackingData,
        )
    }

    open fun provideConversationActivityIntent(
        context: Context,
        conversationId: String,
        partnerId: String? = null,
        itemData: ItemData? = null,
        trackingData: ExtraTrackingData? = null,
    ): Intent {
        // Same as above but keyed by an existing conversation id; partnerId, itemData and
        // trackingData default to null.
        return provideConversationIntentInjector().execute(
            provideConversationActivityIntent(context),
            conversationId,
            partnerId,
            itemData,
            trackingData,
        )
    }

    open fun provideConversationActivityIntent(context: Context): Intent {
        // Bare intent from the activity class provider; both overloads above build on it.
        return provideActivityClassProvider().getConversationActivityIntent(context)
    }

    open fun provideFooterPresenterFactory(): (FooterPresenter.Ui) -> FooterPresenter {
        // Returns a factory lambda; every call of it builds a new FooterPresenter and reads the
        // avatars-in-message switch at that moment.
        return { ui ->
            FooterPresenter(
                provideMainContext(),
                provideIsActiveDisplayAvatarsInMessage(),
                provideLoadPartnerFromDatabase(),
                ui,
            )
        }
    }

    open fun provideConversationRequestPublisher(): ConversationRequestPublisher {
        return conversationRequestPublisher
    }

    override fun provideElapsedTimeDisplay(context: Context): MessagingElapsedTimeDisplay {
        // Overrides the base method to return a new UiElapsedTimeDisplay for the context on each
        // call.
        return UiElapsedTimeDisplay(context)
    }

    open fun provideSendMessage(): SendMessage {
        // Each SendMessage gets its own FileAgent and message generator, plus a
        // DoesConversationExist check over the conversation repository.
        return SendMessage(
            provideMessagingAgent(),
            provideFileAgent(),
            provideGenerateMessage(),
            provideUpdateMessageDAO(),
            provideConversationExist(),
        )
    }

    open fun provideGetMessageInDatabase(): LoadMessageFromDatabase {
        return LoadMessageFromDatabase(provideMessagingAgent())
    }

    open fun provideDownloadPriorityManager(): DownloadPriorityManager {
        // New per call; FileAgent reaches this through MessagingUI.objectLocator, so an override
        // takes effect when its locator is the one installed there.
        return CacheDownloadPriorityManager()
    }

    open fun provideOptimizeImage(): OptimizeImage {
        return OptimizeImage()
    }

    open fun provideInboxRouting(): InboxRouting {
        // Inbox routing and inbox toolbar routing both come from MessagingUI globals rather than
        // being built here.
        return MessagingUI.inboxRouting
    }

    fun provideInboxViewModelFactory(owner: SavedStateRegistryOwner): ViewModelProvider.Factory =
        InboxViewModelFactory(owner)

    open fun provideReportLocalDataSource(): ReportLocalDataSource =
        ReportLocalDataSource(provideSharedPreferences(), provideGson())

    open fun provideGetReportReasonsUseCase(): GetReportReasonsUseCase =
        GetReportReasonsUseCase(
            provideGetUserIdUseCase(),
            provideReportApiClient(),
            provideReportLocalDataSource(),
            provideTimeProvider(),
        )

    open fun provideSubmitReportUserUseCase(): SubmitReportUserUseCase =
        SubmitReportUserUseCase(provideReportApiClient(), provideGetUserIdUseCase(), provideTrackerManager())

    open fun provideInboxToolbarRouting(): InboxToolbarRouting {
        return MessagingUI.inboxToolbarRouting
    }

    open fun provideTemporaryFileProvider(): TemporaryFileProvider {
        // Built from the inherited directory, content type provider and file prefix.
        return MessagingTemporaryFileProvider(provideDirectory(), provideContentTypeProvider(), provideFilePrefix())
    }

    open fun provideDownloadFileRepository(): DownloadFileRepository {
        // Disk cache source first, API client source second, each built anew.
        return DownloadFileRepository(
            provideDiskCacheFileDataSource(),
            provideApiClientDownloadFileDataSource(),
        )
    }

    open fun provideDiskCacheFileDataSource(): DownloadFileDiskCacheDataSource {
        // Uses provideFileManager() and provideUpdateMessageDAO(), as does the API client source
        // below.
        return DownloadFileDiskCacheDataSource(provideFileManager(), provideUpdateMessageDAO(), provideIoContext())
    }

    open fun provideApiClientDownloadFileDataSource(): DownloadFileApiClient {
        return DownloadFileApiClient(
            provideIoContext(),
            provideDownloadFileApiRest(),
            provideFileManager(),
            provideUpdateMessageDAO(),
        )
    }

    open fun provideDirectReplyPresenter(
        ui: DirectReplyPresenter.Ui,
        context: Context,
        notification: NotificationMessage,
    ): DirectReplyPresenter {
        // A new empty HashSet is passed on each call, so presenters never share that set; the
        // notification data source and handler pool are the shared ones.
        return DirectReplyPresenter(
            provideMainContext(),
            provideSendMessage(),
            provideNotificationDataSource(),
            provideRegisterNotificationHandlerPool(),
            HashSet(),
            provideCancelNotification(context),
            context,
            provideMarkMessageAsRead(),
            provideTrackerManager(),
            ui,
            notification,
        )
    }

    open fun provideMarkNotificationAsRead(): MarkNotificationAsRead {
        // Works over the shared notification data source and a new MarkMessageAsRead.
        return MarkNotificationAsRead(provideNotificationDataSource(), provideMarkMessageAsRead())
    }

    open fun provideLocationDatasource(): LocationDatasource {
        // FetchPlaceUseCase, GetLocationAutocompletePredictions and GenerateLocationAddressUseCase
        // each get their own LocationDatasource from this method.
        return LocationDatasource(provideGeocodeApiKey(), provideLocationApiRest(), providePlacesDatasource())
    }

    open fun providePlacesDatasource(): PlacesDatasource {
        // The default Places source wraps providePlacesClient().
        return GooglePlacesDatasource(providePlacesClient())
    }

    open fun provideFetchPlaceUseCase(): FetchPlaceUseCase {
        return FetchPlaceUseCase(provideLocationDatasource())
    }

    open fun provideGetLocationAutocompletePredictions(): GetLocationAutocompletePredictions {
        return GetLocationAutocompletePredictions(provideLocationDatasource())
    }

    /**
     * Builds a factory that can create only LocationViewModel; asking it for another class throws
     * IllegalArgumentException. The initializer runs on each creation, so the autocomplete delay
     * and use cases are read then, not when the factory is built.
     */
    @Suppress("VisibleForTests")
    fun provideLocationViewModel(): ViewModelProvider.Factory {
        return InitializerViewModelFactoryBuilder().apply {
            addInitializer(LocationViewModel::class) {
                LocationViewModel(
                    provideLocationAutocompleteDelayTimeBetweenLettersInMilliseconds(),
                    provideGenerateLocationAddress(),
                    provideFetchPlaceUseCase(),
                    provideGetLocationAutocompletePredictions(),
                )
            }
        }.build()
    }

    open fun provideGoogleMapsLightStyleJsonReference(): Int {
        // Raw resource id of the light map style JSON; the dark style below is chosen the same
        // way.
        return R.raw.gmaps_light_mode_style
    }

    open fun provideGoogleMapsDarkStyleJsonReference(): Int {
        return R.raw.gmaps_dark_mode_style
    }

    open fun provideIntegrationMessagePresenterFactory(
        messageSeenPresenterBinder: MessageSeenPresenterBinder,
        context: Context,
    ): IntegrationMessagePresenterFactory {
        // Integration message presenters use the configuration-backed integration list, the shared
        // request publisher and the default message click provider.
        return IntegrationMessagePresenterFactory(
            provideMainContext(),
            provideIntegrationProviderList(),
            provideTrackerManager(),
            provideElapsedTimeDisplay(context),
            provideConversationRequestPublisher(),
            messageSeenPresenterBinder,
            provideMessagingIntegrationMessageClickedProvider(),
        )
    }

    open fun provideSystemMessagePresenterFactory(
        messageSeenPresenterBinder: MessageSeenPresenterBinder,
        context: Context,
    ): SystemMessagePresenterFactory {
        // Link handling uses a URL validator, a link authorizer provider and both callback URL
        // generators, each built anew.
        return SystemMessagePresenterFactory(
            provideMainContext(),
            provideTrackerManager(),
            provideElapsedTimeDisplay(context),
            provideConversationRequestPublisher(),
            messageSeenPresenterBinder,
            provideMessagingSystemMessageClickedProvider(),
            provideUrlValidator(),
            provideMessagingSystemMessageLinkAuthorizerProvider(),
            provideGenerateCallbackUrl(),
            provideGenerateWebViewUrlWithCallback(),
        )
    }

    open fun provideMessagingSystemMessageClickedProvider(): MessagingSystemMessageClickedProvider {
        // Default click providers; each of these four methods can be overridden to replace that
        // click behaviour.
        return DefaultMessagingSystemMessageClickedProvider()
    }

    open fun provideMessagingIntegrationActionClickedProvider(): MessagingIntegrationActionClickedProvider {
        return DefaultMessagingIntegrationActionClickedProvider()
    }

    open fun provideMessagingIntegrationClickedProvider(): MessagingIntegrationClickedProvider {
        return DefaultMessagingIntegrationClickedProvider()
    }

    open fun provideMessagingIntegrationMessageClickedProvider(): MessagingIntegrationMessageClickedProvider {
        return DefaultMessagingIntegrationMessageClickedProvider()
    }

    open fun provideMessagePresenterFactory(
        binder: MessagePresenterBinder,
        messageSeenPresenterBinder: MessageSeenPresenterBinder,
        clickListener: MessageClickListener,
        context: Context,
    ): MessagePresenterFactory {
        // Passes this locator itself as the last argument, so the factory receives this instance
        // together with its overrides.
        return MessagePresenterFactory(
            binder,
            messageSeenPresenterBinder,
            clickListener,
            provideMessageStatusPrinter(context),
            this,
        )
    }

    open fun provideGetPartnerFromConversationId(): GetPartnerFromConversationId {
        return GetPartnerFromConversationId(providePartnerRepository())
    }

    open fun provideMessageClickHandler(): MessageClickHandler {
        return MessageClickHandler()
    }

    open fun provideValidateAttachmentStatus(): ValidateAttachmentStatus {
        return ValidateAttachmentStatus(provideGetMessageDAO(), provideUpdateMessageDAO())
    }

    open fun provideBitmapExtractor(): BitmapExtractor {
        // Uses the package-level createBitMapExtractor; LocationRendererFactory gets a new
        // extractor per call.
        return createBitMapExtractor()
    }

    open fun provideMessageStatusPrinter(context: Context): MessageStatusPrinter {
        return MessageStatusPrinter(provideElapsedTimeDisplay(context))
    }

    open fun provideDeleteMessage(): DeleteMessage {
        return DeleteMessage(provideMessagingAgent())
    }

    open fun provideMessageRendererFactory(
        mapViewBundle: Bundle?,
        glideRequestManager: RequestManager,
        context: Context,
        messageSeenPresenterBinder: MessageSeenPresenterBinder,
    ): MessageRendererFactory {
        // Pairs the full renderer set with one more, separate text renderer factory built from the
        // same Glide RequestManager.
        return MessageRendererFactory(
            provideRendererFactories(mapViewBundle, glideRequestManager, context, messageSeenPresenterBinder),
            provideTextMessageRendererFactory(glideRequestManager),
        )
    }

    open fun provideRendererFactories(
        mapViewBundle: Bundle?,
        requestManager: RequestManager,
        context: Context,
        messageSeenPresenterBinder: MessageSeenPresenterBinder,
    ): Set<RendererFactory<*>> {
        // setOf keeps insertion order, so text comes first and the unread indicator last. When
        // location messages are off, the location slot holds a text renderer factory as well.
        return setOf(
            provideTextMessageRendererFactory(requestManager),
            provideImageRendererFactory(requestManager),
            provideFileMessageRendererFactory(this, requestManager),
            provideLocationMessageRendererFactory(mapViewBundle, requestManager),
            provideIntegrationMessageRendererFactory(requestManager, context, messageSeenPresenterBinder),
            provideSystemMessageRendererFactory(requestManager, context, messageSeenPresenterBinder),
            provideUnreadIndicatorRendererFactory(requestManager),
        )
    }

    open fun provideFileMessageRendererFactory(messagingUIObjectLocator: MessagingUIObjectLocator, requestManager: RequestManager): RendererFactory<FileInMessageRenderer> {
        // Reads the content type and image resource providers from the locator passed in rather
        // than from this; provideRendererFactories passes this, so there both are the same.
        return FileRendererFactory(messagingUIObjectLocator.provideContentTypeProvider(), requestManager, messagingUIObjectLocator.provideMessagingImageResourceProvider())
    }

    open fun provideLocationMessageRendererFactory(
        mapViewBundle: Bundle?,
        requestManager: RequestManager,
    ): RendererFactory<*> {
        // When activeLocationMessage is false, location messages get a text renderer factory,
        // typed as RendererFactory<*>. The validator is built inline over provideLatLngUtil(), so
        // provideLocationMessageValidator is not consulted on this path.
        return if (provideIsActiveLocationMessage()) {
            LocationRendererFactory(
                mapViewBundle,
                requestManager,
                provideMessagingImageResourceProvider(),
                LocationMessageValidator(provideLatLngUtil()),
                provideBitmapExtractor(),
            )
        } else {
            provideTextMessageRendererFactory(requestManager)
        }
    }

    open fun provideLocationMessageValidator(): LocationMessageValidator =
        LocationMessageValidator(provideLatLngUtil())

    open fun provideIsActiveLocationMessage(): Boolean =
        provideMessagingAgentConfiguration().activeLocationMessage

    open fun provideIsActiveDisplayMessageStatus(): Boolean =
        provideMessagingAgentConfiguration().activeDisplayMessageStatus

    open fun provideIntegrationMessageRendererFactory(
        requestManager: RequestManager,
        context: Context,
        messageSeenPresenterBinder: MessageSeenPresenterBinder,
    ): RendererFactory<*> {
        return IntegrationRendererFactory(
            requestManager,
            provideIntegrationMessagePresenterFactory(messageSeenPresenterBinder, context),
        )
    }

    open fun provideSystemMessageRendererFactory(
        requestManager: RequestManager,
        context: Context,
        messageSeenPresenterBinder: MessageSeenPresenterBinder,
    ): RendererFactory<*> {
        // System renderers get the global MessagingUI.systemMessageResourceProvider.
        return SystemRendererFactory(
            requestManager,
            provideSystemMessagePresenterFactory(messageSeenPresenterBinder, context),
            MessagingUI.systemMessageResourceProvider,
        )
    }

    open fun provideMessagingSystemMessageLinkAuthorizerProvider(): MessagingSystemMessageLinkAuthorizerProvider {
        return DefaultMessagingSystemMessageLinkAuthorizerProvider()
    }

    open fun provideUnreadIndicatorRendererFactory(requestManager: RequestManager): RendererFactory<UnreadIndicatorRenderer> {
        return UnreadIndicatorRendererFactory(requestManager, provideMessagingImageResourceProvider())
    }

    open fun provideTextMessageRendererFactory(requestManager: RequestManager): RendererFactory<TextInMessageRenderer> {
        return TextRendererFactory(requestManager, provideMessagingImageResourceProvider())
    }

    open fun provideDocumentPreviewDialogPresenter(
        intent: Intent,
        context: Context,
        ui: DocumentPreviewDialogPresenter.Ui,
    ): DocumentPreviewDialogPresenter {
        return DocumentPreviewDialogPresenter(intent, context, ui)
    }

    open fun provideUrlValidator(): UrlValidator {
        return UrlValidator()
    }

    open fun provideConversationAlertActionPresenter(
        ui: ConversationAlertActionPresenter.Ui,
        conversationAlertActionClickUi: ConversationAlertActionClickUi,
        context: Context,
    ): ConversationAlertActionPresenter {
        // Click handling comes from a default provider built with the given context, plus a new
        // URL validator and the shared request publisher.
        return ConversationAlertActionPresenter(
            provideMainContext(),
            ui,
            provideMessagingConversationAlertActionClickedProvider(context),
            conversationAlertActionClickUi,
            provideUrlValidator(),
            provideConversationRequestPublisher(),
            provideTrackerManager(),
        )
    }

    open fun provideMessagingConversationAlertActionClickedProvider(context: Context): MessagingConversationAlertActionClickedProvider {
        return DefaultMessagingConversationAlertActionClickedProvider(context)
    }

    open fun provideInitializeConversationMessagesFirstLoad(): Boolean {
        // Read from the agent configuration on each call.
        return provideMessagingAgentConfiguration().initializeConversationMessagesFirstLoad
    }

    open fun provideConversationAreaTopFirstConfiguration(): AreaConfiguration? {
        return null
    }

    /**
     * By default, only the first bottom area is set, holding integrations followed by message
     * templates, centred. The top and second bottom areas return null.
     */
    open fun provideConversationAreaBottomFirstConfiguration(): AreaConfiguration? {
        return AreaConfiguration(
            listOf(
                UiElement.Integrations,
                UiElement.MessageTemplates,
            ),
            alignmentUi = AreaAlignment.Center,
        )
    }

    open fun provideConversationAreaBottomSecondConfiguration(): AreaConfiguration? {
        return null
    }

    open fun provideHighlightViewManager(): HighlightViewManager {
        return HighlightViewManager()
    }

    open fun provideNotificationResourceProvider(context: Context): MessagingNotificationResourceProvider {
        // The default ignores the context argument and returns a new resource provider each call.
        return MessagingNotificationResourceProvider()
    }

    open fun provideMessagesAnimator(): SimpleItemAnimator {
        // A fresh animator per call; with supportsChangeAnimations off, item change notifications
        // are not run as a cross-fade between old and new views.
        return DefaultItemAnimator().apply { supportsChangeAnimations = false }
    }

    open fun provideIsFirstUserMessage(): IsFirstUserMessage {
        return IsFirstUserMessage(provideGetMessageInDatabase())
    }

    /**
     * Both auto-reply use cases call provideAutoReplyApiClient() and the user id use case; saving
     * also receives the default message text.
     */
    open fun provideGetAutoReplyConfigurationUseCase(): GetAutoReplyConfigurationUseCase =
        GetAutoReplyConfigurationUseCase(provideAutoReplyApiClient(), provideGetUserIdUseCase())

    open fun provideSaveAutoReplyConfigurationUseCase(): SaveAutoReplyConfigurationUseCase =
        SaveAutoReplyConfigurationUseCase(
            provideAutoReplyApiClient(),
            provideGetUserIdUseCase(),
            provideDefaultAutoReplyMessage(),
        )

    fun provideAutoReplyConfigurationViewModelFactory(owner: SavedStateRegistryOwner): ViewModelProvider.Factory =
        AutoReplyConfigurationViewModelFactory(owner)

    open fun provideDefaultAutoReplyMessage(): String =
        provideApplicationContext().getString(R.string.mc_auto_reply_message_default)

    /**
     * Default start and end times are 24-hour strings, 06:00 and 22:00, returned as text rather
     * than parsed times.
     */
    open fun provideAutoReplyDefaultStartTime(): String = "06:00"

    open fun provideAutoReplyDefaultEndTime(): String = "22:00"

    fun provideAutoReplyTimeFormat(): DateFormat =
        DateFormat.getTimeInstance(DateFormat.SHORT)

    fun provideAutoReplyDaysOfTheWeekUtil(): AutoReplyDaysOfTheWeekUtil =
        AutoReplyDaysOfTheWeekUtil()

    open fun provideReportUserActivityIntent(
        context: Context,
        partnerId: String,
        itemType: String,
        itemId: String,
    ): Intent {
        // Delegates to ReportUserActivity.newIntent with partnerId, itemType, itemId in that
        // order, whereas provideReportUserViewModel takes itemId before itemType.
        return ReportUserActivity.newIntent(
            context,
            partnerId,
            itemType,
            itemId,
        )
    }

    fun provideReportUserViewModel(
        scope: CoroutineScope,
        handle: SavedStateHandle,
        partnerId: String,
        itemId: String,
        itemType: String,
    ): ReportUserViewModel =
        ReportUserViewModel(
            scope,
            handle,
            partnerId,
            itemId,
            itemType,
            provideGetReportReasonsUseCase(),
            provideSubmitReportUserUseCase(),
            provideIsBlockedUseCase(),
        )

    open fun provideCreateDateFromTimeIntervalUseCase(): CreateDateFromTimeIntervalUseCase =
        CreateDateFromTimeIntervalUseCase()

    open fun provideGetAutoReplyBarDataUseCase(): GetAutoReplyBarDataUseCase =
        GetAutoReplyBarDataUseCase(
            provideGetAutoReplyConfigurationUseCase(),
            provideCreateDateFromTimeIntervalUseCase(),
            provideIsActiveAutoReplyConfiguration(),
        )

    fun provideConfirmShareMessageViewModelFactory(): ViewModelProvider.Factory =
        InitializerViewModelFactoryBuilder().apply {
            addInitializer(ConfirmShareMessageViewModel::class) {
                ConfirmShareMessageViewModel(
                    handle = createSavedStateHandle(),
                    conversationRequestKey = "CONFIRM_SHARE_MESSAGE_CONVERSATION_REQUEST_KEY",
                    onConfirmShareMessageShownUseCase = provideOnConfirmShareMessageShownUseCase(),
                    onConfirmShareMessageClosedUseCase = provideOnConfirmShareMessageClosedUseCase(),
                )
            }
        }.build()
}
