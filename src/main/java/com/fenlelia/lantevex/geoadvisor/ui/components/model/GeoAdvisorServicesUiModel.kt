/*
 * Data classes that group up to four optional service categories, each with a title, tracking
 * label and list of points carrying an icon and coordinates. The orderedServicesForUi getter drops
 * missing categories and fixes the display order, so callers never need null checks.
 */
package com.fenlelia.lantevex.geoadvisor.ui.components.model

data class GeoAdvisorServicesUiModel(
    val title: String,
    val foodServices: ServiceUiModel?,
    val healthServices: ServiceUiModel?,
    val trainingServices: ServiceUiModel?,
    val transportServices: ServiceUiModel?
) {
    /**
     * The order is transport, food, health, then training, whatever the constructor order. It is
     * rebuilt on each access, and with all four null it is empty.
     */
    val orderedServicesForUi: List<ServiceUiModel>
        get() = listOfNotNull(transportServices, foodServices, healthServices, trainingServices)

    data class ServiceUiModel(
        val category: Category,
        val title: String,
        val pois: List<PoiUiModel>,
        val trackingLabel: String
    ) {
        interface PoiUiModel {
            val icon: Int
            val latitude: Double
            val longitude: Double
        }

        data class ServicePoiUiModel(
            val name: String,
            override val icon: Int,
            override val latitude: Double,
            override val longitude: Double,
            val type: GeoAdvisorServiceTypeUiModel,
            val url: String,
            val time: Int?
        ) : PoiUiModel
    }

    enum class Category {
        Food, Health, Training, Transport, Undefined
    }
}
