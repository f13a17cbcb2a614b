/*
 * Thins a property list toward a per-zoom maximum by removing evenly spaced items, returning a
 * copy.
 */
package com.pelvoria.lantevex.v5.map.utilities;

import com.pelvoria.lantevex.v5.map.view.mapper.ZoomLocationsMapper;
import com.pelvoria.lantevex.v5.properties.list.domain.model.PropertyItemListDomainModel;

import java.util.ArrayList;
import java.util.List;

public class MapPropertiesPunisher {

    public List<PropertyItemListDomainModel> discardPropertiesAccordingToZoom(
            List<PropertyItemListDomainModel> properties,
            float zoom
    ) {
        List<PropertyItemListDomainModel> filteredPropertyItemListDomainModels = new ArrayList<>();
        int maxPois = getMaxPois(zoom, properties.size());
        // For 100 items and a limit of 30, 100/30 rounds to 3 and indices 0, 3, ..., 99 go, 34
        // items; 40 items round to 1 and none go. An empty list gives 0/0, which rounds to 0.
        int filterFactor = Math.round((float) properties.size() / maxPois);
        filteredPropertyItemListDomainModels.addAll(properties);

        if (filterFactor > 1) {
            for (int i = 0; i < properties.size(); i = i + filterFactor) {
                filteredPropertyItemListDomainModels.remove(properties.get(i));
            }
        }
        return filteredPropertyItemListDomainModels;
    }

    protected int getMaxPois(float zoom, int numProperties) {
        int maxProperties = ZoomLocationsMapper.getMaxProperties(zoom);
        if (numProperties <= maxProperties) {
            maxProperties = numProperties;
        }
        return maxProperties;
    }

}
