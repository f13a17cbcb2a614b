/*
 * Turns an energy-certificate rating and its numeric value into display data: a rating letter, a
 * background drawable, a value string with its scale, the bare formatted value and a unit label.
 * map calls five private helpers. Two of them read only the rating, and three read the value or
 * the scale, which chooses between the consumption and emissions string resources. A value of
 * exactly zero shows as "-" wherever it is printed.
 */
package com.zalsafen.lantevex.property.ui.view.model.mapper

import com.fenlelia.lantevex.base.domain.enums.EnergyCertificateValueType
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.property.R
import com.zalsafen.lantevex.property.detail.ui.model.FeaturesEnergyCertificateUiModel
import com.zalsafen.lantevex.property.ui.model.EnergyCertificateScale

class FeaturesEnergyCertificateDomainViewMapper(
    private val stringProvider: StringProvider
) {

    /**
     * For example, rating B with value 120.5 on KW_PER_HOUR gives level "B", background energy_b,
     * the consumption scale string filled with "120.50", raw value "120.50" and the consumption
     * unit string.
     */
    fun map(
        energyValueType: EnergyCertificateValueType,
        energyValue: Double,
        energyScale: EnergyCertificateScale
    ): FeaturesEnergyCertificateUiModel =
        FeaturesEnergyCertificateUiModel(
            energyLevel = mapEnergyLevel(
                energyCertificateValueType = energyValueType
            ),
            energyBackground = mapEnergyLabel(
                energyCertificateValueType = energyValueType
            ),
            energyValue = mapEnergyValue(
                energyValue = energyValue,
                energyScale = energyScale
            ),
            energyRawValue = formatValue(
                value = energyValue
            ),
            energyUnits = unitsByScale(
                energyScale = energyScale
            )
        )

    /**
     * Only the letter ratings A to G produce text, using the constant's toString(); UNDEFINED,
     * EXEMPTED and PENDING give an empty string.
     */
    private fun mapEnergyLevel(
        energyCertificateValueType: EnergyCertificateValueType
    ): String =
        when (energyCertificateValueType) {
            EnergyCertificateValueType.UNDEFINED -> ""
            EnergyCertificateValueType.A -> EnergyCertificateValueType.A.toString()
            EnergyCertificateValueType.B -> EnergyCertificateValueType.B.toString()
            EnergyCertificateValueType.C -> EnergyCertificateValueType.C.toString()
            EnergyCertificateValueType.D -> EnergyCertificateValueType.D.toString()
            EnergyCertificateValueType.E -> EnergyCertificateValueType.E.toString()
            EnergyCertificateValueType.F -> EnergyCertificateValueType.F.toString()
            EnergyCertificateValueType.G -> EnergyCertificateValueType.G.toString()
            EnergyCertificateValueType.EXEMPTED -> ""
            EnergyCertificateValueType.PENDING -> ""
        }

    /**
     * The three ratings that have no letter share the energy_none background; every letter has its
     * own drawable.
     */
    private fun mapEnergyLabel(
        energyCertificateValueType: EnergyCertificateValueType
    ): Int =
        when (energyCertificateValueType) {
            EnergyCertificateValueType.UNDEFINED -> R.drawable.energy_none
            EnergyCertificateValueType.A -> R.drawable.energy_a
            EnergyCertificateValueType.B -> R.drawable.energy_b
            EnergyCertificateValueType.C -> R.drawable.energy_c
            EnergyCertificateValueType.D -> R.drawable.energy_d
            EnergyCertificateValueType.E -> R.drawable.energy_e
            EnergyCertificateValueType.F -> R.drawable.energy_f
            EnergyCertificateValueType.G -> R.drawable.energy_g
            EnergyCertificateValueType.EXEMPTED -> R.drawable.energy_none
            EnergyCertificateValueType.PENDING -> R.drawable.energy_none
        }

    /**
     * The UNDEFINED scale gives an empty string and never formats the value. The other two scales
     * pass the formatted value as the format argument of their resource, so a zero value appears
     * as "-" inside the text.
     */
    private fun mapEnergyValue(
        energyValue: Double,
        energyScale: EnergyCertificateScale
    ): String =
        when (energyScale) {
            EnergyCertificateScale.UNDEFINED -> ""
            EnergyCertificateScale.KW_PER_HOUR ->
                stringProvider.getString(
                    resourceId = R.string.detail_basicfeatures_energyconsumption_scale,
                    formatValue(energyValue)
                )
            EnergyCertificateScale.KG_CO ->
                stringProvider.getString(
                    resourceId = R.string.detail_basicfeatures_emissions_scale,
                    formatValue(energyValue)
                )
        }

    /**
     * Returns only the unit label for the scale, with no value in it; UNDEFINED gives an empty
     * string.
     */
    private fun unitsByScale(
        energyScale: EnergyCertificateScale
    ): String =
        when (energyScale) {
            EnergyCertificateScale.UNDEFINED -> ""
            EnergyCertificateScale.KW_PER_HOUR ->
                stringProvider.getString(
                    resourceId = R.string.detail_basicfeatures_energyconsumption_scale_unit
                )
            EnergyCertificateScale.KG_CO ->
                stringProvider.getString(
                    resourceId = R.string.detail_basicfeatures_emissions_scale_unit
                )
        }

    /**
     * Only exactly 0.0 becomes "-". Any other value is rounded to two decimals in the default
     * locale, so 3.456 becomes "3.46", or "3,46" where a comma is the decimal separator.
     */
    private fun formatValue(value: Double): String {
        return if (value == 0.0) {
            "-"
        } else {
            "%.2f".format(value)
        }
    }
}
