/*
 * Builds and sends the radial property search request. search first turns a FilterDto into a
 * signed SearchByRadiusParams through getSearchParams. It then asks RetrofitBase for a service
 * adapter and hands the service's Observable to RetrofitBase.callApi. The request body mixes
 * filter values with ids from RetrofitBase and the current language from the user cache.
 */
package com.zalsafen.lantevex.core.search.searchNearestPropertyByCooridnate.repository.datasource.api;

import android.content.Context;

import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.core.search.searchNearestPropertyByCooridnate.model.FilterDto;
import com.zalsafen.lantevex.core.search.searchNearestPropertyByCooridnate.repository.datasource.api.model.request.SearchByRadiusParams;
import com.zalsafen.lantevex.core.search.searchNearestPropertyByCooridnate.repository.datasource.api.model.response.SearchRadiusResultWS;
import com.zalsafen.lantevex.core.user.repository.datasource.UserCacheImp;

import rx.Observable;

public class SearchNearestPropertyByCoordinateApiClient {
    private final Context context;
    private final RetrofitBase retrofitBase;
    private final UserCacheImp userCache;

    public SearchNearestPropertyByCoordinateApiClient(Context context, RetrofitBase retrofitBase,UserCacheImp userCache) {
        this.context = context;
        this.retrofitBase = retrofitBase;
        this.userCache = userCache;
    }

    public Observable<SearchRadiusResultWS> search(FilterDto filterDto){
        SearchByRadiusParams searchParams = getSearchParams(filterDto);

        // A new adapter is created on every search call, with SearchRadiusResultWS passed as the
        // response type.
        SearchNearestPropertyByCoordinateService searchService = retrofitBase.createAdapter(SearchNearestPropertyByCoordinateService.class, SearchRadiusResultWS.class, context);
        return retrofitBase.callApi(searchService.search(searchParams));
    }

    private SearchByRadiusParams getSearchParams(FilterDto filterDto) {
        // A fresh signature is computed for every request, and it enters the params only through
        // the constructor.
        String signature = RetrofitBase.calculateSignature();

        SearchByRadiusParams searchByRadiusParams = new SearchByRadiusParams(signature);
        // Converted with String.valueOf below, so a null id would be sent as the text "null".
        Integer languageId=userCache.getCurrentLanguageId();

        // Filter values are copied one to one with no checks, so a null from FilterDto replaces a
        // default; a null page, for example, loses the default "1".
        searchByRadiusParams.setPage(filterDto.getPage());
        searchByRadiusParams.setPageSize(filterDto.getPageSize());
        searchByRadiusParams.setZoom(filterDto.getZoom());

        searchByRadiusParams.setBathrooms(filterDto.getBathrooms());
        searchByRadiusParams.setRoomsTo(filterDto.getRoomsTo());
        searchByRadiusParams.setRoomsFrom(filterDto.getRoomsFrom());
        searchByRadiusParams.setPriceFrom(filterDto.getPriceFrom());
        searchByRadiusParams.setPriceTo(filterDto.getPriceTo());
        searchByRadiusParams.setExtras(filterDto.getExtras());

        // The portal id is a fixed value on every request rather than a filter value; the platform
        // and origin ids come from RetrofitBase.
        searchByRadiusParams.setPortalId("49");
        searchByRadiusParams.setPlatformId(retrofitBase.getPlatformId());
        searchByRadiusParams.setOlapOriginId(retrofitBase.getOlapOriginId());
        searchByRadiusParams.setLanguageId(String.valueOf(languageId));

        searchByRadiusParams.setLatitude(filterDto.getLatitude());
        searchByRadiusParams.setLongitude(filterDto.getLongitude());
        searchByRadiusParams.setRadius(filterDto.getRadius());

        searchByRadiusParams.setSurfaceFrom(filterDto.getSurfaceFrom());
        searchByRadiusParams.setSurfaceTo(filterDto.getSurfaceTo());

        searchByRadiusParams.setOfferTypeId(filterDto.getOfferTypeId());
        searchByRadiusParams.setCategoryTypeId(filterDto.getCategoryTypeId());
        searchByRadiusParams.setPurchaseTypeId(filterDto.getPurchaseTypeId());
        searchByRadiusParams.setSubcategoryTypes(filterDto.getSubcategoryTypes());

        // text, locations, conservationStates and periodicityIds are never set here, so they keep
        // their empty-string defaults.
        return searchByRadiusParams;
    }



}
