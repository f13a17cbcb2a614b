/*
 * Registers Koin factories for the recommendation presentation mappers, so each lookup builds a
 * new instance. The two context-taking factories need a Context passed as a parameter when
 * resolved, and the top-level mapper forwards its own Context to its fourth dependency.
 */
package com.fenlelia.lantevex.recommendations.infrastructure.di

import android.content.Context
import com.fenlelia.lantevex.recommendations.mapper.RecommendationDomainContactBarPresentationMapper
import com.fenlelia.lantevex.recommendations.mapper.RecommendationDomainDescriptionMapper
import com.fenlelia.lantevex.recommendations.mapper.RecommendationDomainFavoriteIconPresentationMapper
import com.fenlelia.lantevex.recommendations.mapper.RecommendationDomainIconsharePresentationMapper
import com.fenlelia.lantevex.recommendations.mapper.RecommendationsDomainCardUiMapper
import com.fenlelia.lantevex.recommendations.mapper.RecommendationsDomainPresentationMapper
import org.koin.core.module.dsl.factoryOf
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val recommendationsPresentationModule = module {
    // Callers must supply a Context through parametersOf; resolving without one fails when the
    // parameter is destructured.
    factory { (context: Context) ->
        RecommendationsDomainPresentationMapper(
            get(),
            get(),
            get(),
            get { parametersOf(context) },
            get()
        )
    }
    // factoryOf fills every constructor argument with get(), so these mappers take no runtime
    // parameters.
    factoryOf(::RecommendationsDomainCardUiMapper)
    factoryOf(::RecommendationDomainContactBarPresentationMapper)
    factoryOf(::RecommendationDomainFavoriteIconPresentationMapper)
    // The Context is placed second, between the two injected dependencies, to match the
    // constructor order.
    factory { (context: Context) ->
        RecommendationDomainIconsharePresentationMapper(get(), context, get())
    }
    factoryOf(::RecommendationDomainDescriptionMapper)
}
