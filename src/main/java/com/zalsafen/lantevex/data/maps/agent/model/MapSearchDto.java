/*
 * Immutable holder for a polygonal map search result, built by MapSearchDtoMapper: the search
 * info, the property items, the mapped clusters and the realMedia string.
 */
package com.zalsafen.lantevex.data.maps.agent.model;

import com.zalsafen.lantevex.core.property.repository.datasource.api.model.InfoWS;
import com.zalsafen.lantevex.core.property.repository.datasource.api.model.PropertyItemListWS;

import java.util.List;

public class MapSearchDto {
    private final InfoWS info;
    private final List<PropertyItemListWS> properties;
    private final List<MapClusterlDto> clusters;
    private final String realMedia;

    /**
     * The lists are stored as passed, without copying. The fields are final, but a caller holding
     * the same lists can still change their contents.
     */
    public MapSearchDto(InfoWS info, List<PropertyItemListWS> properties, List<MapClusterlDto> clusters, String realMedia) {
        this.info = info;
        this.properties = properties;
        this.clusters = clusters;
        this.realMedia = realMedia;
    }

    public InfoWS getInfo() {
        return info;
    }

    public List<PropertyItemListWS> getProperties() {
        return properties;
    }

    public List<MapClusterlDto> getClusters() {
        return clusters;
    }

    public String getRealMedia() {
        return realMedia;
    }
}
