/*
 * Converts a form-builder field map into a FilterViewModel and converts a FilterViewModel back
 * into form values keyed by the same field ids. map folds each visible field into the immutable
 * model through chained copy calls and then derives offerType from the transaction and periodicity
 * values. mapFilterValues goes the other way: it joins ranges back into "from,to" strings and
 * turns semicolon lists back into comma lists. Private string extensions hold the per-field
 * formatting rules that both directions share.
 */
package com.zalsafen.lantevex.filter.formbuilder.mapper

import com.fenlelia.lantevex.base.domain.enums.CategoryType
import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.OfferTypeDtoDomainMapper
import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.entities.RangeField
import com.zalsafen.lantevex.base.utils.extensions.toIntOrDefault
import com.zalsafen.lantevex.filter.view.model.FilterViewModel
import com.zalsafen.lantevex.location.domain.model.Radius
import java.text.DecimalFormat

class FilterFormViewMapper(private val offerTypeDtoDomainMapper: OfferTypeDtoDomainMapper) {

    /**
     * Hidden fields are skipped, so their values never reach the model, but offerType below reads
     * its two fields whether they are hidden or not.
     */
    fun map(formValues: Map<String, Field>): FilterViewModel {
        var domainModel = FilterViewModel()
        formValues.keys.forEach { key ->
            val field = formValues[key]
            if (field != null && !field.isHidden) {
                domainModel = domainModel.mapRadiusField(field)
                // Both mappers return the model unchanged when the field id is not theirs, so each
                // field changes at most one mapper's properties.
                domainModel = domainModel.mapPropertyField(field, formValues)
            }
        }

        // A missing transaction or periodicity field passes null to toIntOrDefault, and
        // offerTypeDtoDomainMapper receives whatever that yields.
        return domainModel.copy(
            offerType = offerTypeDtoDomainMapper.map(
                formValues["transactionTypeId"]?.value.toIntOrDefault(),
                formValues["periodicity"]?.value.toIntOrDefault()
            )
        )
    }

    fun mapFilterValues(filterViewModel: FilterViewModel): Map<String, Any> {
        val filterValuesMap = mutableMapOf<String, Any>()
        with(filterValuesMap) {
            this["transactionTypeId"] = filterViewModel.offerType.value.toString()
            this["periodicity"] = filterViewModel.offerType.periodicity.value.toString()

            // parseCategoryTypeId maps "2" back to "1"; every other id passes through unchanged.
            this["propertyTypeId"] = filterViewModel.categoryTypeId.parseCategoryTypeId()
            this["constructionTypeId"] = filterViewModel.getConstructionType()
            this["propertySubTypeId"] = filterViewModel.subcategoryTypes.parseListValue()
            // Ranges are written as "from,to", e.g. "100000,300000", which getRangeValues splits
            // again on the next map call.
            this["price"] = parseRangeValues(filterViewModel.priceFrom, filterViewModel.priceTo)
            this["surface"] = parseRangeValues(filterViewModel.surfaceFrom, filterViewModel.surfaceTo)

            // Both pickers get the same lower bound; when reading back, selectExactNumRooms
            // decides which of the two is used.
            this["rooms_info_disabled_switch_picker"] = filterViewModel.roomsFrom
            this["rooms_info_enabled_switch_picker"] = filterViewModel.roomsFrom

            this["bathrooms_info_disabled_switch_picker"] = filterViewModel.bathroomsFrom
            this["bathrooms_info_enabled_switch_picker"] = filterViewModel.bathroomsFrom

            // Exact mode needs a non-zero lower bound equal to the upper, e.g. "3","3" gives
            // "true" while "3","0" gives "false".
            this["selectExactNumRooms"] = filterViewModel.isExactRoomsSelected().toString()
            this["selectExactNumBathrooms"] = filterViewModel.isExactBathroomsSelected().toString()

            this["features"] = filterViewModel.extras
            this["condition"] = filterViewModel.conservationStates.parseListValue()
            this["location"] = filterViewModel.suggestText
            this["my_position"] = filterViewModel.isRadial.toString()
            this["distance"] = filterViewModel.radius
            this["publicationDate"] = filterViewModel.publicationDate
            // customAdOptions is written under both ids because mapPropertyField reads either id
            // into this one property.
            this["customAdOption"] = filterViewModel.customAdOptions
            this["floor"] = filterViewModel.floorTypes
            this["orientation"] = filterViewModel.orientations
            this["occupiedId"] = filterViewModel.occupancyStates
            this["temporaryRentId"] = filterViewModel.rentalDuration
            this["customAdOptionIcon"] = filterViewModel.customAdOptions
        }
        return filterValuesMap
    }

    private fun FilterViewModel.isExactRoomsSelected() = roomsFrom != "0" && roomsFrom == roomsTo
    private fun FilterViewModel.isExactBathroomsSelected() =
        bathroomsFrom != "0" && bathroomsFrom == bathroomsTo

    private fun FilterViewModel.mapRadiusField(field: Field): FilterViewModel {
        return when (field.id) {
            "distance" -> {
                // When the raw value is not positive, Radius.default() is substituted, and
                // isRadial is then tested on that substituted string, not on the raw value.
                val radius = field.value.calculateRadius()
                copy(radius = radius, isRadial = radius.isRadial(field))
            }
            else -> this
        }
    }

    private fun FilterViewModel.mapPropertyField(field: Field, formValues: Map<String, Field>): FilterViewModel {
        // These flags are looked up in the whole map on every call, so picker handling does not
        // depend on the order in which keys are visited.
        val selectExactNumRooms = formValues["selectExactNumRooms"]?.value == "true"
        val selectExactNumBathrooms = formValues["selectExactNumBathrooms"]?.value == "true"
        // For the constructionTypeId branch this is the same field's value, with null turned into
        // an empty string.
        val constructionTypeIdField = formValues["constructionTypeId"]?.value ?: ""
        return when (field.id) {
            "publicationDate" -> copy(publicationDate = field.value)
            "condition" -> copy(conservationStates = field.value.formatListValue())
            "propertyTypeId" -> copy(categoryTypeId = field.value.formatCategoryTypeId())
            "occupiedId" -> copy(occupancyStates = field.value)
            "temporaryRentId" -> copy(rentalDuration = field.value)
            "orientation" -> copy(orientations = field.value)
            "floor" -> copy(floorTypes = field.value)
            "location" -> copy(suggestText = field.value)
            "customAdOptionIcon", "customAdOption" -> copy(customAdOptions = field.value)
            "features" -> copy(extras = field.value)
            "propertySubTypeId" -> copy(subcategoryTypes = field.value.formatListValue())
            "price" -> {
                // A price field that is not a RangeField leaves the model unchanged.
                // "120000,300000" gives from "120000" and to "300000", a lone "120000" gives to
                // "0", and "min" or "max" bounds become "0".
                if (field is RangeField) {
                    val rangeValues = field.value.getRangeValues()
                    copy(
                        priceFrom = rangeValues[0].formatRangeValue(),
                        priceTo = rangeValues[1].formatRangeValue()
                    )
                }
                else this
            }
            "surface" -> {
                if (field is RangeField) {
                    val rangeValues = field.value.getRangeValues()
                    copy(
                        surfaceFrom = rangeValues[0].formatRangeValue(),
                        surfaceTo = rangeValues[1].formatRangeValue()
                    )
                }
                else this
            }
            "rooms_info_enabled_switch_picker" -> {
                // In exact mode the single picker value sets both bounds, e.g. "2" gives from "2"
                // and to "2"; a null or empty value gives "0".
                if (selectExactNumRooms)
                    copy(
                        roomsFrom = field.value.getRangeValue().formatRangeValue(),
                        roomsTo = field.value.getRangeValue().formatRangeValue()
                    )
                else this
            }
            "rooms_info_disabled_switch_picker" -> {
                // Otherwise the upper bound is set to "0", so isExactRoomsSelected reports false
                // when the model is mapped back.
                if (!selectExactNumRooms)
                    copy(
                        roomsFrom = field.value.getRangeValue().formatRangeValue(),
                        roomsTo = "0"
                    )
                else this
            }
            "bathrooms_info_enabled_switch_picker" -> {
                // Bathrooms follow the same exact and non-exact rules as rooms, keyed on
                // selectExactNumBathrooms.
                if (selectExactNumBathrooms)
                    copy(
                        bathroomsFrom = field.value.getRangeValue()
                            .formatRangeValue(),
                        bathroomsTo = field.value.getRangeValue()
                            .formatRangeValue()
                    )
                else this
            }
            "bathrooms_info_disabled_switch_picker" -> {
                if (!selectExactNumBathrooms)
                    copy(
                        bathroomsFrom = field.value.getRangeValue()
                            .formatRangeValue(),
                        bathroomsTo = "0"
                    )
                else this
            }
            "constructionTypeId" -> copy(constructionTypeId = constructionTypeIdField)
            else -> this
        }
    }

    /**
     * True only for a visible field whose radius string parses to a positive number.
     */
    private fun String.isRadial(field: Field) = !field.isHidden && toIntOrDefault() > 0

    private fun String.calculateRadius() =
        if (toIntOrDefault() > 0) this else Radius.default().value.toString()

    /**
     * The comparison ignores case. Id "1" becomes CategoryType.Home's value; any other id is kept.
     */
    private fun String.formatCategoryTypeId() =
        if ("1".equals(this, true)) CategoryType.Home().value.toString() else this

    private fun String.parseCategoryTypeId() =
        if ("2".equals(this, true)) "1" else this

    private fun String?.getRangeValue() = if (!isNullOrEmpty()) this else "0"
    /**
     * Null gives ["0","0"]. A value without a comma is padded with "0" as its upper bound. Values
     * with commas are returned as split, and callers read only the first two parts.
     */
    fun String?.getRangeValues(): List<String> {
        return if (this == null) {
            mutableListOf("0","0")
        }else{
            val rangeValues = split(",")
            if (rangeValues.size == 1) rangeValues[0].formatRangeValues() else rangeValues
        }
    }

    private fun parseRangeValues(from: String, to: String) = "$from,$to"

    private fun String.formatRangeValues(): List<String> {
        return listOf(this, "0")
    }

    /**
     * Null, empty, "min" or "max" (ignoring case) all collapse to "0", so "0" is used as the
     * open-bound marker throughout.
     */
    private fun String?.formatRangeValue() =
        if (isNullOrEmpty() || equals("min", true) || equals(
                "max",
                true
            )
        ) "0" else this

    /**
     * The form uses commas and the model keeps semicolons, e.g. "1,3" becomes "1;3";
     * parseListValue reverses this.
     */
    private fun String.formatListValue() = replace(",", ";")
    private fun String.parseListValue() = replace(";", ",")

    private fun FilterViewModel.getConstructionType(): String {
        return mapPurchaseToConstruction(this.constructionTypeId)
    }

    /**
     * DecimalFormat groups digits in threes using the default locale's separator, e.g. 1234567
     * gives "1,234,567" in an English locale.
     */
    fun formatResultCount(count: Int): String {
        val formatter = DecimalFormat("#,###,##0")
        return formatter.format(count)
    }

    /**
     * The id is parsed with -1 as the fallback. ALL maps to "0", NEW_HOUSING to "2" and
     * SECOND_HAND to "1"; any value that matches none of these returns defaultValue.
     */
    private fun mapPurchaseToConstruction(purchaseType: String?, defaultValue: String = "0"): String =
        when (purchaseType.toIntOrDefault(-1)) {
            PurchaseType.ALL.value -> "0"
            PurchaseType.NEW_HOUSING.value -> "2"
            PurchaseType.SECOND_HAND.value -> "1"
            else -> defaultValue
        }

    companion object
}
