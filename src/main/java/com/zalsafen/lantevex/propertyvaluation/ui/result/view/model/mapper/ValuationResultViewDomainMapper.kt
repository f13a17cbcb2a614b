/*
 * Converts the valuation result screen's UI model into a GeneratedMandateDomainModel by copying
 * lead, cadastral, property and location data into nested domain models. Along the way it rewrites
 * a few values. Price strings in currency format are parsed back into integers, and missing or
 * unreadable prices become 0. Agency selection flags are read, and the operation and source
 * strings are translated into endpoint values.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.result.view.model.mapper

import com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.model.ValuationReasonKeys
import com.zalsafen.lantevex.propertyvaluation.ui.result.view.model.ValuationResultUiModel
import com.zalsafen.lantevex.propertyvaluationbase.domain.model.AgencyMandateDomainModel
import com.zalsafen.lantevex.propertyvaluationbase.domain.model.CadastralDomainModel
import com.zalsafen.lantevex.propertyvaluationbase.domain.model.FlowSource
import com.zalsafen.lantevex.propertyvaluationbase.domain.model.GeneratedMandateDomainModel
import com.zalsafen.lantevex.propertyvaluationbase.domain.model.LevelDomainModel
import com.zalsafen.lantevex.propertyvaluationbase.domain.model.LocationDomainModel
import com.zalsafen.lantevex.propertyvaluationbase.domain.model.LocationLevelsDomainModel
import com.zalsafen.lantevex.propertyvaluationbase.domain.model.LocationMandateRequestDomainModel
import com.zalsafen.lantevex.propertyvaluationbase.domain.model.MandateClientDomainModel
import com.zalsafen.lantevex.propertyvaluationbase.domain.model.PropertyInfoDomainModel
import com.zalsafen.lantevex.propertyvaluationbase.domain.model.QualifyingQuestionsDomainModel
import com.zalsafen.lantevex.propertyvaluationbase.domain.model.SuggestedPricesDomainModel
import timber.log.Timber
import java.text.NumberFormat
import java.util.Locale

/**
 * Holds no state, and each map call builds its own currency format, so no NumberFormat instance is
 * shared between calls.
 */
public class ValuationResultViewDomainMapper {
    /**
     * Most fields are copied one-to-one. Only prices, agencies, operation and source are
     * transformed. Each location level is rebuilt from its code and name, in the order region,
     * province, shire, cityZone, municipality, district.
     */
    public fun map(valuationResultUiModel: ValuationResultUiModel): GeneratedMandateDomainModel {
        // Currency format for SPANISH_LOCALE, used here only to parse the price strings back into
        // numbers. The zero fraction-digit limit is set on the same instance.
        val localformat = NumberFormat.getCurrencyInstance(SPANISH_LOCALE).apply {
            maximumFractionDigits = 0
        }
        // The cadastral address feeds both cadastre.cadastralAddress and location.address, so both
        // fields always carry the same string. The source is matched against the exact string
        // "SellWithAgency", and any other value falls back to the ValuationTool endpoint value.
        return GeneratedMandateDomainModel(
            client = MandateClientDomainModel(
                name = valuationResultUiModel.leadInfoUiModel.name,
                email = valuationResultUiModel.leadInfoUiModel.email,
                phone = valuationResultUiModel.leadInfoUiModel.phone
            ),
            propertyInfo = PropertyInfoDomainModel(
                status = valuationResultUiModel.propertyInfo.status,
                typology = valuationResultUiModel.propertyInfo.typology,
                type = valuationResultUiModel.propertyInfo.type,
                cadastre = CadastralDomainModel(
                    cadastralReference = valuationResultUiModel.cadastralInfo.cadastralReference,
                    cadastralAddress = valuationResultUiModel.cadastralInfo.address,
                    floor = valuationResultUiModel.cadastralInfo.floor
                ),
                position = valuationResultUiModel.propertyInfo.position,
                area = valuationResultUiModel.propertyInfo.area,
                plotArea = valuationResultUiModel.propertyInfo.plotArea,
                lastBuildingRenovationYear = valuationResultUiModel.propertyInfo.lastBuildingRenovationYear,
                bedrooms = valuationResultUiModel.propertyInfo.bedrooms,
                bathrooms = valuationResultUiModel.propertyInfo.bathrooms,
                features = valuationResultUiModel.propertyInfo.features,
                location = LocationMandateRequestDomainModel(
                    address = valuationResultUiModel.cadastralInfo.address,
                    locationLevelsDomainModel = LocationLevelsDomainModel(
                        region = LevelDomainModel(
                            valuationResultUiModel.propertyInfo.location.region.code,
                            valuationResultUiModel.propertyInfo.location.region.name
                        ),
                        province = LevelDomainModel(
                            valuationResultUiModel.propertyInfo.location.province.code,
                            valuationResultUiModel.propertyInfo.location.province.name
                        ),
                        shire = LevelDomainModel(
                            valuationResultUiModel.propertyInfo.location.shire.code,
                            valuationResultUiModel.propertyInfo.location.shire.name
                        ),
                        cityZone = LevelDomainModel(
                            valuationResultUiModel.propertyInfo.location.cityZone.code,
                            valuationResultUiModel.propertyInfo.location.cityZone.name
                        ),
                        municipality = LevelDomainModel(
                            valuationResultUiModel.propertyInfo.location.municipality.code,
                            valuationResultUiModel.propertyInfo.location.municipality.name
                        ),
                        district = LevelDomainModel(
                            valuationResultUiModel.propertyInfo.location.district.code,
                            valuationResultUiModel.propertyInfo.location.district.name
                        )
                    ),
                    neighborhood = valuationResultUiModel.propertyInfo.location.neighborhood,
                    postalCode = valuationResultUiModel.propertyInfo.location.postalCode,
                    locationDomainModel = LocationDomainModel(
                        latitude = valuationResultUiModel.propertyInfo.location.coordinates.latitude,
                        longitude = valuationResultUiModel.propertyInfo.location.coordinates.longitude
                    )
                )
            ),
            suggestedPrices = SuggestedPricesDomainModel(
                saleMaxPrice = localformat.parseCatching(valuationResultUiModel.prices.sale?.max),
                saleMinPrice = localformat.parseCatching(valuationResultUiModel.prices.sale?.min),
                rentMaxPrice = localformat.parseCatching(valuationResultUiModel.prices.rent?.max),
                rentMinPrice = localformat.parseCatching(valuationResultUiModel.prices.rent?.min)
            ),
            agencies = valuationResultUiModel.agencies.map {
                // Reads the current value of each agency's isSelected holder at mapping time.
                // Agencies keep the order and any duplicates of the UI list.
                AgencyMandateDomainModel(
                    selected = it.isSelected.value,
                    id = it.id
                )
            },
            consentAccepted = valuationResultUiModel.consentAccepted,
            operation = when (valuationResultUiModel.operation) {
                // The Sell endpoint value is rewritten to the Buy endpoint value, and the
                // RentOwner endpoint value becomes the literal "rent". Any other operation passes
                // through unchanged.
                ValuationReasonKeys.Sell.endpointValue -> ValuationReasonKeys.Buy.endpointValue
                ValuationReasonKeys.RentOwner.endpointValue -> "rent"
                else -> valuationResultUiModel.operation
            },
            userId = valuationResultUiModel.userId,
            qualifyingQuestions = QualifyingQuestionsDomainModel(
                reason = valuationResultUiModel.qualifyingWhyQuestionsModel,
                whenQuestion = valuationResultUiModel.qualifyingWhenQuestionsModel
            ),
            source = when (valuationResultUiModel.source) {
                "SellWithAgency" -> FlowSource.SellWithAgency.endpointValue
                else -> FlowSource.ValuationTool.endpointValue
            }
        )
    }

    // Parses a formatted price, logging and falling back to 0 when it is missing or unparseable
    private fun NumberFormat.parseCatching(price: String?): Int {
        // A null price returns 0 at once, without reaching the logger below.
        if (price == null) return 0
        // Any exception thrown by parse, such as a ParseException for text that does not match the
        // currency format, is logged and replaced by 0.
        return runCatching {
            // NumberFormat.parse reads from the start of the text and may stop before its end, so
            // trailing characters do not cause a failure. The returned Number may be a Long or a
            // Double, and toInt drops any fraction, so a parsed 1250.7 becomes 1250.
            parse(price)
        }.onFailure { Timber.e(it) }.getOrDefault(0).toInt()
    }
}
