package com.pelvoria.lantevex.v5.messaging;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.NonNull;

import com.pelvoria.lantevex.v5.base.LantevexServiceLocator;
import com.pelvoria.lantevex.v5.messaging.inbox.presenter.InboxActivityPresenter;
import com.pelvoria.lantevex.v5.messaging.push.LantevexMessagingNotificationHandler;
import com.oblera.crossdomain.api.RestBuilder;
import com.oblera.crossdomain.session.repository.HLSession;
import com.oblera.crossdomain.session.repository.SessionProvider;
import com.oblera.domain.messaging.AdProvider;
import com.oblera.domain.messaging.ItemDataUi;
import com.oblera.domain.messaging.MessagingConfiguration;
import com.oblera.domain.messaging.MessagingObjectLocator;
import com.oblera.domain.messaging.notifications.NotificationHandler;
import com.oblera.domain.messaging.repositories.repository.InboxRepository;
import com.oblera.domain.messaging.repositories.source.ImmutableSessionProvider;
import com.oblera.domain.messaging.repositories.source.MessagingRestBuilder;
import com.oblera.domain.messaging.utils.DownloadPriorityManager;
import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.core.base.utils.ConstantsWs;
import com.zalsafen.lantevex.data.messagingProperties.agent.MessagingPropertiesAgent;
import com.zalsafen.lantevex.data.messagingProperties.agent.MessagingPropertiesAgentLocator;

import java.io.File;
import java.util.List;

import rx.Observable;

/**
 * Singleton that supplies the messaging library's dependencies. The context is held in a static
 * field so the static nested ad provider can reach it.
 */
public class MessagingServiceLocator extends MessagingObjectLocator {

    public static final String DIRECTORY_MESSAGING = "lantevexMessaging";

    private static Context context;
    private static MessagingServiceLocator instance;

    private MessagingServiceLocator(Context context) {
        MessagingServiceLocator.context = context;
    }

    /**
     * Only the first call creates the instance and stores its application context, so holding it
     * statically does not keep an activity alive. Later calls ignore their argument.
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

    @Override
    protected File provideDirectory() {
        // The path sits under the external storage root. It is returned whether or not mkdirs
        // succeeds.
        File dir = new File(Environment.getExternalStorageDirectory(), DIRECTORY_MESSAGING);

        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir;
    }

    @Override
    public Context provideContext() {
        return context;
    }

    @Override
    protected InboxRepository provideInboxRepository() {
        // The inbox has a single data source, the inbox API client.
        return InboxRepository
                .builder()
                .addDataSource(provideInboxApiClient())
                .build();
    }

    @Override
    public SessionProvider<HLSession> provideSessionProvider() {
        return new MessagingSessionConfiguration();
    }

    @Override
    public Context provideApplicationContext() {
        // context already holds the application context, so this and provideContext normally
        // return the same object.
        return context.getApplicationContext();
    }

    @Override
    public String provideGooglePlatformToken() {
        return "YOUR_GCM_SENDER_ID";
    }

    @Override
    public String provideHostUrl() {
        return MessagingSessionConfiguration.getEnvironment();
    }

    @Override
    public AdProvider createAdsProvider() {
        return new LantevexAdProvider();
    }

    /**
     * This is only created through createAdsProvider on an existing instance, so the static
     * context is set by the time it runs.
     */
    private static class LantevexAdProvider implements AdProvider<ItemDataUi> {

        @Override
        public Observable<List<ItemDataUi>> provideAdsFromList(List<String> propertiesId) {
            // A new RetrofitBase and agent are built on every call. Nothing is cached between
            // requests.
            RetrofitBase retrofitBase = new RetrofitBase(ConstantsWs.getClientServerUrl(), "109", "4");
            MessagingPropertiesAgentLocator messagingPropertiesAgentLocator = new MessagingPropertiesAgentLocator();
            MessagingPropertiesAgent messagingPropertiesAgent = messagingPropertiesAgentLocator.provideMessagingPropertiesAgent(context, retrofitBase);
            return messagingPropertiesAgent.getPropertiesByIds(propertiesId);
        }
    }

    @Override
    public NotificationHandler provideDefaultNotification() {
        return new LantevexMessagingNotificationHandler(context);
    }

    @Override
    public RestBuilder provideMessagingRestBuilder() {
        // Full request and response logging is switched on only in debug mode.
        MessagingRestBuilder restBuilder = new MessagingRestBuilder(provideHostUrl(), provideRequestInterceptor());
        boolean debug = MessagingConfiguration.isDebugMode();

        if (debug) {
            restBuilder.fullLog();
        }

        return restBuilder;
    }

    @NonNull
    @Override
    public ImmutableSessionProvider getImmutableSessionProvider() {
        // This reads the static user from MessagingSessionConfiguration. If setUser has never run,
        // getUser returns null and the next line throws NullPointerException.
        LantevexHLSession hlSession = MessagingSessionConfiguration.getUser();
        String userId = hlSession.getId();
        String userToken = hlSession.getToken();
        String actionToken = hlSession.getActionToken();
        return new ImmutableSessionProvider(userId, userToken, actionToken);
    }

    @Override
    public DownloadPriorityManager provideDownloadPriorityManager() {
        // The name is fully qualified so that the app's subclass, which always forces downloads,
        // is used rather than the imported library type of the same name.
        return new com.pelvoria.lantevex.v5.messaging.conversation.DownloadPriorityManager();
    }
}
