/*
 * Holds the settings passed to AdvertisingProductManager.init, with companion defaults of
 * PRODUCTION mode and mushroom disabled, and a builder() shortcut to the fluent builder.
 */
package com.renvivan.adplacementmanager.client

import com.renvivan.adplacementmanager.domain.Site

data class AdvertisingProductManagerConfiguration(
    val site: Site,
    val productionMode: ProductionMode,
    val isMushroomEnabled: Boolean
) {
    companion object {
        const val DEFAULT_IS_MUSHROOM_ENABLED = false
        @JvmField
        val DEFAULT_PRODUCTION_MODE = ProductionMode.PRODUCTION

        @JvmStatic
        fun builder() = AdvertisingProductManagerConfigurationBuilder()
    }

}
