/*
 * Binds the location data mappers and SphericalUtil as Koin factories, each built per injection
 * with constructor parameters from the graph. CoordinateViewDomainMapper, BoundingBoxMapper and
 * SphericalUtil also appear in locationUiMapperModule, but from other packages. Koin keys
 * definitions by class, so the entries of both modules coexist.
 */
package com.zalsafen.lantevex.location.data.infrastructure.di

import com.zalsafen.lantevex.location.data.datasource.api.model.request.mapper.LocationsLevelDomainRequestMapper
import com.zalsafen.lantevex.location.data.model.mapper.BoundingBoxDomainDtoMapper
import com.zalsafen.lantevex.location.data.model.mapper.BoundingBoxDtoDomainMapper
import com.zalsafen.lantevex.location.data.model.mapper.BoundingBoxMapper
import com.zalsafen.lantevex.location.data.model.mapper.CoordinateDtoDomainMapper
import com.zalsafen.lantevex.location.data.model.mapper.CoordinateViewDomainMapper
import com.zalsafen.lantevex.location.data.model.mapper.CurrentPositionDataDomainMapper
import com.zalsafen.lantevex.location.data.model.mapper.LocationAddressDtoDomainMapper
import com.zalsafen.lantevex.location.data.model.mapper.LocationDtoDomainMapper
import com.zalsafen.lantevex.location.data.model.mapper.PolygonDomainDtoMapper
import com.zalsafen.lantevex.location.data.model.mapper.PolygonDtoDomainMapper
import com.zalsafen.lantevex.location.data.model.mapper.utils.SphericalUtil
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * The mappers between the location API's models and the location domain.
 */
val locationDataMapperModule = module {
    factoryOf(::LocationsLevelDomainRequestMapper)
    factoryOf(::BoundingBoxDomainDtoMapper)
    factoryOf(::BoundingBoxDtoDomainMapper)
    factoryOf(::BoundingBoxMapper)
    factoryOf(::CoordinateDtoDomainMapper)
    factoryOf(::CoordinateViewDomainMapper)
    factoryOf(::CurrentPositionDataDomainMapper)
    factoryOf(::LocationAddressDtoDomainMapper)
    factoryOf(::LocationDtoDomainMapper)
    factoryOf(::PolygonDomainDtoMapper)
    factoryOf(::PolygonDtoDomainMapper)
    // SphericalUtil is bound the same way as the mappers, so any class that takes it as a
    // constructor parameter gets a new instance.
    factoryOf(::SphericalUtil)
}
