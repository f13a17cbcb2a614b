/*
 * Turns a field DTO's type string into a FieldType case, ignoring letter case. Text fields also
 * get a max length, read from the first constraint's properties.
 */
package com.fenlelia.android.forms.data.model.mapper

import com.fenlelia.android.forms.data.model.FieldDto
import com.fenlelia.android.forms.domain.model.FieldType

class FieldTypeMapper {

    fun map(field: FieldDto): FieldType {
        val type = field.type.lowercase()
        // Unknown types fall through to Custom with the lowercased string, so "Slider" becomes
        // Custom("slider").
        return when (type) {
            "text" -> FieldType.Text(maxLength = getMaxLength(field))
            "numeric" -> FieldType.Numeric
            "fieldset" -> FieldType.FieldSet
            "map" -> FieldType.Map
            "picker" -> FieldType.Picker
            "multipicker" -> FieldType.MultiPicker
            "switch" -> FieldType.Switch
            "range" -> FieldType.Range
            else -> FieldType.Custom(type)
        }
    }

    private fun getMaxLength(field: FieldDto): Int {
        // Only the first constraint is checked. Null constraints, an empty list or a null property
        // map all give 1500.
        return field.constraints?.firstOrNull()?.property?.keys?.let {
            if (it.contains("maxlength")) {
                // If "maxlength" is present but maps to null, this yields null and the outer elvis
                // still returns 1500.
                field.constraints.first().property?.get("maxlength")?.toInt()
            } else DEFAULT_MAX_LENGTH
        } ?: DEFAULT_MAX_LENGTH
    }

    companion object {
        private const val DEFAULT_MAX_LENGTH = 1500
    }
}
