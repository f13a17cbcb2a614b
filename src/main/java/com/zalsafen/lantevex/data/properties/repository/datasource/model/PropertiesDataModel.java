/*
 * Gson-mapped result of a property search, read from PascalCase JSON keys. It holds the search
 * summary, the list of properties, two plain strings and an integer POI type. Keys absent from the
 * JSON leave the object fields and the list null and poiType at 0.
 */
package com.zalsafen.lantevex.data.properties.repository.datasource.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PropertiesDataModel {

    /**
     * Info of the search: count, query, redirect url and recommendation id.
     */
    @SerializedName("Info")
    private PropertiesInfoDataModel info;
    /**
     * The real-estate properties of the result.
     */
    @SerializedName("Properties")
    private List<PropertyDataModel> properties;
    /**
     * Params for realmedia.
     */
    @SerializedName("ParametersRealMedia")
    private String parametersRealMedia;
    /**
     * String with the datalayer parameters
     */
    @SerializedName("DataLayer")
    private String dataLayer;
    /**
     * The propertis poi type
     */
    @SerializedName("PoiType")
    private int poiType;

    public PropertiesInfoDataModel getInfo() {
        return info;
    }

    public void setInfo(PropertiesInfoDataModel info) {
        this.info = info;
    }

    public List<PropertyDataModel> getProperties() {
        // Returns the list held by this object, so changes made by a caller are seen by every
        // other holder of this model.
        return properties;
    }

    public void setProperties(List<PropertyDataModel> properties) {
        this.properties = properties;
    }

    public String getParametersRealMedia() {
        return parametersRealMedia;
    }

    public void setParametersRealMedia(String parametersRealMedia) {
        this.parametersRealMedia = parametersRealMedia;
    }

    public String getDataLayer() {
        return dataLayer;
    }

    public void setDataLayer(String dataLayer) {
        this.dataLayer = dataLayer;
    }

    public int getPoiType() {
        // A primitive, so an absent "PoiType" key reads as 0.
        return poiType;
    }

    public void setPoiType(int poiType) {
        this.poiType = poiType;
    }

}
