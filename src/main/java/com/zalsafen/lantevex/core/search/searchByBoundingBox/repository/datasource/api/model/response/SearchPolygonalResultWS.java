/*
 * Gson target for a polygon-area search response: the Info, Properties and Polygonals JSON keys
 * fill three fields that are only read back through getters, with no setters, so values come
 * solely from deserialization.
 */
package com.zalsafen.lantevex.core.search.searchByBoundingBox.repository.datasource.api.model.response;

import com.google.gson.annotations.SerializedName;
import com.zalsafen.lantevex.core.property.repository.datasource.api.model.PropertyItemListWS;
import com.zalsafen.lantevex.core.search.repository.datasource.api.response.PolygonalWs;
import com.zalsafen.lantevex.core.search.repository.datasource.api.response.SearchInfoWs;

import java.util.List;

public class SearchPolygonalResultWS {
    @SerializedName("Info")
    private SearchInfoWs info;
    @SerializedName("Properties")
    private List<PropertyItemListWS> properties;
    @SerializedName("Polygonals")
    private List<PolygonalWs> clusters;

    public SearchInfoWs getInfo() {
        return info;
    }

    public List<PropertyItemListWS> getProperties() {
        return properties;
    }

    public List<PolygonalWs> getClusters() {
        return clusters;
    }
}
