/*
 * Requests points of interest around a map position. The coordinates and zoom become strings, a
 * new signature is added, and the request goes out through a Retrofit adapter for
 * SearchPointOfInterestService.
 */
package com.zalsafen.lantevex.core.search.repository.datasource.api;

import android.content.Context;

import com.zalsafen.lantevex.core.base.domain.model.GeoPoint;
import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.core.search.repository.datasource.api.request.SearchPoiParams;
import com.zalsafen.lantevex.core.search.repository.datasource.api.response.SearchPoiResultWS;

import rx.Observable;

public class SearchPointOfInterestApiClient {

    private final Context context;
    private final RetrofitBase retrofitBase;

    public SearchPointOfInterestApiClient(Context context, RetrofitBase retrofitBase) {
        this.context = context;
        this.retrofitBase = retrofitBase;
    }

    public Observable<SearchPoiResultWS> search(GeoPoint geoPoint, int zoom) {
        SearchPoiParams searchParams = getSearchParams(geoPoint, zoom);
        // A new adapter is created on every call, with SearchPoiResultWS as the response type.
        SearchPointOfInterestService searchService = retrofitBase.createAdapter(SearchPointOfInterestService.class, SearchPoiResultWS.class, context);
        return retrofitBase.callApi(searchService.search(searchParams));
    }

    private SearchPoiParams getSearchParams(GeoPoint geoPoint, int zoom) {
        // The signature is computed again for each request.
        String signature = RetrofitBase.calculateSignature();
        String latitude = String.valueOf(geoPoint.getLatitude());
        String longitude = String.valueOf(geoPoint.getLongitude());
        // Zoom is sent as decimal text, so DEFAULT_ZOOM 17 becomes "17".
        String zoomAsString = String.valueOf(zoom);

        // The four-argument constructor sets showDistance to "false".
        return new SearchPoiParams(latitude, longitude, zoomAsString, signature);
    }
}
