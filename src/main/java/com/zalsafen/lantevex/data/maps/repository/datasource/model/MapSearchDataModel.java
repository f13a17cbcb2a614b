/*
 * Gson target for a map search response, carrying the info block, the matched property items, the
 * polygon clusters and a ParametersRealMedia string, each read back through its getter.
 */
package com.zalsafen.lantevex.data.maps.repository.datasource.model;

import com.google.gson.annotations.SerializedName;
import com.zalsafen.lantevex.core.property.repository.datasource.api.model.InfoWS;
import com.zalsafen.lantevex.core.property.repository.datasource.api.model.PropertyItemListWS;

import java.io.Serializable;
import java.util.List;

public class MapSearchDataModel implements Serializable {

    /**
     * Fixed so that Java serialization accepts stored copies across builds as long as the fields
     * keep their shape.
     */
    private static final long serialVersionUID = -1151594927399594866L;

    @SerializedName("Info")
    private InfoWS info;

    @SerializedName("Properties")
    private List<PropertyItemListWS> properties;

    /**
     * The JSON key is Polygonals, but each entry is parsed as a MapClusterDataModel.
     */
    @SerializedName("Polygonals")
    private List<MapClusterDataModel> clusters;

    @SerializedName("ParametersRealMedia")
    private String realMedia;

    public InfoWS getInfo() {
        return info;
    }

    public List<PropertyItemListWS> getProperties() {
        return properties;
    }

    public List<MapClusterDataModel> getClusters() {
        return clusters;
    }

    public String getRealMedia() {
        return realMedia;
    }
}
