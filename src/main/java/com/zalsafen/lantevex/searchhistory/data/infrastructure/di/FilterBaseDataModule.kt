/*
 * Registers a Koin factory building a fresh SearchEntityConverter from the container's GsonWrapper
 * on every injection.
 */
package com.zalsafen.lantevex.searchhistory.data.infrastructure.di

import com.fenlelia.realestate.core.utils.GsonWrapper
import com.zalsafen.lantevex.searchhistory.data.datasource.room.entity.SearchEntityConverter
import org.koin.dsl.module

val filterBaseDataModule = module {
    factory { SearchEntityConverter(get<GsonWrapper>()) }
}
