/*
 * Loads the full detail of one entry in the recommender's list, chosen by the repository's
 * current, previous or next index, and maps it to a Property that carries position counters. Each
 * public navigation method fetches a PropertyItemListWS from RecommenderRepository and hands it to
 * the private getRecommendation. That method parses the item's text fields, calls
 * DetailRepository.getDetail with the recommender id and maps the result through MapperToProperty.
 */
package com.zalsafen.lantevex.core.recommender.domain.interactor;

import android.support.annotation.NonNull;

import com.zalsafen.lantevex.core.base.domain.model.Counters;
import com.zalsafen.lantevex.core.base.domain.model.Property;
import com.zalsafen.lantevex.core.base.domain.property.MapperToProperty;
import com.zalsafen.lantevex.core.property.repository.DetailRepository;
import com.zalsafen.lantevex.core.property.repository.datasource.api.model.PropertyItemListWS;
import com.zalsafen.lantevex.core.recommender.repository.RecommenderRepository;

import rx.Observable;

public class GetRecommendation {

    private RecommenderRepository recommenderRepository;
    private DetailRepository detailRepository;
    private MapperToProperty mapperToProperty;

    public GetRecommendation(RecommenderRepository recommenderRepository, DetailRepository detailRepository, MapperToProperty mapperToProperty) {
        this.recommenderRepository = recommenderRepository;
        this.detailRepository = detailRepository;
        this.mapperToProperty = mapperToProperty;
    }

    public Observable<Property> getRecomendation() {
        PropertyItemListWS currentProperty = recommenderRepository.getRecommenderByCurrentIndex();
        return getRecommendation(currentProperty);
    }

    public Observable<Property> getPreviousRecommendation() {
        PropertyItemListWS previousProperty = recommenderRepository.getRecommenderByPreviousIndex();
        return getRecommendation(previousProperty);
    }

    public Observable<Property> getNextRecommendation() {
        PropertyItemListWS nextProperty = recommenderRepository.getRecommenderByNextIndex();
        return getRecommendation(nextProperty);
    }

    /**
     * The total and the current index come from two separate repository calls, so they describe
     * the repository's state at the moment this runs.
     */
    public Counters getCounters() {

        int totalProperties = recommenderRepository.getTotalRecommendations();
        int currentIndex = recommenderRepository.getCurrentIndex();

        return new Counters(totalProperties, currentIndex);
    }

    @NonNull
    private Observable<Property> getRecommendation(PropertyItemListWS currentProperty) {
        String recommendationId = recommenderRepository.getRecommenderId();
        // Parsing happens before any Observable is built. A null or non-numeric id, offer type,
        // periodicity or coordinate therefore makes this method throw at once instead of emitting
        // an error. For example, an id of "1234" becomes 1234L.
        long propertyId = Long.parseLong(currentProperty.getId());
        int offerTypeId = Integer.parseInt(currentProperty.getOfferTypeId());
        int periodicityId = Integer.parseInt(currentProperty.getPeriodicityId());
        double x = Double.parseDouble(currentProperty.getX());
        double y = Double.parseDouble(currentProperty.getY());

        // getCounters is called inside the flatMap lambda, so the counters show the index when the
        // detail arrives, not when this method was called.
        return detailRepository.getDetail(
                propertyId,
                offerTypeId,
                periodicityId,
                x,
                y,
                recommendationId)
                .flatMap(property -> mapperToProperty.mapPropertyWsToProperty(property, getCounters()));
    }

}
