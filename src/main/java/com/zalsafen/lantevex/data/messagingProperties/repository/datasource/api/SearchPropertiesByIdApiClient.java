/*
 * Runs the by-id ad search through RetrofitBase by creating a MessageService adapter and passing
 * its call to callApi.
 */
package com.zalsafen.lantevex.data.messagingProperties.repository.datasource.api;

import android.content.Context;

import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.data.messagingProperties.repository.datasource.api.model.PropertiesForIdApiModel;

import rx.Observable;

public class SearchPropertiesByIdApiClient {

    private final Context context;
    private final RetrofitBase retrofitBase;

    public SearchPropertiesByIdApiClient(Context context, RetrofitBase retrofitBase) {
        this.context = context;
        this.retrofitBase = retrofitBase;
    }

    public Observable<PropertiesForIdApiModel> search(String ids) {

        // createAdapter is called on every search, not once in the constructor, using the stored
        // context.
        MessageService searchService = retrofitBase.createAdapter(MessageService.class, context);

        // The Observable from getAdData is handed to callApi, and callApi's result is what callers
        // subscribe to.
        return retrofitBase.callApi(searchService.getAdData(ids));
    }
}
