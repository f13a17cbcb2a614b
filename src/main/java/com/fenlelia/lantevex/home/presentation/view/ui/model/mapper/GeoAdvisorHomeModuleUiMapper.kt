/*
 * Builds the home screen's geo-advisor section models from a domain model: a filled module through
 * map, or a loading placeholder through mapSkeleton. Both use the same resource title. The filled
 * version flattens the optional ratings and photos into strings, falling back to empty text when
 * they are absent.
 */
package com.fenlelia.lantevex.home.presentation.view.ui.model.mapper

import com.fenlelia.lantevex.geoadvisor.domain.model.GeoAdvisorDomainModel
import com.fenlelia.lantevex.home.ui.components.R
import com.fenlelia.lantevex.home.ui.components.model.GeoAdvisorSectionUiModel
import com.fenlelia.realestate.presentation.StringProvider
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class GeoAdvisorHomeModuleUiMapper(
    private val stringProvider: StringProvider
) {

    fun map(geoAdvisor: GeoAdvisorDomainModel): GeoAdvisorSectionUiModel.GeoAdvisorHomeModuleUiModel {
        val title = mapTitle()
        val subtitle = geoAdvisor.combinedLocations
        val locationTitle = geoAdvisor.zone
        val locationSubtitle = geoAdvisor.municipality
        // A missing ratings or global value yields an empty string, not a formatted zero.
        val rating = geoAdvisor.ratings?.global?.formatToStringRating().orEmpty()
        // Only the first photo's full-size URL is used; no photos gives an empty string.
        val image = geoAdvisor.images?.photos?.firstOrNull()?.fullSize.orEmpty()

        return GeoAdvisorSectionUiModel.GeoAdvisorHomeModuleUiModel(
            title = title,
            combinedLocations = subtitle,
            neighborhood = locationTitle,
            rating = rating,
            city = locationSubtitle,
            imageUrl = image
        )
    }

    fun mapSkeleton(): GeoAdvisorSectionUiModel.Loading =
        GeoAdvisorSectionUiModel.Loading(title = mapTitle())

    private fun mapTitle() = stringProvider.getString(R.string.home_geoadvisor_title)
}

// One decimal, rounded half up, with Spanish decimal separator
private fun Float.formatToStringRating(): String {
    val formatter = DecimalFormat("#0.0")
    formatter.roundingMode = RoundingMode.HALF_UP
    formatter.decimalFormatSymbols = DecimalFormatSymbols(Locale("es"))
    // A BigDecimal built from the Float's string rounds the digits as printed rather than the
    // binary value: 4.25f becomes "4,3".
    return formatter.format(BigDecimal(toString()))
}
