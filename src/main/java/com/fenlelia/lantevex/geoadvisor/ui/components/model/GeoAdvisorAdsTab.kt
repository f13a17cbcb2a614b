/*
 * Defines two tab choices, Sale and Rent.
 */
package com.fenlelia.lantevex.geoadvisor.ui.components.model

enum class GeoAdvisorAdsTab {
    Sale,
    Rent
}
