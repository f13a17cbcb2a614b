/*
 * Adapts the property-detail Retrofit interface for callers. Typed arguments are sent as their
 * names, the media size list is joined into one comma-separated query value, and every ApiResult
 * is unwrapped with getOrThrow, so each call returns the DTO directly.
 */
package com.zalsafen.lantevex.property.data.datasource.api

import com.fenlelia.lantevex.base.properties.data.datasource.api.model.PaymentPeriodicity
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.TransactionType
import com.fenlelia.lantevex.data.datasource.api.model.MediaSizeType
import com.fenlelia.realestate.network.api.model.getOrThrow
import com.zalsafen.lantevex.property.data.datasource.api.model.SearcherPropertyDetailDto
import com.zalsafen.lantevex.property.data.datasource.api.model.TranslationDto

class PropertyDetailApiClient(private val propertyDetailApiInterface: PropertyDetailApiInterface) {

    /**
     * transactionType and paymentPeriodicity go over the wire as their name strings.
     * MediaSizeType.detail is joined with commas, so a two-entry list becomes "a,b" in a single
     * query parameter.
     */
    suspend fun getProperty(propertyId: String, transactionType: TransactionType, paymentPeriodicity: PaymentPeriodicity): SearcherPropertyDetailDto =
        propertyDetailApiInterface.getProperty(propertyId, transactionType.name, paymentPeriodicity.name, MediaSizeType.detail.joinToString(",")).getOrThrow()

    /**
     * uid may be null; Retrofit leaves out a null query parameter, so such calls send no userUid.
     */
    suspend fun getPropertyByUrl(url: String, uid: String?): SearcherPropertyDetailDto =
        propertyDetailApiInterface.getPropertyByUrl(url, uid, MediaSizeType.detail.joinToString(",")).getOrThrow()

    suspend fun getTranslatedDescription(
        detailId: String, transactionType: Int, sourceLanguage: String,
        targetLanguage: String
    ): TranslationDto =

        propertyDetailApiInterface.getTranslatedDescription(
            detailId, transactionType, sourceLanguage,
            targetLanguage
        ).getOrThrow()
}
