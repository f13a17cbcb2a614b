/*
 * Turns a suggestion request into a POST through Retrofit and returns an Observable of the parsed
 * reply. It first asks RetrofitBase whether the device is online. If it is not, it returns an
 * error Observable and builds nothing else. Otherwise it serializes the request with Gson and
 * wraps the UTF-8 bytes as a JSON body. It then builds a RestAdapter whose Gson reads
 * SuggestedLocationsDataModel through a DeserializerObjectResponse that is given the context and
 * the cache key.
 */
package com.zalsafen.lantevex.data.suggest.repository.datasource.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zalsafen.lantevex.common.throwable.ErrorNetworkConnectionThrowable;
import com.zalsafen.lantevex.core.base.repository.datasource.api.DeserializerObjectResponse;
import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.data.suggest.repository.datasource.model.SuggestedLocationRequestModel;
import com.zalsafen.lantevex.data.suggest.repository.datasource.model.SuggestedLocationsDataModel;

import java.io.UnsupportedEncodingException;

import retrofit.RestAdapter;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

import rx.Observable;

public class SuggestedLocationsApi {

    private final RetrofitBase retrofit;
    private final Context context;

    public SuggestedLocationsApi(RetrofitBase retrofit, Context context) {
        this.retrofit = retrofit;
        this.context = context;
    }

    public Observable<SuggestedLocationsDataModel> getSuggestedLocations(SuggestedLocationRequestModel suggestedLocationRequestModel, String keyCache) {

        Observable<SuggestedLocationsDataModel> result;

        try {
            // The online check runs when this method is called, not on subscription, so a later
            // reconnect does not change an Observable that was already returned.
            if (!retrofit.isOnline(context)) {
                result = Observable.error(new ErrorNetworkConnectionThrowable());
            } else {
                String bodySuggestRequest = new Gson().toJson(suggestedLocationRequestModel, SuggestedLocationRequestModel.class);
                // The body uses the JSON keys from the request model's SerializedName annotations,
                // so transactionTypeId goes out under the key offerTypeId.
                TypedInput messageBytes = new TypedByteArray("application/json", bodySuggestRequest.getBytes("UTF-8"));

                Gson postBuilder = new GsonBuilder()
                        .registerTypeAdapter(SuggestedLocationsDataModel.class,
                                new DeserializerObjectResponse<>(context, keyCache))
                        .create();

                RestAdapter restAdapter = retrofit.configRetrofitCall(postBuilder, context);
                SuggestedLocationsApiService restSuggestCall = restAdapter.create(SuggestedLocationsApiService.class);
                result = restSuggestCall.getSuggest(messageBytes);
            }
        } catch (UnsupportedEncodingException e) {
            result = Observable.error(e);
        }

        return result;
    }

}
