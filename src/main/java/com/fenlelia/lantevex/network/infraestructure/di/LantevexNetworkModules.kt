package com.fenlelia.lantevex.network.infraestructure.di

import com.fenlelia.realestate.network.api.infraestructure.di.realEstateNetworkModule
import com.zalsafen.lantevex.common.network.infraestructure.di.commonNetworkModule

/**
 * Network modules for Lantevex.
 *
 * @property lantevexNetworkModules Lantevex network modules.
 */
val lantevexNetworkModules = listOf(
    commonNetworkModule,
    realEstateNetworkModule,
    lantevexNetworkModule
)
