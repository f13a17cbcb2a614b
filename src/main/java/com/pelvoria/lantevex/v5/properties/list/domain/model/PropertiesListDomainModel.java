/*
 * Mutable state for a paged list of listing items. It holds the accumulated items, a total count,
 * a selected index, a realMedia string, a current index and page, and a dataLayer and PoiType
 * fixed at construction. Each new page is merged by addProperties, which appends items and
 * overwrites the other per-page fields.
 */
package com.pelvoria.lantevex.v5.properties.list.domain.model;

import com.pelvoria.lantevex.v5.map.domain.model.PoiType;

import java.util.List;

public class PropertiesListDomainModel {

    private int totalProperties;
    private List<PropertyItemListDomainModel> properties;
    private int indexSelected;
    private String realMedia;
    private int currentIndex;
    private int currentPage;
    private String dataLayer;
    private PoiType poiType;

    public PropertiesListDomainModel(List<PropertyItemListDomainModel> list, int totalProperties, int indexSelected, String queryString, String dataLayer, PoiType poiType) {
        // The list is stored without copying, so it is shared with the caller and must be mutable
        // for addProperties to work.
        this.properties = list;
        this.totalProperties = totalProperties;
        this.indexSelected = indexSelected;
        this.realMedia = queryString;
        this.currentIndex = 0;
        this.currentPage = 1;
        this.dataLayer = dataLayer;
        this.poiType = poiType;
    }

    public int getTotalProperties() {
        return totalProperties;
    }

    public List<PropertyItemListDomainModel> getProperties() {
        return properties;
    }

    public int getIndexSelected() {
        return indexSelected;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public String getRealMedia() {
        return realMedia;
    }

    public void addProperties(List<PropertyItemListDomainModel> propertyItemListDomainModels, int aTotalProperties, int anIndexSelected, String aRealMedia) {
        // Appends rather than replaces, and leaves currentIndex and currentPage unchanged.
        // totalProperties takes the new value instead of being summed: 20 items, then 20 more with
        // a total of 57, gives 40 items and a total of 57.
        properties.addAll(propertyItemListDomainModels);
        totalProperties = aTotalProperties;
        indexSelected = anIndexSelected;
        realMedia = aRealMedia;
    }

    public String getDataLayer() {
        return dataLayer;
    }

    public PoiType getPoiType() {
        return poiType;
    }
}
