/*
 * Builds the home-screen geo advisor section, either as a loading placeholder with only the title
 * or as a full model from a domain model. A missing rating or photo becomes an empty string, and
 * the global rating is shown with one decimal.
 */
package com.zalsafen.lantevex.home.view.ui.model.mapper

import com.fenlelia.lantevex.geoadvisor.domain.model.GeoAdvisorDomainModel
import com.fenlelia.lantevex.home.ui.components.model.GeoAdvisorSectionUiModel
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.home.R
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class GeoAdvisorHomeModuleUiMapper(private val stringProvider: StringProvider) {

    fun map(geoAdvisor: GeoAdvisorDomainModel): GeoAdvisorSectionUiModel.GeoAdvisorHomeModuleUiModel {
        return GeoAdvisorSectionUiModel.GeoAdvisorHomeModuleUiModel(
            mapTitle(),
            geoAdvisor.combinedLocations,
            geoAdvisor.zone,
            geoAdvisor.ratings?.global?.let { it.formatToStringRating() }.orEmpty(),
            geoAdvisor.municipality,
            geoAdvisor.images?.photos?.firstOrNull()?.fullSize.orEmpty()
        )
    }

    fun mapSkeleton(): GeoAdvisorSectionUiModel.Loading {
        return GeoAdvisorSectionUiModel.Loading(mapTitle())
    }

    private fun mapTitle() = stringProvider.getString(R.string.home_geoadvisor_title)
}

private fun Float.formatToStringRating(): String {
    val df = DecimalFormat("#0.0").apply {
        roundingMode = RoundingMode.HALF_UP
        decimalFormatSymbols = DecimalFormatSymbols(Locale("es"))
    }
    // Parsing the float's string form rounds its printed digits. With HALF_UP and Spanish symbols,
    // 4.25f prints "4,3" and 7f prints "7,0".
    return df.format(BigDecimal(toString()))
}
