/*
 * Koin definition that assembles a LatestSearchPropertiesDomainViewMapper from seven
 * collaborators, each resolved by type from the scope. They include the card, header, date and
 * string mappers and the recommendation-cards feature dependency. Passed parameters are not read.
 * homeModule keeps the result as a singleton, so every collaborator must be resolvable when it is
 * first requested.
 */
package com.zalsafen.lantevex.home.infrastructure.di

import com.zalsafen.lantevex.home.view.ui.model.mapper.LatestSearchPropertiesDomainViewMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class LatestSearchPropertiesDefinition :
    Function2<Scope, ParametersHolder, LatestSearchPropertiesDomainViewMapper> {

    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): LatestSearchPropertiesDomainViewMapper {
        return LatestSearchPropertiesDomainViewMapper(
            propertyMiniCardDomainViewMapper = scope.get(),
            propertiesHeaderDomainViewMapper = scope.get(),
            favoriteIconEventTrackingMapper = scope.get(),
            stringProvider = scope.get(),
            newRecommendationCardsFeature = scope.get(),
            propertyCardMapper = scope.get(),
            dateMapper = scope.get()
        )
    }
}
