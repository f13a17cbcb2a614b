/*
 * Adds a recommendation id to the paged property list; all other state and getters come from
 * PropertiesList through the super call.
 */
package com.zalsafen.lantevex.core.base.domain.model;

import java.util.List;

public class RecommendationList extends PropertiesList {

    private String recommendationId;

    public RecommendationList(List<ListItemProperty> properties,
                              int totalProperties,
                              int indexSelected,
                              String realMedia,
                              String recommendationId) {
        // The parent must be initialized first; this constructor only adds the id on top.
        super(properties, totalProperties, indexSelected, realMedia);
        this.recommendationId = recommendationId;
    }

    public String getRecommendationId() {
        return recommendationId;
    }
}
