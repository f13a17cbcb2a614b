/*
 * Fetches property details from the remote API and converts them to domain models. getProperty and
 * getPropertyByUrl run the API call and the mapping inside a try. They return Either.Right with
 * the domain model, or Either.Left with the failure after provideException has turned a not-found
 * API error into a property-not-found throwable. getDescriptionTranslation returns a plain string
 * and lets any exception reach the caller.
 */
package com.zalsafen.lantevex.property.data.repository

import arrow.core.Either
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PeriodicityTypeDomainDataMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.TransactionTypeDomainDataMapper
import com.fenlelia.realestate.core.OpenClassOnDebug
import com.fenlelia.realestate.network.api.throwable.ApiError
import com.zalsafen.lantevex.property.data.datasource.api.PropertyDetailApiClient
import com.zalsafen.lantevex.property.data.datasource.api.model.SearcherPropertyDetailDto
import com.zalsafen.lantevex.property.data.datasource.api.model.TranslationDto
import com.zalsafen.lantevex.property.data.datasource.api.model.mapper.SearcherPropertyDetailDtoDomainMapper
import com.zalsafen.lantevex.property.data.datasource.api.throwable.ErrorPropertyNotFoundThrowable
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.domain.model.request.PropertyRequestDomainModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

/**
 * The two offer-type mappers are used only by getProperty; the DTO mapper is shared by both detail
 * lookups.
 */
@OpenClassOnDebug
class PropertyDetailRepository(
    private val propertyDetailApiClient: PropertyDetailApiClient,
    private val transactionTypeDomainDataMapper: TransactionTypeDomainDataMapper,
    private val paymentPeriodicityTypeDomainDataMapper: PeriodicityTypeDomainDataMapper,
    private val searcherPropertyDetailDtoDomainMapper: SearcherPropertyDetailDtoDomainMapper
) {

    /**
     * The request key holds a domain offer type, but the API client takes a transaction type and a
     * periodicity, so both are derived from offerType before the call, the periodicity through
     * mapToDefault.
     */
    suspend fun getProperty(propertyRequestDomainModel: PropertyRequestDomainModel.Standard): Either<Throwable, PropertyDetailDomainModel> =
        try {
            val propertyId = propertyRequestDomainModel.propertyKey.propertyId
            val transactionType =
                transactionTypeDomainDataMapper.map(propertyRequestDomainModel.propertyKey.offerType)
            val periodicityType =
                paymentPeriodicityTypeDomainDataMapper.mapToDefault(propertyRequestDomainModel.propertyKey.offerType)
            val propertyDetailDto: SearcherPropertyDetailDto =
                propertyDetailApiClient.getProperty(
                    propertyId = propertyId,
                    transactionType = transactionType,
                    paymentPeriodicity = periodicityType
                )
            // The mapping also runs inside the try, so an exception thrown while converting the
            // DTO also ends up as Either.Left.
            Either.Right(searcherPropertyDetailDtoDomainMapper.map(propertyDetailDto))
        } catch (exception: Throwable) {
            // Failures are returned as values rather than thrown; only a not-found API error is
            // replaced.
            Either.Left(provideException(exception))
        }

    /**
     * Same Either contract as getProperty, but the url goes to the client unchanged and no
     * offer-type mapping happens. userId may be null and is passed through as is.
     */
    suspend fun getPropertyByUrl(url: String, userId: String?): Either<Throwable, PropertyDetailDomainModel> =

        try {
            val propertyDetailDto: SearcherPropertyDetailDto = propertyDetailApiClient.getPropertyByUrl(url, userId)
            Either.Right(searcherPropertyDetailDtoDomainMapper.map(propertyDetailDto))
        } catch (exception: Throwable) {
            Either.Left(provideException(exception))
        }

    /**
     * Unlike the two detail lookups, this has no try, so network or API errors propagate as
     * exceptions.
     */
    suspend fun getDescriptionTranslation(
        propertyKey: PropertyKeyPresentationModel,
        targetLanguageCode: String
    ): String {
        val propertyId = propertyKey.propertyId
        // The presentation offer type is sent as its raw value, with no domain mapper involved.
        val offerType = propertyKey.offerType.value
        // The origin language of the description is always Spanish
        val translationDto: TranslationDto = propertyDetailApiClient.getTranslatedDescription(
            detailId = propertyId,
            transactionType = offerType,
            sourceLanguage = "es-ES",
            targetLanguage = targetLanguageCode
        )
        // Only the description field of the translation response is returned.
        return translationDto.description
    }

    /**
     * The original error is kept as the cause, so the API status stays reachable from the wrapped
     * throwable. Any other throwable is returned unchanged.
     */
    private fun provideException(throwable: Throwable): Throwable {
        return when (throwable) {
            is ApiError.ClientError4XX.NotFoundError -> ErrorPropertyNotFoundThrowable(cause = throwable)
            else -> throwable
        }
    }
}
