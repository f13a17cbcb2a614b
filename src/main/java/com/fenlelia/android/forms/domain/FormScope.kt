/*
 * Collects a form's fields and rules through a builder DSL. Each field function makes a fresh
 * scope, runs the caller's init block on it, then copies its properties into a new Field appended
 * to fields. ruleFor does the same with a RuleScope and appends a Rule. The two internal lists are
 * the only shared state; singleForm reads them after its block returns, so entries keep
 * declaration order. Ids are not checked, so declaring an id twice gives two entries.
 */
package com.fenlelia.android.forms.domain

import com.fenlelia.android.forms.domain.model.Field
import com.fenlelia.android.forms.domain.model.FieldType
import com.fenlelia.android.forms.domain.rule.Rule

@FormDslScope
class FormScope {
    /**
     * Fields in declaration order, typed Field<Any> so fields of every value type fit one list.
     */
    internal val fields = mutableListOf<Field<Any>>()
    /**
     * Rules in declaration order, each carrying the fieldId passed to ruleFor.
     */
    internal val rules = mutableListOf<Rule<Any, Any>>()

    /**
     * Generic builder for any FieldType; T sets the type of value, items keys and validations. The
     * helpers below fix both the scope class and the FieldType.
     */
    fun <T> field(
        fieldId: String,
        type: FieldType,
        init: FieldScope<T>.() -> Unit = {},
    ) {
        // The init block finishes before the Field is built, so only each property's final value
        // is kept; setting label twice keeps the second.
        val builder = FieldScope<T>().apply(init)
        // New fields start with isSubmitting false and no errors; toList gives the Field its own
        // copy of validations rather than the scope's mutable list.
        fields.add(
            Field(
                id = fieldId,
                type = type,
                display = builder.display,
                label = builder.label,
                hint = builder.hint,
                value = builder.value,
                items = builder.items,
                isHidden = builder.hidden,
                isDisabled = builder.disabled,
                isSubmitting = false,
                isLoading = builder.isLoading,
                errors = emptyList(),
                validations = builder.validations.toList(),
            ),
        )
    }

    fun pickerField(
        fieldId: String,
        init: PickerFieldScope.() -> Unit = {},
    ) {
        // PickerFieldScope fixes value and items keys to String; the type is FieldType.Picker.
        val builder = PickerFieldScope().apply(init)
        fields.add(
            Field(
                id = fieldId,
                type = FieldType.Picker,
                display = builder.display,
                label = builder.label,
                hint = builder.hint,
                value = builder.value,
                items = builder.items,
                isHidden = builder.hidden,
                isDisabled = builder.disabled,
                isSubmitting = false,
                isLoading = builder.isLoading,
                errors = emptyList(),
                validations = builder.validations.toList(),
            ),
        )
    }

    fun multiPickerField(
        fieldId: String,
        init: MultiPickerFieldScope.() -> Unit = {},
    ) {
        // Like pickerField but typed FieldType.MultiPicker; value is still a single String.
        val builder = MultiPickerFieldScope().apply(init)
        fields.add(
            Field(
                id = fieldId,
                type = FieldType.MultiPicker,
                display = builder.display,
                label = builder.label,
                hint = builder.hint,
                value = builder.value,
                items = builder.items,
                isHidden = builder.hidden,
                isDisabled = builder.disabled,
                isSubmitting = false,
                isLoading = builder.isLoading,
                errors = emptyList(),
                validations = builder.validations.toList(),
            ),
        )
    }

    /**
     * maxLength goes into FieldType.Text, so textField("bio") with no limit yields
     * FieldType.Text(2500).
     */
    fun textField(
        fieldId: String,
        maxLength: Int = 2500,
        init: TextFieldScope.() -> Unit = {},
    ) {
        val builder = TextFieldScope().apply(init)
        fields.add(
            Field(
                id = fieldId,
                type = FieldType.Text(maxLength),
                display = builder.display,
                label = builder.label,
                hint = builder.hint,
                value = builder.value,
                items = builder.items,
                isHidden = builder.hidden,
                isDisabled = builder.disabled,
                isSubmitting = false,
                isLoading = builder.isLoading,
                errors = emptyList(),
                validations = builder.validations.toList(),
            ),
        )
    }

    fun numericField(
        fieldId: String,
        init: NumericFieldScope.() -> Unit = {},
    ) {
        // NumericFieldScope holds Int values; the type is FieldType.Numeric.
        val builder = NumericFieldScope().apply(init)
        fields.add(
            Field(
                id = fieldId,
                type = FieldType.Numeric,
                display = builder.display,
                label = builder.label,
                hint = builder.hint,
                value = builder.value,
                items = builder.items,
                isHidden = builder.hidden,
                isDisabled = builder.disabled,
                isSubmitting = false,
                isLoading = builder.isLoading,
                errors = emptyList(),
                validations = builder.validations.toList(),
            ),
        )
    }

    fun rangeField(
        fieldId: String,
        init: RangeFieldScope.() -> Unit = {},
    ) {
        // RangeFieldScope holds a Pair of two Ints, such as 10 to 20; the type is FieldType.Range.
        val builder = RangeFieldScope().apply(init)
        fields.add(
            Field(
                id = fieldId,
                type = FieldType.Range,
                display = builder.display,
                label = builder.label,
                hint = builder.hint,
                value = builder.value,
                items = builder.items,
                isHidden = builder.hidden,
                isDisabled = builder.disabled,
                isSubmitting = false,
                isLoading = builder.isLoading,
                errors = emptyList(),
                validations = builder.validations.toList(),
            ),
        )
    }

    fun switchField(
        fieldId: String,
        init: SwitchFieldScope.() -> Unit = {},
    ) {
        // Builds a FieldType.Switch field from SwitchFieldScope's properties.
        val builder = SwitchFieldScope().apply(init)
        fields.add(
            Field(
                id = fieldId,
                type = FieldType.Switch,
                display = builder.display,
                label = builder.label,
                hint = builder.hint,
                value = builder.value,
                items = builder.items,
                isHidden = builder.hidden,
                isDisabled = builder.disabled,
                isSubmitting = false,
                isLoading = builder.isLoading,
                errors = emptyList(),
                validations = builder.validations.toList(),
            ),
        )
    }

    /**
     * Both type parameters are fixed to Any, so the effect lambda receives and returns Field<Any>.
     */
    fun ruleFor(
        fieldId: String,
        init: RuleScope<Any, Any>.() -> Unit,
    ) {
        val builder = RuleScope<Any, Any>().apply(init)
        // conditions is the scope's own list, not a copy. effect and remote stay null unless then
        // or thenUpdateFromRemote ran, and a later call replaces an earlier one.
        rules.add(
            Rule(
                fieldId = fieldId,
                conditions = builder.conditions,
                effect = builder.effect,
                remote = builder.remote,
            ),
        )
    }
}
