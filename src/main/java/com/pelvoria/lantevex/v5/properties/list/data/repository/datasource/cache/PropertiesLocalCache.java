/*
 * Holds one mutable PropertiesListDomainModel as a lazily created singleton, and pages of listing
 * items accumulate in it. At creation, and after clearProperties, the model is empty, with total
 * 0, selected index 0, empty strings and PoiType.MINI, and its constructor sets current index 0
 * and page 1. addProperties appends to the held model, setProperties replaces it wholesale, and
 * the getters read through it.
 */
package com.pelvoria.lantevex.v5.properties.list.data.repository.datasource.cache;

import com.pelvoria.lantevex.v5.map.domain.model.PoiType;
import com.pelvoria.lantevex.v5.properties.list.domain.model.PropertiesListDomainModel;
import com.pelvoria.lantevex.v5.properties.list.domain.model.PropertyItemListDomainModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class PropertiesLocalCache {

    private static PropertiesLocalCache instance;

    private PropertiesListDomainModel propertiesListDomainModel;

    private PropertiesLocalCache() {
        initialize();
    }

    public static PropertiesLocalCache getInstance() {
        if (instance == null) {
            instance = new PropertiesLocalCache();
        }
        return instance;
    }

    public void clearProperties() {
        initialize();
    }

    public int getTotalProperties() {
        return propertiesListDomainModel.getTotalProperties();
    }

    public int getCurrentIndex() {
        return propertiesListDomainModel.getCurrentIndex();
    }

    public String getRealMedia() {
        return propertiesListDomainModel.getRealMedia();
    }

    public void setCurrentIndex(int index) {
        propertiesListDomainModel.setCurrentIndex(index);
    }

    public void setCurrentPage(int currentPage) {
        // The write is skipped when setProperties has stored null.
        if (propertiesListDomainModel != null) {
            propertiesListDomainModel.setCurrentPage(currentPage);
        }
    }

    public int getTotalPropertiesLoaded() {
        // Counts the items actually held, not the reported total, and returns 0 when the model or
        // its list is null.
        return (propertiesListDomainModel != null && propertiesListDomainModel.getProperties() != null ? propertiesListDomainModel.getProperties().size() : 0);
    }

    public PropertyItemListDomainModel getPropertyByIndex(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to getTotalPropertiesLoaded()
        // minus 1.
        return propertiesListDomainModel.getProperties().get(index);
    }

    public void setProperties(PropertiesListDomainModel aPropertiesListDomainModel) {
        propertiesListDomainModel = aPropertiesListDomainModel;
    }

    private void initialize() {
        propertiesListDomainModel = new PropertiesListDomainModel(new ArrayList<PropertyItemListDomainModel>(), 0, 0, "", "", PoiType.MINI);
    }

    public Observable<PropertiesListDomainModel> getAllProperties() {
        // Wraps the instance held now, so later addProperties changes to it stay visible to
        // subscribers, but a later setProperties or clearProperties puts in a new instance that
        // this observable never sees.
        return Observable.just(propertiesListDomainModel);
    }

    public void addProperties(List<PropertyItemListDomainModel> propertyItemListDomainModels, int aTotalProperties, int anIndexSelected, String aRealMedia, String dataLayer, PoiType poiType) {
        // When a model exists, only items, total, selected index and realMedia change, and
        // dataLayer and poiType keep their first values.
        if (propertiesListDomainModel != null) {
            propertiesListDomainModel.addProperties(propertyItemListDomainModels, aTotalProperties, anIndexSelected, aRealMedia);
        } else {
            propertiesListDomainModel = new PropertiesListDomainModel(propertyItemListDomainModels, aTotalProperties, anIndexSelected, aRealMedia, dataLayer, poiType);
        }
    }

    public int getCurrentPage() {
        return propertiesListDomainModel.getCurrentPage();
    }
}
