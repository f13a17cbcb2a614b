/*
 * Wraps the Retrofit service for lessee profiles. Each call builds a service adapter from the
 * shared RetrofitBase and context, then hands the service's observable to callApi. Reads pass the
 * data model through unchanged. Saves reduce the raw HTTP response to a boolean taken from its
 * Location header.
 */
package com.zalsafen.lantevex.core.lesseeProfile.repository.datasource.api;

import android.content.Context;

import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.core.lesseeProfile.repository.datasource.model.LesseeProfileDataModel;

import retrofit.client.Header;
import retrofit.client.Response;

import rx.Observable;

public class LesseeProfileApi {

    private final RetrofitBase retrofitBase;
    private final Context context;

    public LesseeProfileApi(RetrofitBase retrofitBase, Context context) {
        this.retrofitBase = retrofitBase;
        this.context = context;
    }

    public Observable<LesseeProfileDataModel> getLesseeProfileFromUserId(long userId) {
        // The adapter is created again on every call and is not cached in a field.
        final LesseeProfileApiService lesseeProfileApiService = retrofitBase.createAdapter(LesseeProfileApiService.class, context);

        return retrofitBase.callApi(lesseeProfileApiService.getFromUserId(userId));
    }

    public Observable<Boolean> saveLesseeProfile(LesseeProfileDataModel lesseeProfileDataModel) {
        final LesseeProfileApiService lesseeProfileApiService = retrofitBase.createAdapter(LesseeProfileApiService.class, context);

        return retrofitBase.callApi(
                lesseeProfileApiService
                        .saveLesseeProfile(lesseeProfileDataModel)
                        .map((Response response) -> {
                            // Saved when the returned location header points at this user's profile
                            String urlResponse = "";
                            // The user id as decimal text, so 42 becomes "42", for the substring
                            // test below.
                            String userId = String.valueOf(lesseeProfileDataModel.getUserId());

                            // Only the first header named location, in any letter case, is used.
                            // If there is none, urlResponse stays empty.
                            for (Header header : response.getHeaders()) {
                                if (header.getName().equalsIgnoreCase("location")) {
                                    urlResponse = header.getValue();
                                    break;
                                }
                            }

                            // A plain substring test: with userId 42, a Location of "/lessees/42"
                            // gives true. A missing header gives false, because the id text is
                            // never empty.
                            return urlResponse.contains(userId);
                        }));
    }
}
