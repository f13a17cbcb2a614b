/*
 * Groups the recommender's base, base-mapper, UI and UI-mapper Koin modules into one list so they
 * can be loaded together.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.recommender.infrastructure.di.recommenderBaseMapperModule
import com.zalsafen.lantevex.recommender.infrastructure.di.recommenderBaseModule
import com.zalsafen.lantevex.recommender.ui.infrastructure.di.recommenderUiMapperModule
import com.zalsafen.lantevex.recommender.ui.infrastructure.di.recommenderUiModule

/**
 * As a plain List of modules, it can be passed to Koin's module loading directly or joined with
 * other module lists first.
 */
val recommenderModules = listOf(
    recommenderBaseModule,
    recommenderBaseMapperModule,
    recommenderUiModule,
    recommenderUiMapperModule
)
