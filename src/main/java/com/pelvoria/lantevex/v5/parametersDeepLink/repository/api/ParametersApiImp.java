/*
 * Sends a deep-link URL to the server and returns an Observable of the decoded parameters, with
 * one method for each kind of lookup. Each call first checks connectivity. It then builds a
 * JSON-typed body from the URL and a signature, creates a Gson with a deserializer for the target
 * type, and gets a new RestAdapter and ParametersApiService from RetrofitBase. Failures while
 * preparing the call are returned as error Observables instead of being thrown.
 */
package com.pelvoria.lantevex.v5.parametersDeepLink.repository.api;

import android.content.Context;

import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v5.parametersDeepLink.model.ws.DetailUrlParametersWebServer;
import com.pelvoria.lantevex.v5.parametersDeepLink.model.ws.ListingUrlParametersWebServer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zalsafen.lantevex.common.throwable.ErrorNetworkConnectionThrowable;
import com.zalsafen.lantevex.core.base.repository.datasource.api.DeserializerObjectResponse;
import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;

import java.io.UnsupportedEncodingException;

import retrofit.RestAdapter;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

import rx.Observable;

public class ParametersApiImp implements ParametersApi {
    private final Context context;
    private final RetrofitBase retrofitBase;

    public ParametersApiImp(Context context, RetrofitBase retrofitBase) {
        this.context = context;
        this.retrofitBase = retrofitBase;
    }

    @Override
    public Observable<ListingUrlParametersWebServer> getParametersFromUrl(String url, String keyCache) {
        Observable<ListingUrlParametersWebServer> observableResponse = null;
        try {
            // When offline, no request is built, and subscribers get
            // ErrorNetworkConnectionThrowable through onError.
            if (!retrofitBase.isOnline(context)) {
                observableResponse = Observable.error(new ErrorNetworkConnectionThrowable());
            } else {
                // The body is raw UTF-8 bytes tagged application/json, so Retrofit sends it as it
                // is instead of running it through the Gson converter.
                TypedInput typedInput = new TypedByteArray("application/json", getParams(url).getBytes("UTF-8"));

                // The response type is bound to DeserializerObjectResponse, so parsing goes
                // through that adapter rather than Gson's default field binding.
                Gson gsonBuilder = new GsonBuilder()
                        .registerTypeAdapter(ListingUrlParametersWebServer.class, new DeserializerObjectResponse(context, ""))
                        .create();
                // A new Gson, RestAdapter and service are built on every call rather than cached.
                RestAdapter restAdapter = retrofitBase.configRetrofitCall(gsonBuilder, context);

                ParametersApiService parametersApiService = restAdapter.create(ParametersApiService.class);
                observableResponse = parametersApiService.translateSearchSemanticUrl(typedInput);
            }
        } catch (UnsupportedEncodingException e) {
            // Any Exception raised while building the request, including an encoding failure,
            // becomes an error Observable. The method then returns normally, and the failure
            // reaches subscribers through onError.
            observableResponse = Observable.error(e);
        } catch (Exception e) {
            observableResponse = Observable.error(e);
        }
        return observableResponse;
    }

    @Override
    public Observable<DetailUrlParametersWebServer> getDetailParametersFromUrl(String url) {
        Observable<DetailUrlParametersWebServer> observableResponse = null;
        try {
            if (!retrofitBase.isOnline(context)) {
                observableResponse = Observable.error(new ErrorNetworkConnectionThrowable());
            } else {
                TypedInput typedInput = new TypedByteArray("application/json", getDetailParams(url).getBytes("UTF-8"));

                Gson gsonBuilder = new GsonBuilder()
                        .registerTypeAdapter(DetailUrlParametersWebServer.class, new DeserializerObjectResponse(context, ""))
                        .create();
                RestAdapter restAdapter = retrofitBase.configRetrofitCall(gsonBuilder, context);

                ParametersApiService parametersApiService = restAdapter.create(ParametersApiService.class);
                observableResponse = parametersApiService.translateDetailSemanticUrl(typedInput);
            }
        } catch (UnsupportedEncodingException e) {
            observableResponse = Observable.error(e);
        } catch (Exception e) {
            observableResponse = Observable.error(e);
        }
        return observableResponse;
    }

    /**
     * Builds the request body from two formatParameter pieces. The opening brace goes with
     * searchUrl, and the comma and closing brace go with signature, so once concatenated they open
     * and close one body holding those two keys.
     */
    protected String getParams(String novaUrl){
        String ws_params="";
        ws_params += retrofitBase.formatParameter("{","searchUrl",novaUrl,"");
        // The signature is recomputed on every call by Utilities.CalculateSignature, which takes
        // no input from the URL.
        ws_params += retrofitBase.formatParameter(",","signature", Utilities.CalculateSignature(),"}");
        return ws_params;
    }

    /**
     * Uses the same layout as getParams, with the URL under detailUrl instead of searchUrl.
     */
    protected String getDetailParams(String novaUrl){
        String ws_params="";
        ws_params += retrofitBase.formatParameter("{","detailUrl",novaUrl,"");
        ws_params += retrofitBase.formatParameter(",","signature", Utilities.CalculateSignature(),"}");
        return ws_params;
    }
}
