/*
 * Serves a microsite's paged property search and lets the caller step through its results one
 * property at a time, using the cache for both the loaded list and the current position. doSearch
 * asks the cache whether a search is already stored, returns the stored copy or calls the API with
 * a cache key, and in both cases appends the page to the cached list. The current, previous and
 * next lookups take an index from the cache and pass it to getPropertyByIndex. That method returns
 * a loaded property directly, or first loads the page that holds the index.
 */
package com.pelvoria.lantevex.v5.microsite.list.repository;

import com.pelvoria.lantevex.v5.microsite.list.models.ws.AgencyDataWS;
import com.pelvoria.lantevex.v5.microsite.list.models.ws.AgencyPropertiesWS;
import com.pelvoria.lantevex.v5.microsite.list.repository.api.ListMicrositeApi;
import com.pelvoria.lantevex.v5.microsite.list.repository.cache.ListMicrositeCacheImp;
import com.zalsafen.lantevex.core.property.repository.datasource.api.model.PropertyItemListWS;
import com.zalsafen.lantevex.data.filter.agent.model.FilterDto;
import com.zalsafen.lantevex.data.filter.repository.datasource.api.model.FilterRequestModel;
import com.zalsafen.lantevex.data.filter.repository.datasource.api.model.mapper.FilterRequestModelMapper;
import com.zalsafen.lantevex.data.filter.repository.datasource.model.FilterDataModel;
import com.zalsafen.lantevex.data.filter.repository.datasource.model.mapper.FilterDataModelMapper;

import java.util.List;

import rx.Observable;

public class ListMicrositeRepositoryImp {

    private ListMicrositeCacheImp listCache;
    private ListMicrositeApi listApi;
    /**
     * Only the four-argument constructor sets the two mappers, and doSearch calls both of them, so
     * doSearch needs an instance built with that constructor.
     */
    private FilterDataModelMapper filterDataModelMapper;
    private FilterRequestModelMapper filterRequestModelMapper;

    public ListMicrositeRepositoryImp(ListMicrositeCacheImp listCache, ListMicrositeApi listApi) {
        this.listCache = listCache;
        this.listApi = listApi;
    }

    public ListMicrositeRepositoryImp(ListMicrositeCacheImp listCache, ListMicrositeApi listApi, FilterDataModelMapper filterDataModelMapper, FilterRequestModelMapper filterRequestModelMapper) {
        this.listCache = listCache;
        this.listApi = listApi;
        this.filterDataModelMapper = filterDataModelMapper;
        this.filterRequestModelMapper = filterRequestModelMapper;
    }

    /**
     * Writes the page number and language into the caller's FilterDto before mapping it, so the
     * caller's object keeps these values afterwards.
     */
    public Observable<AgencyPropertiesWS> doSearch(int numNextPage, FilterDto filterDto, long idClient, int idLang, String olapOriginId, String platformId) {
        filterDto.setPage(String.valueOf(numNextPage));
        filterDto.setLanguageId(String.valueOf(idLang));
        FilterDataModel filterDataModel = filterDataModelMapper.call(filterDto);
        // The request model is built before the cache check, but only the cache-miss branch sends
        // it.
        FilterRequestModel filterRequestModel = filterRequestModelMapper.call(filterDataModel, olapOriginId, platformId, "49", String.valueOf(idClient));
        // The cache lookup, the cache key and the cached copy are all keyed on the mapped filter
        // plus the client, origin and platform ids, not on the request model.
        return listCache.searchIsCached(filterDataModel, idClient, olapOriginId, platformId)
                .flatMap(isCache -> {
                    if (isCache) {
                        return listCache.getSearch(filterDataModel, idClient, olapOriginId, platformId);
                    } else {
                        return listCache.getKeyCache(filterDataModel, idClient, olapOriginId, platformId).flatMap(keyCache -> {
                            return listApi.getSearch(filterRequestModel, keyCache);
                        });
                    }
                })
                .doOnNext(properties -> listCache.addElementsInList(numNextPage, properties));
    }

    public List<PropertyItemListWS> getAllPropertiesLoaded() {
        return listCache.getAllPropertiesLoaded();
    }

    public Observable<PropertyItemListWS> getPropertyByCurrentIndex(FilterDto filterDto, long idc, int idlang, String olapOriginId, String platformId) {
        int indexToSearchProperty = listCache.getCurrentIndex();
        return getPropertyByIndex(indexToSearchProperty, filterDto, idc, idlang, olapOriginId, platformId);
    }

    /**
     * The cache supplies the previous index. Whether a network call happens is decided in
     * getPropertyByIndex.
     */
    public Observable<PropertyItemListWS> getPropertyByPreviousIndex(FilterDto filterDto, long idc, int idlang, String olapOriginId, String platformId) {
        int indexToSearchProperty = listCache.getPreviousIndex();
        return getPropertyByIndex(indexToSearchProperty, filterDto, idc, idlang, olapOriginId, platformId);
    }

    public Observable<PropertyItemListWS> getPropertyByNextIndex(FilterDto filterDto, long idc, int idlang, String olapOriginId, String platformId) {
        int indexToSearchProperty = listCache.getNextIndex();
        return getPropertyByIndex(indexToSearchProperty, filterDto, idc, idlang, olapOriginId, platformId);
    }

    public void setCurrentIndex(int currentIndex) {
        listCache.updateCurrentIndex(currentIndex);
    }

    public int getCurrentIndex() {
        return listCache.getCurrentIndex();
    }

    public int getTotalProperties() {
        return listCache.getTotalProperties();
    }

    public int getNumOfPropertiesLoaded() {
        return listCache.getNumOfPropertiesLoaded();
    }

    public AgencyDataWS getAgencyData() {
        return listCache.getAgencyData();
    }

    /**
     * Indexes are zero-based positions in the cached list. For example, with 36 properties cached,
     * index 35 is returned directly. Index 36 maps to page (36/36)+1 = 2, that page is searched,
     * and its first property is emitted.
     */
    private Observable<PropertyItemListWS> getPropertyByIndex(int indexToSearchProperty, FilterDto filterDto, long idc, int idlang, String olapOriginId, String platformId) {
        return existElementInListWithIndex(indexToSearchProperty)
                .flatMap(existElement -> {
                    Observable observable;
                    if (existElement) {
                        // On a hit the current index moves as soon as the flatMap runs. On a miss
                        // it moves only once the page has arrived.
                        listCache.updateCurrentIndex(indexToSearchProperty);
                        observable = Observable.just(listCache.getPropertyByIndex(indexToSearchProperty));
                    } else {
                        int pageToSearchProperty = getCurrentPage(indexToSearchProperty);
                        observable = doSearch(pageToSearchProperty, filterDto, idc, idlang, olapOriginId, platformId)
                                .flatMap(properties -> Observable.just(properties.getProperties().get(0)))
                                .doOnNext(exitElement -> listCache.updateCurrentIndex(indexToSearchProperty));
                    }
                    return observable;
                });
    }

    private Observable<Boolean> existElementInListWithIndex(int index) {
        // Returns true only when the cache holds more elements than the index. For example, 36
        // cached elements cover indexes 0 to 35.
        return Observable.just((getNumElementsInCache() > index));
    }

    private int getNumElementsInCache() {
        return listCache.getNumElementsInCacheList();
    }

    /**
     * For example, index 35 is on page 1, so this returns 2. Index -1 maps to page 0, so it
     * returns 1.
     */
    public int getNextPageToSearch(int currentIndex) {
        int currentPage = getCurrentPage(currentIndex);
        return currentPage + 1;
    }

    // Pages hold 36 properties each; an index of -1 maps to page 0.
    private int getCurrentPage(int currentIndex) {
        int currentPage;
        if (currentIndex == -1) {
            currentPage = 0;
        } else {
            // Integer division makes page numbers start at 1. Indexes 0 to 35 give page 1 and
            // index 72 gives page 3.
            currentPage = (currentIndex / 36) + 1;
        }
        return currentPage;
    }
}
