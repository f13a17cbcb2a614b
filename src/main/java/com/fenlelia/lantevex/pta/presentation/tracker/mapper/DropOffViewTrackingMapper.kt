/*
 * Builds a drop-off tracking model from form fields. The property and transaction type field
 * values are parsed as integers and passed to the injected mappers for their tracking names. The
 * ids of fields judged empty are joined with commas. Each lookup uses the first field whose id
 * matches.
 */
package com.fenlelia.lantevex.pta.presentation.tracker.mapper

import com.fenlelia.android.forms.domain.model.Field
import com.fenlelia.android.forms.domain.model.FieldType
import com.fenlelia.android.forms.view.model.LocationMap
import com.fenlelia.lantevex.base.domain.enums.PeriodType
import com.fenlelia.lantevex.base.domain.enums.mapper.CategoryTypeDataDomainMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.OfferTypeDtoDomainMapper
import com.zalsafen.lantevex.tracking.model.DropOffTrackingModel

class DropOffViewTrackingMapper(
    private val categoryTypeMapper: CategoryTypeDataDomainMapper,
    private val offerTypeMapper: OfferTypeDtoDomainMapper
) {

    fun map(fields: List<Field<*>>) = DropOffTrackingModel(
        propertyType = getPropertyTypeTrackingName(fields),
        transactionType = getTransactionTypeTrackingName(fields),
        emptyRequiredFields = getEmptyVisibleRequiredFieldNamesSorted(fields)
    )

    /**
     * A missing field or a null value falls back to 0, but a non-numeric value makes toInt throw
     * NumberFormatException.
     */
    private fun getPropertyTypeTrackingName(fields: List<Field<*>>) = categoryTypeMapper.map(
        findFieldById(fields, PROPERTY_TYPE_FIELD_ID)?.value?.toString()?.toInt() ?: 0, ""
    ).trackingName

    private fun getTransactionTypeTrackingName(fields: List<Field<*>>): String {
        return offerTypeMapper.map(
            findFieldById(fields, TRANSACTION_TYPE_FIELD_ID)?.value?.toString()?.toInt()
                ?: 0, PeriodType.UNDEFINED.value
        ).trackingName
    }

    /**
     * There is no sorting: ids keep the input field order, so fields a then b give "a,b".
     */
    private fun getEmptyVisibleRequiredFieldNamesSorted(fields: List<Field<*>>) =
        getEmptyVisibleRequiredFieldNames(fields).joinToString(STRING_SEPARATOR)

    private fun findFieldById(fields: List<Field<*>>, fieldId: String) =
        fields.firstOrNull { it.id == fieldId }

    private fun getEmptyVisibleRequiredFields(fields: List<Field<*>>) =
        fields.filter {
            // Branches are tried in order, so image-picker and map fields are judged empty
            // whatever their required or hidden flags say.
            when {
                it.type is FieldType.Custom && it.display == "IMAGEPICKERFC" -> (it.value as List<*>?
                    ?: emptyList<Any>()).isEmpty()
                // A map field counts as empty when its value is null or sits at exactly 0.0, 0.0.
                it.type is FieldType.Map -> (it.value as LocationMap?).let {
                    it == null || (it.latitude == 0.0 && it.longitude == 0.0)
                }
                // Other fields count only if required, not hidden, and their value is null or
                // prints as blank.
                it.required -> it.value?.toString().isNullOrBlank() && !it.hidden
                else -> false
            }
        }

    private fun getEmptyVisibleRequiredFieldNames(fields: List<Field<*>>) =
        getEmptyVisibleRequiredFields(fields).map { it.id }
}
