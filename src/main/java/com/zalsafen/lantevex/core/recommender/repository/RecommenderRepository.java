/*
 * Fronts the recommendation feature: getRecommendation fetches a page from RecommenderApi and
 * stores each response in RecommenderCache as it passes through, while the other methods read the
 * cached list, its id and a current-position index from that same cache. Moving to the current,
 * previous or next item first gets an index from the cache, then stores that index as current and
 * returns the item at it. The cache must therefore hold a saved response before any of these
 * lookups.
 */
package com.zalsafen.lantevex.core.recommender.repository;

import com.zalsafen.lantevex.core.property.repository.datasource.api.model.PropertiesWS;
import com.zalsafen.lantevex.core.property.repository.datasource.api.model.PropertyItemListWS;
import com.zalsafen.lantevex.core.recommender.repository.datasource.RecommenderApi;
import com.zalsafen.lantevex.core.recommender.repository.datasource.RecommenderCache;

import java.util.List;

import rx.Observable;

public class RecommenderRepository {
    private RecommenderApi recommenderApi;
    private RecommenderCache recommenderCache;

    public RecommenderRepository(RecommenderApi recommenderApi, RecommenderCache recommenderCache){
        this.recommenderApi = recommenderApi;
        this.recommenderCache = recommenderCache;
    }

    public List<PropertyItemListWS> getRecommendationsFromCache(){
        return recommenderCache.getRecommendationsFromCache();
    }

    /**
     * The save runs in doOnNext, so nothing is cached until a subscriber triggers the request, and
     * each emitted response replaces the previously cached list and id.
     */
    public Observable<PropertiesWS> getRecommendation(String pageName, int page){
        return recommenderApi.getRecommender(pageName, page)
                .doOnNext(recommendations -> recommenderCache.saveRecommendations(recommendations));
    }

    public String getRecommenderId(){
        return recommenderCache.getRecommenderId();
    }

    public PropertyItemListWS getRecommenderByCurrentIndex(){
        int recommenderIndex = recommenderCache.getCurrentIndex();
        return getRecommenderByIndex(recommenderIndex);
    }

    public PropertyItemListWS getRecommenderByPreviousIndex(){
        int recommenderIndex = recommenderCache.getPreviousIndex();
        return getRecommenderByIndex(recommenderIndex);
    }

    public PropertyItemListWS getRecommenderByNextIndex(){
        int recommenderIndex = recommenderCache.getNextIndex();
        return getRecommenderByIndex(recommenderIndex);
    }

    public int getCurrentIndex(){
        return recommenderCache.getCurrentIndex();
    }

    public void setCurrentIndex(int recommenderIndex){
        recommenderCache.updateCurrentIndex(recommenderIndex);
    }

    public int getTotalRecommendations(){
        return recommenderCache.getTotalRecommenders();
    }

    public void clearLocalRecommendations(){
        recommenderCache.clearLocalRecommendations();
    }

    /**
     * The index is written as current before the list lookup. If it is out of range, for example
     * -1 from getRecommenderByPreviousIndex at index 0, the stored index still changes even though
     * List.get throws IndexOutOfBoundsException.
     */
    private PropertyItemListWS getRecommenderByIndex(int recommenderIndex){
        recommenderCache.updateCurrentIndex(recommenderIndex);
        return recommenderCache.getRecommendationByIndex(recommenderIndex);
    }

    private int getNumElementsInCache(){
        return recommenderCache.getNumElementsInCacheList();
    }
}
