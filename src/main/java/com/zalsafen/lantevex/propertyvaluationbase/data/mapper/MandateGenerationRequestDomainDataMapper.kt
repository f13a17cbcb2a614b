/*
 * Turns a GeneratedMandateDomainModel into a MandateGenerationRequestDto for the API data source,
 * in one pure function that keeps no state. Data flows one way: each nested domain part (client,
 * property info with its cadastre and location, suggested prices, agencies, qualifying questions)
 * is copied into its matching DTO, mostly field for field. Values change shape in only a few
 * places: the location levels, the user id, which goes from text to a number, and the fixed
 * tenant. Apart from what the user id conversion enforces, nothing is checked here, so the domain
 * model must already hold the values the request needs.
 */
package com.zalsafen.lantevex.propertyvaluationbase.data.mapper

import com.zalsafen.lantevex.propertyvaluationbase.data.datasource.api.model.CadastralDto
import com.zalsafen.lantevex.propertyvaluationbase.data.datasource.api.model.LevelDto
import com.zalsafen.lantevex.propertyvaluationbase.data.datasource.api.model.LocationMandateRequestDto
import com.zalsafen.lantevex.propertyvaluationbase.data.datasource.api.model.MandateAgencyDto
import com.zalsafen.lantevex.propertyvaluationbase.data.datasource.api.model.MandateClientDto
import com.zalsafen.lantevex.propertyvaluationbase.data.datasource.api.model.MandateGenerationRequestDto
import com.zalsafen.lantevex.propertyvaluationbase.data.datasource.api.model.PropertyInfoDto
import com.zalsafen.lantevex.propertyvaluationbase.data.datasource.api.model.QualifyingQuestionsDto
import com.zalsafen.lantevex.propertyvaluationbase.data.datasource.api.model.SuggestedPricesDto
import com.zalsafen.lantevex.propertyvaluationbase.domain.model.GeneratedMandateDomainModel

/**
 * Holds no fields, so one instance can serve any number of calls without one call affecting
 * another.
 */
class MandateGenerationRequestDomainDataMapper {

    /**
     * Location levels that are null in the domain model are still sent, as a LevelDto with empty
     * code and name, so the request always carries all six levels. operation is sent as deal and
     * whenQuestion as opinion. The brand is "LANTEVEX" on every request. Agencies map one to one
     * in the same order, and an empty list is sent as an empty list.
     */
    fun map(generatedMandateDomainModel: GeneratedMandateDomainModel): MandateGenerationRequestDto {
        // The whole request is built in one nested expression, so if any part throws, such as the
        // userId conversion, map returns nothing rather than a half-filled request. Cadastre
        // fields are renamed on the way: cadastralReference becomes reference and cadastralAddress
        // becomes address. Latitude and longitude are lifted out of locationDomainModel to sit
        // beside the address, and neighborhood and postalCode are copied straight from the
        // location. Suggested prices, features, consent, operation and source pass through
        // unchanged, so any null or out-of-range value in them reaches the DTO as it is.
        return MandateGenerationRequestDto(
            client = MandateClientDto(
                name = generatedMandateDomainModel.client.name,
                email = generatedMandateDomainModel.client.email,
                phone = generatedMandateDomainModel.client.phone
            ),
            propertyInfo = PropertyInfoDto(
                status = generatedMandateDomainModel.propertyInfo.status,
                typology = generatedMandateDomainModel.propertyInfo.typology,
                type = generatedMandateDomainModel.propertyInfo.type,
                cadastre = CadastralDto(
                    reference = generatedMandateDomainModel.propertyInfo.cadastre.cadastralReference,
                    address = generatedMandateDomainModel.propertyInfo.cadastre.cadastralAddress,
                    floor = generatedMandateDomainModel.propertyInfo.cadastre.floor
                ),
                position = generatedMandateDomainModel.propertyInfo.position,
                area = generatedMandateDomainModel.propertyInfo.area,
                plotArea = generatedMandateDomainModel.propertyInfo.plotArea,
                lastBuildingRenovationYear = generatedMandateDomainModel.propertyInfo.lastBuildingRenovationYear,
                features = generatedMandateDomainModel.propertyInfo.features,
                bedrooms = generatedMandateDomainModel.propertyInfo.bedrooms,
                bathrooms = generatedMandateDomainModel.propertyInfo.bathrooms,
                location = LocationMandateRequestDto(
                    address = generatedMandateDomainModel.propertyInfo.location.address,
                    region = LevelDto(
                        code = generatedMandateDomainModel.propertyInfo.location.locationLevelsDomainModel.region?.code.orEmpty(),
                        name = generatedMandateDomainModel.propertyInfo.location.locationLevelsDomainModel.region?.name.orEmpty()
                    ),
                    province = LevelDto(
                        code = generatedMandateDomainModel.propertyInfo.location.locationLevelsDomainModel.province?.code.orEmpty(),
                        name = generatedMandateDomainModel.propertyInfo.location.locationLevelsDomainModel.province?.name.orEmpty()
                    ),
                    shire = LevelDto(
                        code = generatedMandateDomainModel.propertyInfo.location.locationLevelsDomainModel.shire?.code.orEmpty(),
                        name = generatedMandateDomainModel.propertyInfo.location.locationLevelsDomainModel.shire?.name.orEmpty()
                    ),
                    municipality = LevelDto(
                        code = generatedMandateDomainModel.propertyInfo.location.locationLevelsDomainModel.municipality?.code.orEmpty(),
                        name = generatedMandateDomainModel.propertyInfo.location.locationLevelsDomainModel.municipality?.name.orEmpty()
                    ),
                    cityZone = LevelDto(
                        code = generatedMandateDomainModel.propertyInfo.location.locationLevelsDomainModel.cityZone?.code.orEmpty(),
                        name = generatedMandateDomainModel.propertyInfo.location.locationLevelsDomainModel.cityZone?.name.orEmpty()
                    ),
                    district = LevelDto(
                        code = generatedMandateDomainModel.propertyInfo.location.locationLevelsDomainModel.district?.code.orEmpty(),
                        name = generatedMandateDomainModel.propertyInfo.location.locationLevelsDomainModel.district?.name.orEmpty()
                    ),
                    neighborhood = generatedMandateDomainModel.propertyInfo.location.neighborhood,
                    postalCode = generatedMandateDomainModel.propertyInfo.location.postalCode,
                    latitude = generatedMandateDomainModel.propertyInfo.location.locationDomainModel.latitude,
                    longitude = generatedMandateDomainModel.propertyInfo.location.locationDomainModel.longitude
                )
            ),
            suggestedPrices = SuggestedPricesDto(
                saleMaxPrice = generatedMandateDomainModel.suggestedPrices.saleMaxPrice,
                saleMinPrice = generatedMandateDomainModel.suggestedPrices.saleMinPrice,
                rentMaxPrice = generatedMandateDomainModel.suggestedPrices.rentMaxPrice,
                rentMinPrice = generatedMandateDomainModel.suggestedPrices.rentMinPrice,
            ),
            agencies = generatedMandateDomainModel.agencies.map { mandateAgencyDomainModel ->
                MandateAgencyDto(
                    id = mandateAgencyDomainModel.id,
                    selected = mandateAgencyDomainModel.selected
                )
            },
            consentAccepted = generatedMandateDomainModel.consentAccepted,
            operation = generatedMandateDomainModel.operation,
            userId = generatedMandateDomainModel.userId.takeIf {
                // userId is converted only when it holds text: null and "" both give a null userId
                // instead of failing. Any other value goes through String.toLong, which throws
                // NumberFormatException unless the text is a plain decimal integer within Long
                // range. For example, "42" gives 42L, but " 42" or "4a" throws, and map then
                // returns no request.
                it.isNullOrEmpty().not()
            }?.toLong(),
            qualifyingQuestions = QualifyingQuestionsDto(
                reason = generatedMandateDomainModel.qualifyingQuestions.reason,
                whenQuestion = generatedMandateDomainModel.qualifyingQuestions.whenQuestion,
            ),
            tenant = "LANTEVEX",
            source = generatedMandateDomainModel.source,
        )
    }
}
