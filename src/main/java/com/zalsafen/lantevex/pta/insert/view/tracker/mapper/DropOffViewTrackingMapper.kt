/*
 * Summarizes an ad insertion form's fields into a DropOffTrackingModel. The field tree, in which
 * FieldSet nodes hold child fields, is searched depth-first for the property type and transaction
 * type ids. The injected category and offer type mappers turn those ids into tracking names. The
 * tree is also flattened to collect the ids of fields counted as still empty. Nothing is stored
 * between calls.
 */
package com.zalsafen.lantevex.pta.insert.view.tracker.mapper

import com.fenlelia.lantevex.base.domain.enums.PeriodType
import com.fenlelia.lantevex.base.domain.enums.mapper.CategoryTypeDataDomainMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.OfferTypeDtoDomainMapper
import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.entities.FieldSet
import com.oblera.formbuilder.entities.ImageField
import com.oblera.formbuilder.entities.MapField
import com.zalsafen.lantevex.tracking.model.DropOffTrackingModel

class DropOffViewTrackingMapper(
    private val categoryTypeMapper: CategoryTypeDataDomainMapper,
    private val offerTypeMapper: OfferTypeDtoDomainMapper
) {

    /**
     * The three arguments are computed in order (property type, transaction type, empty field
     * ids), and each one walks the field tree again.
     */
    fun map(fields: List<Field>): DropOffTrackingModel {
        return DropOffTrackingModel(
            getPropertyTypeTrackingName(fields),
            getTransactionTypeTrackingName(fields),
            getEmptyVisibleRequiredFieldNamesSorted(fields)
        )
    }

    private fun getPropertyTypeTrackingName(fields: List<Field>): String {
        // A missing field or a null or blank value maps as category 0. A value that isn't an integer makes
        // toInt throw.
        return categoryTypeMapper.map(findFieldById(fields, "propertyTypeId")?.value?.takeIf { it.isNotBlank() }?.toInt() ?: 0, "").trackingName
    }

    private fun getTransactionTypeTrackingName(fields: List<Field>): String {
        // Falls back to offer type 0 with an undefined period when the field or its value is
        // missing or blank.
        return offerTypeMapper.map(findFieldById(fields, "transactionTypeId")?.value?.takeIf { it.isNotBlank() }?.toInt() ?: 0, PeriodType.UNDEFINED.value).trackingName
    }

    /**
     * Joins the ids with commas in traversal order, so fields title and price give "title,price".
     * With no matching fields the result is an empty string.
     */
    private fun getEmptyVisibleRequiredFieldNamesSorted(fields: List<Field>): String {
        return getEmptyVisibleRequiredFieldNames(fields).joinToString(",")
    }

    // Searches the fields recursively, descending into field sets
    private fun findFieldById(fields: List<Field>, fieldId: String): Field? {
        // A match at this level returns before later siblings are checked. A FieldSet whose own id
        // matches is returned without searching its children.
        fields.forEach {
            if (it.id == fieldId) {
                return it
            }

            if (it is FieldSet) {
                // A null from the subtree means no match there, so the loop moves on to the next
                // sibling.
                findFieldById(it.fields, fieldId)?.let { found -> return found }
            }
        }

        return null
    }

    /**
     * Flattens the tree into its non-FieldSet fields, keeping all of them;
     * getEmptyVisibleRequiredFieldNames decides which ones count as empty.
     */
    private fun getEmptyVisibleRequiredFields(fields: List<Field>): List<Field> {
        val emptyVisibleRequiredFields = mutableListOf<Field>()

        fields.forEach {
            if (it is FieldSet) {
                emptyVisibleRequiredFields.addAll(getEmptyVisibleRequiredFields(it.fields))
            } else {
                emptyVisibleRequiredFields += it
            }
        }

        return emptyVisibleRequiredFields
    }

    private fun getEmptyVisibleRequiredFieldNames(fields: List<Field>) = getEmptyVisibleRequiredFields(fields)
        .filter {
            // Image and map fields are judged only on their content, without checking isRequired
            // or isHidden. An ImageField with no images counts, and so does a MapField at latitude
            // 0.0 and longitude 0.0.
            when (it) {
                is ImageField -> it.images.isEmpty()
                is MapField -> it.location.latitude == 0.0 && it.location.longitude == 0.0
                else -> {
                    // Other fields count only when they are required, not hidden and blank, so a
                    // required, hidden, blank field is left out.
                    if (!it.isRequired) {
                        false
                    } else {
                        it.value.isBlank() && !it.isHidden
                    }
                }
            }
        }.map { it.id }
}
