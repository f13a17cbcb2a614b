/*
 * Renders a picker field as a labelled checkbox with an error text beneath it, inflated into this
 * LinearLayout. bindField stores the field and actions, then initFieldView copies the label,
 * checked state and errors onto the views before the shared bind hook runs. Each user toggle
 * writes "true" or "false" back through FieldActions. Errors are shown one per line and tint an
 * unchecked box red. Checking the box, or a bind with no errors while it is checked, returns it to
 * the Material theme colours.
 */
package com.zalsafen.lantevex.formbuilder.view.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.entities.PickerField
import com.oblera.formbuilder.presenters.FieldActions
import com.oblera.formui.base.view.BaseFieldHook
import com.oblera.formui.base.view.FieldView
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.formbuilderui.databinding.FieldCustomCheckboxBinding

class CheckBoxAlignedFieldCustomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr), FieldView {

    private val binding: FieldCustomCheckboxBinding =
        FieldCustomCheckboxBinding.inflate(LayoutInflater.from(context), this, true)

    private var fieldActions: FieldActions? = null
    private var pickerField: PickerField? = null

    override fun bindField(field: Field?, actions: FieldActions?) {
        // The cast throws for a null or non-picker field, so only a PickerField may be bound here.
        pickerField = field as PickerField
        fieldActions = actions
        initFieldView()
        BaseFieldHook.onBind(field, this)
    }

    private fun initFieldView() {
        binding.fieldCheckbox.apply {
            text = pickerField?.label ?: ""
            // The listener is detached while isChecked is set, so restoring the stored value on a
            // bind, or on a rebind of a recycled view, does not write it back.
            setOnCheckedChangeListener(null)
            // Only a value equal to "true", ignoring case, checks the box; null, empty or "1"
            // leave it unchecked.
            isChecked = pickerField?.value.toBoolean()
            setOnCheckedChangeListener { _, isChecked -> onCheckedStateChanged(isChecked) }
        }

        showExceptions(pickerField?.errorMessages ?: listOf())
    }

    private fun onCheckedStateChanged(isChecked: Boolean) {
        // The !! holds because the listener is attached only after bindField has set pickerField.
        fieldActions?.setValueField(pickerField!!, isChecked.toString())
        if (isChecked) {
            restoreCheckBoxBackground()
        }
    }

    private fun showExceptions(exceptionList: List<String>) {
        if (exceptionList.isNotEmpty()) {
            binding.errors.apply {
                text = exceptionList.joinToString("\n")
                visibility = VISIBLE
            }
            if (!binding.fieldCheckbox.isChecked) {
                binding.fieldCheckbox.buttonTintList = ContextCompat.getColorStateList(context, R.color.palette_red)
            }
        } else {
            binding.errors.visibility = GONE
            if (binding.fieldCheckbox.isChecked) {
                restoreCheckBoxBackground()
            }
        }
    }

    private fun restoreCheckBoxBackground() {
        binding.fieldCheckbox.isUseMaterialThemeColors = true
    }
}
