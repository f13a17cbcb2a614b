package com.fenlelia.lantevex.pta.presentation.mappers

import com.fenlelia.android.forms.domain.model.Field
import com.fenlelia.lantevex.pta.uicomponents.forms.models.NumericUIModel
import java.text.DecimalFormat

class NumericPresentationUiModelMapper {

    fun map(field: Field<*>): NumericUIModel {

        // The value is parsed as a double and then truncated, so "1234.7" shows as "1,234". Null
        // or non-numeric values show "". Two energy ids get no label.
        return NumericUIModel(
            id = field.id,
            value = (field.value?.toString()?.toDoubleOrNull()?.toLong()?.formatThousand()) ?: "",
            placeholder = field.hint,
            label = field.takeIf { field.id != "energyEfficiencyValue" && field.id != "environmentImpactValue" }?.hint,
            display = field.display,
            error = field.errorMessages.joinToString("\n")
        )
    }

    private fun Long.formatThousand(): String {
        // Grouping follows the default locale, so 1234567 can show as "1,234,567" or "1.234.567".
        val formatter = DecimalFormat("#,###")
        return formatter.format(this)
    }
}
