package com.oblera.domain.messaging

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build

import androidx.preference.PreferenceManager

import com.google.gson.Gson
import com.oblera.domain.messaging.action.ConfigureRealTime
import com.oblera.domain.messaging.action.ConversationExtractor
import com.oblera.domain.messaging.action.GenerateNewMessageTimestampId
import com.oblera.domain.messaging.action.GetTimestampFromUUID
import com.oblera.domain.messaging.action.ObservableExecutor
import com.oblera.domain.messaging.action.SchedulersTransformer
import com.oblera.domain.messaging.action.SingleExecutor
import com.oblera.domain.messaging.action.SplitParameters
import com.oblera.domain.messaging.action.TypingObservableExecutor
import com.oblera.domain.messaging.action.UpdateIntegrationProviderList
import com.oblera.domain.messaging.action.UpdateMessageTimelineAndGroup
import com.oblera.domain.messaging.actions.GenerateMessage
import com.oblera.domain.messaging.agent.BlockAgent
import com.oblera.domain.messaging.agent.ConversationAlertAgent
import com.oblera.domain.messaging.agent.CounterAgent
import com.oblera.domain.messaging.agent.HighlightAgent
import com.oblera.domain.messaging.agent.IntegrationAuthAgent
import com.oblera.domain.messaging.agent.LocationAgent
import com.oblera.domain.messaging.agent.MessagingAgent
import com.oblera.domain.messaging.agent.MessagingAgentConfiguration
import com.oblera.domain.messaging.agent.ReportAgent
import com.oblera.domain.messaging.agent.TrustSignalsAgent
import com.oblera.domain.messaging.attachment.ContentTypeProvider
import com.oblera.domain.messaging.attachment.CredentialsRepository
import com.oblera.domain.messaging.attachment.MessagingContentTypeProvider
import com.oblera.domain.messaging.attachment.credentials.ApiClientCredentialsDataSource
import com.oblera.domain.messaging.attachment.credentials.CredentialsApiRest
import com.oblera.domain.messaging.attachment.download.DownloadFileApiRest
import com.oblera.domain.messaging.attachment.download.FileManager
import com.oblera.domain.messaging.attachment.download.SimpleFileManager
import com.oblera.domain.messaging.base.ExecutionContext
import com.oblera.domain.messaging.base.MessagingRepositoryPattern
import com.oblera.domain.messaging.base.api.RestBuilder
import com.oblera.domain.messaging.base.session.AuthenticatedAgent
import com.oblera.domain.messaging.base.session.SessionProvider
import com.oblera.domain.messaging.base.time.SystemTimeProvider
import com.oblera.domain.messaging.base.time.TimeProvider
import com.oblera.domain.messaging.database.MessagingDatabaseOwner
import com.oblera.domain.messaging.database.dao.AtomicDatabaseHandler
import com.oblera.domain.messaging.database.dao.ConsumerDatabaseHandler
import com.oblera.domain.messaging.database.dao.FlowDatabaseHandler
import com.oblera.domain.messaging.database.dao.FlowableDatabaseHandler
import com.oblera.domain.messaging.database.dao.ObservableDatabaseHandler
import com.oblera.domain.messaging.database.dao.SingleDatabaseHandler
import com.oblera.domain.messaging.database.dao.conversation.DeleteAllConversationsDAO
import com.oblera.domain.messaging.database.dao.conversation.DeleteConversationDAO
import com.oblera.domain.messaging.database.dao.conversation.GetConversationAndPartnerListDAO
import com.oblera.domain.messaging.database.dao.conversation.GetConversationDAO
import com.oblera.domain.messaging.database.dao.conversation.GetConversationListDAO
import com.oblera.domain.messaging.database.dao.conversation.InsertConversationDAO
import com.oblera.domain.messaging.database.dao.conversation.UpdateConversationDAO
import com.oblera.domain.messaging.database.dao.conversation.UpdateRtmConversationDAO
import com.oblera.domain.messaging.database.dao.message.DeleteAllMessagesDAO
import com.oblera.domain.messaging.database.dao.message.DeleteMessageDAO
import com.oblera.domain.messaging.database.dao.message.GetMessageDAO
import com.oblera.domain.messaging.database.dao.message.GetMessagesListDAO
import com.oblera.domain.messaging.database.dao.message.InsertMessageDAO
import com.oblera.domain.messaging.database.dao.message.UpdateMessageDAO
import com.oblera.domain.messaging.database.dao.partner.DeleteAllPartnersDAO
import com.oblera.domain.messaging.database.dao.partner.GetPartnerDAO
import com.oblera.domain.messaging.database.dao.partner.InsertPartnerDAO
import com.oblera.domain.messaging.database.dao.partner.UpdatePartnerDAO
import com.oblera.domain.messaging.database.dao.user.GetUserDAO
import com.oblera.domain.messaging.database.dao.user.UpdateUserDAO
import com.oblera.domain.messaging.logger.MessagingLogger
import com.oblera.domain.messaging.logger.MessagingLoggerCallback
import com.oblera.domain.messaging.model.Configuration
import com.oblera.domain.messaging.model.ConfigurationMapper
import com.oblera.domain.messaging.model.CreateConversationRequestMapper
import com.oblera.domain.messaging.model.IntegrationAuthMapper
import com.oblera.domain.messaging.model.LocationAddressMapper
import com.oblera.domain.messaging.model.rtm.RtmMessage
import com.oblera.domain.messaging.repositories.mapper.AttachmentApiMapper
import com.oblera.domain.messaging.repositories.mapper.ConversationAlertActionsApiMapper
import com.oblera.domain.messaging.repositories.mapper.ConversationAlertApiMapper
import com.oblera.domain.messaging.repositories.mapper.ConversationMessagesApiMapper
import com.oblera.domain.messaging.repositories.mapper.CreateConversationApiMapper
import com.oblera.domain.messaging.repositories.mapper.IntegrationAuthDTOMapper
import com.oblera.domain.messaging.repositories.mapper.IntegrationContextApiMapper
import com.oblera.domain.messaging.repositories.mapper.IntegrationMapper
import com.oblera.domain.messaging.repositories.mapper.LocationAddressDTOMapper
import com.oblera.domain.messaging.repositories.mapper.MessageApiMapper
import com.oblera.domain.messaging.repositories.mapper.MessageTemplateTypeApiMapper
import com.oblera.domain.messaging.repositories.mapper.MessageTypeApiMapper
import com.oblera.domain.messaging.repositories.mapper.MessageTypeMapper
import com.oblera.domain.messaging.repositories.mapper.MessagesListApiMapper
import com.oblera.domain.messaging.repositories.mapper.TrustSignalsMapper
import com.oblera.domain.messaging.repositories.repository.BlockRepository
import com.oblera.domain.messaging.repositories.repository.ConversationAlertRepository
import com.oblera.domain.messaging.repositories.repository.ConversationRepository
import com.oblera.domain.messaging.repositories.repository.CounterRepository
import com.oblera.domain.messaging.repositories.repository.HighlightRepository
import com.oblera.domain.messaging.repositories.repository.InboxRepository
import com.oblera.domain.messaging.repositories.repository.IntegrationAuthRepository
import com.oblera.domain.messaging.repositories.repository.LocationRepository
import com.oblera.domain.messaging.repositories.repository.MessageTemplateRepository
import com.oblera.domain.messaging.repositories.repository.MessagesRepository
import com.oblera.domain.messaging.repositories.repository.PartnerRepository
import com.oblera.domain.messaging.repositories.repository.ReportRepository
import com.oblera.domain.messaging.repositories.repository.SoftLoggerRepository
import com.oblera.domain.messaging.repositories.repository.TrustSignalsRepository
import com.oblera.domain.messaging.repositories.source.ConversationRequestExtractor
import com.oblera.domain.messaging.repositories.source.FetchAds
import com.oblera.domain.messaging.repositories.source.MessagingRestBuilder
import com.oblera.domain.messaging.repositories.source.autoreply.AutoReplyApiClient
import com.oblera.domain.messaging.repositories.source.autoreply.AutoReplyApiRest
import com.oblera.domain.messaging.repositories.source.blocking.BlockApiClient
import com.oblera.domain.messaging.repositories.source.blocking.BlockingApiRest
import com.oblera.domain.messaging.repositories.source.configuration.ConfigurationApiClient
import com.oblera.domain.messaging.repositories.source.configuration.ConfigurationApiRest
import com.oblera.domain.messaging.repositories.source.configuration.ConfigurationDataSource
import com.oblera.domain.messaging.repositories.source.conversationalert.ConversationAlertApiClient
import com.oblera.domain.messaging.repositories.source.conversationalert.ConversationAlertApiRest
import com.oblera.domain.messaging.repositories.source.conversationalert.ConversationAlertDataSource
import com.oblera.domain.messaging.repositories.source.headers.McVersionHeader
import com.oblera.domain.messaging.repositories.source.headers.VersionHeader
import com.oblera.domain.messaging.repositories.source.highlight.HighlightDataSource
import com.oblera.domain.messaging.repositories.source.highlight.SharedPreferencesHighlightDataSource
import com.oblera.domain.messaging.repositories.source.inbox.InboxApiClient
import com.oblera.domain.messaging.repositories.source.inbox.InboxApiRest
import com.oblera.domain.messaging.repositories.source.inbox.InboxDataSource
import com.oblera.domain.messaging.repositories.source.inbox.InboxParametersMapper
import com.oblera.domain.messaging.repositories.source.integration.IntegrationAuthApiClient
import com.oblera.domain.messaging.repositories.source.integration.IntegrationAuthApiRest
import com.oblera.domain.messaging.repositories.source.integration.IntegrationAuthDataSource
import com.oblera.domain.messaging.repositories.source.interceptor.MessagingRequestInterceptor
import com.oblera.domain.messaging.repositories.source.location.LocationApiClient
import com.oblera.domain.messaging.repositories.source.location.LocationApiRest
import com.oblera.domain.messaging.repositories.source.location.LocationDataSource
import com.oblera.domain.messaging.repositories.source.message.DatabaseDataSource
import com.oblera.domain.messaging.repositories.source.message.MessageApiRest
import com.oblera.domain.messaging.repositories.source.message.MessagesApiClient
import com.oblera.domain.messaging.repositories.source.messagetemplate.MessageTemplateApiClient
import com.oblera.domain.messaging.repositories.source.messagetemplate.MessageTemplateApiRest
import com.oblera.domain.messaging.repositories.source.report.ApiClientReportDataSource
import com.oblera.domain.messaging.repositories.source.report.ReportApiRest
import com.oblera.domain.messaging.repositories.source.report.SharedPreferencesReportDataSource
import com.oblera.domain.messaging.repositories.source.rtm.RtmMessageBus
import com.oblera.domain.messaging.repositories.source.softlogger.SoftLoggerApiClient
import com.oblera.domain.messaging.repositories.source.softlogger.SoftLoggerApiRest
import com.oblera.domain.messaging.repositories.source.softlogger.SoftLoggerDataSource
import com.oblera.domain.messaging.repositories.source.trustsignals.TrustSignalsApiClient
import com.oblera.domain.messaging.repositories.source.trustsignals.TrustSignalsApiRest
import com.oblera.domain.messaging.repositories.source.trustsignals.TrustSignalsDataSource
import com.oblera.domain.messaging.repositories.source.unreadcounter.UnreadCounterApiClient
import com.oblera.domain.messaging.repositories.source.unreadcounter.UnreadCounterApiRest
import com.oblera.domain.messaging.repositories.source.unreadcounter.UnreadCounterMemCache
import com.oblera.domain.messaging.tracking.TrackerManager
import com.oblera.domain.messaging.usecases.BlockingUseCase
import com.oblera.domain.messaging.usecases.CloseSession
import com.oblera.domain.messaging.usecases.ConnectToRtm
import com.oblera.domain.messaging.usecases.GetIntegrationFlowUrl
import com.oblera.domain.messaging.usecases.GetItem
import com.oblera.domain.messaging.usecases.GetItemInfo
import com.oblera.domain.messaging.usecases.InitializeMessaging
import com.oblera.domain.messaging.usecases.Logout
import com.oblera.domain.messaging.usecases.RegisterToRtmEvents
import com.oblera.domain.messaging.usecases.RemoteInitialize
import com.oblera.domain.messaging.usecases.RemoteLogout
import com.oblera.domain.messaging.usecases.SendRtmEvent
import com.oblera.domain.messaging.utils.ClassChecker
import com.oblera.domain.messaging.utils.IdlingResourcesManager
import com.oblera.domain.messaging.utils.ItemIdExtractor
import com.oblera.domain.messaging.utils.ItemIdFromConversationRequest
import com.oblera.domain.messaging.utils.ItemInformationExtractor
import com.oblera.domain.messaging.utils.ItemTypeIdExtractor
import com.oblera.domain.messaging.utils.MessagingElapsedTimeDisplay
import com.oblera.domain.messaging.utils.MessagingPermissionResolver
import com.oblera.domain.messaging.utils.MessagingUriProvider
import com.oblera.domain.messaging.utils.SubscriptionPool
import com.oblera.domain.messaging.utils.UriProvider
import com.oblera.domain.messaging.utils.isNotNull
import com.oblera.domain.messaging.utils.requireNonNull

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.io.File
import java.lang.ref.WeakReference
import java.util.Locale

import timber.log.Timber

/**
 * Object Location implementation, it provides all the objects that are needed
 * for message center library to work and also holds single instances if necessary.
 */
abstract class MessagingObjectLocator : CloseSession {

    /**
     * Held for the locator's whole life. closeSession clears it but never replaces it.
     */
    private val subscriptionPool = SubscriptionPool.create<Boolean>()
    private val configurationSubscriptionPool = SubscriptionPool.create<Configuration>()
    private val unreadCounterMemCache by lazy { UnreadCounterMemCache() }
    private val memCacheConfigurationDataSource: ConfigurationDataSource by lazy { MemCacheConfigurationDataSource() }

    /**
     * Keys are held strongly and values weakly. closeSession never touches this map, so cached
     * objects that are still referenced outlive a session close.
     */
    protected val singleInstances = HashMap<Any, WeakReference<Any>>()

    protected val classChecker = ClassChecker()

    private val timeProvider: TimeProvider = SystemTimeProvider()

    private val messagingAgentConfiguration: MessagingAgentConfiguration
    private val defaultAuthority : String

    /**
     * Must stay declared above rtmMessageBus. Properties initialise in declaration order, and the
     * RtmMessageBusHandler below forces this lazy while the instance is still being built.
     */
    private val messagingConfiguration by lazy { MessagingConfiguration() }

    /**
     * Passed to RtmMessageBus below, so it must be declared before it or it would still be null
     * there.
     */
    private val rtmBus: PublishSubject<RtmMessage> = PublishSubject.create<RtmMessage>()

    private val rtmMessageBus: RtmMessageBus =
        RtmMessageBus(RtmMessageBusHandler(messagingConfiguration),
                rtmBus,
                HashMap(),
                IdlingResourcesManager.bus,
                IdlingResourcesManager.realTimeConversation)

    private val registerToRtmEvents: RegisterToRtmEvents

    private lateinit var databaseOwner: MessagingDatabaseOwner

    private var rtmObjectLocator: RtmObjectLocator? = null

    /**
     * Creates an instance with minimum requirements for configuration
     * @param context Application context
     * @param messagingAgentConfiguration messaging configuration
     */
    constructor(context: Context, messagingAgentConfiguration: MessagingAgentConfiguration) {

        val fullPackageName = context.packageName
        messagingAgentConfiguration.requireNonNull("MessagingAgentConfiguration is null, we need a non-null configuration")
        this.messagingAgentConfiguration = messagingAgentConfiguration
        // For package "com.example.app" this gives "com.example.app.imagesprovider".
        defaultAuthority = "$fullPackageName.imagesprovider"
        // databaseOwner must be set before RegisterToRtmEvents is built below. The DAO providers
        // it calls reach provideMessagingDatabaseOwner(), which reads this lateinit and throws if
        // it is unset.
        if (!this::databaseOwner.isInitialized) {
            this.databaseOwner = MessagingDatabaseOwner(context.applicationContext)
            // The database is created eagerly on the IO scheduler only when this class makes the
            // owner. The other constructor uses the given owner as is and never calls createDbNow.
            databaseOwner
                    .createDbNow(SchedulersTransformer.createIo())
        }
        // These open providers run while this constructor is still executing, so a subclass
        // override runs before the subclass's own properties are initialised.
        // provideUpdateRtmConversationDAO also reads messagingAgentConfiguration, through
        // provideItemInformationExtractor, so that field must be assigned first.
        registerToRtmEvents = RegisterToRtmEvents(
                messagingAgentConfiguration.activeUserTypingIndicator,
                messagingAgentConfiguration.activeUserPresenceIndicator,
                provideRtmMessageBus(),
                Schedulers.io(),
                provideUpdateRtmConversationDAO(),
                provideTrackerManager(),
                provideUpdateMessageDAO(),
                provideUpdatePartnerDAO(),
                provideDeleteConversationDAO(),
                TypingObservableExecutor.createIO(),
                CompositeDisposable()

        )
    }

    /**
     * Creates an instance of MessagingObjectLocator with a provided implementation of
     *  [MessagingDatabaseOwner]
     * @param context Application context
     * @param messagingAgentConfiguration object with the configuration for the messaging agent
     * @param messagingDatabaseOwner the already instanced database owner.
     */
    constructor(context: Context,
                messagingAgentConfiguration: MessagingAgentConfiguration,
                messagingDatabaseOwner: MessagingDatabaseOwner) {

        // Assigned first for the same reason as in the other constructor: RegisterToRtmEvents
        // below reaches provideMessagingDatabaseOwner() through its DAOs.
        this.databaseOwner = messagingDatabaseOwner
        val fullPackageName = context.packageName
        messagingAgentConfiguration.requireNonNull("MessagingAgentConfiguration is null, we need a non-null configuration")
        this.messagingAgentConfiguration = messagingAgentConfiguration
        defaultAuthority = "$fullPackageName.imagesprovider"
                registerToRtmEvents = RegisterToRtmEvents(
                messagingAgentConfiguration.activeUserTypingIndicator,
                messagingAgentConfiguration.activeUserPresenceIndicator,
                provideRtmMessageBus(),
                Schedulers.io(),
                provideUpdateRtmConversationDAO(),
                provideTrackerManager(),
                provideUpdateMessageDAO(),
                provideUpdatePartnerDAO(),
                provideDeleteConversationDAO(),
                TypingObservableExecutor.createIO(),
                CompositeDisposable()
        )

    }

    /**
     * Getter to get the UnreadCounterMemCache for this instance.
     */
    open fun provideUnreadCounterMemCache(): UnreadCounterMemCache {
        return unreadCounterMemCache
    }

    /**
     * Getter to get the memory cache configuration data source.
     */
    open fun provideMemCacheConfigurationDataSource(): ConfigurationDataSource {
        return memCacheConfigurationDataSource
    }

    /**
     * Getter to get the repository pattern for other repositories to use during fetch data sources.
     */
    open fun provideRepositoryPattern(): MessagingRepositoryPattern {
        // Cached by its class, so repositories built while it is referenced share one pattern.
        return single { MessagingRepositoryPattern.create() }
    }

    /**
     * Provides the use case to log out from messaging.
     * @return an instance of Logout interface
     */
    open fun provideLogoutUseCase(): Logout {
        // Passes this locator as the logout's CloseSession. A new use case is built on every call,
        // but most of its dependencies are cached.
        return RemoteLogout(provideConnectToRtm(),
                ObservableExecutor.createIO(),
                this,
                provideBlockAgent(),
                provideMessagingAgent(),
                provideCounterAgent(),
                provideFileManager(),
                provideDatabaseDataSource(),
                provideRegisterToRtmEvents())
    }

    /**
     * Provides messaging agent configuration
     * @return MessagingAgentConfiguration
     */
    open fun provideMessagingAgentConfiguration(): MessagingAgentConfiguration {
        return this.messagingAgentConfiguration
     }

    /**
     * Locates an instance of the AtomicDatabaseHandler type.
     *
     * @return an instance of the AtomicDatabaseHandler type.
     */
    open fun provideAtomicDatabaseHandler(): AtomicDatabaseHandler = single {
        AtomicDatabaseHandler(provideMessagingDatabaseOwner())
    }

    /**
     * Locates an instance of the ConsumerDatabaseHandler type.
     *
     * @return an instance of the ConsumerDatabaseHandler type.
     */
    open fun provideConsumerDatabaseHandler(): ConsumerDatabaseHandler = single {
        ConsumerDatabaseHandler.createIo(provideMessagingDatabaseOwner())
    }

    /**
     * Locates an instance of the FlowDatabaseHandler type.
     *
     * @return an instance of the FlowDatabaseHandler type.
     */
    open fun provideFlowDatabaseHandler(): FlowDatabaseHandler = single {
        FlowDatabaseHandler(provideMessagingDatabaseOwner())
    }

    /**
     * Locates an instance of the FlowableDatabaseHandler type.
     *
     * @return an instance of the FlowableDatabaseHandler type.
     */
    open fun provideFlowableDatabaseHandler(): FlowableDatabaseHandler = single {
        FlowableDatabaseHandler(provideMessagingDatabaseOwner())
    }

    /**
     * Locates an instance of the ObservableDatabaseHandler type.
     *
     * @return an instance of the ObservableDatabaseHandler type.
     */
    open fun provideObservableDatabaseHandler(): ObservableDatabaseHandler = single {
        ObservableDatabaseHandler(provideMessagingDatabaseOwner())
    }

    /**
     * Locates an instance of the GetConversationDAO type.
     *
     * @return an instance of the GetConversationDAO type.
     */
    open fun provideGetConversationDAO(): GetConversationDAO = single {
        GetConversationDAO(provideObservableDatabaseHandler(),
                provideSingleDatabaseHandler(),
                provideFlowableDatabaseHandler(),
                provideAtomicDatabaseHandler(),
                provideConversationRequestExtractor())
    }

    /**
     * Locates an instance of the GetConversationListDAO type.
     *
     * @return an instance of the GetConversationListDAO type.
     */
    open fun provideGetConversationsListDAO(): GetConversationListDAO = single {
        GetConversationListDAO(provideFlowableDatabaseHandler(),
                provideFlowDatabaseHandler(),
                provideSingleDatabaseHandler(),
                provideAtomicDatabaseHandler())
    }

    /**
     * Locates an instance of the GetUserDAO type.
     *
     * @return an instance of the GetUserDAO type.
     */
    open fun provideGetUserDAO(): GetUserDAO = single {
        GetUserDAO(provideAtomicDatabaseHandler(),
                provideSingleDatabaseHandler())
    }

    /**
     * Locates an instance of the GetPartnerDAO type.
     *
     * @return an instance of the GetPartnerDAO type.
     */
    open fun provideGetPartnerDAO(): GetPartnerDAO = single {
        GetPartnerDAO(provideSingleDatabaseHandler(),
                provideFlowableDatabaseHandler(),
                provideAtomicDatabaseHandler(),
                provideConversationRequestExtractor())
    }

    /**
     * Locates an instance of the PartnerRepository type.
     *
     * @return an instance of the PartnerRepository type.
     */
    open fun providePartnerRepository(): PartnerRepository = single {
        PartnerRepository(provideGetPartnerDAO())
    }

    /**
     * Locates an instance of the GetConversationAndPartnerListDAO type.
     *
     * @return an instance of the GetConversationAndPartnerListDAO type.
     */
    open fun provideGetConversationAndPartnerListDAO(): GetConversationAndPartnerListDAO = single {
        GetConversationAndPartnerListDAO(provideFlowDatabaseHandler())
    }

    /**
     * Locates an instance of the UpdateConversationDAO type.
     *
     * @return an instance of the UpdateConversationDAO type.
     */
    open fun provideUpdateConversationDAO(): UpdateConversationDAO = single {
        UpdateConversationDAO(provideSingleDatabaseHandler(), provideAtomicDatabaseHandler(),
                provideIntegrationContextApiMapper(), provideConversationAlertApiMapper(),
                provideConversationAlertActionsApiMapper(), provideConsumerDatabaseHandler(),
                provideConversationAndPartnerGenerator(), provideConversationRequestExtractor())
    }

    /**
     * Provides an instance of the ConversationExtractor class.
     */
    open fun provideConversationAndPartnerGenerator(): ConversationExtractor = single {
        ConversationExtractor(provideGetConversationDAO(),
                provideInsertPartnerDAO(),
                provideInsertConversationDAO(),
                provideGetPartnerDAO(),
                provideUpdatePartnerDAO(),
                provideUpdateUserDAO(),
                provideGetUserDAO())
    }

    /**
     * Locates an instance of the InsertConversationDAO type.
     *
     * @return an instance of the InsertConversationDAO type.
     */
    open fun provideInsertConversationDAO(): InsertConversationDAO = single {
        InsertConversationDAO(provideObservableDatabaseHandler(),
                provideAtomicDatabaseHandler(),
                provideSingleDatabaseHandler())
    }

    /**
     * Locates an instance of the CredentialsRepository type.
     *
     * @return an instance of the CredentialsRepository type.
     */
    open fun provideCredentialsRepository(): CredentialsRepository = single {
        CredentialsRepository(
                ApiClientCredentialsDataSource(
                        provideMessagingRestBuilder()
                                .build(CredentialsApiRest::class.java)))
    }

    /**
     * Locates an instance of the InsertMessageDAO type.
     *
     * @return an instance of the InsertMessageDAO type.
     */
    open fun provideInsertMessageDAO(): InsertMessageDAO = single {
        InsertMessageDAO(provideAtomicDatabaseHandler(), provideSingleDatabaseHandler())
    }

    /**
     * Locates an instance of the SingleDatabaseHandler type.
     *
     * @return an instance of the SingleDatabaseHandler type.
     */
    open fun provideSingleDatabaseHandler(): SingleDatabaseHandler = single {
        SingleDatabaseHandler(provideMessagingDatabaseOwner())
    }

    /**
     * Locates an instance of the UpdateUserDAO type.
     *
     * @return an instance of the UpdateUserDAO type.
     */
    open fun provideUpdateUserDAO(): UpdateUserDAO = single {
        UpdateUserDAO(
                provideAtomicDatabaseHandler(),
                provideSingleDatabaseHandler())
    }

    /**
     * Locates an instance of the InsertPartnerDAO type.
     *
     * @return an instance of the InsertPartnerDAO type.
     */
    open fun provideInsertPartnerDAO(): InsertPartnerDAO = single {
        InsertPartnerDAO(provideAtomicDatabaseHandler(),
                provideSingleDatabaseHandler())
    }

    /**
     * Locates an instance of the UpdatePartnerDAO type.
     *
     * @return an instance of the UpdatePartnerDAO type.
     */
    open fun provideUpdatePartnerDAO(): UpdatePartnerDAO = single {
        UpdatePartnerDAO(provideAtomicDatabaseHandler(),
                provideSingleDatabaseHandler())
    }

    /**
     * Provides an instance of the GetItemInfo interface.
     * @return an instance of the GetItemInfo interface.
     */
    open fun provideItemInfoInterface(): GetItemInfo = single {
        GetItem(createAdsProvider(),
                provideUpdateConversationDAO(),
                provideItemIdFromConversationRequest())
    }

    /**
     * Provides an instance of UpdateRtmConversationDAO class.
     * @return an instance of UpdateRtmConversationDAO class
     */
    open fun provideUpdateRtmConversationDAO(): UpdateRtmConversationDAO = single {
        UpdateRtmConversationDAO(provideAtomicDatabaseHandler(),
                provideSingleDatabaseHandler(),
                provideConfigureRealTime(),
                provideItemInformationExtractor())
    }

    /**
     * Provides an instance of ConfigureRealTime class.
     */
    open fun provideConfigureRealTime(): ConfigureRealTime = single {
        ConfigureRealTime()
    }

    /**
     * Provides an instance of GenerateMessage class.
     */
    open fun provideGenerateMessage(): GenerateMessage {
        return GenerateMessage(provideContentTypeProvider(),
                provideInsertMessageDAO(),
                provideConversationAndPartnerGenerator(),
                provideGenerateNewMessageTimestampId())
    }

    /**
     * Provides an instance of SendRtmEvent class.
     */
    open fun provideSendEvent(): SendRtmEvent {
        // Not cached. It reads rtmAgent from the current rtmObjectLocator() on each call, so it
        // follows a locator rebuilt after closeSession.
        return SendRtmEvent(rtmObjectLocator().rtmAgent)
    }

    /**
     * Provides an instance of GetMessageDAO class.
     */
    open fun provideGetMessageDAO(): GetMessageDAO = single {
        GetMessageDAO(provideAtomicDatabaseHandler(), provideSingleDatabaseHandler())
    }

    /**
     * Provides an instance of ContentTypeProvider class.
     */
    open fun provideContentTypeProvider(): ContentTypeProvider {
        return MessagingContentTypeProvider()
    }

    /**
     * Provides an instance of GenerateNewMessageTimestampId class.
     */
    open fun provideGenerateNewMessageTimestampId(): GenerateNewMessageTimestampId {
        return GenerateNewMessageTimestampId(provideGetMessageDAO())
    }

    /**
     * Provides an instance of DeleteConversationDAO class.
     *
     * @return an instance of DeleteConversationDAO class
     */
    open fun provideDeleteConversationDAO(): DeleteConversationDAO = single {
        DeleteConversationDAO(provideAtomicDatabaseHandler(), provideConversationRequestExtractor())
    }

    /**
     * Provides an instance of DeleteMessageDAO class.
     *
     * @return an instance of DeleteMessageDAO class
     */
    open fun provideDeleteMessageDAO(): DeleteMessageDAO = single {
        DeleteMessageDAO(provideSingleDatabaseHandler())
    }

    /**
     * Provides an instance of UpdateMessageTimelineAndGroup class.
     *
     * @return an instance of UpdateMessageTimelineAndGroup class
     */
    open fun provideUpdateMessageTimelineAndGroup(): UpdateMessageTimelineAndGroup = single {
        UpdateMessageTimelineAndGroup()
    }

    /**
     * Provides an instance of UpdateMessageDAO class.
     *
     * @return an instance of UpdateMessageDAO class
     */
    open fun provideUpdateMessageDAO(): UpdateMessageDAO = single {
        UpdateMessageDAO(provideAtomicDatabaseHandler(), provideSingleDatabaseHandler())
    }

    /**
     * Provides an instance of GetMessagesListDAO class.
     *
     * @return an instance of GetMessagesListDAO class
     */
    open fun provideGetMessagesListDAO(): GetMessagesListDAO = single {
        GetMessagesListDAO(provideFlowableDatabaseHandler(),
                provideAtomicDatabaseHandler(),
                provideSingleDatabaseHandler(),
                provideConversationRequestExtractor())
    }

    /**
     * Provides an instance of DeleteAllMessagesDAO class.
     *
     * @return an instance of DeleteAllMessagesDAO class
     */
    open fun provideDeleteAllMessagesDAO(): DeleteAllMessagesDAO = single {
        DeleteAllMessagesDAO(provideSingleDatabaseHandler())
    }

    /**
     * Provides an instance of DeleteAllConversationsDAO class.
     *
     * @return an instance of DeleteAllConversationsDAO class
     */
    open fun provideDeleteAllConversationsDAO(): DeleteAllConversationsDAO = single {
        DeleteAllConversationsDAO(provideSingleDatabaseHandler())
    }

    /**
     * Provides an instance of DeleteAllPartnersDAO class.
     *
     * @return an instance of DeleteAllPartnersDAO class
     */
    open fun provideDeleteAllPartnersDAO(): DeleteAllPartnersDAO = single {
        DeleteAllPartnersDAO(provideSingleDatabaseHandler())
    }

    /**
     * Provides an instance of DatabaseDataSource class.
     *
     * @return an instance of DatabaseDataSource class
     */
    open fun provideDatabaseDataSource(): DatabaseDataSource = single {
        DatabaseDataSource(
                provideGetConversationDAO(),
                provideGetMessagesListDAO(),
                provideGetMessageDAO(),
                provideGetConversationsListDAO(),
                provideGetConversationAndPartnerListDAO(),
                provideUpdateConversationDAO(),
                provideInsertMessageDAO(),
                provideUpdateMessageDAO(),
                provideDeleteAllMessagesDAO(),
                provideUpdatePartnerDAO(),
                provideDeleteMessageDAO(),
                ExecutionContext.createIo(),
                provideDeleteAllConversationsDAO(),
                provideDeleteAllPartnersDAO(),
                provideDeleteConversationDAO(),
                provideUpdateMessageTimelineAndGroup())
    }

    /**
     * Provides an instance of RequestInterceptor class.
     *
     * @return an instance of RequestInterceptor class
     */
    open fun provideRequestInterceptor(): MessagingRequestInterceptor = single {
        // Header names, prefix, values and the version header are read once, when the interceptor
        // is built. Because it is cached, later configuration changes reach it only after it has
        // been collected and rebuilt.
        MessagingRequestInterceptor(
                provideSessionProvider(),
                provideMessagingConfiguration().authHeaderName,
                provideMessagingConfiguration().authHeaderValuePrefix,
                provideMessagingConfiguration().contentTypeHeaderName,
                provideMessagingConfiguration().contentTypeHeaderValue,
                provideVersionHeader())
    }

    /**
     * Creates a RestBuilder with the given RequestInterceptor.
     *
     * @return a new RestBuilder with the RequestInterceptor.
     */
    open fun provideMessagingRestBuilder(requestInterceptor: MessagingRequestInterceptor, fullLog: Boolean = true): RestBuilder {
        // Builds a new builder on every call. Only the overload without an interceptor is cached.
        val restBuilder: RestBuilder = MessagingRestBuilder(provideHostUrl(),
                    requestInterceptor)

        // Full logging needs both debug mode and fullLog. Otherwise basic logging is used, even in
        // debug mode when fullLog is false.
        if (provideMessagingConfiguration().isDebugMode && fullLog) restBuilder.fullLog() else restBuilder.basicLog()
        return restBuilder
    }

    /**
     * Locates an instance of the RestBuilder type, one for each log mode.
     *
     * @return an instance of the RestBuilder type.
     */
    open fun provideMessagingRestBuilder(fullLog: Boolean = true): RestBuilder = single(RestBuilder::class.java to fullLog) {
        // Keyed by the pair (RestBuilder class, fullLog), and Pair compares by value. So at most
        // two builders are cached, one per log mode. A plain class key would hand whichever mode
        // was built first to both.
        provideMessagingRestBuilder(provideRequestInterceptor(), fullLog)
    }

    /**
     * Creates a RestBuilder for the location host.
     *
     * @return a new RestBuilder for the location host.
     */
    open fun provideLocationRestBuilder(): RestBuilder {
        // Not cached, and never switched to basic logging. Outside debug mode the builder keeps
        // the log level it starts with.
        val restBuilder: RestBuilder = LocationRestBuilder(provideLocationHostUrl())
        if (provideMessagingConfiguration().isDebugMode) restBuilder.fullLog()
        return restBuilder
    }

    /**
     * Locates an instance of the MessageApiRest type.
     *
     * @return an instance of the MessageApiRest type.
     */
    open fun provideMessagingApiRest(): MessageApiRest = single {
        provideMessagingRestBuilder().build(MessageApiRest::class.java)
    }

    /**
     * Locates an instance of the DownloadFileApiRest type.
     *
     * @return an instance of the DownloadFileApiRest type.
     */
    open fun provideDownloadFileApiRest(): DownloadFileApiRest = single {
        // Built with fullLog = false, so downloads get only basic logging even in debug mode.
        provideMessagingRestBuilder(false).build(DownloadFileApiRest::class.java)
    }

    /**
     * Locates an instance of the AutoReplyApiRest type.
     *
     * @return an instance of the AutoReplyApiRest type.
     */
    open fun provideAutoReplyApiRest(): AutoReplyApiRest = single {
        provideMessagingRestBuilder().build(AutoReplyApiRest::class.java)
    }

    /**
     * Locates an instance of the AutoReplyApiClient type.
     *
     * @return an instance of the AutoReplyApiClient type.
     */
    open fun provideAutoReplyApiClient(): AutoReplyApiClient = single {
        AutoReplyApiClient(provideAutoReplyApiRest())
    }

    /**
     * Locates an instance of the UnreadCounterApiRest type.
     *
     * @return an instance of the UnreadCounterApiRest type.
     */
    open fun provideCounterApiRest(): UnreadCounterApiRest = single {
        provideMessagingRestBuilder().build(UnreadCounterApiRest::class.java)
    }

    /**
     * Locates an instance of the UnreadCounterApiClient type.
     *
     * @return an instance of the UnreadCounterApiClient type.
     */
    open fun provideUnreadCounterApiClient(): UnreadCounterApiClient = single {
        UnreadCounterApiClient(provideCounterApiRest())
    }

    /**
     * Locates an instance of the CounterRepository type.
     *
     * @return an instance of the CounterRepository type.
     */
    open fun provideCounterRepository(): CounterRepository = single {
        // Uses the field-held memory cache, the same instance closeSession clears.
        CounterRepository(provideUnreadCounterMemCache(),
                provideUnreadCounterApiClient(),
                provideRepositoryPattern())
    }

    /**
     * Locates an instance of the CounterAgent type.
     *
     * @return an instance of the CounterAgent type.
     */
    open fun provideCounterAgent(): CounterAgent = single {
        CounterAgent(
                provideCounterRepository(),
                provideMessagingAgentConfiguration(),
                provideAuthenticatedAgent())
    }

    /**
     * Locates an instance of the InboxApiRest type.
     *
     * @return an instance of the InboxApiRest type.
     */
    open fun provideInboxApiRest(): InboxApiRest = single {
        provideMessagingRestBuilder().build(InboxApiRest::class.java)
    }

    /**
     * Locates an instance of the InboxApiClient type.
     *
     * @return an instance of the InboxApiClient type.
     */
    open fun provideInboxApiClient(): InboxApiClient = single {
        InboxApiClient(provideGetUserDAO(),
                provideGetPartnerDAO(),
                provideInboxApiRest(),
                provideGetConversationsListDAO(),
                provideInboxParametersMapper(),
                provideCreateConversationRequestMapper(),
                provideCreateConversationApiMapper(),
                provideFetchAds())
    }

    /**
     * Locates an instance of the InboxRepository type.
     *
     * @return an instance of the InboxRepository type.
     */
    open fun provideInboxRepository(): InboxRepository = single {
        // The database source comes first in the list. The second provideDatabaseDataSource() call
        // returns the same object, because the list still holds the first one.
        InboxRepository(
                listOf<InboxDataSource>(
                        provideDatabaseDataSource(),
                        provideInboxApiClient()),
                provideDatabaseDataSource(),
                provideRepositoryPattern())
    }

    /**
     * Locates an instance of the MessagesApiClient type.
     *
     * @return an instance of the MessagesApiClient type.
     */
    open fun provideMessagesApiClient(): MessagesApiClient = single {
        MessagesApiClient(provideMessagingApiRest(),
                provideConversationMessagesApiMapper(),
                provideMessageApiMapper(),
                provideUpdateMessageDAO(),
                provideFetchAds(),
                provideMessageTypeMapper())
    }

    /**
     * Locates an instance of the MessagesRepository type.
     *
     * @return an instance of the MessagesRepository type.
     */
    open fun provideMessagesRepository(): MessagesRepository = single {
        MessagesRepository(
                provideDatabaseDataSource(),
                provideMessagesApiClient(),
                provideRepositoryPattern(),
                SingleExecutor(SchedulersTransformer.createIo(), { }, CompositeDisposable()))

    }

    /**
     * Locates an instance of the AuthenticatedAgent type.
     *
     * @return an instance of the AuthenticatedAgent type.
     */
    open fun provideAuthenticatedAgent(): AuthenticatedAgent = single {
        AuthenticatedAgent(provideSessionProvider())
    }

    /**
     * Locates an instance of the MessagingAgent type.
     *
     * @return an instance of the MessagingAgent type.
     */
    open fun provideMessagingAgent(): MessagingAgent = single {
        MessagingAgent(provideGetConversationDAO(),
                provideInboxRepository(),
                provideMessagesRepository(),
                provideAuthenticatedAgent(),
                provideConversationRequestExtractor(),
                provideGetMessageDAO())
    }

    /**
     * Locates an instance of the HighlightDataSource type.
     *
     * @return an instance of the HighlightDataSource type.
     */
    open fun provideSharedPreferencesHighlightDataSource(): HighlightDataSource = single {
        SharedPreferencesHighlightDataSource(provideSharedPreferences())
    }

    /**
     * Locates an instance of the HighlightRepository type.
     *
     * @return an instance of the HighlightRepository type.
     */
    open fun provideHighlightRepository(): HighlightRepository = single {
        HighlightRepository(provideSharedPreferencesHighlightDataSource())
    }

    /**
     * Locates an instance of the HighlightAgent type.
     *
     * @return an instance of the HighlightAgent type.
     */
    open fun provideHighlightAgent(): HighlightAgent = single {
        HighlightAgent(provideHighlightRepository())
    }

    /**
     * Locates an instance of the BlockingApiRest type.
     *
     * @return an instance of the BlockingApiRest type.
     */
    open fun provideBlockApiRest(): BlockingApiRest = single {
        provideMessagingRestBuilder().build(BlockingApiRest::class.java)
    }

    /**
     * Locates an instance of the BlockApiClient type.
     *
     * @return an instance of the BlockApiClient type.
     */
    open fun provideBlockRestBuilder(): BlockApiClient = single {
        BlockApiClient(provideBlockApiRest())
    }

    /**
     * Locates an instance of the BlockRepository type.
     *
     * @return an instance of the BlockRepository type.
     */
    open fun provideBlockRepository(): BlockRepository = single {
        BlockRepository(labelProviderDataSource = provideDatabaseDataSource(),
                labelProcessorDataSource = provideBlockRestBuilder())
    }

    /**
     * Locates an instance of the BlockAgent type.
     *
     * @return an instance of the BlockAgent type.
     */
    open fun provideBlockAgent(): BlockAgent = single {
        BlockAgent(provideBlockRepository(), provideAuthenticatedAgent())
    }

    /**
     * Locates an instance of the ConversationAlertApiRest type.
     *
     * @return an instance of the ConversationAlertApiRest type.
     */
    open fun provideConversationAlertApiRest(): ConversationAlertApiRest = single {
        provideMessagingRestBuilder().build(ConversationAlertApiRest::class.java)
    }

    /**
     * Locates an instance of the ConversationAlertApiClient type.
     *
     * @return an instance of the ConversationAlertApiClient type.
     */
    open fun provideConversationAlertApiClient(): ConversationAlertDataSource = single {
        ConversationAlertApiClient(provideConversationAlertApiRest())
    }

    /**
     * Locates an instance of the ConversationAlertRepository type.
     *
     * @return an instance of the ConversationAlertRepository type.
     */
    open fun provideConversationAlertRepository(): ConversationAlertRepository = single {
        ConversationAlertRepository(labelProviderDataSource = provideDatabaseDataSource(),
                labelProcessorDataSource = provideConversationAlertApiClient(),
                repositoryPattern = provideRepositoryPattern())
    }

    /**
     * Locates an instance of the ConversationAlertAgent type.
     *
     * @return an instance of the ConversationAlertAgent type.
     */
    open fun provideConversationAlertAgent(): ConversationAlertAgent = single {
        ConversationAlertAgent(provideConversationAlertRepository(), provideAuthenticatedAgent())
    }

    /**
     * Provides an instance of the DisplayIntegrationAuthMapper type.
     *
     * @return an instance of the DisplayIntegrationAuthMapper type.
     */
    open fun provideDisplayIntegrationAuthMapper(): DisplayIntegrationAuthMapper {
        return DisplayIntegrationAuthMapper()
    }

    /**
     * Provides an instance of the IntegrationAuthDTOMapper type.
     *
     * @return an instance of the IntegrationAuthDTOMapper type.
     */
    open fun provideIntegrationAuthDTOMapper(): IntegrationAuthDTOMapper {
        return IntegrationAuthDTOMapper()
    }

    open fun provideIntegrationAuthMapper(): IntegrationAuthMapper {
        return IntegrationAuthMapper()
    }

    /**
     * Locates an instance of the IntegrationAuthApiRest type.
     *
     * @return an instance of the IntegrationAuthApiRest type.
     */
    open fun provideIntegrationAuthApiRest(): IntegrationAuthApiRest = single {
        provideMessagingRestBuilder().build(IntegrationAuthApiRest::class.java)
    }

    open fun provideIntegrationAuthDataClient(): IntegrationAuthDataSource = single {
        IntegrationAuthApiClient(provideIntegrationAuthApiRest(),
                provideIntegrationAuthDTOMapper())
    }

    /**
     * Locates an instance of the IntegrationAuthRepository type.
     *
     * @return an instance of the IntegrationAuthRepository type.
     */
    open fun provideIntegrationAuthRepository(): IntegrationAuthRepository = single {
        IntegrationAuthRepository(labelProcessorDataSource = provideIntegrationAuthDataClient())
    }

    /**
     * Locates an instance of the IntegrationAuthAgent type.
     *
     * @return an instance of the IntegrationAuthAgent type.
     */
    open fun provideIntegrationAuthAgent(): IntegrationAuthAgent = single {
        IntegrationAuthAgent(provideIntegrationAuthRepository(),
                provideIntegrationAuthMapper(),
                provideAuthenticatedAgent())
    }

    /**
     * Locates an instance of the ApiConfigurationDataSource type.
     *
     * @return an instance of the ApiConfigurationDataSource type.
     */
    open fun provideApiConfigurationDataSource(): ConfigurationDataSource = single {
        ConfigurationApiClient(provideMessagingRestBuilder().build(ConfigurationApiRest::class.java),
                provideConfigurationMapper())
    }


    /**
     * Locates an instance of the ConversationRepository type.
     *
     * @return an instance of the ConversationRepository type.
     */
    open fun provideConversationRepository(): ConversationRepository = single {
        ConversationRepository(labelProviderDataSource = listOf(provideDatabaseDataSource()),
                labelProcessorDataSource = provideDatabaseDataSource(),
                repositoryPattern = provideRepositoryPattern())
    }

    /**
     * Locates an instance of the ConversationRequestExtractor type.
     *
     * @return an instance of the ConversationRequestExtractor type.
     */
    open fun provideConversationRequestExtractor(): ConversationRequestExtractor = single {
        ConversationRequestExtractor()
    }

    /**
     * Provides an instance of the MessageApiMapper type.
     *
     * @return an instance of the MessageApiMapper type.
     */
    open fun provideMessageApiMapper(): MessageApiMapper {
        // Mappers are built fresh on each call. Cached objects keep the mapper they were given.
        return MessageApiMapper(provideMessageTypeApiMapper(), provideAttachmentApiMapper(), provideGetTimestampFromUUID())
    }

    open fun provideGetTimestampFromUUID(): GetTimestampFromUUID {
        return GetTimestampFromUUID(GetTimestampFromUUIDFunction())
    }

    open fun provideMessageListApiMapper(): MessagesListApiMapper {
        return MessagesListApiMapper(
                provideGetMessageDAO(),
                provideGetTimestampFromUUID(),
                provideMessageTypeApiMapper(),
                provideAttachmentApiMapper())
    }

    open fun provideMessageTypeApiMapper(): MessageTypeApiMapper {
        return MessageTypeApiMapper(provideContentTypeProvider())
    }

    open fun provideAttachmentApiMapper(): AttachmentApiMapper {
        return AttachmentApiMapper()
    }

    /**
     * Provides an instance of the ConversationMessagesApiMapper type.
     *
     * @return an instance of the ConversationMessagesApiMapper type.
     */
    open fun provideConversationMessagesApiMapper(): ConversationMessagesApiMapper {
        return ConversationMessagesApiMapper(provideMessageListApiMapper(), provideSplitParameters())
    }

    /**
     * Provides an instance of the MessageTemplateTypeApiMapper type.
     *
     * @return an instance of the MessageTemplateTypeApiMapper type.
     */
    open fun provideMessageTemplateTypeApiMapper(): MessageTemplateTypeApiMapper {
        return MessageTemplateTypeApiMapper()
    }

    /**
     * Locates an instance of the MessageTemplateApiRest type.
     *
     * @return an instance of the MessageTemplateApiRest type.
     */
    open fun provideMessageTemplateApiRest(): MessageTemplateApiRest = single {
        provideMessagingRestBuilder().build(MessageTemplateApiRest::class.java)
    }

    /**
     * Locates an instance of the MessageTemplateApiClient type.
     *
     * @return an instance of the MessageTemplateApiClient type.
     */
    open fun provideMessageTemplateApiClient(): MessageTemplateApiClient = single {
        MessageTemplateApiClient(provideMessageTemplateApiRest(), provideMessageTemplateTypeApiMapper())
    }

    /**
     * Locates an instance of the MessageTemplateRepository type.
     *
     * @return an instance of the MessageTemplateRepository type.
     */
    open fun provideMessageTemplateRepository(): MessageTemplateRepository = single {
        MessageTemplateRepository(labelProviderDataSource = provideDatabaseDataSource(),
                labelProcessorDataSource = provideMessageTemplateApiClient(), repositoryPattern = provideRepositoryPattern())
    }

    /**
     * Provides an instance of the IntegrationContextApiMapper type.
     *
     * @return an instance of the IntegrationContextApiMapper type.
     */
    open fun provideIntegrationContextApiMapper(): IntegrationContextApiMapper {
        return IntegrationContextApiMapper()
    }

    /**
     * Provides an instance of the ConversationAlertApiMapper type.
     *
     * @return an instance of the ConversationAlertApiMapper type.
     */
    open fun provideConversationAlertApiMapper(): ConversationAlertApiMapper {
        return ConversationAlertApiMapper()
    }

    /**
     * Provides an instance of the ConversationAlertActionsApiMapper type.
     *
     * @return an instance of the ConversationAlertActionsApiMapper type.
     */
    open fun provideConversationAlertActionsApiMapper(): ConversationAlertActionsApiMapper {
        return ConversationAlertActionsApiMapper()
    }

    /**
     * Provides an instance of the SplitParameters type.
     *
     * @return an instance of the SplitParameters type.
     */
    open fun provideSplitParameters(): SplitParameters {
        return SplitParameters()
    }

    /**
     * Locates an instance of the CreateConversationApiMapper type.
     *
     * @return an instance of the CreateConversationApiMapper type.
     */
    open fun provideCreateConversationApiMapper(): CreateConversationApiMapper = single {
        // Unlike most mappers, this one is cached.
        CreateConversationApiMapper(provideMessageListApiMapper())
    }

    /**
     * Locates an instance of the LocationApiRest type.
     *
     * @return an instance of the LocationApiRest type.
     */
    open fun provideLocationApiRest(): LocationApiRest = single {
        provideLocationRestBuilder().build(LocationApiRest::class.java)
    }

    open fun provideLocationApiResultItem(): LocationAddressDTOMapper {
        return LocationAddressDTOMapper()
    }

    /**
     * Provides an instance of the LocationDataSource type.
     *
     * @return an instance of the LocationDataSource type.
     */
    open fun provideLocationApiClient(): LocationDataSource {
        // The geocode key is null unless overridden. The client is not cached, but
        // LocationRepository caches the one it gets.
        return LocationApiClient(provideGeocodeApiKey(), provideLocationApiRest(), provideLocationApiResultItem())
    }

    /**
     * Locates an instance of the LocationRepository type.
     *
     * @return an instance of the LocationRepository type.
     */
    open fun provideLocationRepository(): LocationRepository = single {
        LocationRepository(labelProcessorDataSource = provideLocationApiClient())
    }

    /**
     * Locates an instance of the LocationAgent type.
     *
     * @return an instance of the LocationAgent type.
     */
    open fun provideLocationAgent(): LocationAgent = single {
        LocationAgent(provideLocationRepository(), provideLocationAddressMapper())
    }

    /**
     * Provides an instance of the LocationAddressMapper type.
     *
     * @return an instance of the LocationAddressMapper type.
     */
    open fun provideLocationAddressMapper(): LocationAddressMapper {
        return LocationAddressMapper()
    }

    /**
     * Provides an instance of the FileManager class.
     */
    open fun provideFileManager(): FileManager = single {
        // provideDirectory() and provideFilePrefix() are read once, when this manager is built.
        // With the default prefix, file names start with "MC_".
        SimpleFileManager(
                directory = provideDirectory(),
                contentTypeProvider = provideContentTypeProvider(),
                filePrefix = provideFilePrefix())
    }

    /**
     * Provides an instance of the CreateConversationRequestMapper type.
     *
     * @return an instance of the CreateConversationRequestMapper type.
     */
    open fun provideCreateConversationRequestMapper(): CreateConversationRequestMapper {
        return CreateConversationRequestMapper(provideMessageTypeMapper())
    }

    /**
     * Provides an instance of the InboxParametersMapper type.
     *
     * @return an instance of the InboxParametersMapper type.
     */
    open fun provideInboxParametersMapper(): InboxParametersMapper {
        return InboxParametersMapper()
    }

    /**
     * Provides a general object to register to rtm events
     * in different parts of messaging
     *
     * @return the RegisterToRtmEvents object.
     */
    open fun provideRegisterToRtmEvents(): RegisterToRtmEvents {
        return registerToRtmEvents
    }

    /**
     * Provides the API key to be used on autocomplete places.
     *
     * @return the API key to be used.
     */
    open fun providePlacesApiKey(): String? {
        return null
    }

    /**
     * Locates an instance of the ItemIdFromConversationRequest type.
     *
     * @return an instance of the ItemIdFromConversationRequest type.
     */
    open fun provideItemIdFromConversationRequest(): ItemIdFromConversationRequest = single {
        // Cached, so the extractor type is fixed when this is first built.
        // provideItemInformationExtractor checks the flag again on every call. Both extractor
        // classes serve as ItemIdFromConversationRequest here and as ItemInformationExtractor
        // there.
        if (provideIsActiveItemTypeIdAdInfo())
            ItemTypeIdExtractor()
        else
            ItemIdExtractor()
    }

    /**
     * Provides the memory cache of the selected conversation.
     */
    abstract fun provideMemCacheSelectedConversation(): MessagingMemCacheSelectedConversation


    /**
     * Provides an instance of SubscriptionPool
     */
    open fun provideSubscriptionPool(): SubscriptionPool<Boolean> {
        return subscriptionPool
    }

    open fun provideConfigurationSubscriptionPool(): SubscriptionPool<Configuration> {
        return configurationSubscriptionPool
    }

    /**
     * Provides an instance of the PermissionResolver class
     */
    open fun providePermissionResolver(): PermissionResolver {
        return MessagingPermissionResolver(provideApplicationContext())
    }

    /**
     * Provides an instance of the BlockingUseCase class
     */
    open fun provideBlockingUseCase(): BlockingUseCase {
        return BlockingUseCase(provideBlockAgent())
    }

    /**
     * Provides an instance of the ItemInformationExtractor class
     */
    open fun provideItemInformationExtractor(): ItemInformationExtractor {
        // Not cached. The flag is read from the configuration each time this is called.
        return if (provideIsActiveItemTypeIdAdInfo())
            ItemTypeIdExtractor()
        else
            ItemIdExtractor()
    }

    /**
     * Provides an instance of ReportAgent.
     * @return an instance of ReportAgent.
     */
    open fun provideReportAgent(): ReportAgent = single {
        ReportAgent(provideReportRepository(), provideAuthenticatedAgent())
    }

    open fun provideReportRepository(): ReportRepository = single {
        ReportRepository(provideReportSharedPreferencesDataSource(),
                provideReportApiClientDataSource(),
                provideRepositoryPattern())
    }

    open fun provideReportApiClientDataSource(): ApiClientReportDataSource = single {
        // The locale is read once when this data source is built, e.g. "en_US". Because it is
        // cached, a later locale change is not seen while it stays referenced.
        ApiClientReportDataSource(provideReportApiRest(), Locale.getDefault().toString())
    }

    open fun provideReportSharedPreferencesDataSource(): SharedPreferencesReportDataSource {
        // Rebuilt on every call, so it reads the locale and a new SystemTimeProvider each time.
        return SharedPreferencesReportDataSource(provideSharedPreferences(), provideTimeProvider(), Locale.getDefault().toString())
    }

    open fun provideReportApiRest(): ReportApiRest = single {
        provideMessagingRestBuilder().build(ReportApiRest::class.java)
    }

    /**
     * Locates an instance of the TrustSignalsApiRest type.
     *
     * @return an instance of the TrustSignalsApiRest type.
     */
    open fun provideTrustSignalsApiRest(): TrustSignalsApiRest = single {
        provideMessagingRestBuilder().build(TrustSignalsApiRest::class.java)
    }

    /**
     * Locates an instance of the TrustSignalsDataSource type.
     *
     * @return an instance of the TrustSignalsDataSource type.
     */
    open fun provideTrustSignalsApiClient(): TrustSignalsDataSource = single {
        TrustSignalsApiClient(provideTrustSignalsApiRest(), provideTrustSignalsMapper())
    }

    /**
     * Locates an instance of the TrustSignalsRepository type.
     *
     * @return an instance of the TrustSignalsRepository type.
     */
    open fun provideTrustSignalsRepository(): TrustSignalsRepository = single {
        TrustSignalsRepository(provideDatabaseDataSource(),
                provideTrustSignalsApiClient(),
                provideRepositoryPattern())
    }

    /**
     * Locates an instance of the TrustSignalsAgent type.
     *
     * @return an instance of the TrustSignalsAgent type.
     */
    open fun provideTrustSignalsAgent(): TrustSignalsAgent = single {
        TrustSignalsAgent(provideTrustSignalsRepository(), provideAuthenticatedAgent())
    }

    open fun provideTrustSignalsMapper(): TrustSignalsMapper {
        return TrustSignalsMapper()
    }


    /**
     * Provides an instance of the UriProvider type.
     *
     * @return an instance of the UriProvider type.
     */
    open fun provideUriProvider(): UriProvider = MessagingUriProvider()

    /**
     * Provides the messaging configuration that needs to be used in the library.
     * @return the  [MessagingConfiguration] object that is necessary
     * @see [MessagingConfiguration]
     */
    open fun provideMessagingConfiguration(): MessagingConfiguration = messagingConfiguration

    /**
     * Provides the authority to use content providers
     */
    open fun provideAuthority(): String = defaultAuthority


    open fun provideRtmMessageBus(): RtmMessageBus = rtmMessageBus

    /**
     * Comes from TrackerManager's own instance, not from singleInstances.
     */
    open fun provideTrackerManager(): TrackerManager = TrackerManager.getInstance()

    /**
     * Provides an instance of the TimeProvider type.
     *
     * @return an instance of the TimeProvider type.
     */
    open fun provideTimeProvider(): TimeProvider = SystemTimeProvider()

    /**
     * Provides a configuration mapper
     */
    open fun provideConfigurationMapper(): ConfigurationMapper {
        return ConfigurationMapper(provideIntegrationMapper(), provideTimeProvider())
    }

    open fun provideIntegrationMapper(): IntegrationMapper {
        return IntegrationMapper()
    }

    /**
     * Provides the path to store and obtain images
     *
     * @return directory
     */
    abstract fun provideDirectory(): File

    /**
     * @return prefix
     */
    open fun provideFilePrefix(): String {
        return "MC_"
    }

    /**
     * @return extension
     */
    open fun provideFileCameraExtension(): String {
        return ".jpg"
    }

    /**
     * Each platform should provide its own host url.
     * @return the host url
     */
    abstract fun provideHostUrl(): String

    /**
     * Each platform should provide their own url
     * to get the location returns.
     * @return the location host url
     */
    abstract fun provideLocationHostUrl(): String

    /**
     * Provides api key for autocomplete geocoder. It is optional.
     *
     * @return the Api Key
     */
    open fun provideGeocodeApiKey(): String? = null

    /**
     * Provides an instance of elapsed time display
     */
    abstract fun provideElapsedTimeDisplay(context: Context): MessagingElapsedTimeDisplay

    /**
     * Each platform should extract and provide the session provider
     * @return the SessionProvider instance.
     */
    abstract fun provideSessionProvider(): SessionProvider

    open fun provideSharedPreferences(): SharedPreferences {
        // The app's default preferences, shared by the highlight and report data sources.
        return PreferenceManager.getDefaultSharedPreferences(provideApplicationContext())
    }

    /**
     * Provides the version name of the application, or "undefined" if it can't be read.
     */
    open fun provideAppVersion(): String {
        try {
            val packageInfo = provideApplicationContext().packageManager
                    .getPackageInfo(provideApplicationContext().packageName, 0)
            // A null PackageInfo or a null versionName falls through to "undefined", as does a
            // missing package.
            packageInfo?.versionName?.let { return it }
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.tag("MESSAGING_TAG").e(e, "provideAppVersion () NameNotFoundException")
        }
        return "undefined"
    }

    open fun provideVersionHeader(): VersionHeader {
        return McVersionHeader(provideAppVersion())
    }

    /**
     * Provides the device name as manufacturer and model, capitalized.
     */
    open fun provideDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // The prefix test ignores case. Manufacturer "acme" with model "acme X1" keeps only the
        // model, giving "Acme X1". Model "X1" gives "acme X1", which also becomes "Acme X1".
        val name = if (model.startsWith(manufacturer, ignoreCase = true)) model else "$manufacturer $model"
        // Only the first character changes; the rest keep their case.
        return name.replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }
    }

    open fun provideApplicationName(): String {
        val applicationInfo = provideApplicationContext().applicationInfo
        val stringId = applicationInfo.labelRes
        // labelRes 0 means the label is not a string resource, so the non-localised label is used
        // instead.
        return if (stringId == 0) {
            applicationInfo.nonLocalizedLabel.toString()
        } else {
            provideApplicationContext().getString(stringId)
        }
    }

    /**
     * Each platform should create their own fetch ads.
     * It will be used by messagingObjectLocator
     * @return Fetch Ads of each platform
     */
    abstract fun createAdsProvider(): AdProvider<*>


    /**
     * Each platform should provide their own context
     * @return ApplicationContext
     */
    abstract fun provideApplicationContext(): Context


    /**
     * Provides the resolver which decides when to update the sdk integration provider list.
     * @return the [UpdateIntegrationProviderList] which decides when to update the integration provider list.
     */
    abstract fun provideIntegrationProviderListGenerator(): UpdateIntegrationProviderList

    /**
     * Provides an instance of GetIntegrationFlowUrl use case.
     * @return the GetIntegrationFlowUrl which provides the flow's url.
     */
    open fun provideGetIntegrationFlow(): GetIntegrationFlowUrl = single {
        GetIntegrationFlowUrl(
                integrationAuthAgent = provideIntegrationAuthAgent(),
                mapper = provideDisplayIntegrationAuthMapper())
    }

    /**
     * Provides the RTM interface to handle rtmConnection.
     * @return an [RtmObjectLocator] implementation with the service to start RTM.
     */
    open fun rtmObjectLocator(): RtmObjectLocator {
        // Built lazily on first use and dropped by closeSession. The next call after that builds a
        // new McRtmObjectLocator.
        if (rtmObjectLocator == null) {
            val mcRtmObjectLocator = McRtmObjectLocator(this)

            rtmObjectLocator = mcRtmObjectLocator
        }
        return rtmObjectLocator!!
    }

    /**
     * Provides the logging implementation to log error messages on server side
     * @return the [MessagingLoggerCallback] to integrate or null if there is no implementation
     */
    open fun provideMessagingLoggerCallback(): MessagingLoggerCallback? {
        return null
    }

    /**
     * Provides the MessagingLogger that logs errors into softlogger
     */
    open fun provideMessagingLogger(): MessagingLogger {
        return MessagingLogger(
                provideSoftLoggerRepository(),
                provideMessagingLoggerCallback())
    }

    /**
     * Provides instance of SoftLoggerRepository
     */
    open fun provideSoftLoggerRepository(): SoftLoggerRepository {
        return SoftLoggerRepository(provideSoftLoggerDataSource())
    }

    /**
     * Provides instance of SoftLoggerDataSource
     */
    open fun provideSoftLoggerDataSource(): SoftLoggerDataSource {
        // One Gson instance is given to both the rest builder and SoftLoggerApiClient.
        val gson = Gson()
        val restBuilder: RestBuilder = SoftLoggerRestBuilder(
                provideSoftLoggerHostUrl()
        ).withGson(gson)
        // Reads the field directly rather than provideMessagingConfiguration(), so an override of
        // that provider does not affect this debug check.
        if (messagingConfiguration.isDebugMode) {
            restBuilder.fullLog()
        }
        val softLoggerApi = restBuilder.build(SoftLoggerApiRest::class.java)
        // Not cached. Every provideMessagingLogger call builds a new rest builder and client, and
        // reads the app name, device name and app version again. clientVersion is the platform API
        // level as text, e.g. "33".
        return SoftLoggerApiClient(
                softLoggerApiRest = softLoggerApi,
                apiKey = provideSoftLoggerApiKey(),
                appName = provideApplicationName(),
                deviceName = provideDeviceName(),
                appVersion = provideAppVersion(),
                clientVersion = Build.VERSION.SDK_INT.toString(),
                gson = gson
        )
    }

    abstract fun provideSoftLoggerApiKey(): String

    /**
     * Provides the hostUrl to connect with SoftLogger
     */
    abstract fun provideSoftLoggerHostUrl(): String

    /**
     * A new RemoteInitialize is built on each call, while its ConnectToRtm is cached.
     */
    open fun provideInitializeMessaging(): InitializeMessaging {
        return RemoteInitialize(
                connectToRtm = provideConnectToRtm()
        )
    }

    /**
     * Cached by single. While it is referenced, this ConnectToRtm keeps the rtmAgent it was built
     * with, even after closeSession replaces the RtmObjectLocator.
     */
    open fun provideConnectToRtm(): ConnectToRtm = single {
        ConnectToRtm(
                rtmConnectionAgent = rtmObjectLocator().rtmAgent
        )
    }

    /**
     * Closes the session attributes.
     */
    override fun closeSession() {
        // Clears the pools and memory caches held in fields. These stay the same objects for the
        // locator's whole life, so holders such as CounterRepository see them emptied. Reading the
        // lazy caches here creates them if they were never used.
        subscriptionPool.clear()
        configurationSubscriptionPool.clear()
        unreadCounterMemCache.clear()
        memCacheConfigurationDataSource.clear()
        if (rtmObjectLocator.isNotNull()) rtmObjectLocator = null
    }

    /**
     * Returns the instance cached under [key] while it is still referenced,
     * otherwise builds a new one and caches it weakly.
     */
    protected inline fun <reified T : Any> single(key: Any = T::class.java, builder: () -> T): T {
        // The default key is the declared return type's Class. Two single providers with the same
        // return type would therefore share one entry, so give one an explicit key, as the rest
        // builder provider does. The lock is reentrant, so a builder that calls back into its own
        // provider recurses until the stack overflows rather than blocking.
        synchronized(singleInstances) {
            // Values are held weakly. An instance lives only while something else references it.
            // Once it is collected, the next call builds a fresh one, and any state it held is
            // lost. A cleared entry, or one whose value is not a T, makes `as? T` yield null, and
            // the entry is replaced.
            return singleInstances[key]?.get() as? T
                    ?: builder().also { singleInstances[key] = WeakReference(it) }
        }
    }

    open fun provideMessagingDatabaseOwner(): MessagingDatabaseOwner {
        return databaseOwner
    }

    open fun provideFetchAds(): FetchAds = single {
        FetchAds(createAdsProvider(), provideItemInformationExtractor())
    }

    open fun provideMessageTypeMapper(): MessageTypeMapper {
        return MessageTypeMapper()
    }

    /**
     * Read from the configuration on every call. It is also reached during construction, through
     * provideUpdateRtmConversationDAO.
     */
    open fun provideIsActiveItemTypeIdAdInfo(): Boolean {
        return provideMessagingAgentConfiguration().activeItemTypeIdAdInfo
    }
}
