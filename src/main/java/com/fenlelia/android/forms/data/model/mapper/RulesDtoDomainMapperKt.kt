/*
 * Builds the parts of a domain Rule from a RuleDto. mapConditions turns each operation in the
 * `when` list into a Condition. mapEffect returns a function that rewrites a Field using the
 * rule's `then` data. The comparison operators GREATERTHAN and LESSTHAN take a separate branch
 * that converts the value to Int, while the other operators map to generic conditions and unknown
 * ones throw.
 */
package com.fenlelia.android.forms.data.model.mapper

import com.fenlelia.android.forms.data.model.OperationDto
import com.fenlelia.android.forms.data.model.RuleDto
import com.fenlelia.android.forms.domain.condition.Condition
import com.fenlelia.android.forms.domain.condition.EqualsCondition
import com.fenlelia.android.forms.domain.condition.ExistsCondition
import com.fenlelia.android.forms.domain.condition.GreaterThanCondition
import com.fenlelia.android.forms.domain.condition.InCondition
import com.fenlelia.android.forms.domain.condition.LessThanCondition
import com.fenlelia.android.forms.domain.condition.NotEqualsCondition
import com.fenlelia.android.forms.domain.condition.NotExistsCondition
import com.fenlelia.android.forms.domain.condition.NotInCondition
import com.fenlelia.android.forms.domain.model.Field
import com.fenlelia.android.forms.domain.model.FieldType
import com.fenlelia.android.forms.domain.validation.Validation

internal fun RuleDto.mapConditions() =
    `when`
        .map {
            // The comparison operators go to mapNumeric so their value is turned into an Int. Its
            // Condition<String> result is cast so both branches give the same list element type.
            if (it.operator == "GREATERTHAN" || it.operator == "LESSTHAN") {
                it.mapNumeric() as Condition<Any?>
            } else {
                it.map()
            }
        }

/**
 * Operator strings match exactly, so a lowercase "equals" reaches the else branch and throws
 * IllegalStateException.
 */
private fun OperationDto.map() = when (operator) {
    "EXIST" -> ExistsCondition(id)
    "NEXIST" -> NotExistsCondition(id)
    "EQUALS" -> EqualsCondition(id, value)
    "NEQUALS" -> NotEqualsCondition(id, value)
    "NSUPERSET" -> TODO()
    "SUPERSET" -> TODO()
    "CHANGED" -> TODO()
    "NIN" -> NotInCondition(id, value)
    "IN" -> InCondition(id, value)
    else -> error("Condition ${this.operator} not supported")
}

private fun OperationDto.mapNumeric(): Condition<String> =
    when (operator) {
        "GREATERTHAN" -> {
            GreaterThanCondition(id, value.first().toInt())
        }
        "LESSTHAN" -> {
            LessThanCondition(id, value.first().toInt())
        }
        else -> {
            error("Condition $operator not supported for numeric field")
        }
    }

/**
 * Each property of then.data overrides the field's value only when it is non-null, and a null
 * keeps the field's current value. For example, data with hidden = true and everything else null
 * gives a copy that differs only in hidden.
 */
internal fun RuleDto.mapEffect(
    validationsMapper: ValidationsMapper
): (Field<out Any>) -> Field<Any> = { field ->
    val data = then.data
    val label = data.label ?: field.label
    val hint = data.hint ?: field.hint
    val value = data.value ?: field.value
    val items = data.dataList?.associate { it.value to it.text } ?: field.items
    val hidden = data.hidden ?: field.hidden
    val disabled = data.disabled ?: field.disabled
    val required = data.required ?: field.required
    val validations = data.constraints?.run {
        when (field.type) {
            is FieldType.Text -> validationsMapper.mapText(this) as List<Validation<Any>>
            is FieldType.Custom -> validationsMapper.mapCustom(this) as List<Validation<Any>>
            FieldType.MultiPicker -> validationsMapper.mapPicker(this) as List<Validation<Any>>
            FieldType.Picker -> validationsMapper.mapPicker(this) as List<Validation<Any>>
            FieldType.Numeric -> validationsMapper.mapNumeric(this) as List<Validation<Any>>
            FieldType.Range -> emptyList()
            FieldType.FieldSet -> emptyList()
            FieldType.Switch -> emptyList()
            FieldType.Map -> emptyList()
        }
    }
    if (validations != null) {
        field.copy(
            label = label,
            hint = hint,
            value = value,
            items = items,
            hidden = hidden,
            disabled = disabled,
            required = required,
            validations = validations
        )
    } else {
        field.copy(
            label = label,
            hint = hint,
            value = value,
            items = items,
            hidden = hidden,
            disabled = disabled,
            required = required
        )
    }
}
