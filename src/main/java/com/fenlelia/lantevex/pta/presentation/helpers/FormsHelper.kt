/*
 * Reads form field values by id, returning null or an empty list for ids the form lacks. It also
 * merges the comma-separated selections of the three extras fields into one list.
 */
package com.fenlelia.lantevex.pta.presentation.helpers

import com.fenlelia.android.forms.domain.model.Field
import com.fenlelia.android.forms.domain.model.Form

fun Form.getValueSafely(field: String): String? =
    if (fieldsMap().keys.contains(field)) {
        getFieldById(field).value?.toString()
    } else {
        null
    }

fun Form.getSelectedFilters(): List<String> {

    val buildingFilters = getSelectedFilters("extrasBuilding")
    val insideFilters = getSelectedFilters("extrasInside")
    val outSideFilters = getSelectedFilters("extrasOutside")

    // Dropping blank entries removes the empty strings that split leaves behind, e.g. an empty
    // value or "a,,b" would otherwise add "" entries.
    return (buildingFilters + insideFilters + outSideFilters).filter { it.isNotBlank() }
}

fun Form.hasField(id: String): Boolean = fieldsMap().keys.contains(id)

private fun Form.getSelectedFilters(id: String): List<String> =
    if (hasField(id)) {
        (getFieldById(id) as Field<String>).value.orEmpty().split(",")
    } else {
        emptyList()
    }
