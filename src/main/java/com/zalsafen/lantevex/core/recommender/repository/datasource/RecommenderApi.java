/*
 * Builds the request body for the recommendations endpoint from the device id, the current user
 * and language, and values from RetrofitBase. It sends the body through a RecommenderService
 * adapter and returns the Observable that RetrofitBase.callApi gives for the response.
 */
package com.zalsafen.lantevex.core.recommender.repository.datasource;

import android.content.Context;

import com.zalsafen.lantevex.core.base.domain.model.User;
import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.core.property.repository.datasource.api.model.PropertiesWS;
import com.zalsafen.lantevex.core.recommender.repository.datasource.api.RecommenderService;
import com.zalsafen.lantevex.core.recommender.repository.datasource.api.model.request.RecommenderParams;
import com.zalsafen.lantevex.core.system.repository.datasource.SystemCacheImp;
import com.zalsafen.lantevex.core.user.repository.datasource.UserCacheImp;

import rx.Observable;

public class RecommenderApi{
    private Context context;
    private SystemCacheImp systemCache;
    private UserCacheImp userCache;
    private RetrofitBase retrofitBase;

    public RecommenderApi(Context context, SystemCacheImp systemCache, UserCacheImp userCache, RetrofitBase retrofitBase) {
        this.context = context;
        this.systemCache = systemCache;
        this.userCache = userCache;
        this.retrofitBase = retrofitBase;
    }

    public Observable<PropertiesWS> getRecommender(String pageName, int page) {
        RecommenderParams recomenderParams = createRecommenderParams(pageName, page);
        // A new adapter is created from RetrofitBase on every call, bound to PropertiesWS as the
        // response type and to the stored Context.
        RecommenderService recomenderService = retrofitBase.createAdapter(RecommenderService.class, PropertiesWS.class, context);
        return retrofitBase.callApi(recomenderService.getRecomendations(recomenderParams));
    }

    private RecommenderParams createRecommenderParams(String pageName, int page) {
        String deviceId = systemCache.getCurrentDeviceId();
        int languageId = userCache.getCurrentLanguageId();
        User user = userCache.getCurrentUserData();

        // portalId and sort are the same fixed strings on every request. Every value, numbers
        // included, is turned into a String because RecommenderParams holds only strings.
        String portalId = "49";
        String sort = "0";
        String userId = String.valueOf(user.getUserId());
        String olapOriginId = retrofitBase.getOlapOriginId();
        // pageSize is always sent as "36", while page is the caller's value unchanged, so page 2
        // is sent as "2".
        String pageSize = String.valueOf(36);
        String languageIdString = String.valueOf(languageId);
        String pageString = String.valueOf(page);
        String platformId = retrofitBase.getPlatformId();
        // The signature comes from a static RetrofitBase call that takes none of the request
        // values, and the RecommenderParams constructor hands it to its SignatureParams
        // superclass.
        String signature = RetrofitBase.calculateSignature();

        RecommenderParams recommenderParams = new RecommenderParams(portalId, userId,
                olapOriginId, pageName, pageString, pageSize, sort, languageIdString,
                platformId, deviceId, signature);

        return recommenderParams;
    }
}
