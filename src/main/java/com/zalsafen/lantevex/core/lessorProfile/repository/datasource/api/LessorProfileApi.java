/*
 * Posts a lessor profile and reports whether the save worked, judged from the response's Location
 * header. saveLessorProfile obtains a LessorProfileService from retrofitBase with the stored
 * context, posts the model, maps the raw Retrofit Response to a Boolean, and hands that observable
 * to retrofitBase.callApi.
 */
package com.zalsafen.lantevex.core.lessorProfile.repository.datasource.api;

import android.content.Context;

import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.core.lessorProfile.repository.datasource.model.LessorProfileDataModel;

import retrofit.client.Header;
import retrofit.client.Response;

import rx.Observable;

public class LessorProfileApi {

    private final RetrofitBase retrofitBase;
    private final Context context;

    public LessorProfileApi(final RetrofitBase retrofitBase, final Context context) {
        this.retrofitBase = retrofitBase;
        this.context = context;
    }

    public Observable<Boolean> saveLessorProfile(final LessorProfileDataModel lessorProfileDataModel) {
        LessorProfileService lessorProfileApi = retrofitBase.createAdapter(LessorProfileService.class, context);

        return retrofitBase.callApi(
                lessorProfileApi
                        .saveLessorProfile(lessorProfileDataModel)
                        .map(response -> {
                            // Stays empty when no Location header arrives, which makes the final
                            // check false.
                            String urlResponse = "";
                            String userId = String.valueOf(lessorProfileDataModel.getUserId());
                            // Header names are matched case-insensitively, as HTTP requires, and
                            // the loop stops at the first Location header.
                            for (Header header : response.getHeaders()) {
                                if (header.getName().equalsIgnoreCase("location")) {
                                    urlResponse = header.getValue();
                                    break;
                                }
                            }
                            // A substring test, not an exact match: userId 42 with Location
                            // /lessors/42 gives true.
                            return urlResponse.contains(userId);
                        })
        );
    }
}
