/*
 * Passes every call straight to the PropertiesLocalCache it is given and adds no logic of its own,
 * so all list state (loaded items, totals, selected index, current page) lives in that cache.
 * Repositories built on the same cache instance share that state, and a clearProperties call
 * through one resets what the others read. Getters that read the model expect the cache to hold
 * one; only getTotalPropertiesLoaded and setCurrentPage handle a model left null by
 * setProperties(null).
 */
package com.pelvoria.lantevex.v5.properties.list.data.repository;

import com.pelvoria.lantevex.v5.map.domain.model.PoiType;
import com.pelvoria.lantevex.v5.properties.list.data.repository.datasource.cache.PropertiesLocalCache;
import com.pelvoria.lantevex.v5.properties.list.domain.model.PropertiesListDomainModel;
import com.pelvoria.lantevex.v5.properties.list.domain.model.PropertyItemListDomainModel;

import java.util.List;

import rx.Observable;

public class PropertiesLocalRepository {

    private final PropertiesLocalCache propertiesLocalCache;

    public PropertiesLocalRepository(PropertiesLocalCache propertiesLocalCache) {
        this.propertiesLocalCache = propertiesLocalCache;
    }

    public void clearProperties() {
        propertiesLocalCache.clearProperties();
    }

    public int getTotalProperties() {
        return propertiesLocalCache.getTotalProperties();
    }

    public int getCurrentIndex() {
        return propertiesLocalCache.getCurrentIndex();
    }

    public void setCurrentIndex(int index) {
        propertiesLocalCache.setCurrentIndex(index);
    }

    public void setCurrentPage(int currentPage) {
        propertiesLocalCache.setCurrentPage(currentPage);
    }

    public int getCurrentPage() {
        return propertiesLocalCache.getCurrentPage();
    }

    public int getTotalPropertiesLoaded() {
        return propertiesLocalCache.getTotalPropertiesLoaded();
    }

    public String getRealMedia() {
        return propertiesLocalCache.getRealMedia();
    }

    public PropertyItemListDomainModel getPropertyByIndex(int index) {
        return propertiesLocalCache.getPropertyByIndex(index);
    }

    public void setProperties(PropertiesListDomainModel propertiesListDomainModel) {
        propertiesLocalCache.setProperties(propertiesListDomainModel);
    }

    /**
     * The observable emits the model held by the cache at the moment of this call.
     */
    public Observable<PropertiesListDomainModel> getAllProperties() {
        return propertiesLocalCache.getAllProperties();
    }

    /**
     * The cache appends to its current model rather than replacing it; dataLayer and poiType are
     * used only when the cache holds no model yet.
     */
    public void addProperties(List<PropertyItemListDomainModel> propertyItemListDomainModels, int aTotalProperties, int anIndexSelected, String aRealMedia, String dataLayer, PoiType poiType) {
        propertiesLocalCache.addProperties(propertyItemListDomainModels, aTotalProperties, anIndexSelected, aRealMedia, dataLayer, poiType);
    }
}
