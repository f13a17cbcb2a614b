/*
 * Fetches the user's favorites from the remote service. getFavorites records a tracking event and
 * checks connectivity through RetrofitBase. When online it builds a JSON request body with
 * getParamsSearchString and returns the Observable from a Retrofit ListFavoritesApiService. When
 * offline it returns an Observable that fails with ErrorNetworkConnectionThrowable.
 */
package com.zalsafen.lantevex.core.favorites.repository.datasource;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zalsafen.lantevex.common.throwable.ErrorNetworkConnectionThrowable;
import com.zalsafen.lantevex.core.base.domain.model.User;
import com.zalsafen.lantevex.core.base.repository.datasource.api.DeserializerObjectResponse;
import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;
import com.zalsafen.lantevex.core.favorites.repository.datasource.api.model.FavoritesWS;
import com.zalsafen.lantevex.core.property.repository.datasource.api.ListFavoritesApiService;

import java.io.UnsupportedEncodingException;

import retrofit.RestAdapter;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

import rx.Observable;

public class ListFavoritesApiImp {

    private RetrofitBase retrofitBase;
    private Context context;

    public ListFavoritesApiImp(Context context, RetrofitBase retrofitBase) {
        this.context = context;
        this.retrofitBase = retrofitBase;
    }

    public Observable<FavoritesWS> getFavorites(User user, int languageId) {

        Observable<FavoritesWS> favoritesWSCall = null;
        try {
            // The tracking event is sent before the connectivity check, so it is recorded even
            // when the device is offline.
            Track.sendTrackerClick(context, "25-SyncronizeFavorite");
            if (retrofitBase.isOnline(context)) {
                TypedInput payload = new TypedByteArray("application/json", getParamsSearchString(user, languageId).getBytes("UTF-8"));

                // FavoritesWS responses are parsed through DeserializerObjectResponse, which is
                // registered on a Gson instance built on each call and passed to
                // configRetrofitCall.
                Gson gson = new GsonBuilder().registerTypeAdapter(FavoritesWS.class, new DeserializerObjectResponse<FavoritesWS>(context, null)).create();


                RestAdapter restList = retrofitBase.configRetrofitCall(gson, context);

                ListFavoritesApiService restListCall = restList.create(ListFavoritesApiService.class);

                favoritesWSCall = restListCall.getFavorites(payload);

            } else{
                favoritesWSCall = Observable.error(new ErrorNetworkConnectionThrowable());

            }


        } catch (UnsupportedEncodingException e) {

        }

        return favoritesWSCall;

    }

    /**
     * Builds the body as text by chaining formatParameter calls. The first call is given "{" and
     * the last "}", wrapping three fields: encryptedUserId, languageId and signature.
     */
    protected String getParamsSearchString(User user, int languageId) {

        String paramsSearchString;
        String userIdEncrypted;
        // A user id of 0 sends an empty encryptedUserId instead of an encrypted value.
        if(user.getUserId() == 0){
            userIdEncrypted = "";
        }else{
            userIdEncrypted = RetrofitBase.calculateEncryption(String.valueOf(user.getUserId()));
        }

        paramsSearchString = retrofitBase.formatParameter("{", "encryptedUserId", userIdEncrypted, "");
        paramsSearchString = paramsSearchString + retrofitBase.formatParameter(",", "languageId", String.valueOf(languageId), "");
        paramsSearchString = paramsSearchString + retrofitBase.formatParameter(",", "signature", RetrofitBase.calculateSignature(), "}");


        return paramsSearchString;

    }
}
