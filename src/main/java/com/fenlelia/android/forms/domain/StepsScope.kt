/*
 * Builds the fields of one step. Each builder method runs its block on a fresh field scope, turns
 * that scope's settings into a Field, and appends it to one list in call order.
 * StepsFormScope.step reads that list through getFields after its block has finished. The typed
 * builders differ only in the scope class, which fixes the value type, and in the FieldType they
 * set.
 */
package com.fenlelia.android.forms.domain

import com.fenlelia.android.forms.domain.model.Field
import com.fenlelia.android.forms.domain.model.FieldType

@FormDslScope
class StepsScope {

    /**
     * Fields of every value type share this list as Field<Any>, so reading code has to know each
     * field's real value type.
     */
    private val fields = mutableListOf<Field<Any>>()

    /**
     * T only links the scope's value to the field. Any FieldType may be passed with any T, and
     * nothing checks that they agree.
     */
    fun <T> field(
        fieldId: String,
        type: FieldType,
        init: FieldScope<T>.() -> Unit = {}
    ) {
        val scope = FieldScope<T>()
        init(scope)
        // The block cannot set hint, isReadOnly or dependencies here. Every field starts with an
        // empty hint, not read-only, and with no dependencies.
        val field = Field<T>(
            id = fieldId,
            label = scope.label,
            type = type,
            display = scope.display,
            hint = "",
            value = scope.value,
            hidden = scope.hidden,
            disabled = scope.disabled,
            isReadOnly = false,
            isLoading = scope.isLoading,
            items = scope.items,
            dependencies = emptyList(),
            validations = scope.validations.toList()
        )
        // Generics are erased at runtime, so this cast always succeeds. A wrong T only shows up
        // later, where a value is read as its real type.
        @Suppress("UNCHECKED_CAST")
        fields.add(field as Field<Any>)
    }

    /**
     * Same build as field, but the type is fixed to Picker and PickerFieldScope decides the value
     * type.
     */
    fun pickerField(
        fieldId: String,
        init: PickerFieldScope.() -> Unit = {}
    ) {
        val scope = PickerFieldScope()
        init(scope)
        val field = Field(
            id = fieldId,
            label = scope.label,
            type = FieldType.Picker,
            display = scope.display,
            hint = "",
            value = scope.value,
            hidden = scope.hidden,
            disabled = scope.disabled,
            isReadOnly = false,
            isLoading = scope.isLoading,
            items = scope.items,
            dependencies = emptyList(),
            validations = scope.validations.toList()
        )
        // This is the same erased cast as in field, so it cannot fail here either.
        fields.add(field as Field<Any>)
    }

    fun multiPickerField(
        fieldId: String,
        init: MultiPickerFieldScope.() -> Unit = {}
    ) {
        val scope = MultiPickerFieldScope()
        init(scope)
        val field = Field(
            id = fieldId,
            label = scope.label,
            type = FieldType.MultiPicker,
            display = scope.display,
            hint = "",
            value = scope.value,
            hidden = scope.hidden,
            disabled = scope.disabled,
            isReadOnly = false,
            isLoading = scope.isLoading,
            items = scope.items,
            dependencies = emptyList(),
            validations = scope.validations.toList()
        )
        fields.add(field as Field<Any>)
    }

    /**
     * maxLength is only stored in the type. For example, textField("note") builds
     * FieldType.Text(maxLength = 2500).
     */
    fun textField(
        fieldId: String,
        maxLength: Int = 2500,
        init: TextFieldScope.() -> Unit = {}
    ) {
        // TextFieldScope types the value as String?, so a text field may have no value.
        val scope = TextFieldScope()
        init(scope)
        val field = Field(
            id = fieldId,
            label = scope.label,
            type = FieldType.Text(maxLength = maxLength),
            display = scope.display,
            hint = "",
            value = scope.value,
            hidden = scope.hidden,
            disabled = scope.disabled,
            isReadOnly = false,
            isLoading = scope.isLoading,
            items = scope.items,
            dependencies = emptyList(),
            validations = scope.validations.toList()
        )
        fields.add(field as Field<Any>)
    }

    fun numericField(
        fieldId: String,
        init: NumericFieldScope.() -> Unit = {}
    ) {
        val scope = NumericFieldScope()
        init(scope)
        // The value type comes from NumericFieldScope, and the type is fixed to Numeric.
        val field = Field(
            id = fieldId,
            label = scope.label,
            type = FieldType.Numeric,
            display = scope.display,
            hint = "",
            value = scope.value,
            hidden = scope.hidden,
            disabled = scope.disabled,
            isReadOnly = false,
            isLoading = scope.isLoading,
            items = scope.items,
            dependencies = emptyList(),
            validations = scope.validations.toList()
        )
        fields.add(field as Field<Any>)
    }

    fun rangeField(
        fieldId: String,
        init: RangeFieldScope.() -> Unit = {}
    ) {
        val scope = RangeFieldScope()
        init(scope)
        // The value type comes from RangeFieldScope, and the type is fixed to Range.
        val field = Field(
            id = fieldId,
            label = scope.label,
            type = FieldType.Range,
            display = scope.display,
            hint = "",
            value = scope.value,
            hidden = scope.hidden,
            disabled = scope.disabled,
            isReadOnly = false,
            isLoading = scope.isLoading,
            items = scope.items,
            dependencies = emptyList(),
            validations = scope.validations.toList()
        )
        fields.add(field as Field<Any>)
    }

    fun switchField(
        fieldId: String,
        init: SwitchFieldScope.() -> Unit = {}
    ) {
        // SwitchFieldScope types the value as Boolean.
        val scope = SwitchFieldScope()
        init(scope)
        val field = Field(
            id = fieldId,
            label = scope.label,
            type = FieldType.Switch,
            display = scope.display,
            hint = "",
            value = scope.value,
            hidden = scope.hidden,
            disabled = scope.disabled,
            isReadOnly = false,
            isLoading = scope.isLoading,
            items = scope.items,
            dependencies = emptyList(),
            validations = scope.validations.toList()
        )
        fields.add(field as Field<Any>)
    }

    /**
     * Returns the live list, not a copy, so fields added later would still appear through it.
     */
    internal fun getFields(): List<Field<Any>> {
        return fields
    }

}
