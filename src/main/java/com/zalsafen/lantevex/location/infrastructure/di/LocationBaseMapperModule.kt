/*
 * Declares a Koin module that registers the location feature's mappers between request, DTO,
 * domain and view models, plus a SphericalUtil, each as one shared instance. Each get() is
 * resolved by the type of the constructor parameter it fills, so that type must be defined in this
 * or another loaded module. Koin creates singles lazily on first request, so the order of
 * definitions here does not matter.
 */
package com.zalsafen.lantevex.location.infrastructure.di

import com.zalsafen.lantevex.location.data.datasource.api.model.request.mapper.LocationsLevelDomainRequestMapper
import com.zalsafen.lantevex.location.data.model.mapper.BoundingBoxDomainDtoMapper
import com.zalsafen.lantevex.location.data.model.mapper.BoundingBoxDtoDomainMapper
import com.zalsafen.lantevex.location.data.model.mapper.CoordinateDtoDomainMapper
import com.zalsafen.lantevex.location.data.model.mapper.CurrentPositionDataDomainMapper
import com.zalsafen.lantevex.location.data.model.mapper.LocationDtoDomainMapper
import com.zalsafen.lantevex.location.data.model.mapper.PolygonDomainDtoMapper
import com.zalsafen.lantevex.location.data.model.mapper.PolygonDtoDomainMapper
import com.zalsafen.lantevex.location.view.model.mapper.BoundingBoxDomainViewMapper
import com.zalsafen.lantevex.location.view.model.mapper.BoundingBoxMapper
import com.zalsafen.lantevex.location.view.model.mapper.BoundingBoxViewDomainMapper
import com.zalsafen.lantevex.location.view.model.mapper.CoordinateDomainViewMapper
import com.zalsafen.lantevex.location.view.model.mapper.CoordinateViewDomainMapper
import com.zalsafen.lantevex.location.view.model.mapper.LocationsDomainViewMapper
import com.zalsafen.lantevex.location.view.model.mapper.LocationsViewDomainMapper
import com.zalsafen.lantevex.location.view.model.mapper.PolygonDomainViewMapper
import com.zalsafen.lantevex.location.view.model.mapper.PolygonViewDomainMapper
import com.zalsafen.lantevex.location.view.utils.SphericalUtil
import org.koin.dsl.module

/**
 * A missing definition for any get() shows up only when that single is first resolved, not when
 * the module is loaded.
 */
val locationBaseMapperModule = module {
    single { LocationsLevelDomainRequestMapper() }
    single { LocationDtoDomainMapper(get()) }
    // Referenced without a call, so Koin hands out that existing object instead of building a new
    // instance.
    single { LocationsDomainViewMapper }
    single { LocationsViewDomainMapper() }
    single { CoordinateDomainViewMapper() }
    single { CoordinateViewDomainMapper() }
    single { CoordinateDtoDomainMapper() }
    single { BoundingBoxViewDomainMapper() }
    single { BoundingBoxDomainViewMapper() }
    single { SphericalUtil(get()) }
    single { BoundingBoxMapper(get()) }
    // The two get() calls resolve separately, each by its own parameter type.
    single { CurrentPositionDataDomainMapper(get(), get()) }
    single { BoundingBoxDtoDomainMapper() }
    single { BoundingBoxDomainDtoMapper() }
    single { PolygonDomainViewMapper(get()) }
    single { PolygonViewDomainMapper(get()) }
    single { PolygonDtoDomainMapper(get()) }
    single { PolygonDomainDtoMapper() }
}
