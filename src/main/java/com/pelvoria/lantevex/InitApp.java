/*
 * Application subclass that, on start, initializes crash reporting, the cached user's messaging
 * session, fonts, trackers, push, the service locator, app startup, compile constants, Apptimize
 * and the Picasso singleton, in that order. Each step runs in its own try block, so a failure is
 * logged to Crashlytics as an InitializationFailedThrowable and the later steps still run. On
 * configuration changes it reapplies the user's stored language.
 */
package com.pelvoria.lantevex;

import android.content.res.Configuration;
import android.os.Build;
import android.support.multidex.MultiDexApplication;

import com.pelvoria.lantevex.v3.constants.ConstantsCompilation;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.utilities.photos.PicassoLruCache;
import com.pelvoria.lantevex.v5.base.LantevexServiceLocator;
import com.pelvoria.lantevex.v5.home.InitializeApp;
import com.pelvoria.lantevex.v5.messaging.MessagingServiceLocator;
import com.pelvoria.lantevex.v5.messaging.MessagingSessionConfiguration;
import com.pelvoria.lantevex.v5.throwables.InitializationFailedThrowable;
import com.pelvoria.lantevex.v5.tracker.AdobeTracker;
import com.pelvoria.lantevex.v5.tracker.ApptimizeTracker;
import com.pelvoria.lantevex.v5.tracker.SwrveTracker;
import com.pelvoria.lantevex.v5.tracker.XitiTracker;
import com.apptimize.Apptimize;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.zalsafen.lantevex.core.base.domain.model.User;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.UserGuestConstant;
import com.zalsafen.lantevex.core.base.utils.tracker.AppsflyerTracker;
import com.zalsafen.lantevex.core.base.utils.tracker.BaseTracker;
import com.zalsafen.lantevex.core.base.utils.tracker.ComscoreTracker;
import com.zalsafen.lantevex.core.base.utils.tracker.PulseTracker;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;
import com.zalsafen.lantevex.core.user.repository.datasource.UserCacheImp;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;

import io.fabric.sdk.android.Fabric;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class InitApp extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();

        try {
            // Crashlytics is set up first so that the device details and user id below, and every
            // later catch block, can report to it.
            Fabric.with(this, new Crashlytics(), new Answers());
            Crashlytics.setString("manufacturer", Build.MANUFACTURER);
            Crashlytics.setString("model", Build.MODEL);

            User currentUser = null;
            // Stays 0 when no user is cached or the cached user has id 0, and that 0 is what gets
            // reported as userId.
            long userId = 0;
            UserCacheImp userCache = new UserCacheImp(this);
            currentUser = userCache.getCurrentUserData();

            // Messaging is set up only for a cached user with a non-zero id.
            if (currentUser != null && 0 != currentUser.getUserId()) {
                userId = currentUser.getUserId();

                initializeMessaging(currentUser);
            }

            Crashlytics.setString("userId", String.valueOf(userId));
        } catch (Exception e) {
            Crashlytics.logException(new InitializationFailedThrowable("Error initializing Fabric", e));
        }

        try {
            // Fonts Calligraphy
            CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                    .setFontAttrId(R.attr.fontPath)
                    .build()
            );
        } catch (Exception e) {
            Crashlytics.logException(new InitializationFailedThrowable("Error initializing Calligraphy", e));
        }

        try {
            initializeTrackers();
        } catch (Exception e) {
            Crashlytics.logException(new InitializationFailedThrowable("Error initializing trackers", e));
        }

        try {
            Utilities.InitPush(this);
        } catch (Exception e) {
            Crashlytics.logException(new InitializationFailedThrowable("Error initializing push", e));
        }

        try {
            LantevexServiceLocator.init(this);
        } catch (Exception e) {
            Crashlytics.logException(new InitializationFailedThrowable("Error initializing service locator", e));
        }

        try {
            new InitializeApp(getApplicationContext(), false);
        } catch (Exception e) {
            Crashlytics.logException(new InitializationFailedThrowable("Error initializing App", e));
        }

        try {
            ConstantsCompilation.init();
        } catch (Exception e) {
            Crashlytics.logException(new InitializationFailedThrowable("Error initializing Constants", e));
        }

        try {
            Apptimize.setup(this, BuildConfig.APPTIMIZE_KEY);
        } catch (Exception e) {
            Crashlytics.logException(new InitializationFailedThrowable("Error initializing Apptimize", e));
        }

        try {
            this.configPicasso();
        } catch (Exception e) {
            Crashlytics.logException(new InitializationFailedThrowable("Error initializing Picasso", e));
        }
    }

    private void initializeMessaging(User currentUser) {
        // Gives the messaging session the user's id, as text, and name before messaging is
        // initialized.
        MessagingSessionConfiguration.setUser(String.valueOf(currentUser.getUserId()), currentUser.getName());

        MessagingServiceLocator.getInstance(this).provideInitializeMessaging().initialize();
    }

    private void configPicasso() {
        // The shared PicassoLruCache supplies the memory cache for the Picasso instance built
        // below.
        com.pelvoria.lantevex.v3.utilities.photos.PicassoLruCache picassoLruCache = com.pelvoria.lantevex.v3.utilities.photos.PicassoLruCache.getInstance();

        Picasso.Builder builder = new Picasso.Builder(this);
        builder.memoryCache(picassoLruCache.getCache());
        // Integer.MAX_VALUE is the disk cache size given to the OkHttp downloader, so that cache
        // is effectively unbounded.
        builder.downloader(new OkHttpDownloader(this, Integer.MAX_VALUE));
        Picasso built = builder.build();

        // Picasso accepts a singleton only before its default one is first created, so this step
        // must run before any image load uses Picasso.with.
        Picasso.setSingletonInstance(built);
    }

    private void initializeTrackers() {
        // All trackers are handed to Track.initTracker in one call; the Appsflyer and Swrve
        // trackers take their keys from BuildConfig.
        BaseTracker[] trackers = new BaseTracker[]{
                new com.pelvoria.lantevex.v5.tracker.XitiTracker(),
                new ComscoreTracker(),
                new AppsflyerTracker(BuildConfig.APPSFLYER_KEY),
                new PulseTracker(),
                new SwrveTracker(BuildConfig.SWRVE_APPID, BuildConfig.SWRVE_APIKEY),
                new com.pelvoria.lantevex.v5.tracker.ApptimizeTracker(),
                new com.pelvoria.lantevex.v5.tracker.AdobeTracker(),
        };

        Track.initTracker(this, trackers);
    }

    /**
     * On configuration changed
     *
     * @param newConfig The new device configuration
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Reloads the language stored by UserGuestConstant, so the chosen language is reapplied
        // after each configuration change, such as a rotation or a system locale switch.
        UserGuestConstant.loadLanguage(this.getApplicationContext(), UserGuestConstant.getLanguage(this.getApplicationContext()));
    }
}
