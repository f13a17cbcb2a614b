/*
 * Acts as a hand-written service locator for the messaging module. Each provide method builds or
 * returns one collaborator, and higher providers call lower ones, so asking for a repository pulls
 * in its API client, REST builder, request interceptor and DAOs. Most providers go through single,
 * which caches each instance weakly in the shared singleInstances map under one lock. Others
 * return a new object on every call, and a few keep a strong reference in a field. Subclasses
 * supply context, hosts, session, ads and directory through the abstract methods. closeSession
 * empties the weak cache and the session state, so the next calls rebuild those objects.
 */
package com.fenlelia.messaging.core.common

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.Geocoder
import android.os.Build
import androidx.preference.PreferenceManager
import com.fenlelia.messaging.core.attachment.data.ContentTypeProvider
import com.fenlelia.messaging.core.attachment.data.CredentialsRepository
import com.fenlelia.messaging.core.attachment.data.MessagingContentTypeProvider
import com.fenlelia.messaging.core.attachment.data.credentials.ApiClientCredentialsDataSource
import com.fenlelia.messaging.core.attachment.data.credentials.CredentialsApiRest
import com.fenlelia.messaging.core.attachment.data.download.DownloadFileApiRest
import com.fenlelia.messaging.core.attachment.data.download.FileManager
import com.fenlelia.messaging.core.attachment.data.download.SimpleFileManager
import com.fenlelia.messaging.core.autoreply.data.datasource.AutoReplyApiClient
import com.fenlelia.messaging.core.autoreply.data.datasource.AutoReplyApiRest
import com.fenlelia.messaging.core.block.data.BlockRepository
import com.fenlelia.messaging.core.block.data.datasource.BlockApiClient
import com.fenlelia.messaging.core.block.data.datasource.BlockingApiRest
import com.fenlelia.messaging.core.block.data.usecase.BlockUserUseCase
import com.fenlelia.messaging.core.block.data.usecase.IsBlockedUseCase
import com.fenlelia.messaging.core.common.data.AdProvider
import com.fenlelia.messaging.core.common.data.PermissionResolver
import com.fenlelia.messaging.core.common.data.RtmObjectLocator
import com.fenlelia.messaging.core.common.data.action.ComposingStatusDatasource
import com.fenlelia.messaging.core.common.data.action.ConfigureRealTime
import com.fenlelia.messaging.core.common.data.action.GetTimestampFromUUID
import com.fenlelia.messaging.core.common.data.action.SplitParameters
import com.fenlelia.messaging.core.common.data.base.api.RestBuilder
import com.fenlelia.messaging.core.common.data.base.session.SessionProvider
import com.fenlelia.messaging.core.common.data.base.time.SystemTimeProvider
import com.fenlelia.messaging.core.common.data.base.time.TimeProvider
import com.fenlelia.messaging.core.common.data.database.MessagingDatabase
import com.fenlelia.messaging.core.common.data.database.dao.user.GetUserDAO
import com.fenlelia.messaging.core.common.data.database.dao.user.UpdateUserDAO
import com.fenlelia.messaging.core.common.data.model.ConfigurationMapper
import com.fenlelia.messaging.core.common.data.model.IntegrationMapper
import com.fenlelia.messaging.core.common.data.repositories.source.FetchAds
import com.fenlelia.messaging.core.common.data.repositories.source.MessagingRestBuilder
import com.fenlelia.messaging.core.common.data.repositories.source.configuration.ConfigurationApiClient
import com.fenlelia.messaging.core.common.data.repositories.source.configuration.ConfigurationApiRest
import com.fenlelia.messaging.core.common.data.repositories.source.configuration.ConfigurationDataSource
import com.fenlelia.messaging.core.common.data.repositories.source.configuration.MemCacheConfigurationDataSource
import com.fenlelia.messaging.core.common.data.repositories.source.headers.McVersionHeader
import com.fenlelia.messaging.core.common.data.repositories.source.headers.VersionHeader
import com.fenlelia.messaging.core.common.data.repositories.source.interceptor.MessagingRequestInterceptor
import com.fenlelia.messaging.core.common.data.repositories.source.rtm.RtmMessageBus
import com.fenlelia.messaging.core.common.data.tracking.TrackerManager
import com.fenlelia.messaging.core.common.data.usecase.CloseSession
import com.fenlelia.messaging.core.common.data.usecase.ConnectToRtm
import com.fenlelia.messaging.core.common.data.usecase.GetUserIdUseCase
import com.fenlelia.messaging.core.common.data.usecase.InitializeMessaging
import com.fenlelia.messaging.core.common.data.usecase.Logout
import com.fenlelia.messaging.core.common.data.usecase.RemoteInitialize
import com.fenlelia.messaging.core.common.data.usecase.RemoteLogout
import com.fenlelia.messaging.core.common.data.utils.ConnectivityTracker
import com.fenlelia.messaging.core.common.data.utils.ConnectivityTrackerImpl
import com.fenlelia.messaging.core.common.data.utils.ItemIdExtractor
import com.fenlelia.messaging.core.common.data.utils.ItemIdFromConversationRequest
import com.fenlelia.messaging.core.common.data.utils.ItemInformationExtractor
import com.fenlelia.messaging.core.common.data.utils.ItemTypeIdExtractor
import com.fenlelia.messaging.core.common.data.utils.MessagingElapsedTimeDisplay
import com.fenlelia.messaging.core.common.data.utils.SubscriptionPool
import com.fenlelia.messaging.core.common.ui.errors.MessagingErrorListener
import com.fenlelia.messaging.core.common.utils.MessagingPermissionResolver
import com.fenlelia.messaging.core.common.utils.MessagingUriProvider
import com.fenlelia.messaging.core.common.utils.UriProvider
import com.fenlelia.messaging.core.confirmshare.data.ConfirmShareMessageDatasource
import com.fenlelia.messaging.core.confirmshare.data.IsConfirmShareMessageEnabledUseCase
import com.fenlelia.messaging.core.confirmshare.data.OnConfirmShareMessageClosedUseCase
import com.fenlelia.messaging.core.confirmshare.data.OnConfirmShareMessageShownUseCase
import com.fenlelia.messaging.core.confirmshare.data.ShouldShowConfirmShareMessageUseCase
import com.fenlelia.messaging.core.conversation.data.MessagingAgent
import com.fenlelia.messaging.core.conversation.data.MessagingAgentConfiguration
import com.fenlelia.messaging.core.conversation.data.datasource.conversationalert.ConversationAlertApiClient
import com.fenlelia.messaging.core.conversation.data.datasource.conversationalert.ConversationAlertApiRest
import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.DeleteAllConversationsDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.DeleteConversationDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.GetConversationAndPartnerListDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.GetConversationDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.GetConversationListDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.InsertConversationDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.UpdateConversationDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.UpdateRtmConversationDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.DeleteAllMessagesDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.DeleteMessageDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.GetMessageDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.GetMessagesListDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.InsertMessageDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.MessagingMessageDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.UpdateMessageDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.partner.DeleteAllPartnersDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.partner.GetPartnerDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.partner.InsertPartnerDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.partner.UpdatePartnerDAO
import com.fenlelia.messaging.core.conversation.data.datasource.mapper.ConversationAlertActionsApiMapper
import com.fenlelia.messaging.core.conversation.data.datasource.mapper.ConversationAlertApiMapper
import com.fenlelia.messaging.core.conversation.data.datasource.mapper.ConversationMessagesApiMapper
import com.fenlelia.messaging.core.conversation.data.datasource.mapper.CreateConversationApiMapper
import com.fenlelia.messaging.core.conversation.data.datasource.mapper.MessageApiMapper
import com.fenlelia.messaging.core.conversation.data.datasource.mapper.MessageTemplateTypeApiMapper
import com.fenlelia.messaging.core.conversation.data.datasource.mapper.MessageTypeApiMapper
import com.fenlelia.messaging.core.conversation.data.datasource.mapper.MessageTypeMapper
import com.fenlelia.messaging.core.conversation.data.datasource.mapper.MessagesListApiMapper
import com.fenlelia.messaging.core.conversation.data.datasource.mapper.TrustSignalsMapper
import com.fenlelia.messaging.core.conversation.data.datasource.message.DatabaseDataSource
import com.fenlelia.messaging.core.conversation.data.datasource.message.MessageApiRest
import com.fenlelia.messaging.core.conversation.data.datasource.message.MessagesApiClient
import com.fenlelia.messaging.core.conversation.data.datasource.messagetemplate.MessageTemplateApiClient
import com.fenlelia.messaging.core.conversation.data.datasource.messagetemplate.MessageTemplateApiRest
import com.fenlelia.messaging.core.conversation.data.datasource.repository.ConversationAlertRepository
import com.fenlelia.messaging.core.conversation.data.datasource.repository.ConversationRepository
import com.fenlelia.messaging.core.conversation.data.datasource.repository.ExperimentsRepository
import com.fenlelia.messaging.core.conversation.data.datasource.repository.HoustonExperimentsRepository
import com.fenlelia.messaging.core.conversation.data.datasource.repository.MessageTemplateRepository
import com.fenlelia.messaging.core.conversation.data.datasource.repository.MessagesRepository
import com.fenlelia.messaging.core.conversation.data.datasource.repository.PartnerRepository
import com.fenlelia.messaging.core.conversation.data.datasource.repository.TrustSignalsRepository
import com.fenlelia.messaging.core.conversation.data.datasource.trustsignals.TrustSignalsApiClient
import com.fenlelia.messaging.core.conversation.data.datasource.trustsignals.TrustSignalsApiRest
import com.fenlelia.messaging.core.conversation.data.datasource.unreadcounter.UnreadCounterApiClient
import com.fenlelia.messaging.core.conversation.data.datasource.unreadcounter.UnreadCounterApiRest
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationRequestMapper
import com.fenlelia.messaging.core.conversation.data.usecase.ConversationExtractor
import com.fenlelia.messaging.core.conversation.data.usecase.CountUnreadMessagesUseCase
import com.fenlelia.messaging.core.conversation.data.usecase.GenerateMessage
import com.fenlelia.messaging.core.conversation.data.usecase.GenerateNewMessageTimestampId
import com.fenlelia.messaging.core.conversation.data.usecase.GetItem
import com.fenlelia.messaging.core.conversation.data.usecase.GetItemInfo
import com.fenlelia.messaging.core.conversation.data.usecase.LoadConversationFromDatabase
import com.fenlelia.messaging.core.conversation.data.usecase.SendIsTypingUseCase
import com.fenlelia.messaging.core.conversation.data.usecase.UpdateMessageTimelineAndGroup
import com.fenlelia.messaging.core.inbox.data.InboxRepository
import com.fenlelia.messaging.core.inbox.data.datasource.InboxApiClient
import com.fenlelia.messaging.core.inbox.data.datasource.InboxApiRest
import com.fenlelia.messaging.core.inbox.data.datasource.InboxParametersMapper
import com.fenlelia.messaging.core.inbox.data.usecase.DeleteBulkConversationsUseCase
import com.fenlelia.messaging.core.inbox.data.usecase.DeleteConversationUseCase
import com.fenlelia.messaging.core.inbox.data.usecase.SyncDeletedConversationsUseCase
import com.fenlelia.messaging.core.integration.data.IntegrationContextApiMapper
import com.fenlelia.messaging.core.integration.data.datasource.IntegrationAuthApiClient
import com.fenlelia.messaging.core.integration.data.datasource.IntegrationAuthApiRest
import com.fenlelia.messaging.core.integration.data.datasource.IntegrationAuthDataSource
import com.fenlelia.messaging.core.integration.data.datasource.IntegrationAuthRepository
import com.fenlelia.messaging.core.integration.data.usecase.GetIntegrationFlowUrl
import com.fenlelia.messaging.core.integration.data.usecase.UpdateIntegrationProviderList
import com.fenlelia.messaging.core.location.data.LocationAddressDTOMapper
import com.fenlelia.messaging.core.location.data.datasource.LocationApiRest
import com.fenlelia.messaging.core.location.data.usecase.LocationAddressMapper
import com.fenlelia.messaging.core.replybar.data.datasource.HighlightDataSource
import com.fenlelia.messaging.core.replybar.data.datasource.HighlightRepository
import com.fenlelia.messaging.core.replybar.data.datasource.SharedPreferencesHighlightDataSource
import com.fenlelia.messaging.core.rtm.usecase.RegisterToRtmEvents
import com.fenlelia.messaging.experiments.ExperimentsConfiguration
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import timber.log.Timber
import java.io.File
import java.lang.ref.WeakReference
import java.util.UUID
import kotlin.coroutines.CoroutineContext

/**
 * The constructor's context is not stored. It is read only to build the default database from the
 * application context and to compute defaultAuthority. Everything later gets a context through
 * provideApplicationContext.
 */
@Suppress("LargeClass", "TooManyFunctions")
abstract class MessagingObjectLocator(
    context: Context,
    private val messagingAgentConfiguration: MessagingAgentConfiguration,
    private val database: MessagingDatabase = MessagingDatabase.build(context.applicationContext)
) : CloseSession {

    /**
     * Strong cache for the unread counter use case, filled on the first
     * provideCountUnreadMessagesUseCase call. closeSession only calls clear on it and keeps the
     * reference, so the same instance is handed out again in later sessions.
     */
    private var countUnreadMessagesUseCase: CountUnreadMessagesUseCase? = null

    /**
     * Weak cache behind single and provideFetchAds. Keys are usually a Class object, but any value
     * with equals and hashCode works, such as the Pair key used for REST builders. The map also
     * serves as the lock, and closeSession clears it under that same lock. An entry whose referent
     * was collected reads back as null and gets rebuilt.
     */
    protected val singleInstances = hashMapOf<Any, WeakReference<Any?>>()

    private val timeProvider: TimeProvider = SystemTimeProvider()

    /**
     * Created with the locator and shared through provideSubscriptionPool. closeSession empties it
     * in place rather than replacing it, so holders of this pool keep seeing the same object.
     */
    private val subscriptionPool: SubscriptionPool<Boolean> = SubscriptionPool()
    /**
     * Built on first use. provideMemCacheConfigurationDataSource always returns this instance, and
     * closeSession clears its contents instead of dropping it.
     */
    private val memCacheConfigurationDataSource: ConfigurationDataSource by lazy {
        MemCacheConfigurationDataSource()
    }
    /**
     * Lazy and returned by provideMessagingConfiguration. Its isDebugMode picks the logging level
     * of both kinds of REST builder, and its header names and values feed the request interceptor.
     */
    private val messagingConfiguration: MessagingConfiguration by lazy {
        MessagingConfiguration()
    }

    /**
     * Computed once at construction from the package name. For example, package a.b gives
     * a.b.imagesprovider. provideAuthority returns it unless overridden.
     */
    private val defaultAuthority: String = "${context.packageName}.imagesprovider"

    /**
     * Created eagerly and never reassigned, so RegisterToRtmEvents and every caller of
     * provideRtmMessageBus share one bus, even across closeSession.
     */
    private val rtmMessageBus = RtmMessageBus()

    /**
     * Filled by rtmObjectLocator() on demand. closeSession sets it back to null so that the next
     * call builds a new McRtmObjectLocator.
     */
    private var rtmObjectLocator: RtmObjectLocator? = null

    /**
     * Lazy, so the open provideTrackerCoroutineDispatcher first runs on first use, after any
     * subclass is fully constructed. The context pairs a logging exception handler with that
     * dispatcher, which is IO by default. closeSession does not reset it.
     */
    private val trackerManager: TrackerManager by lazy {
        TrackerManager(provideCoroutineExceptionHandler() + provideTrackerCoroutineDispatcher())
    }

    /**
     * Held strongly once provideExperimentsRepository builds it. closeSession leaves it in place,
     * so it outlives sessions.
     */
    private var experimentsRepository: ExperimentsRepository? = null

    /**
     * Held strongly once provideRegisterToRtmEvents builds it. closeSession does not reset it, so
     * the same instance is reused after logout.
     */
    private var registerToRtmEvents: RegisterToRtmEvents? = null

    /**
     * Called each time a GetItem or FetchAds instance is built, that is on every cache miss for
     * those. Whether they share one ads provider is therefore up to the subclass.
     */
    abstract fun createAdsProvider(): AdProvider<*>

    /**
     * Read by GetUserIdUseCase and the request interceptor, both cached. The provider they use is
     * the one returned when their cache entries were last built.
     */
    abstract fun provideSessionProvider(): SessionProvider

    /**
     * Read inside the two-argument provideMessagingRestBuilder. A cached builder keeps the URL it
     * was built with until its entry is cleared or collected.
     */
    abstract fun provideHostUrl(): String

    /**
     * Source of the context for the connectivity tracker, experiments repository, permission
     * resolver, Places, Geocoder, package info, application label and shared preferences.
     */
    abstract fun provideApplicationContext(): Context

    abstract fun provideIntegrationProviderListGenerator(): UpdateIntegrationProviderList

    /**
     * Root directory handed to SimpleFileManager, together with the prefix from provideFilePrefix.
     */
    abstract fun provideDirectory(): File

    /**
     * Base URL for the separate location builder, which is built without the messaging request
     * interceptor.
     */
    abstract fun provideLocationHostUrl(): String

    abstract fun provideElapsedTimeDisplay(context: Context): MessagingElapsedTimeDisplay

    /**
     * The default listener only logs each error through Timber under MESSAGING_TAG.
     */
    open fun provideErrorListener(): MessagingErrorListener {
        return MessagingErrorListener { error -> Timber.tag("MESSAGING_TAG").e(error) }
    }

    /**
     * Null by default and passed straight into HoustonExperimentsRepository as its configuration.
     */
    open fun provideExperimentsConfiguration(): ExperimentsConfiguration? = null

    open fun provideGeocodeApiKey(): String? = null

    /**
     * With the default null, providePlacesClient returns null without touching Places.
     */
    open fun providePlacesApiKey(): String? = null

    /**
     * Cached under the ConfigurationApiClient class key but typed as the ConfigurationDataSource
     * interface. Direct calls to provideConfigurationApiClient skip this cache and build a new
     * client each time.
     */
    open fun provideApiConfigurationDataSource(): ConfigurationDataSource {
        return single<ConfigurationApiClient> { provideConfigurationApiClient() }
    }

    /**
     * API clients wrap a service interface built by the cached full-log REST builder. The client
     * and its service are weakly cached as separate entries.
     */
    open fun provideAutoReplyApiClient(): AutoReplyApiClient {
        return single { AutoReplyApiClient(provideAutoReplyApiRest()) }
    }

    /**
     * build receives the service interface's Class. This uses the fullLog = true builder, whose
     * actual logging still depends on isDebugMode.
     */
    open fun provideAutoReplyApiRest(): AutoReplyApiRest {
        return single { provideMessagingRestBuilder().build(AutoReplyApiRest::class.java) }
    }

    open fun provideBlockApiClient(): BlockApiClient {
        return single { BlockApiClient(provideBlockApiRest()) }
    }

    open fun provideBlockApiRest(): BlockingApiRest {
        return single { provideMessagingRestBuilder().build(BlockingApiRest::class.java) }
    }

    /**
     * Combines local database access with the block API client. While its entry lives,
     * provideBlockUserUseCase and provideIsBlockedUseCase both get this same repository.
     */
    open fun provideBlockRepository(): BlockRepository {
        return single { BlockRepository(provideDatabaseDataSource(), provideBlockApiClient()) }
    }

    open fun provideBlockUserUseCase(): BlockUserUseCase {
        return single {
            BlockUserUseCase(provideBlockRepository(), provideGetUserIdUseCase(), provideTrackerManager())
        }
    }

    open fun provideConfigureRealTime(): ConfigureRealTime {
        return single { ConfigureRealTime() }
    }

    /**
     * Reads rtmAgent when the use case is built, which also creates the RTM locator if none
     * exists. After closeSession both the cache entry and the locator are gone, so the next call
     * pairs a fresh use case with the new locator's agent.
     */
    open fun provideConnectToRtm(): ConnectToRtm {
        return single { ConnectToRtm(rtmObjectLocator().rtmAgent) }
    }

    /**
     * The cache key is ConnectivityTrackerImpl's class, while the return type is the interface.
     */
    open fun provideConnectivityTracker(): ConnectivityTracker {
        return single<ConnectivityTrackerImpl> { ConnectivityTrackerImpl(provideApplicationContext()) }
    }

    open fun provideConversationAlertApiClient(): ConversationAlertApiClient {
        return single { ConversationAlertApiClient(provideConversationAlertApiRest()) }
    }

    open fun provideConversationAlertApiRest(): ConversationAlertApiRest {
        return single { provideMessagingRestBuilder().build(ConversationAlertApiRest::class.java) }
    }

    internal open fun provideConversationAlertRepository(): ConversationAlertRepository {
        return single {
            ConversationAlertRepository(provideDatabaseDataSource(), provideConversationAlertApiClient())
        }
    }

    /**
     * Builds the extractor from seven DAOs, each itself cached. Their providers lock the same map
     * again inside this builder, which JVM monitors allow on the same thread.
     */
    open fun provideConversationAndPartnerGenerator(): ConversationExtractor {
        return single {
            ConversationExtractor(
                provideGetConversationDAO(),
                provideInsertPartnerDAO(),
                provideInsertConversationDAO(),
                provideGetPartnerDAO(),
                provideUpdatePartnerDAO(),
                provideUpdateUserDAO(),
                provideGetUserDAO()
            )
        }
    }

    open fun provideConversationRepository(): ConversationRepository {
        return single { ConversationRepository(provideDatabaseDataSource()) }
    }

    open fun provideCounterApiRest(): UnreadCounterApiRest {
        return single { provideMessagingRestBuilder().build(UnreadCounterApiRest::class.java) }
    }

    open fun provideCreateConversationApiMapper(): CreateConversationApiMapper {
        return single { CreateConversationApiMapper(provideMessageListApiMapper()) }
    }

    /**
     * CredentialsApiRest and ApiClientCredentialsDataSource are built inline, not cached on their
     * own. Only the repository enters the cache, and it holds both of them.
     */
    open fun provideCredentialsRepository(): CredentialsRepository {
        return single {
            CredentialsRepository(
                ApiClientCredentialsDataSource(
                    provideMessagingRestBuilder().build(CredentialsApiRest::class.java)
                )
            )
        }
    }

    /**
     * Central local data source built from thirteen DAO providers, the timeline updater and a
     * CoroutineScope created here. The scope uses the IO context plus the logging handler. A new
     * scope appears only when this entry is rebuilt, for example after closeSession or garbage
     * collection.
     */
    open fun provideDatabaseDataSource(): DatabaseDataSource {
        return single {
            DatabaseDataSource(
                provideGetConversationDAO(),
                provideGetMessagesListDAO(),
                provideGetConversationsListDAO(),
                provideGetConversationAndPartnerListDAO(),
                provideUpdateConversationDAO(),
                provideInsertMessageDAO(),
                provideUpdateMessageDAO(),
                provideDeleteAllMessagesDAO(),
                provideUpdatePartnerDAO(),
                provideDeleteMessageDAO(),
                provideDeleteAllConversationsDAO(),
                provideDeleteAllPartnersDAO(),
                provideDeleteConversationDAO(),
                provideUpdateMessageTimelineAndGroup(),
                CoroutineScope(provideIoContext() + provideCoroutineExceptionHandler())
            )
        }
    }

    /**
     * Each DAO provider wraps one of the database's table DAOs, or two where an operation spans
     * conversations and messages. Each is cached under its own class.
     */
    open fun provideDeleteAllConversationsDAO(): DeleteAllConversationsDAO {
        return single { DeleteAllConversationsDAO(database.conversationDAO) }
    }

    open fun provideDeleteAllMessagesDAO(): DeleteAllMessagesDAO {
        return single { DeleteAllMessagesDAO(database.messageDAO) }
    }

    open fun provideDeleteAllPartnersDAO(): DeleteAllPartnersDAO {
        return single { DeleteAllPartnersDAO(database.partnerDAO) }
    }

    open fun provideDeleteBulkConversationsUseCase(): DeleteBulkConversationsUseCase {
        return single {
            DeleteBulkConversationsUseCase(
                provideInboxRepository(),
                provideGetUserIdUseCase(),
                provideTrackerManager()
            )
        }
    }

    open fun provideDeleteConversationDAO(): DeleteConversationDAO {
        return single { DeleteConversationDAO(database.messageDAO, database.conversationDAO) }
    }

    open fun provideDeleteConversationUseCase(): DeleteConversationUseCase {
        return single {
            DeleteConversationUseCase(provideInboxRepository(), provideGetUserIdUseCase(), provideTrackerManager())
        }
    }

    open fun provideDeleteMessageDAO(): DeleteMessageDAO {
        return single { DeleteMessageDAO(database.messageDAO) }
    }

    /**
     * Uses the fullLog = false builder, cached under the key (RestBuilder class, false). Downloads
     * therefore get basicLog even in debug mode.
     */
    open fun provideDownloadFileApiRest(): DownloadFileApiRest {
        return single { provideMessagingRestBuilder(false).build(DownloadFileApiRest::class.java) }
    }

    /**
     * Cached under SimpleFileManager's class. The directory, content-type provider and prefix are
     * captured when it is built.
     */
    open fun provideFileManager(): FileManager {
        return single<SimpleFileManager> {
            SimpleFileManager(provideDirectory(), provideContentTypeProvider(), provideFilePrefix())
        }
    }

    open fun provideGetConversationAndPartnerListDAO(): GetConversationAndPartnerListDAO {
        return single { GetConversationAndPartnerListDAO(database.conversationDAO) }
    }

    open fun provideGetConversationDAO(): GetConversationDAO {
        return single { GetConversationDAO(database.conversationDAO) }
    }

    open fun provideGetConversationsListDAO(): GetConversationListDAO {
        return single { GetConversationListDAO(database.conversationDAO) }
    }

    open fun provideGetIntegrationFlow(): GetIntegrationFlowUrl {
        return single { GetIntegrationFlowUrl(provideIntegrationAuthRepository(), provideGetUserIdUseCase()) }
    }

    open fun provideGetMessageDAO(): GetMessageDAO {
        return single { GetMessageDAO(database.messageDAO) }
    }

    open fun provideGetMessagesListDAO(): GetMessagesListDAO {
        return single { GetMessagesListDAO(database.messageDAO) }
    }

    open fun provideGetPartnerDAO(): GetPartnerDAO {
        return single { GetPartnerDAO(database.partnerDAO) }
    }

    open fun provideGetUserDAO(): GetUserDAO {
        return single { GetUserDAO(database.userDAO) }
    }

    /**
     * Not open, unlike most providers, so subclasses cannot change how the user id use case is
     * built from the session provider.
     */
    fun provideGetUserIdUseCase(): GetUserIdUseCase {
        return single { GetUserIdUseCase(provideSessionProvider()) }
    }

    open fun provideHighlightRepository(): HighlightRepository {
        return single { HighlightRepository(provideSharedPreferencesHighlightDataSource()) }
    }

    /**
     * Of its eight arguments, only the mappers from provideInboxParametersMapper and
     * provideCreateConversationRequestMapper are built fresh. The DAOs, REST service, conversation
     * API mapper and FetchAds come from weak cache entries.
     */
    open fun provideInboxApiClient(): InboxApiClient {
        return single {
            InboxApiClient(
                provideGetUserDAO(),
                provideGetPartnerDAO(),
                provideInboxApiRest(),
                provideGetConversationsListDAO(),
                provideInboxParametersMapper(),
                provideCreateConversationRequestMapper(),
                provideCreateConversationApiMapper(),
                provideFetchAds()
            )
        }
    }

    open fun provideInboxApiRest(): InboxApiRest {
        return single { provideMessagingRestBuilder().build(InboxApiRest::class.java) }
    }

    open fun provideInboxRepository(): InboxRepository {
        return single { InboxRepository(provideInboxApiClient(), provideDatabaseDataSource()) }
    }

    open fun provideInsertConversationDAO(): InsertConversationDAO {
        return single { InsertConversationDAO(database.conversationDAO) }
    }

    open fun provideInsertMessageDAO(): InsertMessageDAO {
        return single { InsertMessageDAO(database.messageDAO, database.conversationDAO) }
    }

    open fun provideInsertPartnerDAO(): InsertPartnerDAO {
        return single { InsertPartnerDAO(database.partnerDAO) }
    }

    open fun provideIntegrationAuthApiRest(): IntegrationAuthApiRest {
        return single { provideMessagingRestBuilder().build(IntegrationAuthApiRest::class.java) }
    }

    /**
     * Keyed by IntegrationAuthApiClient's class while typed as the IntegrationAuthDataSource
     * interface.
     */
    open fun provideIntegrationAuthDataClient(): IntegrationAuthDataSource {
        return single<IntegrationAuthApiClient> { IntegrationAuthApiClient(provideIntegrationAuthApiRest()) }
    }

    open fun provideIntegrationAuthRepository(): IntegrationAuthRepository {
        return single { IntegrationAuthRepository(provideIntegrationAuthDataClient()) }
    }

    internal open fun provideIsBlockedUseCase(): IsBlockedUseCase {
        return single { IsBlockedUseCase(provideBlockRepository(), provideGetUserIdUseCase()) }
    }

    /**
     * Cached, unlike provideItemInformationExtractor, which makes the same choice on every call.
     * With activeItemTypeIdAdInfo true the cached instance is an ItemTypeIdExtractor; otherwise it
     * is an ItemIdExtractor. The choice is made once per cache entry, so an overridden
     * configuration is seen only after a rebuild.
     */
    open fun provideItemIdFromConversationRequest(): ItemIdFromConversationRequest {
        return single<ItemIdFromConversationRequest> {
            if (provideIsActiveItemTypeIdAdInfo()) ItemTypeIdExtractor() else ItemIdExtractor()
        }
    }

    /**
     * Typed as the GetItemInfo interface but keyed by GetItem. Each rebuild receives a fresh ads
     * provider from createAdsProvider.
     */
    open fun provideItemInfoInterface(): GetItemInfo {
        return single<GetItem> {
            GetItem(createAdsProvider(), provideUpdateConversationDAO(), provideItemIdFromConversationRequest())
        }
    }

    /**
     * Built by the location builder, not the messaging one, so requests do not pass through
     * provideRequestInterceptor.
     */
    open fun provideLocationApiRest(): LocationApiRest {
        return single { provideLocationRestBuilder().build(LocationApiRest::class.java) }
    }

    open fun provideMessageTemplateApiClient(): MessageTemplateApiClient {
        return single {
            MessageTemplateApiClient(provideMessageTemplateApiRest(), provideMessageTemplateTypeApiMapper())
        }
    }

    open fun provideMessageTemplateApiRest(): MessageTemplateApiRest {
        return single { provideMessagingRestBuilder().build(MessageTemplateApiRest::class.java) }
    }

    open fun provideMessageTemplateRepository(): MessageTemplateRepository {
        return single { MessageTemplateRepository(provideDatabaseDataSource(), provideMessageTemplateApiClient()) }
    }

    /**
     * Mixes cached and fresh parts. The REST service, UpdateMessageDAO and FetchAds come from the
     * cache, while the three mappers are built new for each client.
     */
    open fun provideMessagesApiClient(): MessagesApiClient {
        return single {
            MessagesApiClient(
                provideMessagingApiRest(),
                provideConversationMessagesApiMapper(),
                provideMessageApiMapper(),
                provideUpdateMessageDAO(),
                provideFetchAds(),
                provideMessageTypeMapper()
            )
        }
    }

    open fun provideMessagesRepository(): MessagesRepository {
        return single { MessagesRepository(provideDatabaseDataSource(), provideMessagesApiClient()) }
    }

    /**
     * While this entry lives, provideLogoutUseCase receives the same agent that other callers
     * hold.
     */
    open fun provideMessagingAgent(): MessagingAgent {
        return single {
            MessagingAgent(
                provideGetConversationDAO(),
                provideInboxRepository(),
                provideMessagesRepository(),
                provideGetUserIdUseCase(),
                provideGetMessageDAO()
            )
        }
    }

    open fun provideMessagingApiRest(): MessageApiRest {
        return single { provideMessagingRestBuilder().build(MessageApiRest::class.java) }
    }

    open fun providePartnerRepository(): PartnerRepository {
        return single { PartnerRepository(provideGetPartnerDAO()) }
    }

    /**
     * Reads four header settings from provideMessagingConfiguration, plus a new version header.
     * While its entry lives, the full-log and basic-log messaging builders share this one
     * interceptor.
     */
    open fun provideRequestInterceptor(): MessagingRequestInterceptor {
        return single {
            MessagingRequestInterceptor(
                provideSessionProvider(),
                provideMessagingConfiguration().authHeaderName,
                provideMessagingConfiguration().authHeaderValuePrefix,
                provideMessagingConfiguration().contentTypeHeaderName,
                provideMessagingConfiguration().contentTypeHeaderValue,
                provideVersionHeader()
            )
        }
    }

    /**
     * Keyed by SharedPreferencesHighlightDataSource and backed by the app's default
     * SharedPreferences.
     */
    open fun provideSharedPreferencesHighlightDataSource(): HighlightDataSource {
        return single<SharedPreferencesHighlightDataSource> {
            SharedPreferencesHighlightDataSource(provideSharedPreferences())
        }
    }

    open fun provideSyncDeletedConversationsUseCase(): SyncDeletedConversationsUseCase {
        return single { SyncDeletedConversationsUseCase(provideInboxRepository(), provideGetUserIdUseCase()) }
    }

    open fun provideTrustSignalsApiClient(): TrustSignalsApiClient {
        return single { TrustSignalsApiClient(provideTrustSignalsApiRest(), provideTrustSignalsMapper()) }
    }

    open fun provideTrustSignalsApiRest(): TrustSignalsApiRest {
        return single { provideMessagingRestBuilder().build(TrustSignalsApiRest::class.java) }
    }

    open fun provideTrustSignalsRepository(): TrustSignalsRepository {
        return single { TrustSignalsRepository(provideDatabaseDataSource(), provideTrustSignalsApiClient()) }
    }

    open fun provideUnreadCounterApiClient(): UnreadCounterApiClient {
        return single { UnreadCounterApiClient(provideCounterApiRest()) }
    }

    /**
     * Needs three fresh API mappers, the cached conversation-and-partner extractor and the raw
     * conversation DAO.
     */
    open fun provideUpdateConversationDAO(): UpdateConversationDAO {
        return single {
            UpdateConversationDAO(
                provideIntegrationContextApiMapper(),
                provideConversationAlertApiMapper(),
                provideConversationAlertActionsApiMapper(),
                provideConversationAndPartnerGenerator(),
                database.conversationDAO
            )
        }
    }

    open fun provideUpdateMessageDAO(): UpdateMessageDAO {
        return single { UpdateMessageDAO(database.messageDAO, database.conversationDAO) }
    }

    open fun provideUpdateMessageTimelineAndGroup(): UpdateMessageTimelineAndGroup {
        return single { UpdateMessageTimelineAndGroup() }
    }

    open fun provideUpdatePartnerDAO(): UpdatePartnerDAO {
        return single { UpdatePartnerDAO(database.partnerDAO) }
    }

    /**
     * provideItemInformationExtractor returns a new extractor on each call, but it is called only
     * once per cache entry here.
     */
    open fun provideUpdateRtmConversationDAO(): UpdateRtmConversationDAO {
        return single {
            UpdateRtmConversationDAO(
                database.conversationDAO,
                provideConfigureRealTime(),
                provideItemInformationExtractor()
            )
        }
    }

    open fun provideUpdateUserDAO(): UpdateUserDAO {
        return single { UpdateUserDAO(database.userDAO) }
    }

    // One cached builder per log level
    open fun provideMessagingRestBuilder(fullLog: Boolean = true): RestBuilder {
        // The key is the pair (RestBuilder class, fullLog), so true and false each get their own
        // entry and never replace each other. Pair compares by value, so a later call with the
        // same flag finds the entry. The builder delegates to the two-argument overload with the
        // cached interceptor.
        return single(RestBuilder::class.java to fullLog) {
            provideMessagingRestBuilder(provideRequestInterceptor(), fullLog)
        }
    }

    /**
     * Creates the RTM locator lazily, with this locator as its argument. It stays strongly held
     * until closeSession sets the field back to null.
     */
    open fun rtmObjectLocator(): RtmObjectLocator {
        if (rtmObjectLocator == null) {
            rtmObjectLocator = McRtmObjectLocator(this)
        }
        return rtmObjectLocator!!
    }

    open fun provideRtmMessageBus(): RtmMessageBus {
        return rtmMessageBus
    }

    /**
     * Built once with the application context and the possibly null experiments configuration,
     * then kept for the locator's lifetime. RemoteInitialize reaches it only through the lambda in
     * provideInitializeMessaging.
     */
    open fun provideExperimentsRepository(): ExperimentsRepository {
        if (experimentsRepository == null) {
            val configuration = provideExperimentsConfiguration()
            experimentsRepository =
                HoustonExperimentsRepository(
                    context = provideApplicationContext(),
                    configuration = configuration
                )
        }
        return experimentsRepository!!
    }

    open fun provideTrackerManager(): TrackerManager {
        return trackerManager
    }

    /**
     * Creates a new handler on each call that logs any uncaught coroutine exception under
     * MESSAGING_TAG. It is added to the tracker, IO and main contexts and to the
     * DatabaseDataSource scope.
     */
    private fun provideCoroutineExceptionHandler(): CoroutineExceptionHandler {
        return CoroutineExceptionHandler { _, throwable ->
            Timber.tag("MESSAGING_TAG").e(throwable)
        }
    }

    /**
     * Defaults to provideIoDispatcher, so overriding that also moves tracking work unless this
     * method is overridden too.
     */
    open fun provideTrackerCoroutineDispatcher(): CoroutineDispatcher {
        return provideIoDispatcher()
    }

    /**
     * Not cached; each call wraps the cached ConversationRepository in a new use case.
     */
    open fun provideLoadConversationFromDatabase(): LoadConversationFromDatabase {
        return LoadConversationFromDatabase(provideConversationRepository())
    }

    /**
     * Built on each call. It reads rtmAgent from the current RTM locator at that moment, creating
     * the locator if closeSession dropped it.
     */
    open fun provideSendEvent(): SendIsTypingUseCase {
        return SendIsTypingUseCase(
            rtmAgent = rtmObjectLocator().rtmAgent,
            provideItemInformationExtractor(),
            provideLoadConversationFromDatabase()
        )
    }

    open fun provideIsActiveItemTypeIdAdInfo(): Boolean {
        return provideMessagingAgentConfiguration().activeItemTypeIdAdInfo
    }

    /**
     * Uncached counterpart of provideItemIdFromConversationRequest. For example, with
     * activeItemTypeIdAdInfo false, each call returns a new ItemIdExtractor.
     */
    open fun provideItemInformationExtractor(): ItemInformationExtractor {
        return if (provideIsActiveItemTypeIdAdInfo()) {
            ItemTypeIdExtractor()
        } else {
            ItemIdExtractor()
        }
    }

    /**
     * New on each call, combining a fresh content-type provider and timestamp-id generator with
     * the cached insert DAO and conversation extractor.
     */
    open fun provideGenerateMessage(): GenerateMessage {
        return GenerateMessage(
            contentTypeProvider = provideContentTypeProvider(),
            insertMessageDAO = provideInsertMessageDAO(),
            conversationAndPartnerGenerator = provideConversationAndPartnerGenerator(),
            generateNewMessageTimestampId = provideGenerateNewMessageTimestampId()

        )
    }

    open fun provideGenerateNewMessageTimestampId(): GenerateNewMessageTimestampId {
        return GenerateNewMessageTimestampId(provideGetMessageDAO())
    }

    open fun provideContentTypeProvider(): ContentTypeProvider {
        return MessagingContentTypeProvider()
    }

    open fun providePermissionResolver(): PermissionResolver {
        return MessagingPermissionResolver(provideApplicationContext())
    }

    /**
     * Returns the single pool held by the field, not a new one.
     */
    open fun provideSubscriptionPool(): SubscriptionPool<Boolean> {
        return subscriptionPool
    }

    /**
     * Returns the LocationAddressMapper object itself, so all callers share it.
     */
    open fun provideLocationAddressMapper(): LocationAddressMapper {
        return LocationAddressMapper
    }

    open fun provideAuthority(): String {
        return defaultAuthority
    }

    open fun provideUriProvider(): UriProvider {
        return MessagingUriProvider()
    }

    open fun provideMemCacheConfigurationDataSource(): ConfigurationDataSource {
        return memCacheConfigurationDataSource
    }

    open fun provideConfigurationApiClient(): ConfigurationApiClient {
        return ConfigurationApiClient(
            configurationApiRest = provideMessagingRestBuilder().build(ConfigurationApiRest::class.java),
            mapper = provideConfigurationMapper()
        )
    }

    /**
     * The timeProvider argument comes from provideTimeProvider, which returns a new
     * SystemTimeProvider on each call.
     */
    open fun provideConfigurationMapper(): ConfigurationMapper {
        return ConfigurationMapper(
            provideIntegrationMapper(),
            timeProvider = provideTimeProvider()
        )
    }

    open fun provideTimeProvider(): TimeProvider {
        return SystemTimeProvider()
    }

    open fun provideIntegrationMapper(): IntegrationMapper {
        return IntegrationMapper()
    }

    /**
     * Prefix given to SimpleFileManager in provideFileManager.
     */
    open fun provideFilePrefix(): String {
        return "MC_"
    }

    open fun provideFileCameraExtension(): String {
        return ".jpg"
    }

    open fun provideMessageTypeMapper(): MessageTypeMapper {
        return MessageTypeMapper()
    }

    open fun provideCreateConversationRequestMapper(): CreateConversationRequestMapper {
        return CreateConversationRequestMapper(provideMessageTypeMapper())
    }

    open fun provideRegisterToRtmEvents(): RegisterToRtmEvents {
        if (registerToRtmEvents == null) {
            registerToRtmEvents =
                RegisterToRtmEvents(
                    isActiveTypingIndicator =
                    provideMessagingAgentConfiguration().activeUserTypingIndicator,
                    isActiveUserPresenceIndicator =
                    provideMessagingAgentConfiguration().activeUserPresenceIndicator,
                    rtmMessageBus = provideRtmMessageBus(),
                    updateRtmConversationDAO = provideUpdateRtmConversationDAO(),
                    trackerManager = provideTrackerManager(),
                    updateMessageDAO = provideUpdateMessageDAO(),
                    updatePartnerDAO = provideUpdatePartnerDAO(),
                    deleteConversationDAO = provideDeleteConversationDAO(),
                    composingStatusDatasource = ComposingStatusDatasource(
                        provideUpdateRtmConversationDAO(),
                        provideIoContext()
                    ),
                    ioContext = provideIoContext()
                )
        }
        return registerToRtmEvents!!
    }

    open fun provideMessagingAgentConfiguration(): MessagingAgentConfiguration {
        return messagingAgentConfiguration
    }

    /**
     * Each call with a key initializes Places again before creating a client. Any exception from
     * either step is logged and becomes a null return.
     */
    open fun providePlacesClient(): PlacesClient? {
        val apiKey = providePlacesApiKey() ?: return null
        return runCatching {
            Places.initializeWithNewPlacesApiEnabled(provideApplicationContext(), apiKey)
            Places.createClient(provideApplicationContext())
        }.onFailure {
            Timber.tag("MESSAGING_TAG").e(it, "Couldn't initialize Places client")
        }.getOrNull()
    }

    /**
     * New Geocoder on each call, bound to the application context.
     */
    open fun provideGeoCoder(): Geocoder {
        return Geocoder(provideApplicationContext())
    }

    open fun provideLocationApiResultItem(): LocationAddressDTOMapper {
        return LocationAddressDTOMapper
    }

    open fun provideFetchAds(): FetchAds {
        // Same pattern as single(), written out. It locks on the shared map and keys by FetchAds'
        // Class, which is the lock and key single<FetchAds> would use by default.
        return synchronized(singleInstances) {
            // Returns the live cached FetchAds if there is one. Otherwise it builds one with a
            // fresh ads provider, a fresh item extractor and the IO context, and stores it weakly.
            singleInstances[FetchAds::class.java]?.get() as? FetchAds
                ?: FetchAds(
                    adsProvider = createAdsProvider(),
                    itemInformationExtractor = provideItemInformationExtractor(),
                    coroutineContext = provideIoContext()
                ).also { singleInstances[FetchAds::class.java] = WeakReference(it) }
        }
    }

    open fun provideConversationMessagesApiMapper(): ConversationMessagesApiMapper {
        return ConversationMessagesApiMapper(
            provideMessageListApiMapper(),
            provideSplitParameters()
        )
    }

    open fun provideMessageTemplateTypeApiMapper(): MessageTemplateTypeApiMapper {
        return MessageTemplateTypeApiMapper()
    }

    open fun provideIntegrationContextApiMapper(): IntegrationContextApiMapper {
        return IntegrationContextApiMapper()
    }

    open fun provideConversationAlertApiMapper(): ConversationAlertApiMapper {
        return ConversationAlertApiMapper()
    }

    open fun provideConversationAlertActionsApiMapper(): ConversationAlertActionsApiMapper {
        return ConversationAlertActionsApiMapper()
    }

    open fun provideSplitParameters(): SplitParameters {
        return SplitParameters()
    }

    open fun provideMessageApiMapper(): MessageApiMapper {
        return MessageApiMapper(
            messageTypeApiMapper = provideMessageTypeApiMapper(),
            timestampFromUUID = provideGetTimestampFromUUID()
        )
    }

    /**
     * Parses its string with UUID.fromString, which throws IllegalArgumentException for text that
     * is not in UUID form.
     */
    open fun provideGetTimestampFromUUID(): GetTimestampFromUUID {
        return GetTimestampFromUUID { s -> UUID.fromString(s) }
    }

    open fun provideInboxParametersMapper(): InboxParametersMapper {
        return InboxParametersMapper()
    }

    open fun provideMessageTypeApiMapper(): MessageTypeApiMapper {
        return MessageTypeApiMapper(contentTypeProvider = provideContentTypeProvider())
    }

    /**
     * Built fresh on each call, including from provideCreateConversationApiMapper and
     * provideConversationMessagesApiMapper, so each of those gets its own list mapper.
     */
    open fun provideMessageListApiMapper(): MessagesListApiMapper {
        return MessagesListApiMapper(
            getMessageDao = provideGetMessageDAO(),
            timestampFromUUID = provideGetTimestampFromUUID(),
            messageTypeApiMapper = provideMessageTypeApiMapper()
        )
    }

    open fun provideMessagingDatabase(): MessagingDatabase {
        return database
    }

    /**
     * Returns the field when it is set; otherwise it builds the use case and stores it through
     * apply. It is held strongly and closeSession only clears it, so one instance survives across
     * sessions. The IO context passed as ioDispatcher includes the logging exception handler.
     */
    open fun provideCountUnreadMessagesUseCase(): CountUnreadMessagesUseCase {
        return countUnreadMessagesUseCase ?: CountUnreadMessagesUseCase(
            getUserIdUseCase = provideGetUserIdUseCase(),
            unreadCounterApiClient = provideUnreadCounterApiClient(),
            ioDispatcher = provideIoContext(),
            timeProvider = provideTimeProvider()
        ).apply {
            countUnreadMessagesUseCase = this
        }
    }

    open fun provideTrustSignalsMapper(): TrustSignalsMapper {
        return TrustSignalsMapper()
    }

    /**
     * Builds a new MessagingRestBuilder on the host URL with the given interceptor. Full logging
     * needs both debug mode and fullLog. For example, debug true with fullLog false, or debug
     * false with fullLog true, both take the basicLog branch.
     */
    open fun provideMessagingRestBuilder(
        requestInterceptor: MessagingRequestInterceptor,
        fullLog: Boolean = true
    ): RestBuilder {
        val builder: RestBuilder = MessagingRestBuilder(provideHostUrl(), requestInterceptor)
        return when {
            provideMessagingConfiguration().isDebugMode && fullLog -> builder.apply { fullLog() }
            else -> builder.apply { basicLog() }
        }
    }

    /**
     * Anonymous RestBuilder subclass whose provideOkHttpClient returns null. It is not cached, so
     * each cache miss of provideLocationApiRest makes a new one. In debug mode it turns on
     * fullLog; otherwise no logging method is called on it.
     */
    open fun provideLocationRestBuilder(): RestBuilder {
        val hostUrl = provideLocationHostUrl()
        val builder: RestBuilder = object : RestBuilder(hostUrl) {
            override fun provideOkHttpClient(): OkHttpClient? = null
        }
        return when {
            provideMessagingConfiguration().isDebugMode -> builder.apply { fullLog() }
            else -> builder
        }
    }

    /**
     * Each call wraps the current app version string in a new header.
     */
    open fun provideVersionHeader(): VersionHeader {
        return McVersionHeader(provideAppVersion())
    }

    open fun provideMessagingConfiguration(): MessagingConfiguration {
        return messagingConfiguration
    }

    /**
     * Asks the package manager for this app's own package with flags 0. A null versionName yields
     * undefined, and NameNotFoundException is logged and also yields undefined.
     */
    open fun provideAppVersion(): String {
        return try {
            provideApplicationContext()
                .packageManager
                .getPackageInfo(provideApplicationContext().packageName, 0)
                ?.versionName ?: "undefined"
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.tag("MESSAGING_TAG").e(e, "provideAppVersion () NameNotFoundException")
            "undefined"
        }
    }

    /**
     * labelRes 0 means the label is not a string resource, so the literal nonLocalizedLabel is
     * used. Otherwise the resource is resolved through the application context.
     */
    open fun provideApplicationName(): String {
        val applicationInfo = provideApplicationContext().applicationInfo
        val stringId = applicationInfo.labelRes
        return if (stringId == 0) {
            applicationInfo.nonLocalizedLabel.toString()
        } else {
            provideApplicationContext().getString(stringId)
        }
    }

    /**
     * The GCM sender whose token the GCM registration service registers; null: none is asked for.
     */
    open fun provideGooglePlatformToken(): String? = null

    /**
     * The manufacturer is prefixed unless the model already starts with it, ignoring case. For
     * example, manufacturer abc with model Abc One keeps Abc One, while abc with model one becomes
     * abc one. The first character is then title-cased, giving Abc one.
     */
    open fun provideDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        val deviceName = if (model.startsWith(manufacturer, true)) {
            model
        } else {
            "$manufacturer $model"
        }
        return deviceName.replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }
    }

    /**
     * Default preferences of the application context, read by the highlight and confirm-share data
     * sources.
     */
    open fun provideSharedPreferences(): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(provideApplicationContext())
    }

    /**
     * Not cached; each call wraps the cached ConnectToRtm in a new RemoteInitialize.
     */
    open fun provideInitializeMessaging(): InitializeMessaging {
        // The lambda defers building the experiments repository until RemoteInitialize invokes it.
        return RemoteInitialize(
            connectToRtm = provideConnectToRtm(),
            { provideExperimentsRepository() }
        )
    }

    /**
     * Assembled from cached parts, this locator itself and the strongly held RegisterToRtmEvents.
     * The logout use case therefore holds the same DatabaseDataSource and file manager that other
     * callers see while those entries live.
     */
    open fun provideLogoutUseCase(): Logout {
        return RemoteLogout(
            connectToRtm = provideConnectToRtm(),
            objectLocator = this,
            messagingAgent = provideMessagingAgent(),
            fileManager = provideFileManager(),
            databaseSource = provideDatabaseDataSource(),
            registerToRtmEvents = provideRegisterToRtmEvents()
        )
    }

    /**
     * The pool, unread counter and config cache are cleared in place, the RTM locator reference is
     * dropped, and the weak cache is emptied under its lock, so every single-based provider
     * rebuilds on its next call. Fields built outside single survive, among them
     * experimentsRepository, registerToRtmEvents, trackerManager and the message bus.
     */
    override fun closeSession() {
        subscriptionPool.clear()
        countUnreadMessagesUseCase?.clear()
        memCacheConfigurationDataSource.clear()
        rtmObjectLocator = null
        synchronized(singleInstances) { singleInstances.clear() }
    }

    /**
     * Returns the database's message DAO directly, with no wrapper and no cache entry.
     */
    open fun provideMessageDao(): MessagingMessageDAO {
        return database.messageDAO
    }

    /**
     * A new context on each call: Main.immediate by default, plus a new logging exception handler.
     */
    fun provideMainContext(): CoroutineContext {
        return provideMainDispatcher() + provideCoroutineExceptionHandler()
    }

    /**
     * IO dispatcher plus a new logging handler. FetchAds, ComposingStatusDatasource,
     * RegisterToRtmEvents, the unread counter and the DatabaseDataSource scope all receive this.
     */
    fun provideIoContext(): CoroutineContext {
        return provideIoDispatcher() + provideCoroutineExceptionHandler()
    }

    open fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    open fun provideMainDispatcher(): CoroutineDispatcher = Dispatchers.Main.immediate

    /**
     * Empty by default and handed to ShouldShowConfirmShareMessageUseCase.
     */
    open fun provideConfirmShareMessageCategoryIds(): List<String> = emptyList()

    /**
     * Built new on each call from the user id use case, the shared experiments repository and the
     * configuration's activeConfirmShareMessage flag.
     */
    open fun provideIsConfirmShareMessageEnabledUseCase(): IsConfirmShareMessageEnabledUseCase {
        return IsConfirmShareMessageEnabledUseCase(
            provideGetUserIdUseCase(),
            provideExperimentsRepository(),
            provideMessagingAgentConfiguration().activeConfirmShareMessage
        )
    }

    /**
     * Also takes a use case from provideIsConfirmShareMessageEnabledUseCase, so each call builds
     * two use cases and a new datasource. Only the experiments repository is shared.
     */
    internal open fun provideShouldShowConfirmShareMessageUseCase(): ShouldShowConfirmShareMessageUseCase {
        return ShouldShowConfirmShareMessageUseCase(
            provideGetUserIdUseCase(),
            provideMessagingAgentConfiguration().activeConfirmShareMessage,
            provideConfirmShareMessageDatasource(),
            provideConfirmShareMessageCategoryIds(),
            provideIsConfirmShareMessageEnabledUseCase(),
            provideExperimentsRepository()
        )
    }

    open fun provideOnConfirmShareMessageShownUseCase(): OnConfirmShareMessageShownUseCase {
        return OnConfirmShareMessageShownUseCase(
            provideConfirmShareMessageDatasource(),
            provideTrackerManager()
        )
    }

    open fun provideOnConfirmShareMessageClosedUseCase(): OnConfirmShareMessageClosedUseCase {
        return OnConfirmShareMessageClosedUseCase(
            provideTrackerManager(),
            provideExperimentsRepository(),
            provideGetUserIdUseCase()
        )
    }

    /**
     * A new wrapper on each call over the default SharedPreferences.
     */
    open fun provideConfirmShareMessageDatasource(): ConfirmShareMessageDatasource {
        return ConfirmShareMessageDatasource(provideSharedPreferences())
    }

    /**
     * Returns the instance cached under [key] while it is still referenced,
     * otherwise builds a new one and caches it weakly.
     */
    protected inline fun <reified T> single(key: Any = T::class.java, builder: () -> T): T {
        // The lock is the shared map itself, so no two lookups, whatever their keys, build or
        // touch the map concurrently.
        return synchronized(singleInstances) {
            // The builder runs while the lock is held. Builders call other providers that lock the
            // same map again, which works because JVM monitors are reentrant on one thread. With
            // reified T, as? T really checks the type, so an entry of another type under the same
            // key reads as null and is overwritten. For example, once the GC clears a RestBuilder
            // entry, get() returns null and a new builder is made and stored.
            singleInstances[key]?.get() as? T ?: builder().also { singleInstances[key] = WeakReference(it) }
        }
    }
}
