/*
 * Sends property searches for an agency microsite as a POST. The JSON body is built either by hand
 * from ParametersSearch or by Gson from a FilterRequestModel. Both paths first check connectivity
 * through RetrofitBase and encode the body as UTF-8 bytes. They then build a Gson that parses
 * AgencyPropertiesWS through DeserializerObjectResponse with the caller's keyCache, and create the
 * service from a freshly configured RestAdapter. Encoding failures come back as error Observables,
 * and in the paged variant so does any other setup exception.
 */
package com.pelvoria.lantevex.v5.microsite.list.repository.api;

import android.content.Context;

import com.pelvoria.lantevex.v3.search.ParametersSearch;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v5.microsite.list.models.ws.AgencyPropertiesWS;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zalsafen.lantevex.common.throwable.ErrorNetworkConnectionThrowable;
import com.zalsafen.lantevex.core.base.repository.datasource.api.DeserializerObjectResponse;
import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.data.filter.repository.datasource.api.model.FilterRequestModel;

import java.io.UnsupportedEncodingException;

import retrofit.RestAdapter;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

import rx.Observable;

public class ListMicrositeApiImp implements ListMicrositeApi {

    /**
     * Android context used for the connectivity check, the response deserializer and the Retrofit
     * configuration.
     */
    private Context context;

    private RetrofitBase retrofitBase;


    public ListMicrositeApiImp(Context context, RetrofitBase retrofitBase) {
        this.context = context;
        this.retrofitBase = retrofitBase;
    }

    @Override
    public Observable<AgencyPropertiesWS> getSearch(int page, ParametersSearch parametersSearch, long clientId, int languageId, String keyCache) {
        Observable<AgencyPropertiesWS> observable = null;
        try {
            // Offline callers get a network-connection error at once, and no body is built and no
            // request is made.
            if (!retrofitBase.isOnline(context))
                return Observable.error(new ErrorNetworkConnectionThrowable());

            // The hand-built JSON is wrapped as raw bytes so Retrofit posts it unchanged; getBytes
            // with a charset name is what makes the UnsupportedEncodingException catch necessary.
            TypedInput in = new TypedByteArray("application/json", getParamsSearchString(page, parametersSearch, clientId, languageId).getBytes("UTF-8"));
            // A new Gson per call carries this call's keyCache into DeserializerObjectResponse,
            // which parses the AgencyPropertiesWS response.
            Gson gsonBuilder = new GsonBuilder()
                    .registerTypeAdapter(AgencyPropertiesWS.class, new DeserializerObjectResponse<AgencyPropertiesWS>(context, keyCache))
                    .create();
            RestAdapter restAdapter =  retrofitBase.configRetrofitCall(gsonBuilder, context);
            ListMicrositeApiService restListCall = restAdapter.create(ListMicrositeApiService.class);

            observable = restListCall.searchCall(in);

        } catch (UnsupportedEncodingException e){
            observable = Observable.error(e);
        } catch (Exception e){
            // The broad catch turns any other setup failure into an error Observable instead of a
            // thrown exception, for example a null parametersSearch failing inside
            // getParamsSearchString.
            observable = Observable.error(e);
        }
        return observable;
    }

    @Override
    public Observable<AgencyPropertiesWS> getSearch(FilterRequestModel filter, String keyCache) {

        Observable<AgencyPropertiesWS> observable;
        try {
            if (!retrofitBase.isOnline(context))
                return Observable.error(new ErrorNetworkConnectionThrowable());

            // A plain Gson serializes the filter, so this request body follows
            // FilterRequestModel's own Gson mapping rather than the hand-built key list below.
            String filterReturnJson = new Gson().toJson(filter, FilterRequestModel.class);
            TypedInput in = new TypedByteArray("application/json", filterReturnJson.getBytes("UTF-8"));
            Gson gsonBuilder = new GsonBuilder()
                    .registerTypeAdapter(AgencyPropertiesWS.class, new DeserializerObjectResponse<AgencyPropertiesWS>(context, keyCache))
                    .create();
            RestAdapter restAdapter =  retrofitBase.configRetrofitCall(gsonBuilder, context);
            ListMicrositeApiService restListCall = restAdapter.create(ListMicrositeApiService.class);

            observable = restListCall.searchCall(in);

        } catch (UnsupportedEncodingException e) {
            // Only the encoding failure is converted here; other exceptions raised while building
            // the request reach the caller directly.
            observable = Observable.error(e);
        }
        return observable;
    }

    // Builds the JSON request body for the search call
    protected String getParamsSearchString(int page, ParametersSearch paramSearch, long clientId, int languageId){

        // Coordinates default to zero, so with a radius of -1 the body carries longitude and
        // latitude as "0.0". Any other radius sends the search point's X as longitude and its Y as
        // latitude.
        double latitude = 0;
        double longitude = 0;

        if (paramSearch.getRadio()!=-1)
        {
            longitude = paramSearch.getX();
            latitude = paramSearch.getY();
        }

        // The first call opens the object with "{", later calls join fields with ",", and only the
        // last call closes it with "}". A new field must go between them with a "," prefix to keep
        // the body well formed.
        String callParam = retrofitBase.formatParameter("{", "portalId", String.valueOf(49), "");
        callParam += retrofitBase.formatParameter(",", "olapOriginId", String.valueOf(109), "");
        callParam += retrofitBase.formatParameter(",", "categoryTypeId", String.valueOf(paramSearch.getCategoryTypeId()), "");
        callParam += retrofitBase.formatParameter(",", "subcategoryTypes", paramSearch.getSubcategoryTypes(), "");
        callParam += retrofitBase.formatParameter(",", "offerTypeId", String.valueOf(paramSearch.getOfferTypeId()), "");
        callParam += retrofitBase.formatParameter(",", "purchaseTypeId", String.valueOf(paramSearch.getPurchaseTypeId()), "");
        callParam += retrofitBase.formatParameter(",", "text", paramSearch.getText(), "");
        callParam += retrofitBase.formatParameter(",", "locations", paramSearch.getLocations(), "");
        callParam += retrofitBase.formatParameter(",", "priceFrom", paramSearch.getPriceFrom(), "");
        callParam += retrofitBase.formatParameter(",", "priceTo", paramSearch.getPriceTo(), "");
        callParam += retrofitBase.formatParameter(",", "surfaceFrom", paramSearch.getSurfaceFrom(), "");
        callParam += retrofitBase.formatParameter(",", "surfaceTo", paramSearch.getSurfaceTo(), "");
        callParam += retrofitBase.formatParameter(",", "roomsFrom", String.valueOf(paramSearch.getnRoomsFrom()), "");
        callParam += retrofitBase.formatParameter(",", "roomsTo", String.valueOf(paramSearch.getnRoomsTo()), "");
        callParam += retrofitBase.formatParameter(",", "bathrooms", String.valueOf(paramSearch.getnBathrooms()), "");
        callParam += retrofitBase.formatParameter(",", "longitude", String.valueOf(longitude), "");
        callParam += retrofitBase.formatParameter(",", "latitude", String.valueOf(latitude), "");
        callParam += retrofitBase.formatParameter(",", "page", String.valueOf(page), "");
        // Page size is fixed here rather than taken from the search parameters, while page is
        // passed through as the caller gave it.
        callParam += retrofitBase.formatParameter(",", "pageSize", String.valueOf(36), "");
        callParam += retrofitBase.formatParameter(",", "sort", String.valueOf(paramSearch.getSort()), "");
        callParam += retrofitBase.formatParameter(",", "conservationStates", paramSearch.getConservationStates(), "");
        callParam += retrofitBase.formatParameter(",", "extras", paramSearch.getExtras(), "");
        callParam += retrofitBase.formatParameter(",", "languageId", String.valueOf(languageId), "");
        callParam += retrofitBase.formatParameter(",", "platformId", String.valueOf(4), "");
        // Utilities computes the signature again each time a body is built.
        callParam += retrofitBase.formatParameter(",", "signature", Utilities.CalculateSignature(), "");
        callParam += retrofitBase.formatParameter(",", "clientId", String.valueOf(clientId), "");
        callParam += retrofitBase.formatParameter(",", "periodicityIds", String.valueOf(paramSearch.getPeriodicity()), "}");


        return callParam;
    }


}
