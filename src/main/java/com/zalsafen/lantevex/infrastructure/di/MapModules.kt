package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.properties.map.data.infrastructure.di.mapDataModule
import com.zalsafen.lantevex.properties.map.data.infrastructure.di.mapMapperDataModule
import org.koin.core.module.Module

/**
 * Joins the map modules and the map-type picker's into one list so they are loaded together.
 */
val mapModules: List<Module> = mapMapperModule +
        mapModule +
        mapDataModule +
        mapMapperDataModule +
        mapNavigationModule +
        poisMapModule
