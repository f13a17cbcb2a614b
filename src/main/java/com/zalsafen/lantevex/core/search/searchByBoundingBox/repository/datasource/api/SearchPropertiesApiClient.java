/*
 * Builds the request body for a bounding-box property search and sends it through Retrofit. search
 * first fills a SearchWithBoundingBoxParams from the Filter, the user's language from UserCacheImp
 * and platform ids from RetrofitBase. It then creates a SearchService adapter and hands that
 * adapter's Observable to RetrofitBase.callApi. Every request value is sent as a string, and
 * several of them are fixed.
 */
package com.zalsafen.lantevex.core.search.searchByBoundingBox.repository.datasource.api;

import android.content.Context;

import com.zalsafen.lantevex.core.base.domain.model.RectangleBoundingBox;
import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.core.search.domain.model.Filter;
import com.zalsafen.lantevex.core.search.repository.datasource.api.ExtrasApi;
import com.zalsafen.lantevex.core.search.searchByBoundingBox.repository.datasource.api.model.request.SearchWithBoundingBoxParams;
import com.zalsafen.lantevex.core.search.searchByBoundingBox.repository.datasource.api.model.response.SearchPolygonalResultWS;
import com.zalsafen.lantevex.core.user.repository.datasource.UserCacheImp;

import rx.Observable;

public class SearchPropertiesApiClient {

    /**
     * Sent as subcategoryTypes when the filter's subtype number is 0.
     */
    public static final String STRING_EMPTY = "";

    private final Context context;
    private final RetrofitBase retrofitBase;
    private final UserCacheImp userCache;

    public SearchPropertiesApiClient(Context context, RetrofitBase retrofitBase, UserCacheImp userCache) {
        this.context = context;
        this.retrofitBase = retrofitBase;
        this.userCache = userCache;
    }

    public Observable<SearchPolygonalResultWS> search(RectangleBoundingBox boundingBox, Filter filter) {
        final SearchWithBoundingBoxParams searchParams = getSearchWithBoundingBoxParams(boundingBox, filter);
        // A new adapter is created on every search call, typed for SearchPolygonalResultWS
        // responses.
        final SearchService searchService = retrofitBase.createAdapter(SearchService.class, SearchPolygonalResultWS.class, context);

        return retrofitBase.callApi(searchService.search(searchParams));
    }

    private SearchWithBoundingBoxParams getSearchWithBoundingBoxParams(RectangleBoundingBox boundingBox, Filter filter) {
        // A fresh signature is computed for every request and handed to the params constructor.
        final String signature = RetrofitBase.calculateSignature();

        final SearchWithBoundingBoxParams boundingBoxSearchWithParams = new SearchWithBoundingBoxParams(signature);
        // If the cache returns null, String.valueOf below sends the text "null" as languageId.
        final Integer languageId = userCache.getCurrentLanguageId();

        // These two calls set the same values the params class already starts with.
        boundingBoxSearchWithParams.setPage("1");
        boundingBoxSearchWithParams.setPageSize("0");
        boundingBoxSearchWithParams.setZoom(String.valueOf(filter.getZoom()));
        boundingBoxSearchWithParams.setBathrooms(String.valueOf(filter.getNumBaths()));
        // The room range is sent as numRooms up to "0", and the price range as "0" up to maxPrice;
        // for example numRooms 2 and maxPrice 900 give roomsFrom "2", roomsTo "0", priceFrom "0"
        // and priceTo "900".
        boundingBoxSearchWithParams.setRoomsTo(String.valueOf("0"));
        boundingBoxSearchWithParams.setRoomsFrom(String.valueOf(filter.getNumRooms()));
        boundingBoxSearchWithParams.setPriceFrom("0");
        boundingBoxSearchWithParams.setPriceTo(String.valueOf(filter.getMaxPrice()));
        boundingBoxSearchWithParams.setExtras(ExtrasApi.build(filter));
        boundingBoxSearchWithParams.setPortalId("49");
        boundingBoxSearchWithParams.setPlatformId(retrofitBase.getPlatformId());
        boundingBoxSearchWithParams.setOlapOriginId(retrofitBase.getOlapOriginId());
        boundingBoxSearchWithParams.setLanguageId(String.valueOf(languageId));
        boundingBoxSearchWithParams.setMapBoundingBox(boundingBox.toString());
        boundingBoxSearchWithParams.setOfferTypeId(String.valueOf(filter.getOfferType().intValue()));
        boundingBoxSearchWithParams.setCategoryTypeId(String.valueOf(filter.getCategoryType().intValue()));
        boundingBoxSearchWithParams.setPurchaseTypeId(String.valueOf(filter.getPurchaseType().intValue()));

        // A subtype number of 0 is sent as an empty string and any other number as its digits, so
        // subtype 3 gives "3".
        if (String.valueOf(filter.getCategorySubtype().intValue()).equals("0")) {
            boundingBoxSearchWithParams.setSubcategoryTypes(STRING_EMPTY);
        } else {
            boundingBoxSearchWithParams.setSubcategoryTypes(String.valueOf(filter.getCategorySubtype().intValue()));
        }
        // Boolean.toString yields "true" or "false".
        boundingBoxSearchWithParams.setDisableClustering(Boolean.toString(filter.isDisableClustering()));
        return boundingBoxSearchWithParams;
    }
}
