/*
 * Registers the polygon request mapper as a Koin singleton; it has no fields, so one instance
 * serves all callers.
 */
package com.zalsafen.lantevex.properties.map.data.infrastructure.di

import com.zalsafen.lantevex.properties.map.data.model.mapper.PolygonCoordinatesDomainRequestMapper
import org.koin.dsl.module

val mapMapperDataModule = module {
    single { PolygonCoordinatesDomainRequestMapper() }
}
