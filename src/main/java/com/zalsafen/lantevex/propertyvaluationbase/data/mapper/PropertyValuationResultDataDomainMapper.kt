/*
 * Turns a PropertyValuationResponseDto into a PropertyValuationResultDomainModel. map is the only
 * entry point and builds the result from four independent parts. Prices, cadastral info and
 * user-provided info each come from a private helper reading the same response, and the agency
 * list is mapped inline. No state is kept, so the helpers can run in any order. On the way,
 * several values become text through toString, absent location levels stay null, and a price range
 * whose max is 0 counts as missing.
 */
package com.zalsafen.lantevex.propertyvaluationbase.data.mapper

import com.zalsafen.lantevex.propertyvaluationbase.data.datasource.api.model.PropertyValuationResponseDto
import com.zalsafen.lantevex.propertyvaluationbase.domain.model.AgencyDomainModel
import com.zalsafen.lantevex.propertyvaluationbase.domain.model.CadastralInfoDomainModel
import com.zalsafen.lantevex.propertyvaluationbase.domain.model.LevelDomainModel
import com.zalsafen.lantevex.propertyvaluationbase.domain.model.LocationDomainModel
import com.zalsafen.lantevex.propertyvaluationbase.domain.model.LocationLevelsDomainModel
import com.zalsafen.lantevex.propertyvaluationbase.domain.model.MandatesDomainModel
import com.zalsafen.lantevex.propertyvaluationbase.domain.model.PriceRangeDomainModel
import com.zalsafen.lantevex.propertyvaluationbase.domain.model.PropertyValuationResultDomainModel
import com.zalsafen.lantevex.propertyvaluationbase.domain.model.UserProvidedInfoDomainModel
import com.zalsafen.lantevex.propertyvaluationbase.domain.model.ValuationPriceDomainModel

class PropertyValuationResultDataDomainMapper {

    fun map(propertyValuationResponseDto: PropertyValuationResponseDto): PropertyValuationResultDomainModel {
        return PropertyValuationResultDomainModel(
            prices = mapPrices(propertyValuationResponseDto),
            cadastralInfo = mapCadastralInfo(propertyValuationResponseDto),
            userProvidedInfo = mapUserProvidedInfo(propertyValuationResponseDto),
            mandates = propertyValuationResponseDto.mandates?.agencies?.run {
                // Reached only when both mandates and its agencies are non-null; otherwise
                // mandates in the result is null. Inside run, map is the list's own map, so each
                // agency becomes one AgencyDomainModel in the same order. An empty list gives a
                // MandatesDomainModel holding an empty list, not null.
                MandatesDomainModel(
                    map { agenciesDto ->
                        AgencyDomainModel(
                            logo = agenciesDto.logo,
                            name = agenciesDto.name,
                            id = agenciesDto.id,
                            payment = agenciesDto.payment
                        )
                    }
                )
            }
        )
    }

    /**
     * surface and lastRenovation always go through toString, while rooms and bathrooms use a safe
     * call, so a null count stays null instead of becoming text; for example, rooms 3 gives "3".
     * The other fields are copied unchanged.
     */
    private fun mapUserProvidedInfo(from: PropertyValuationResponseDto): UserProvidedInfoDomainModel {
        return UserProvidedInfoDomainModel(
            propertyType = from.userProvidedInfo.propertyType,
            surface = from.userProvidedInfo.surface.toString(),
            rooms = from.userProvidedInfo.rooms?.toString(),
            bathrooms = from.userProvidedInfo.bathrooms?.toString(),
            lastRenovation = from.userProvidedInfo.lastRenovation.toString(),
            conservationStatus = from.userProvidedInfo.conservationStatus,
            features = from.userProvidedInfo.features,
            floor = from.userProvidedInfo.floor,
        )
    }

    private fun mapCadastralInfo(from: PropertyValuationResponseDto): CadastralInfoDomainModel {
        return CadastralInfoDomainModel(
            address = from.cadastralInfo.address,
            cadastralReference = from.cadastralInfo.cadastralReference,
            surface = from.cadastralInfo.surface,
            location = LocationDomainModel(
                latitude = from.cadastralInfo.location.latitude,
                longitude = from.cadastralInfo.location.longitude
            ),
            locationLevels = LocationLevelsDomainModel(
                region = from.cadastralInfo.locationLevels.region?.run {
                    // A level is copied only when present, so a null level stays null here, unlike
                    // the mandate request mapper, which sends missing levels with empty code and
                    // name. Inside run, code and name are the level DTO's own properties.
                    LevelDomainModel(
                        code = code,
                        name = name
                    )
                },
                province = from.cadastralInfo.locationLevels.province?.run {
                    LevelDomainModel(
                        code = code,
                        name = name
                    )
                },
                shire = from.cadastralInfo.locationLevels.shire?.run {
                    LevelDomainModel(
                        code = code,
                        name = name
                    )
                },
                cityZone = from.cadastralInfo.locationLevels.cityZone?.run {
                    LevelDomainModel(
                        code = code,
                        name = name
                    )
                },
                municipality = from.cadastralInfo.locationLevels.municipality?.run {
                    LevelDomainModel(
                        code = code,
                        name = name
                    )
                },
                district = from.cadastralInfo.locationLevels.district?.run {
                    LevelDomainModel(
                        code = code,
                        name = name
                    )
                }
            )
        )
    }

    /**
     * Only max decides whether a range exists: a max of 0 gives null for that range even when min
     * is non-zero, so sale max 0 with min 150000 gives sale = null. Otherwise all five values
     * become text, so rent max 900 and min 750 give "900" and "750".
     */
    private fun mapPrices(from: PropertyValuationResponseDto): ValuationPriceDomainModel {
        return ValuationPriceDomainModel(
            rent = if (from.prices.rent.max != 0) {
                PriceRangeDomainModel(
                    max = from.prices.rent.max.toString(),
                    min = from.prices.rent.min.toString(),
                    maxM2 = from.prices.rent.maxM2.toString(),
                    minM2 = from.prices.rent.minM2.toString(),
                    accuracy = from.prices.rent.accuracy.toString()
                )
            } else {
                null
            },
            sale = if (from.prices.sale.max != 0) {
                PriceRangeDomainModel(
                    max = from.prices.sale.max.toString(),
                    min = from.prices.sale.min.toString(),
                    maxM2 = from.prices.sale.maxM2.toString(),
                    minM2 = from.prices.sale.minM2.toString(),
                    accuracy = from.prices.sale.accuracy.toString()
                )
            } else {
                null
            }
        )
    }
}
