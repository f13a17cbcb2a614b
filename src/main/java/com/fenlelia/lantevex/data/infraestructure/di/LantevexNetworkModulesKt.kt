/*
 * Bundles the common, real-estate and lantevex network modules into one list, in that order, so
 * they can be loaded into Koin together.
 */
@file:JvmName("LantevexNetworkModulesKt")

package com.fenlelia.lantevex.data.infraestructure.di

import com.fenlelia.realestate.network.api.infraestructure.di.realEstateNetworkModule
import com.zalsafen.lantevex.common.network.infraestructure.di.commonNetworkModule

val lantevexNetworkModules = listOf(
    commonNetworkModule,
    realEstateNetworkModule,
    lantevexNetworkModule
)
