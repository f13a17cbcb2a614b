/*
 * Builds the header line for a suggested-property search from three parts, in a fixed order: the
 * location in bold HTML, then the category label, then the offer-type label. getParameterSearch
 * joins whatever the private helpers return. Each helper returns an empty string when its input is
 * unset, so the result can be empty or can begin with a separator. The category and offer-type
 * labels are mapped to view values, translated through Utilities.translateText with the injected
 * Context, and prefixed with " · ".
 */
package com.pelvoria.lantevex.v5.properties.suggested.view.model.mapper

import android.content.Context
import com.pelvoria.lantevex.v3.utilities.Utilities
import com.fenlelia.lantevex.base.domain.enums.CategoryType
import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.zalsafen.lantevex.filter.view.model.mapper.CategoryTypeDomainViewMapper
import com.zalsafen.lantevex.property.view.model.mapper.OfferTypeDomainViewMapper

class SuggestedPropertyHeaderViewModelMapper(
    private val context: Context,
    private val categoryTypeDomainViewMapper: CategoryTypeDomainViewMapper,
    private val offerTypeDomainViewMapper: OfferTypeDomainViewMapper
) {

    fun getParameterSearch(
        suggestText: String,
        propertyType: Int,
        subtype: Int,
        offerType: OfferType
    ): String {
        val suggestTextHtml = getLocationText(suggestText)
        val categoryText = getCategoryTypeText(propertyType, subtype)
        val offerTypeText = getOfferTypeText(offerType)
        // Parts are joined with no separator of their own, so an empty location gives output such
        // as " · Garage".
        return suggestTextHtml + categoryText + offerTypeText
    }

    private fun getLocationText(suggestText: String): String {
        val location = suggestText
        // Blank text is dropped, but non-blank text is wrapped as given, so surrounding spaces
        // stay inside the bold tags.
        return if (location.isNotBlank()) "<b>$location</b>" else ""
    }

    private fun getCategoryTypeText(propertyType: Int, propertySubtypeId: Int): String {
        // A type of 0 means no category is set, so no label and no separator are added.
        if (propertyType == 0) {
            return ""
        }
        var queryKey: String = propertyType.toString()
        // A subtype of zero or below adds no suffix, so type 2 with subtype 0 gives key "2".
        if (propertySubtypeId > 0) {
            queryKey += "_$propertySubtypeId"
        }
        val categoryType = mapPropertyType(queryKey)
        val categoryTypeFormatted = categoryTypeDomainViewMapper.map(categoryType)
        return " · ${Utilities.translateText(context, categoryTypeFormatted)}"
    }

    private fun getOfferTypeText(offerType: OfferType): String {
        // An Undefined offer type is left out entirely rather than translated.
        if (offerType == OfferType.Undefined) {
            return ""
        }
        val offerTypeFormatted = offerTypeDomainViewMapper.map(offerType)
        val translatedOfferType = Utilities.translateText(context, offerTypeFormatted)
        return " · $translatedOfferType"
    }

    // The key is the type id, followed by "_<subtype>" when a subtype is set
    private fun mapPropertyType(queryKey: String): CategoryType {
        // For example, type 2 with subtype 1 builds "2_1", which maps to New(). Bare "2" and any
        // unlisted key fall to Undefined.
        return when (queryKey) {
            "2_1" -> CategoryType.New()
            "2_2" -> CategoryType.Undefined
            "3" -> CategoryType.Garage
            "4" -> CategoryType.Land
            "5" -> CategoryType.CommercialPremises
            "6" -> CategoryType.Office
            "7" -> CategoryType.BoxRoom
            else -> CategoryType.Undefined
        }
    }

    companion object

}
