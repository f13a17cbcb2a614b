/*
 * Stores the latest recommendation list and its id in static fields, so every instance reads and
 * writes the same data.
 */
package com.zalsafen.lantevex.core.recommender.repository.datasource;

import com.zalsafen.lantevex.core.property.repository.datasource.api.model.PropertyItemListWS;

import java.util.ArrayList;
import java.util.List;

public class RecommenderDataModel {
    private static String recommenderId;
    private static List<PropertyItemListWS> recommendations = new ArrayList<>();

    public String getRecommenderId() {
        return recommenderId;
    }

    public void setRecommenderId(String recommenderId) {
        // Although written through this, the assignment goes to the static field shared by all
        // instances.
        this.recommenderId = recommenderId;
    }

    public void initializeRecommendations(){
        recommendations.clear();
    }

    /**
     * Clears the list first and then adds all given items, replacing its contents. The list object
     * itself is kept, so references handed out earlier see the new items.
     */
    public void setRecommendations(List<PropertyItemListWS> recommendationsList) {
        initializeRecommendations();
        recommendations.addAll(recommendationsList);
    }

    public List<PropertyItemListWS> getRecommendations() {
        return recommendations;
    }
}
