/*
 * Shows a PickerField as one checkbox with an error line beneath it. bindField stores the field
 * and FieldActions, then initFieldView copies the label, checked state and error messages into the
 * views before BaseFieldHook.onBind runs. When the user toggles the box, checkValue hides the
 * error and sends "true" or "false" through setValueField. Before the first bindField, picker is
 * null, so nothing is sent.
 */
package com.oblera.formui.view.picker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import com.fenlelia.android.common.lib.frombuilder.formui.R
import com.fenlelia.android.common.lib.frombuilder.formui.databinding.FormbuilderFieldPickerCheckboxBinding
import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.entities.PickerField
import com.oblera.formbuilder.presenters.FieldActions
import com.oblera.formui.base.view.BaseFieldHook
import com.oblera.formui.base.view.FieldView

class PickerCheckboxFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.formbuilder_pickerCheckboxStyle
) :
    LinearLayout(context, attrs, defStyleAttr), FieldView {

    private var fieldActions: FieldActions? = null
    private val binding: FormbuilderFieldPickerCheckboxBinding

    private val checkbox: AppCompatCheckBox
    private val error: TextView

    private var picker: PickerField? = null

    init {
        orientation = LinearLayout.VERTICAL
        // The layout is inflated with this view as its parent, so its views end up stacked in this
        // vertical LinearLayout.
        binding = FormbuilderFieldPickerCheckboxBinding.inflate(LayoutInflater.from(context), this)

        checkbox = binding.checkbox
        error = binding.error

        // initFieldView detaches this listener while it sets isChecked, so only user toggles call
        // setValueField and hide the error.
        checkbox.setOnCheckedChangeListener { _, isChecked -> checkValue(isChecked) }
    }

    override fun bindField(field: Field, actions: FieldActions) {
        // A field that is not a PickerField throws ClassCastException here, before any view state
        // changes.
        this.picker = field as PickerField
        this.fieldActions = actions
        initFieldView(picker!!)
        BaseFieldHook.onBind(field, this)
    }

    private fun initFieldView(picker: PickerField) {
        checkbox.text = picker.label
        checkbox.setOnCheckedChangeListener(null)
        checkbox.isChecked = isChecked(picker)
        checkbox.setOnCheckedChangeListener { _, isChecked -> checkValue(isChecked) }

        // This runs after isChecked is set, so the error shown reflects the bound field.
        initErrorText(picker)
    }

    /**
     * Only the exact string "true" counts as checked. A null, "false" or any other value leaves
     * the box unchecked.
     */
    private fun isChecked(picker: PickerField) = CHECKED == picker.value

    private fun initErrorText(field: Field) {
        if (field.hasErrorMessages()) {
            // Each error message is shown on its own line.
            error.text = field.errorMessages.joinToString ("\n")
            error.visibility = View.VISIBLE
        } else {
            error.visibility = View.GONE
        }
    }

    private fun checkValue(isChecked: Boolean) {
        this.picker?.apply {
            error.visibility = View.GONE
            // Boolean.toString gives "true" or "false", the same form that isChecked compares with
            // CHECKED when the field is bound again.
            fieldActions?.setValueField(this, isChecked.toString())
        }
    }

    companion object {
        const val CHECKED = "true"
    }
}
