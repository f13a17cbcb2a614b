/*
 * Joins the properties feature modules, with the data, common data mapper and share-after-favorite
 * modules, into one list to load together. The unimported names are resolved from this same
 * package.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.properties.common.data.infrastructure.di.propertiesCommonDataMapperModule
import com.zalsafen.lantevex.properties.data.infrastructure.di.propertiesDataMapperModule
import com.zalsafen.lantevex.properties.data.infrastructure.di.propertiesDataModule
import com.zalsafen.lantevex.share.infrastructure.di.shareAfterFavoriteModule

val propertiesModules = propertiesModule + propertiesMapperModule + propertiesDomainModule +
        propertiesDomainMapperModule + propertiesDataModule + propertiesCommonDataMapperModule +
        propertiesDataMapperModule + shareAfterFavoriteModule
