/*
 * Registers the map feature's mappers, translators and handlers in a Koin module so other code can
 * obtain them by type. Every definition except the last is a single, so one shared instance is
 * built lazily on its first request. Each get() resolves a constructor argument by type from the
 * same graph when that instance is built, so declaration order inside the block does not matter,
 * but a missing binding only fails at that moment.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.map.data.model.mapper.FilterDomainMapRequestMapper
import com.zalsafen.lantevex.map.property.view.navigator.mapper.PropertyMapArgumentsViewMapper
import com.zalsafen.lantevex.map.utilities.MapPolygonHandler
import com.zalsafen.lantevex.map.utilities.MapPropertiesHandler
import com.zalsafen.lantevex.map.utilities.MapPropertiesPunisher
import com.zalsafen.lantevex.map.utilities.MapPropertiesTranslator
import com.zalsafen.lantevex.map.view.compose.model.mapper.MapDomainUiMapper
import com.zalsafen.lantevex.map.view.model.mapper.CoordinatesToBoundingBoxViewMapper
import com.zalsafen.lantevex.map.view.model.mapper.CurrentPositionDomainViewMapper
import com.zalsafen.lantevex.map.view.model.mapper.FilterMapPositionDomainViewMapper
import com.zalsafen.lantevex.map.view.model.mapper.FilterZoomDomainViewMapper
import com.zalsafen.lantevex.map.view.model.mapper.MapPositionFilterDomainMapper
import com.zalsafen.lantevex.map.view.model.mapper.MapPositionUiDomainMapper
import com.zalsafen.lantevex.map.view.model.mapper.MapPropertiesDomainViewMapper
import com.zalsafen.lantevex.map.view.model.mapper.PropertyItemMapDomainViewMapper
import com.zalsafen.lantevex.map.view.ui.mapper.PropertyItemCardMapDescriptionMapper
import com.zalsafen.lantevex.map.view.ui.utilities.PropertyItemMapFieldFormatter
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val mapMapperModule = module {
    // singleOf builds the instance through the constructor reference and resolves every parameter
    // just as the explicit get() lambdas below do.
    singleOf(::PropertyItemMapDomainViewMapper)
    single<MapDomainUiMapper> {
        MapDomainUiMapper(
            get()
        )
    }
    single<MapPropertiesTranslator> { MapPropertiesTranslator() }
    single<MapPropertiesPunisher> { MapPropertiesPunisher() }
    single { CoordinatesToBoundingBoxViewMapper() }
    single { MapPositionFilterDomainMapper() }
    single { MapPolygonHandler() }
    // The eight get() calls are matched to constructor parameters by type, so each of those types
    // needs a binding in the graph.
    single<MapPropertiesDomainViewMapper> {
        MapPropertiesDomainViewMapper(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    single<MapPropertiesHandler> { MapPropertiesHandler(get()) }
    single<MapPositionUiDomainMapper> { MapPositionUiDomainMapper(get(), get(), get(), get()) }
    single<CurrentPositionDomainViewMapper> { CurrentPositionDomainViewMapper(get(), get()) }
    single<FilterMapPositionDomainViewMapper> { FilterMapPositionDomainViewMapper(get(), get(), get(), get(), get()) }
    singleOf(::FilterDomainMapRequestMapper)
    single { 
        FilterZoomDomainViewMapper() 
    }
    single { PropertyItemCardMapDescriptionMapper(get()) }

    single {
        PropertyMapArgumentsViewMapper(get())
    }

    // factoryOf creates a new formatter on every request, so callers never share one instance.
    factoryOf(::PropertyItemMapFieldFormatter)
}
