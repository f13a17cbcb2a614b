/*
 * Builds and hands out the objects of the app's messaging feature: presenters for the inbox, the
 * conversation and single messages, plus the repositories, session, host URLs, ad provider,
 * notification handler and REST builder that the messaging core asks for through its overridden
 * factory methods. One instance is kept in a static field and is created lazily from the
 * application context. That context is also kept statically, so the nested ad provider and the
 * context getters can reach it. Most provide methods build a fresh object on each call rather than
 * caching one. The user id and token come from MessagingSessionConfiguration, so a user must be
 * set there before the session-dependent methods are used.
 */
package com.pelvoria.lantevex.v5.messaging;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.NonNull;

import com.pelvoria.lantevex.v5.base.LantevexServiceLocator;
import com.pelvoria.lantevex.v5.messaging.inbox.presenter.InboxActivityPresenter;
import com.pelvoria.lantevex.v5.messaging.push.LantevexMessagingNotificationHandler;
import com.fenlelia.messaging.core.block.data.usecase.IsBlockedUseCase;
import com.fenlelia.messaging.core.common.data.AdProvider;
import com.fenlelia.messaging.core.common.data.base.api.RestBuilder;
import com.fenlelia.messaging.core.common.data.base.session.SessionProvider;
import com.fenlelia.messaging.core.common.data.repositories.source.ImmutableSessionProvider;
import com.fenlelia.messaging.core.common.data.repositories.source.MessagingRestBuilder;
import com.fenlelia.messaging.core.common.ui.MessagingUIObjectLocator;
import com.fenlelia.messaging.core.common.ui.utils.DownloadPriorityManager;
import com.fenlelia.messaging.core.conversation.data.MessagingAgentConfiguration;
import com.fenlelia.messaging.core.conversation.data.model.ItemData;
import com.fenlelia.messaging.core.conversation.data.model.ItemDataUi;
import com.fenlelia.messaging.core.inbox.data.InboxRepository;
import com.fenlelia.messaging.core.notification.ui.NotificationHandler;
import com.fenlelia.messaging.core.notification.ui.UserNameProvider;
import com.fenlelia.messaging.core.common.data.utils.MessagingElapsedTimeDisplay;
import com.oblera.domain.messaging.ConversationPresenter;
import com.oblera.domain.messaging.InboxPresenter;
import com.oblera.domain.messaging.presenters.MessagePresenter;
import com.oblera.domain.messaging.presenters.MessagePresenterInterface;
import com.oblera.domain.messaging.usecases.BlockingUseCase;
import com.oblera.domain.messaging.usecases.ConversationUseCase;
import com.oblera.domain.messaging.usecases.CountUnreadMessages;
import com.oblera.domain.messaging.usecases.CreateConversation;
import com.oblera.domain.messaging.usecases.DownloadFile;
import com.oblera.domain.messaging.usecases.ReplyMessage;
import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.core.base.utils.ConstantsWs;
import com.zalsafen.lantevex.data.messagingProperties.agent.MessagingPropertiesAgent;
import com.zalsafen.lantevex.data.messagingProperties.agent.MessagingPropertiesAgentLocator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

public class MessagingServiceLocator extends MessagingUIObjectLocator {

    /**
     * Folder name under the external storage root; provideDirectory resolves and creates it.
     */
    public static final String DIRECTORY_MESSAGING = "lantevexMessaging";

    /**
     * Set by the constructor to the application context passed from getInstance.
     * LantevexAdProvider and the context getters read it, so it stays null until getInstance is
     * first called.
     */
    private static Context context;
    private static MessagingServiceLocator instance;

    private MessagingServiceLocator(Context context) {
        super(context, MessagingAgentConfiguration.Companion.enableAll());
        MessagingServiceLocator.context = context;
    }

    /**
     * Creates the single instance on the first call only. Later calls ignore their argument and
     * return the same object. The application context is stored rather than the caller's, so the
     * static fields never keep an activity alive.
     */
    public static MessagingServiceLocator getInstance(Context context) {
        if (instance == null) {
            instance = new MessagingServiceLocator(context.getApplicationContext());
        }
        return instance;
    }

    public InboxActivityPresenter provideInboxActivityPresenter() {
        return new InboxActivityPresenter(LantevexServiceLocator.provideUserInteractor());
    }

    /**
     * Combines the core's fetch, database load, delete and block use cases with an
     * IsBlockedUseCase built from the block repository and the current user id. The UI is attached
     * before returning, so callers get a presenter that is ready to use.
     */
    public InboxPresenter provideInboxPresenter(InboxPresenter.Ui ui) {
        InboxPresenter inboxPresenter = new InboxPresenter(provideFetchConversationsUseCase(),
                provideLoadConversationAndPartnerListFromDatabase(), provideDeleteConversationUseCase(),
                provideBlockUserUseCase(), new IsBlockedUseCase(provideBlockRepository(), provideGetUserIdUseCase()));
        inboxPresenter.setUi(ui);
        return inboxPresenter;
    }

    /**
     * The conversation screen's presenter, on the core's conversation, send, unread count, block
     * and download use cases; the partner is the recipient of the replies.
     */
    public ConversationPresenter provideConversationPresenter(String conversationId, String lastMessageId,
                                                              ConversationPresenter.Ui ui, String partnerId) {
        // This single conversation use case is shared by the presenter and by CreateConversation
        // below, so both go through the same instance.
        ConversationUseCase conversationUseCase = ConversationUseCase.builder(provideMessagingAgent(),
                provideLoadConversationFromDatabase(), provideInboxRepository(), provideGetUserIdUseCase()).build();
        // BlockingUseCase pairs the block use case with a fresh IsBlockedUseCase for the current
        // user, the same pairing the inbox presenter gets. Downloads use the app's priority
        // manager, which always forces them.
        return ConversationPresenter.builder(conversationId, lastMessageId, provideNotificationHandlerPool())
                .recipientId(partnerId)
                .ui(ui)
                .conversationUseCase(conversationUseCase)
                .replyMessage(new ReplyMessage(provideSendMessage()))
                .createConversation(new CreateConversation(provideSendMessage(), conversationUseCase))
                .countUnreadMessages(new CountUnreadMessages(provideCountUnreadMessagesUseCase()))
                .blockUseCase(new BlockingUseCase(provideBlockUserUseCase(),
                        new IsBlockedUseCase(provideBlockRepository(), provideGetUserIdUseCase())))
                .downloadFile(new DownloadFile(provideFileAgent(), provideDiskCacheFileDataSource()))
                .downloadPriorityManager(provideDownloadPriorityManager())
                .build();
    }

    /**
     * The conversation presenter passed in is the one the message's view holder keeps, so
     * message-level actions and conversation-level actions meet in the same presenter.
     */
    public MessagePresenter provideMessagePresenter(MessagePresenterInterface.UI ui, MessagingElapsedTimeDisplay elapsedTimeDisplay,
                                                    ConversationPresenter conversationPresenter) {
        return new MessagePresenter(ui, elapsedTimeDisplay, conversationPresenter);
    }

    @Override
    public File provideDirectory() {
        // Resolves the folder under the external storage root and, when it is absent, creates it
        // together with any missing parent folders.
        File dir = new File(Environment.getExternalStorageDirectory(), DIRECTORY_MESSAGING);

        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir;
    }

    /**
     * Returns the stored context, which is already the application context;
     * provideApplicationContext asks it for its application context again.
     */
    public Context provideContext() {
        return context;
    }

    @Override
    public InboxRepository provideInboxRepository() {
        // The inbox reads from the inbox API client and keeps what it gets in the database.
        return new InboxRepository(provideInboxApiClient(), provideDatabaseDataSource());
    }

    @Override
    public SessionProvider provideSessionProvider() {
        // A new provider on each call, but every one of them reads the same static user held by
        // MessagingSessionConfiguration.
        return new MessagingSessionConfiguration();
    }

    @Override
    public Context provideApplicationContext() {
        return context.getApplicationContext();
    }

    public String provideGooglePlatformToken() {
        return "YOUR_GCM_SENDER_ID";
    }

    @Override
    public String provideHostUrl() {
        // The messaging server URL from ConstantsWs, passed through getEnvironment.
        return MessagingSessionConfiguration.getEnvironment();
    }

    @Override
    public String provideLocationHostUrl() {
        return "https://maps.googleapis.com/";
    }

    @Override
    public AdProvider<ItemDataUi> createAdsProvider() {
        return new LantevexAdProvider();
    }

    /**
     * Returns the list directly instead of suspending, so the core's suspend call completes
     * synchronously on the calling thread.
     */
    private static class LantevexAdProvider implements AdProvider<ItemDataUi> {

        @Override
        public Object provideAds(List<String> propertiesId, Continuation<? super List<? extends ItemDataUi>> continuation) {
            // A new client, agent locator and agent are built on every call, using the static
            // application context.
            RetrofitBase retrofitBase = new RetrofitBase(ConstantsWs.getClientServerUrl(), "109", "4");
            MessagingPropertiesAgentLocator messagingPropertiesAgentLocator = new MessagingPropertiesAgentLocator();
            MessagingPropertiesAgent messagingPropertiesAgent = messagingPropertiesAgentLocator.provideMessagingPropertiesAgent(context, retrofitBase);
            List<ItemDataUi> ads = new ArrayList<>();
            // toBlocking().first() blocks the calling thread until the agent's stream emits. If
            // the stream completes without emitting, it throws rather than returning an empty
            // list. Each domain item becomes an ItemData with only id, name, main image, price and
            // owner id set; for two property ids that yield two items, two ItemData objects come
            // back.
            for (com.oblera.domain.messaging.ItemDataUi ad : messagingPropertiesAgent.getPropertiesByIds(propertiesId).toBlocking().first()) {
                ads.add(new ItemData(ad.getItemId(), ad.getItemName(), ad.getItemMainImage(), ad.getItemPrice(),
                        null, null, null, ad.getItemOwnerId(), null, null));
            }
            return ads;
        }
    }

    @Override
    public NotificationHandler provideDefaultNotificationHandler(Context context) {
        return new LantevexMessagingNotificationHandler(context);
    }

    @Override
    public UserNameProvider provideUserNameProvider() {
        // The messaging user's id while one is set, else none.
        return () -> MessagingSessionConfiguration.getUser() == null ? null : MessagingSessionConfiguration.getUser().getId();
    }

    @Override
    public RestBuilder provideMessagingRestBuilder(boolean fullLog) {
        // Full logging is switched on only when the messaging configuration is in debug mode.
        MessagingRestBuilder restBuilder = new MessagingRestBuilder(provideHostUrl(), provideRequestInterceptor());
        boolean debug = provideMessagingConfiguration().isDebugMode();

        if (debug) {
            restBuilder.fullLog();
        }

        return restBuilder;
    }

    @NonNull
    public ImmutableSessionProvider getImmutableSessionProvider() {
        // Needs a user set in MessagingSessionConfiguration. With none set, getUser returns null
        // and getId throws a NullPointerException.
        LantevexHLSession hlSession = MessagingSessionConfiguration.getUser();
        String userId = hlSession.getId();
        String userToken = hlSession.getToken();
        return new ImmutableSessionProvider(userId, userToken);
    }

    @Override
    public DownloadPriorityManager provideDownloadPriorityManager() {
        // Uses the app's own manager, whose forceToDownload always returns true.
        return new com.pelvoria.lantevex.v5.messaging.conversation.DownloadPriorityManager();
    }
}
