/*
 * Copies a domain-layer recommendations request into the data-layer request model field by field,
 * with no transformation.
 */
package com.zalsafen.lantevex.recommender.data.datasource.api.model.request.mapper

import com.zalsafen.lantevex.recommender.data.datasource.api.model.request.GetRecommendationsRequestModel
import com.zalsafen.lantevex.recommender.domain.model.request.RecommenderDomainRequestModel

class RecommendationsDomainDataRequestMapper {
    fun map(recommenderDomainRequestModel: RecommenderDomainRequestModel): GetRecommendationsRequestModel =
        GetRecommendationsRequestModel(
            recommenderDomainRequestModel.userId,
            recommenderDomainRequestModel.pageName,
            recommenderDomainRequestModel.page,
            recommenderDomainRequestModel.pageSize,
            recommenderDomainRequestModel.sort,
            recommenderDomainRequestModel.deviceId
        )
}
