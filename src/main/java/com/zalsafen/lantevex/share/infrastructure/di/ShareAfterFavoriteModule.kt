/*
 * Registers one shared IconShareEventTrackingMapper instance in a Koin module for injection.
 */
package com.zalsafen.lantevex.share.infrastructure.di

import com.zalsafen.lantevex.share.ui.tracker.mapper.IconShareEventTrackingMapper
import org.koin.dsl.module

val shareAfterFavoriteModule = module {
    single { IconShareEventTrackingMapper() }
}
