/*
 * Joins the remote match API with a local cache. Each page that is fetched goes into the cache as
 * it passes through the stream. Index-based reads then walk the cached list. Previous and next
 * lookups ask the cache for a neighbouring index, make that index current, and return the item
 * stored there. Counts and the current index are read straight from the cache.
 */
package com.pelvoria.lantevex.v5.demands.demandsMatch.repository;

import com.pelvoria.lantevex.v5.demands.demandsMatch.repository.api.ListDemandsMatchApiImp;
import com.pelvoria.lantevex.v5.demands.demandsMatch.repository.cache.ListDemandsMatchCacheImp;
import com.pelvoria.lantevex.v5.properties.list.model.ws.PropertiesWS;
import com.zalsafen.lantevex.core.property.repository.datasource.api.model.PropertyItemListWS;

import rx.Observable;

public class ListDemandsMatchRepositoryImp {

    private ListDemandsMatchCacheImp listDemandsResultCache;
    private ListDemandsMatchApiImp listDemandsResultApi;

    public ListDemandsMatchRepositoryImp(ListDemandsMatchCacheImp listDemandsResultCache, ListDemandsMatchApiImp listDemandsResultApi) {
        this.listDemandsResultCache = listDemandsResultCache;
        this.listDemandsResultApi = listDemandsResultApi;
    }

    public Observable<PropertiesWS> getDemandsMatches(int numItems, int currentItems, long demandId, int typeOfferId, int languageId) {
        return listDemandsResultApi.getDemandsMatches(numItems, currentItems, demandId, typeOfferId, languageId)
                .doOnNext(properties -> listDemandsResultCache.addElementsInList(numItems, properties));
    }

    public PropertyItemListWS getPropertyByCurrentIndex() {
        int currentND = listDemandsResultCache.getCurrentIndex();
        return getPropertyByIndex(currentND);
    }

    public PropertyItemListWS getPropertyByPreviousIndex() {
        int currentND = listDemandsResultCache.getPreviousIndex();
        return getPropertyByIndex(currentND);
    }

    public PropertyItemListWS getPropertyByNextIndex() {
        int currentND = listDemandsResultCache.getNextIndex();
        return getPropertyByIndex(currentND);
    }

    public void setCurrentIndex(int index){
        listDemandsResultCache.updateCurrentIndex(index);
    }

    public int getCurrentIndex(){
        return listDemandsResultCache.getCurrentIndex();
    }

    public int getTotalProperties() {
        return listDemandsResultCache.getTotalProperties();
    }

    public Observable<Integer> getNumOfPropertiesLoaded() {
        return listDemandsResultCache.getNumOfPropertiesLoaded();
    }

    private PropertyItemListWS getPropertyByIndex(int index) {
        // Moves the current index before reading. That way, the next call to
        // getPropertyByPreviousIndex or getPropertyByNextIndex steps from this item.
        listDemandsResultCache.updateCurrentIndex(index);
        return listDemandsResultCache.getPropertyByIndex(index);
    }
}
