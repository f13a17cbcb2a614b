/*
 * Sends keyword suggestion requests limited by the current search filter. Each call builds
 * SuggestParams from the typed text, the user's language from UserCacheImp, and the filter's
 * category, offer and purchase types. It signs the params and posts them through a Retrofit
 * adapter for SuggestService.
 */
package com.zalsafen.lantevex.core.search.repository.datasource.api;

import android.content.Context;

import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.core.search.domain.model.Filter;
import com.zalsafen.lantevex.core.search.repository.FilterStorage;
import com.zalsafen.lantevex.core.search.repository.datasource.api.request.SuggestParams;
import com.zalsafen.lantevex.core.search.repository.datasource.api.response.SuggestWs;
import com.zalsafen.lantevex.core.user.repository.datasource.UserCacheImp;

import rx.Observable;

public class SuggestApiClient {

    /**
     * Sent as text and limits how many suggestions are requested.
     */
    private final String MAX_ITEMS_SUGGESTED = "10";
    private final Context context;
    private final RetrofitBase retrofitBase;
    private final UserCacheImp userCache;
    private final FilterStorage filterStorage;

    public SuggestApiClient(Context context, RetrofitBase retrofitBase, UserCacheImp userCache, FilterStorage filterStorage) {
        this.context = context;
        this.retrofitBase = retrofitBase;
        this.userCache = userCache;
        this.filterStorage = filterStorage;
    }

    public Observable<SuggestWs> getSuggest(String keyWord) {
        SuggestParams suggestParams = getSuggestParams(keyWord);
        SuggestService suggestService = retrofitBase.createAdapter(SuggestService.class, SuggestWs.class, context);
        // A new adapter is created on every call, as in the POI client.
        return retrofitBase.callApi(suggestService.getSuggest(suggestParams));
    }

    private SuggestParams getSuggestParams(String text) {
        String signature = RetrofitBase.calculateSignature();
        SuggestParams params = new SuggestParams(signature);
        int languageId = userCache.getCurrentLanguageId();
        // The filter is read when the request is built, so suggestions follow the filter most
        // recently stored by updateFilter; for the default filter the ids are the int values of
        // RENT, APARTMENT and SECOND_HAND.
        Filter filter = filterStorage.getCurrentFilter();

        params.setCategoryId(String.valueOf(filter.getCategoryType().intValue()));
        params.setOfferTypeId(String.valueOf(filter.getOfferType().intValue()));
        params.setPurchaseTypeId(String.valueOf(filter.getPurchaseType().intValue()));
        // Always "0", whatever subtype the filter holds.
        params.setSubcategories("0");
        params.setText(text);
        params.setLanguageId(String.valueOf(languageId));
        params.setMaxItems(MAX_ITEMS_SUGGESTED);
        return params;
    }
}
