/*
 * Registers the suggestion feature's mappers as Koin singletons, so every consumer shares one
 * instance of each. Several mappers take collaborators through get(), so the object graph is
 * resolved lazily on first use.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.suggest.data.datasource.api.model.mapper.SuggestionsDtoDomainMapper
import com.zalsafen.lantevex.suggest.data.datasource.cache.model.mapper.SuggestItemCacheDomainMapper
import com.zalsafen.lantevex.suggest.data.datasource.cache.model.mapper.SuggestItemDomainCacheMapper
import com.zalsafen.lantevex.suggest.domain.mapper.FilterLocationLevelMapper
import com.zalsafen.lantevex.suggest.view.model.mapper.CurrentPositionToSuggestItemPoiDomainMapper
import com.zalsafen.lantevex.suggest.view.model.mapper.SuggestArgumentsTrackingMapper
import com.zalsafen.lantevex.suggest.view.model.mapper.SuggestItemDomainViewMapper
import com.zalsafen.lantevex.suggest.view.model.mapper.SuggestItemLocationDomainViewMapper
import com.zalsafen.lantevex.suggest.view.model.mapper.SuggestStringProvider
import org.koin.dsl.module

val suggestMapperModule = module {
    single {
        // get() resolves by the parameter's type, so a matching mapper must be registered in some
        // loaded module or the first lookup throws.
        SuggestItemCacheDomainMapper(
            coordinateDtoDomainMapper = get(),
        )
    }
    single {
        SuggestItemDomainCacheMapper()
    }
    // Needs both a coordinate mapper and a bounding-box mapper resolved from the graph.
    single {
        SuggestionsDtoDomainMapper(
            coordinateDtoDomainMapper = get(),
            boundingBoxMapper = get(),
        )
    }
    single {
        CurrentPositionToSuggestItemPoiDomainMapper()
    }
    // Both view mappers below depend on this shared provider, which in turn needs a string
    // provider registered elsewhere.
    single {
        SuggestStringProvider(
            stringProvider = get(),
        )
    }
    single {
        SuggestItemDomainViewMapper(
            suggestStringProvider = get(),
        )
    }
    single {
        SuggestItemLocationDomainViewMapper(
            suggestStringProvider = get(),
        )
    }
    single {
        FilterLocationLevelMapper()
    }
    single {
        SuggestArgumentsTrackingMapper()
    }
}
