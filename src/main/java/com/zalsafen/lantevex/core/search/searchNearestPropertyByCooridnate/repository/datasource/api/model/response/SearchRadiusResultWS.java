/*
 * Maps the radial search reply: Gson fills the property list from the "Properties" key and the
 * search info from the "Info" key. The class has no setters, so its values come only from
 * deserialization.
 */
package com.zalsafen.lantevex.core.search.searchNearestPropertyByCooridnate.repository.datasource.api.model.response;

import com.google.gson.annotations.SerializedName;
import com.zalsafen.lantevex.core.property.repository.datasource.api.model.PropertyItemListWS;
import com.zalsafen.lantevex.core.search.repository.datasource.api.response.SearchInfoWs;

import java.util.List;

public class SearchRadiusResultWS {

    @SerializedName("Properties")
    private List<PropertyItemListWS> properties;

    @SerializedName("Info")
    private SearchInfoWs info;

    public SearchInfoWs getInfo() {
        return info;
    }

    /**
     * Returns the list as deserialized; it is null when the reply has no "Properties" key.
     */
    public List<PropertyItemListWS> getProperties() {
        return properties;
    }
}
