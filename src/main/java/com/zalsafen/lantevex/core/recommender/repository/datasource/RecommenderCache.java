/*
 * Holds the recommendation list and its id through RecommenderDataModel, and a current index
 * through RecommenderNavigation, answering the repository's lookups. Previous and next indexes are
 * only computed here as current minus or plus one. Nothing bounds them against the list size, and
 * only updateCurrentIndex changes the stored index.
 */
package com.zalsafen.lantevex.core.recommender.repository.datasource;

import com.zalsafen.lantevex.core.property.repository.datasource.api.model.PropertiesWS;
import com.zalsafen.lantevex.core.property.repository.datasource.api.model.PropertyItemListWS;
import com.zalsafen.lantevex.recommender.data.datasource.cache.RecommenderNavigation;

import java.util.List;

public class RecommenderCache {
    private final RecommenderDataModel recommenderDataModel;
    private final RecommenderNavigation recommenderNavigation;
    /**
     * A shared instance is created eagerly when the class loads, but the constructor is public
     * too. Since RecommenderDataModel keeps its fields static, every instance sees the same list
     * and id, while each gets its own RecommenderNavigation object.
     */
    private static RecommenderCache instance = new RecommenderCache();

    public RecommenderCache(){
        recommenderDataModel = new RecommenderDataModel();
        recommenderNavigation = new RecommenderNavigation();
    }

    public static RecommenderCache getInstance() {
        return instance;
    }

    public PropertyItemListWS getRecommendationByIndex(int index){
        // Throws IndexOutOfBoundsException when index is negative or not below the list size.
        return recommenderDataModel.getRecommendations().get(index);
    }

    public List<PropertyItemListWS> getRecommendationsFromCache(){
        // Returns the model's live list, so later saves or clears change what the caller holds.
        return recommenderDataModel.getRecommendations();
    }

    public int getNumElementsInCacheList(){
        List<PropertyItemListWS> recommenderList = recommenderDataModel.getRecommendations();
        int numElementsInCacheList = recommenderList.size();
        return numElementsInCacheList;
    }

    public void saveRecommendations(PropertiesWS propertiesWS){
        // Replaces the whole list rather than appending to it, so only the latest response's items
        // are kept, then takes the id from the response's info.
        recommenderDataModel.setRecommendations(propertiesWS.getProperties());
        recommenderDataModel.setRecommenderId(propertiesWS.getInfo().getRecommendationId());
    }

    public String getRecommenderId(){
        return recommenderDataModel.getRecommenderId();
    }

    public int getTotalRecommenders(){
        return recommenderDataModel.getRecommendations().size();
    }

    public int getCurrentIndex(){
        return recommenderNavigation.getCurrentIndex();
    }

    public int getPreviousIndex(){
        return recommenderNavigation.getCurrentIndex() - 1;
    }

    public int getNextIndex(){
        return recommenderNavigation.getCurrentIndex() + 1;
    }

    public void updateCurrentIndex(int index){
        recommenderNavigation.setCurrentIndex(index);
    }

    public int getNumOfPropertiesLoaded(){
        return recommenderDataModel.getRecommendations().size();
    }

    public void clearLocalRecommendations() {
        // Empties the list but leaves the recommender id and the current index as they were.
        recommenderDataModel.initializeRecommendations();
    }
}
