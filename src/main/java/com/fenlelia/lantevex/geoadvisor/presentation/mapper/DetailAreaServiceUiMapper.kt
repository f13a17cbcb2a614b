/*
 * Turns the service sections of a GeoAdvisorServicesUiModel into a list of
 * DetailAreaServicesUiModel rows, one for each category that holds at least one service POI.
 * mapGeoAdvisorUiModel walks orderedServicesForUi. mapService drops null or empty categories and
 * keeps at most three POIs per category. mapPoiUiModel and mapPoiType then rebuild each POI with a
 * type label taken from the StringProvider.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.mapper

import com.fenlelia.lantevex.geoadvisor.ui.components.R
import com.fenlelia.lantevex.geoadvisor.ui.components.model.DetailAreaServiceUiModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.DetailAreaServicesUiModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorServiceTypeUiModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorServicesUiModel
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.property.ui.view.DetailAreaServiceUiWrapper

class DetailAreaServiceUiMapper(
    private val stringProvider: StringProvider
) : DetailAreaServiceUiWrapper {

    /**
     * mapNotNull drops the categories for which mapService returns null. The rows keep the order
     * of orderedServicesForUi, minus the empty entries.
     */
    override fun mapGeoAdvisorUiModel(geoAdvisorUiModel: GeoAdvisorServicesUiModel) =
        geoAdvisorUiModel.orderedServicesForUi.mapNotNull { mapService(it) }

    private fun mapService(service: GeoAdvisorServicesUiModel.ServiceUiModel?) =
        service?.takeIf { it.hasServices() }?.run {
            // The first three service POIs are kept in their given order, and only then sorted by
            // walking time, so a fourth POI with a shorter time never takes a place among them.
            // sortedBy puts POIs with a null time before those that have a value.
            DetailAreaServicesUiModel(
                serviceCategory = title,
                services = pois.filterIsInstance<GeoAdvisorServicesUiModel.ServiceUiModel.ServicePoiUiModel>()
                    .limitTo3()
                    .sortedBy { it.time }
                    .map { mapPoiUiModel(it) }
            )
        }

    private fun mapPoiUiModel(poiUiModel: GeoAdvisorServicesUiModel.ServiceUiModel.ServicePoiUiModel) =
        DetailAreaServiceUiModel(
            icon = poiUiModel.icon,
            type = mapPoiType(poiUiModel.type),
            name = poiUiModel.name,
            time = poiUiModel.time
        )

    /**
     * Tram, Unknown and any other type not listed here reach the else branch and get the tram
     * string.
     */
    private fun mapPoiType(type: GeoAdvisorServiceTypeUiModel) =
        with(stringProvider) {
            getString(
                when (type) {
                    GeoAdvisorServiceTypeUiModel.Supermarket ->
                        R.string.geoadvidor_service_supermarket

                    GeoAdvisorServiceTypeUiModel.Hospital ->
                        R.string.geoadvidor_service_hospital

                    GeoAdvisorServiceTypeUiModel.Pharmacy ->
                        R.string.geoadvidor_service_pharmacy

                    GeoAdvisorServiceTypeUiModel.College ->
                        R.string.geoadvidor_service_school

                    GeoAdvisorServiceTypeUiModel.University ->
                        R.string.geoadvidor_service_uni

                    GeoAdvisorServiceTypeUiModel.Metro ->
                        R.string.geoadvidor_service_metro

                    GeoAdvisorServiceTypeUiModel.Train ->
                        R.string.geoadvidor_service_train

                    else ->
                        R.string.geoadvidor_service_tram
                }
            )
        }

    /**
     * A list of three or fewer items comes back as it is. A longer list yields a subList view of
     * its first three items.
     */
    private fun <T> List<T>.limitTo3() = if (this.size > 3) subList(0, 3) else this

    /**
     * True only for a non-null category with at least one ServicePoiUiModel among its pois.
     * mapService relies on it so that a category with nothing to list produces no row.
     */
    private fun GeoAdvisorServicesUiModel.ServiceUiModel?.hasServices() =
        this != null &&
            pois.any { it is GeoAdvisorServicesUiModel.ServiceUiModel.ServicePoiUiModel }
}
