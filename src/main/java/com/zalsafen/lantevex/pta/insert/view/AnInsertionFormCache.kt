/*
 * Scans a form page for a map field and for four fields picked out by id, keeps references to
 * them, and answers questions from their current values. initializeFields must run before any
 * getter. Reading a property whose field was never found throws, because it is lateinit.
 */
package com.zalsafen.lantevex.pta.insert.view

import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.entities.FieldSet
import com.oblera.formbuilder.entities.FormPage
import com.oblera.formbuilder.entities.MapField
import com.oblera.formbuilder.entities.MultiPickerField
import com.oblera.formbuilder.entities.SwitchField

class AnInsertionFormCache {

    lateinit var mapField: MapField
    lateinit var shouldSendToHabitacliaField: SwitchField
    lateinit var extrasBuilding: MultiPickerField
    lateinit var extrasInside: MultiPickerField
    lateinit var extrasOutside: MultiPickerField

    fun initializeFields(formPage: FormPage?) {
        formPage?.fields!!.forEach { field ->
            if (field is FieldSet) {
                // The children of a FieldSet are searched, but FieldSets nested deeper are not.
                field.fields.forEach { insideField ->
                    maybeInitializeMapField(insideField)
                }
            } else {
                maybeInitializeMapField(field)
            }
        }
    }

    private fun maybeInitializeMapField(field: Field?) {
        if (field is MapField) {
            // When there are several map fields, the last one visited is kept.
            mapField = field
        }

        if (field?.id == "shouldSendToHabitaclia") {
            shouldSendToHabitacliaField = field as SwitchField
        }

        if (field?.id == "extrasBuilding") {
            extrasBuilding = field as MultiPickerField
        }

        if (field?.id == "extrasInside") {
            extrasInside = field as MultiPickerField
        }

        if (field?.id == "extrasOutside") {
            extrasOutside = field as MultiPickerField
        }
    }

    /**
     * True only when the switch value is "true" in any letter case; any other value gives false.
     */
    fun isSharingContent() = shouldSendToHabitacliaField.value.toBoolean()

    fun getSelectedFilters(): List<String> {
        val buildingExtras = extrasBuilding.value.split(",")
        val insideExtras = extrasInside.value.split(",")
        val outsideExtras = extrasOutside.value.split(",")
        // Empty or blank pieces, which come from empty values or stray commas, are dropped: for
        // example, "a," and "" give [a]. Spaces around kept items are not trimmed.
        return (buildingExtras + insideExtras + outsideExtras).filter {
            it.isNotBlank()
        }
    }

}
