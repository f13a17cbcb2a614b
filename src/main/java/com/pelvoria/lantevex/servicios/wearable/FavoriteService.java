/*
 * Toggles the favourite status of a listing from a wearable action. After a tracking click, the
 * handler reads four numeric ids as string extras. It then builds the user chain and the favourite
 * chain by hand, each as cache, repository and interactor. Finally it asks the favourite
 * interactor to update the status and starts the returned stream with a bare subscribe().
 */
package com.pelvoria.lantevex.servicios.wearable;

import android.app.IntentService;
import android.content.Intent;

import com.pelvoria.lantevex.v5.favorites.iconsFavorites.interactor.FavoriteInteractorImp;
import com.pelvoria.lantevex.v5.user.interactor.UserInteractorImp;
import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;
import com.zalsafen.lantevex.core.favorites.repository.FavoriteRepository;
import com.zalsafen.lantevex.core.favorites.repository.datasource.FavoriteApi;
import com.zalsafen.lantevex.core.favorites.repository.datasource.FavoriteCache;
import com.zalsafen.lantevex.core.favorites.repository.datasource.ListFavoritesCacheImp;
import com.zalsafen.lantevex.core.user.repository.UserRepositoryImp;
import com.zalsafen.lantevex.core.user.repository.datasource.UserCacheImp;

public class FavoriteService extends IntentService {

    public FavoriteService() {
        super(ContactService.class.getName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        Track.sendTrackerClick(getApplicationContext(),
                "c_weareble_add_favourite");

        // All four extras are parsed below. A missing or non-numeric value makes Long.parseLong or
        // Integer.parseInt throw NumberFormatException before any request is made.
        String advId = intent.getStringExtra("advId");
        String promotionId = intent.getStringExtra("promotionId");
        String offertypeId = intent.getStringExtra("offerTypeId");
        String periodicityId = intent.getStringExtra("periodicityId");

        // The user chain wraps a cache over the application context in a repository and then an
        // interactor. The favourite interactor receives that interactor.
        UserCacheImp userCacheImp = new UserCacheImp(getApplicationContext());
        UserRepositoryImp userRepositoryImp = new UserRepositoryImp(userCacheImp);
        UserInteractorImp userInteractorImp = new UserInteractorImp(userRepositoryImp);

        // The list cache is obtained through getInstance rather than constructed here, unlike
        // every other object in this method.
        ListFavoritesCacheImp listFavoritesCacheImp = ListFavoritesCacheImp.getInstance();
        FavoriteCache favoriteCache = new FavoriteCache(listFavoritesCacheImp);
        RetrofitBase retrofitBase = new RetrofitBase("109","4");
        FavoriteApi favoriteApi = new FavoriteApi(getApplicationContext(), retrofitBase);
        FavoriteRepository favoriteRepository = new FavoriteRepository(favoriteCache,favoriteApi);
        FavoriteInteractorImp favoriteInteractorImp = new FavoriteInteractorImp(favoriteRepository,userInteractorImp);
        // The arguments go in the order advId, offer type, promotion, periodicity. subscribe()
        // with no callbacks starts the update and leaves its result unobserved here.
        favoriteInteractorImp.updateStatusFavorite(
                Long.parseLong(advId),
                Integer.parseInt(offertypeId),
                Integer.parseInt(promotionId),
                Integer.parseInt(periodicityId)).subscribe();

    }
}
