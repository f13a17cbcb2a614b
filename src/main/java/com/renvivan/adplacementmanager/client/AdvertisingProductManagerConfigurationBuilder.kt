/*
 * Collects configuration values through chained setters that each return the same builder, and
 * build turns them into an AdvertisingProductManagerConfiguration. Only site is mandatory: an
 * unset production mode becomes PRODUCTION and an unset mushroom flag becomes false.
 */
package com.renvivan.adplacementmanager.client

import com.renvivan.adplacementmanager.domain.Site

class AdvertisingProductManagerConfigurationBuilder {

    private var site: Site? = null
    private var productionMode: ProductionMode? = null
    private var isMushroomEnabled: Boolean? = null

    fun build(): AdvertisingProductManagerConfiguration {
        // Throws IllegalArgumentException if withSite was never called.
        require(site != null) { "site is required" }

        return AdvertisingProductManagerConfiguration(
            this.site!!,
            this.productionMode ?: AdvertisingProductManagerConfiguration.DEFAULT_PRODUCTION_MODE,
            this.isMushroomEnabled ?: false
        )
    }

    fun withSite(site: Site) = apply {
        this.site = site
    }

    fun withProductionMode(productionMode: ProductionMode) = apply {
        this.productionMode = productionMode
    }

    /**
     * In this Boolean overload, true maps to PRODUCTION and false to PRE_PRODUCTION.
     */
    fun withProductionMode(productionMode: Boolean) = apply {
        this.productionMode =
            if (productionMode) {
                ProductionMode.PRODUCTION
            } else {
                ProductionMode.PRE_PRODUCTION
            }
    }

    fun withMushroomEnabled(isMushroomEnabled: Boolean) = apply {
        this.isMushroomEnabled = isMushroomEnabled
    }
}
