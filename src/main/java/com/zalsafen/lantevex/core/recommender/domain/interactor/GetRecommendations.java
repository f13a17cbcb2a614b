/*
 * Builds RecommendationList values from the recommender's property list, either requested by page
 * name and page or read from the repository's cache. Both paths go through setProperties, which
 * has MapperToProperties build a PropertiesList and then wraps it with the recommender id.
 */
package com.zalsafen.lantevex.core.recommender.domain.interactor;

import com.zalsafen.lantevex.core.base.domain.model.PropertiesList;
import com.zalsafen.lantevex.core.base.domain.model.RecommendationList;
import com.zalsafen.lantevex.core.base.domain.propertiesList.MapperToProperties;
import com.zalsafen.lantevex.core.property.repository.datasource.api.model.PropertyItemListWS;
import com.zalsafen.lantevex.core.recommender.repository.RecommenderRepository;

import java.util.List;

import rx.Observable;

public class GetRecommendations {

    /**
     * Passed wherever the mappers take an ads parameter, in place of real media params.
     */
    private static final String NO_ADS = "";
    private final MapperToProperties mapperToProperties;
    private final RecommenderRepository recommenderRepository;

    public GetRecommendations(MapperToProperties mapperToProperties, RecommenderRepository recommenderRepository) {
        this.mapperToProperties = mapperToProperties;
        this.recommenderRepository = recommenderRepository;
    }

    /**
     * The total comes from the response info's count, parsed with Integer.parseInt, and the
     * recommendation id also comes from that info. A non-numeric count makes the flatMap function
     * throw.
     */
    public Observable<RecommendationList> getRecommendations(String pageName, int page, int indexSelected) {
        return recommenderRepository.getRecommendation(pageName, page)
                .flatMap(recommendationList -> setProperties(recommendationList.getProperties(), Integer.parseInt(recommendationList.getInfo().getCount()), indexSelected, NO_ADS, recommendationList.getInfo().getRecommendationId()));
    }

    /**
     * The cached path always selects index 0 and uses the cached list's size as the total, so five
     * cached items give totalRows 5. A null list would make size() throw.
     */
    public Observable<RecommendationList> getRecommendationsFromCache() {
        int indexSelected = 0;
        String realMediaParams = NO_ADS;
        List<PropertyItemListWS> recommenderList = recommenderRepository.getRecommendationsFromCache();
        String recommenderId = recommenderRepository.getRecommenderId();

        return setProperties(recommenderList, recommenderList.size(), indexSelected, realMediaParams, recommenderId);
    }

    private Observable<RecommendationList> setProperties(List<PropertyItemListWS> recommendationList, int totalRows, int indexSelected, String realMediaParams, String recommenderId) {
        return mapperToProperties.setPropertiesList(recommendationList, totalRows, indexSelected, realMediaParams)
                .map(propertiesList -> mapToRecommendationList(propertiesList, recommenderId));
    }

    /**
     * Copies the properties, total and selected index from the PropertiesList but always sets the
     * ads field to NO_ADS, whatever realMediaParams the mapper received.
     */
    public RecommendationList mapToRecommendationList(PropertiesList propertiesList, String recommenderId) {
        return new RecommendationList(propertiesList.getProperties(), propertiesList.getTotalProperties(), propertiesList.getIndexSelected(), NO_ADS, recommenderId);
    }

    /**
     * Only forwards the index to the repository; this class keeps no index of its own.
     */
    public void setCurrentIndex(int index) {
        recommenderRepository.setCurrentIndex(index);
    }
}
