/*
 * Builds the result screen's UI model from the domain valuation result, the address the user
 * picked and a source tag. Sale and rent ranges become euro amounts formatted for Spain with no
 * decimals. Prices per square metre use the device locale, and accuracy becomes a whole
 * percentage. Cadastral data, user-entered property details and mandate agencies are copied into
 * their UI models, with absent location levels and agencies turned into empty values. Lead
 * details, consent and the other user-dependent fields start blank.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.result.view.model.mapper

import androidx.compose.runtime.mutableStateOf

import com.fenlelia.propertyvaluation.ui.components.model.AgencyUiModel
import com.fenlelia.propertyvaluation.ui.components.model.LeadInfoUiModel
import com.zalsafen.lantevex.base.ui.compose.extensions.replaceSpecialCharacters
import com.zalsafen.lantevex.propertyvaluation.ui.result.view.model.CadastralInfoUiModel
import com.zalsafen.lantevex.propertyvaluation.ui.result.view.model.CoordinatesUiModel
import com.zalsafen.lantevex.propertyvaluation.ui.result.view.model.LevelUiModel
import com.zalsafen.lantevex.propertyvaluation.ui.result.view.model.LocationUiModel
import com.zalsafen.lantevex.propertyvaluation.ui.result.view.model.PriceRangeUiModel
import com.zalsafen.lantevex.propertyvaluation.ui.result.view.model.PropertyInfoUiModel
import com.zalsafen.lantevex.propertyvaluation.ui.result.view.model.ValuationPriceUiModel
import com.zalsafen.lantevex.propertyvaluation.ui.result.view.model.ValuationResultUiModel
import com.zalsafen.lantevex.propertyvaluationbase.domain.model.PropertyValuationResultDomainModel

import java.text.NumberFormat
import java.util.Locale

import kotlin.math.roundToInt

class ValuationResultDomainViewMapper {

    fun map(
        propertyValuationResultDomainModel: PropertyValuationResultDomainModel,
        suggestedAddress: String,
        source: String
    ): ValuationResultUiModel {
        // One formatter is built per call and shared by the rent and sale ranges below. The
        // Spanish locale fixes the euro symbol and the separators whatever the device language is.
        // Zero fraction digits mean totals show as whole euros.
        val priceFormatter = NumberFormat.getCurrencyInstance(SPANISH_LOCALE).apply {
            maximumFractionDigits = 0
        }

        // The lead starts empty and carries no agencies. The agencies from the mandates are
        // returned separately in the result.
        val leadInfo = LeadInfoUiModel(
            name = "",
            email = "",
            phone = "",
            agencies = emptyList(),
            consentAccepted = false
        )

        // Rent and sale are handled independently. A null range in the domain result stays null
        // here, so a result with only a sale estimate gives a model whose rent is null. Both
        // branches apply identical formatting.
        val valuationPriceUiModel =
            propertyValuationResultDomainModel.prices.run {
                ValuationPriceUiModel(
                    rent = rent?.let {
                        PriceRangeUiModel(
                            max = priceFormatter.format(it.max.toLong()),
                            min = priceFormatter.format(it.min.toLong()),
                            maxM2 = formatPricePerSurface(it.maxM2),
                            minM2 = formatPricePerSurface(it.minM2),
                            accuracy = getAccuracyPercentage(it.accuracy)
                        )
                    },
                    sale = sale?.let {
                        PriceRangeUiModel(
                            max = priceFormatter.format(it.max.toLong()),
                            min = priceFormatter.format(it.min.toLong()),
                            maxM2 = formatPricePerSurface(it.maxM2),
                            minM2 = formatPricePerSurface(it.minM2),
                            accuracy = getAccuracyPercentage(it.accuracy),
                        )
                    }
                )
            }

        // The address shown here is the suggestedAddress argument, not the cadastral one. The
        // location model further down keeps the cadastral address, so the two can differ. Floor
        // comes from what the user entered.
        val cadastralInfoUiModel = CadastralInfoUiModel(
            address = suggestedAddress,
            cadastralReference = propertyValuationResultDomainModel.cadastralInfo.cadastralReference,
            floor = propertyValuationResultDomainModel.userProvidedInfo.floor
        )

        // A missing mandate block and a missing agency list both give an empty list. Each agency
        // gets its own mutable state that starts unselected, so selecting one agency on the screen
        // changes only that entry.
        val agencyUiModels =
            propertyValuationResultDomainModel.mandates?.agencies?.map {
                AgencyUiModel(
                    name = it.name,
                    logo = it.logo,
                    id = it.id,
                    isSelected = mutableStateOf(false)
                )
            }.orEmpty()

        // Area and plotArea are both taken from the same user-entered surface. Rooms and bathrooms
        // may be absent and then stay null. Surface and last renovation are converted without a
        // null check, so they must always be present.
        val propertyInfoUiModel = PropertyInfoUiModel(
            status = propertyValuationResultDomainModel.userProvidedInfo.conservationStatus,
            type = propertyValuationResultDomainModel.userProvidedInfo.propertyType,
            area = propertyValuationResultDomainModel.userProvidedInfo.surface.toInt(),
            plotArea = propertyValuationResultDomainModel.userProvidedInfo.surface.toInt(),
            lastBuildingRenovationYear = propertyValuationResultDomainModel.userProvidedInfo.lastRenovation.toInt(),
            bedrooms = propertyValuationResultDomainModel.userProvidedInfo.rooms?.toInt(),
            bathrooms = propertyValuationResultDomainModel.userProvidedInfo.bathrooms?.toInt(),
            features = propertyValuationResultDomainModel.userProvidedInfo.features,
            location = propertyValuationResultDomainModel.cadastralInfo.run {
                // A location level missing from the source becomes an empty code and name, never
                // null. The cadastral result carries no neighbourhood or postal code.
                LocationUiModel(
                    address = address,
                    region = LevelUiModel(
                        code = locationLevels.region?.code.orEmpty(),
                        name = locationLevels.region?.name.orEmpty()
                    ),
                    province = LevelUiModel(
                        code = locationLevels.province?.code.orEmpty(),
                        name = locationLevels.province?.name.orEmpty()
                    ),
                    shire = LevelUiModel(
                        code = locationLevels.shire?.code.orEmpty(),
                        name = locationLevels.shire?.name.orEmpty()
                    ),
                    municipality = LevelUiModel(
                        code = locationLevels.municipality?.code.orEmpty(),
                        name = locationLevels.municipality?.name.orEmpty()
                    ),
                    cityZone = LevelUiModel(
                        code = locationLevels.cityZone?.code.orEmpty(),
                        name = locationLevels.cityZone?.name.orEmpty()
                    ),
                    district = LevelUiModel(
                        code = locationLevels.district?.code.orEmpty(),
                        name = locationLevels.district?.name.orEmpty()
                    ),
                    neighborhood = "",
                    postalCode = "",
                    coordinates = CoordinatesUiModel(
                        latitude = location.latitude,
                        longitude = location.longitude
                    )
                )
            }
        )

        // Consent, operation, user and qualifying answers are filled in later by the view model.
        return ValuationResultUiModel(
            leadInfoUiModel = leadInfo,
            prices = valuationPriceUiModel,
            cadastralInfo = cadastralInfoUiModel,
            agencies = agencyUiModels,
            propertyInfo = propertyInfoUiModel,
            consentAccepted = false,
            operation = "",
            userId = null,
            qualifyingWhenQuestionsModel = null,
            qualifyingWhyQuestionsModel = null,
            source = source
        )
    }

    /**
     * Parses the raw value as a Double, which throws NumberFormatException if the text is not
     * numeric. It then formats the number with the device locale, unlike the totals above. For
     * example, "1234.6" becomes "1,235" under an English locale. It then gets the per-square-metre
     * suffix, written as an HTML entity, and the whole string goes through
     * replaceSpecialCharacters.
     */
    private fun formatPricePerSurface(rawPrice: String): String {
        val formatter = NumberFormat.getNumberInstance(Locale.getDefault()).apply {
            maximumFractionDigits = 0
        }
        return "${formatter.format(rawPrice.toDouble())}€/m&sup2;".replaceSpecialCharacters()
    }

    /**
     * Expects accuracy as a fraction in text form. For example, "0.856" is multiplied to 85.6,
     * rounded to 86 and returned as "86%". A value that does not parse as a number throws
     * NumberFormatException.
     */
    private fun getAccuracyPercentage(accuracyRaw: String): String =
        "${(accuracyRaw.toFloat() * 100).roundToInt()}%"

    companion object
}
