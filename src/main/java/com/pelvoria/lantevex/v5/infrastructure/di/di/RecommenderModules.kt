/*
 * Gathers the recommender feature's base and UI Koin modules, each with its mapper module, into
 * one list for startup.
 */
package com.pelvoria.lantevex.v5.infrastructure.di.di

import com.zalsafen.lantevex.recommender.infrastructure.di.recommenderBaseMapperModule
import com.zalsafen.lantevex.recommender.infrastructure.di.recommenderBaseModule
import com.zalsafen.lantevex.recommender.ui.infrastructure.di.recommenderUiMapperModule
import com.zalsafen.lantevex.recommender.ui.infrastructure.di.recommenderUiModule
import org.koin.core.module.Module

/**
 * Mapper modules sit next to the module of the same layer.
 */
val recommenderModules: List<Module> = listOf(
    recommenderBaseModule,
    recommenderBaseMapperModule,
    recommenderUiModule,
    recommenderUiMapperModule
)
