/*
 * Performs the app's start-up work entirely inside its constructor. If the developer option that
 * finishes every activity is on, the process exits at once. Otherwise it loads the language and
 * package metadata, prepares shared utilities and starts a background thread for further setup. It
 * clears part of the cache when more than ten minutes have passed since the last clean, unless it
 * is restarting after a crash. It then starts a session, loads the stored user and requests
 * favorites for a known user. Finally it restores the SD-card save flag into static holders.
 */
package com.pelvoria.lantevex.v5.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.calls.Session;
import com.pelvoria.lantevex.v3.ws.calls.UserObtain;
import com.pelvoria.lantevex.v5.favorites.list.interactor.ListFavoritesInteractorImp;
import com.pelvoria.lantevex.v5.throwables.InitializationFailedThrowable;
import com.pelvoria.lantevex.v5.user.interactor.UserInteractorImp;
import com.crashlytics.android.Crashlytics;
import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.core.base.repository.datasource.cache.CacheHandler;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.UserGuestConstant;
import com.zalsafen.lantevex.core.base.utils.Constants;
import com.zalsafen.lantevex.core.base.utils.StringUtils;
import com.zalsafen.lantevex.core.favorites.repository.ListFavoritesRepositoryImp;
import com.zalsafen.lantevex.core.favorites.repository.datasource.ListFavoritesApiImp;
import com.zalsafen.lantevex.core.favorites.repository.datasource.ListFavoritesCacheImp;
import com.zalsafen.lantevex.core.user.repository.UserRepositoryImp;
import com.zalsafen.lantevex.core.user.repository.datasource.UserCacheImp;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.Date;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InitializeApp {

    /**
     * The value the ALWAYS_FINISH_ACTIVITIES setting holds when enabled; activitiesKill() reads 0
     * when the setting is absent.
     */
    public static final int ALWAYS_FINISH_ACTIVITIES_ACTIVATED = 1;
    private Context context;

    public InitializeApp(Context context, boolean afterCrash) {
        this.context = context;
        if (activitiesKill() == ALWAYS_FINISH_ACTIVITIES_ACTIVATED) {
            // The process exits before any of the setup below, so nothing else in this constructor
            // runs.
            System.exit(0);
        } else {
            loadLanguage();
            loadAppMetadata();
            Utilities.UserAgent();
            Utilities.FillParametersStructure(context);
            Utilities.GetDeviceId(this.context);
            loadAsyncTask();
            if (!afterCrash) {
                cleanPartialCache();
            }
            getSession();
            UserGuestConstant.loadUserFtc(context);
            // Favorites are requested only when the previous line loaded a user id, and
            // getFavorites() parses that id as a long.
            if (!StringUtils.isEmpty(UserGuestConstant.getUserId())) {
                getFavorites();
            }
            initializeSDCardSave();
        }
    }

    private int activitiesKill() {
        return Settings.System.getInt(context.getContentResolver(),
                Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0);
    }

    private void getSession() {
        Session sessionCall = new Session(context);
        sessionCall.Start();
    }

    private void getFavorites() {
        new UserObtain(context, Long.parseLong(UserGuestConstant.getUserId()));
        UserCacheImp userCache = new UserCacheImp(context);
        UserRepositoryImp userRepository = new UserRepositoryImp(userCache);
        UserInteractorImp userInteractor = new UserInteractorImp(userRepository);
        RetrofitBase retrofitBase = new RetrofitBase("109", "4");
        ListFavoritesApiImp listFavoritesApi = new ListFavoritesApiImp(context, retrofitBase);
        ListFavoritesCacheImp listFavoritesCache = ListFavoritesCacheImp.getInstance();
        ListFavoritesRepositoryImp listFavoritesRepository = new ListFavoritesRepositoryImp(listFavoritesCache, listFavoritesApi);
        ListFavoritesInteractorImp listFavoritesInteractor = new ListFavoritesInteractorImp(listFavoritesRepository, userInteractor, userCache);
        // Both callbacks ignore their input and the Subscription is not kept, so the request runs
        // only for its effect and any failure is dropped.
        listFavoritesInteractor.getFavorites()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        propertiesFavoritesView -> {
                            //Nothing to do
                        },
                        throwable -> {
                            //Nothing to do
                        }
                );
    }

    private void loadAsyncTask() {
        // These three calls run on a separate thread, concurrently with the rest of the
        // constructor, so later steps have no guarantee that they have finished.
        new Thread(() -> {
            Utilities.FillParametersPTA(context);
            UserGuestConstant.loadMenuExpanded(context);
            Utilities.InitPush(context);
        }).start();
    }

    private void loadAppMetadata() {
        try {
            // If the package lookup fails, the exception skips the remaining assignments, which
            // keep their previous values. The exception is logged to Crashlytics instead of
            // thrown.
            Constants.CurrentVersionApp = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            Constants.CurrentCodeApp = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
            Constants.FirmwareVersion = Build.VERSION.SDK_INT;
        } catch (PackageManager.NameNotFoundException e) {
            Crashlytics.logException(new InitializationFailedThrowable("Error initializing app metadata", e));
        }
    }

    private void loadLanguage() {
        UserGuestConstant.loadLanguage(context, UserGuestConstant.getLanguage(context));
    }

    private void cleanPartialCache() {
        SharedPreferences prefs = context.getSharedPreferences("LastCacheClean", Context.MODE_PRIVATE);
        // With no stored time, the default is 0, so the first start cleans and stores the time.
        long dateOfLastRemove = prefs.getLong("lastClearCache", 0L);
        long minutes = 10;
        Date currentTime = new Date();
        // Elapsed milliseconds are truncated to whole minutes, so the clean runs only from eleven
        // full minutes on: 10 min 59 s gives 10, which is not greater than 10.
        if ((((currentTime.getTime() - dateOfLastRemove) / 1000) / 60) > minutes) {
            SharedPreferences settings = context.getSharedPreferences("LastCacheClean", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            // The time is stored before the clean starts, so a clean that fails still counts as
            // the last one.
            editor.putLong("lastClearCache", currentTime.getTime());
            editor.apply();
            CacheHandler.getInstance().deleteCacheParcial(context);
        }
    }

    private void initializeSDCardSave() {
        // Reads a serialized Boolean from the app's private file. A missing file, a read error or
        // an object of another type all fall back to false, and the try block closes both streams.
        try (FileInputStream sd = context.openFileInput("GuardarCacheSD.sd");
             ObjectInputStream in = new ObjectInputStream(sd)) {
            CacheHandler.getInstance().setSaveSD((Boolean) in.readObject());
        } catch (Exception ex) {
            CacheHandler.getInstance().setSaveSD(false);
        }

    }
}
