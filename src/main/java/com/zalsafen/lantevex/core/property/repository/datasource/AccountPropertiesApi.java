/*
 * Builds the requests for listing and removing a user's account properties and sends them through
 * RetrofitBase. Each public method first assembles a parameter object with a freshly calculated
 * signature, then asks RetrofitBase for a service adapter typed to the expected response, and
 * finally passes the service call through retrofitBase.callApi. The user cache is read only to get
 * the current language id for the listing request.
 */
package com.zalsafen.lantevex.core.property.repository.datasource;

import android.content.Context;

import com.zalsafen.lantevex.core.base.repository.api.model.ObjBoolWS;
import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.core.property.repository.datasource.api.AccountPropertiesApiService;
import com.zalsafen.lantevex.core.property.repository.datasource.api.model.PropertiesWS;
import com.zalsafen.lantevex.core.property.repository.datasource.api.model.request.AccountPropertiesParams;
import com.zalsafen.lantevex.core.property.repository.datasource.api.model.request.RemoveAccountPropertyParams;
import com.zalsafen.lantevex.core.user.repository.datasource.UserCacheImp;

import rx.Observable;

public class AccountPropertiesApi {

    private RetrofitBase retrofitBase;
    private Context context;
    private UserCacheImp userCache;

    public AccountPropertiesApi(Context context, UserCacheImp userCache, RetrofitBase retrofitBase) {
        this.retrofitBase = retrofitBase;
        this.context = context;
        this.userCache = userCache;
    }

    /**
     * A new adapter is created on every call, typed to PropertiesWS so the response is decoded as
     * a page of properties. The returned Observable is the one callApi produces.
     */
    public Observable<PropertiesWS> getAccountProperties(long userId, int pageNumber, int orderByOptions) {
        AccountPropertiesParams accountPropertiesParams = createAccountPropertiesParams(userId, pageNumber, orderByOptions);
        AccountPropertiesApiService accountPropertiesService = retrofitBase.createAdapter(AccountPropertiesApiService.class, PropertiesWS.class, context);
        return retrofitBase.callApi(accountPropertiesService.getAccountProperties(accountPropertiesParams));
    }

    public Observable<ObjBoolWS> removeAccountProperty(long userId, String advertisementId) {
        RemoveAccountPropertyParams removeAccountPropertyParams = createRemoveAccountPropertyParams(advertisementId, userId);
        // The adapter here is typed to ObjBoolWS, so the removal answer is decoded as a boolean
        // result wrapper rather than a property list.
        AccountPropertiesApiService accountPropertiesService = retrofitBase.createAdapter(AccountPropertiesApiService.class, ObjBoolWS.class, context);
        return retrofitBase.callApi(accountPropertiesService.removeAccountProperties(removeAccountPropertyParams));
    }

    /**
     * All values are sent as text. For example, userId 7, pageNumber 2 and orderByOptions 1 become
     * "7", "2" and "1".
     */
    private AccountPropertiesParams createAccountPropertiesParams(long userId, int pageNumber, int orderByOptions) {
        String userIdInternal = String.valueOf(userId);
        // The portal id is the same fixed text on every listing request, whatever the user or
        // page.
        String portalId = "49";
        String pageInternal = String.valueOf(pageNumber);
        // The page size is always "36"; only pageNumber changes between requests for the same
        // user.
        String pageSize = String.valueOf(36);
        String sort = String.valueOf(orderByOptions);
        String languageId = String.valueOf(userCache.getCurrentLanguageId());
        // The signature is recalculated for each request, so a parameter object should not be
        // reused for a later call.
        String signature = RetrofitBase.calculateSignature();
        return new AccountPropertiesParams(userIdInternal, portalId, retrofitBase.getOlapOriginId(), pageInternal, pageSize, sort, languageId,
                retrofitBase.getPlatformId(), signature);
    }

    /**
     * The argument order is advertisementId first, the reverse of removeAccountProperty, so both
     * must change together if either signature changes.
     */
    private RemoveAccountPropertyParams createRemoveAccountPropertyParams(String advertisementId, long userId) {
        String userIdInternal = String.valueOf(userId);
        String signature = RetrofitBase.calculateSignature();
        return new RemoveAccountPropertyParams(advertisementId, userIdInternal, signature);
    }
}
