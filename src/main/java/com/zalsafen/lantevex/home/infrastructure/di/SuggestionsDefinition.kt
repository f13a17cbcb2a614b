/*
 * Koin definition that assembles a SuggestionsDomainViewMapper from six dependencies resolved by
 * type from the scope. It takes the same set as LatestSearchPropertiesDefinition without the
 * header mapper. Passed parameters are unused, and homeModule keeps the result as a singleton.
 */
package com.zalsafen.lantevex.home.infrastructure.di

import com.zalsafen.lantevex.home.view.ui.model.mapper.SuggestionsDomainViewMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SuggestionsDefinition :
    Function2<Scope, ParametersHolder, SuggestionsDomainViewMapper> {

    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): SuggestionsDomainViewMapper {
        return SuggestionsDomainViewMapper(
            propertyMiniCardDomainViewMapper = scope.get(),
            favoriteIconEventTrackingMapper = scope.get(),
            stringProvider = scope.get(),
            newRecommendationCardsFeature = scope.get(),
            propertyCardMapper = scope.get(),
            dateMapper =scope.get()
        )
    }
}
