/*
 * Binds the location view-side mappers and a second SphericalUtil, from location.view.utils, as
 * Koin factories built per injection. The classes come from three packages: domain.model.mapper,
 * view.model.mapper and view.utils.
 */
package com.zalsafen.lantevex.location.infrastructure.di

import com.zalsafen.lantevex.location.domain.model.mapper.BoundingBoxDomainMapper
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
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module
import com.zalsafen.lantevex.location.domain.model.mapper.CoordinateViewDomainMapper as CoordinateViewDomainModelMapper

/**
 * The mappers between the location domain and what the screens show.
 */
val locationUiMapperModule = module {
    factoryOf(::BoundingBoxDomainMapper)
    // Two classes named CoordinateViewDomainMapper are bound here: the domain.model.mapper one
    // under this alias, and the view.model.mapper one further down. Each is a separate definition
    // keyed by its own class.
    factoryOf(::CoordinateViewDomainModelMapper)
    factoryOf(::BoundingBoxDomainViewMapper)
    factoryOf(::BoundingBoxMapper)
    factoryOf(::BoundingBoxViewDomainMapper)
    factoryOf(::CoordinateDomainViewMapper)
    factoryOf(::CoordinateViewDomainMapper)
    // LocationsDomainViewMapper is named as a value, not constructed, so it is an object, and each
    // request returns that same instance.
    factory { LocationsDomainViewMapper }
    factoryOf(::LocationsViewDomainMapper)
    factoryOf(::PolygonDomainViewMapper)
    factoryOf(::PolygonViewDomainMapper)
    factoryOf(::SphericalUtil)
}
