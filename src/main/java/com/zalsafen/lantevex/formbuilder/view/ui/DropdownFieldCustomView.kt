/*
 * Dropdown field for a PickerField, built from a Spinner plus a text container that shows the hint
 * or the selected item's text, and an error line. bindField stores the field and actions, then
 * sets up the label, the dropdown and the errors, in that order. The adapter works on the field's
 * own dataItems list and puts an empty placeholder at index 0, which is hidden in the open list.
 * Picking a real item sends its value through FieldActions, then refreshes the error display.
 * Tapping the container opens the Spinner only while the field is enabled.
 */
package com.zalsafen.lantevex.formbuilder.view.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.oblera.formbuilder.entities.DataItem
import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.entities.PickerField
import com.oblera.formbuilder.presenters.FieldActions
import com.oblera.formui.base.view.BaseFieldHook
import com.oblera.formui.base.view.FieldView
import com.zalsafen.lantevex.base.utils.OnItemSelectedListenerAdapter
import com.zalsafen.lantevex.formbuilderui.R
import com.zalsafen.lantevex.formbuilderui.databinding.FieldCustomDropdownBinding

class DropdownFieldCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), FieldView {

    private var pickerField: PickerField? = null
    private var fieldActions: FieldActions? = null
    private val binding = FieldCustomDropdownBinding.inflate(LayoutInflater.from(context), this, true)

    override fun bindField(field: Field?, actions: FieldActions?) {
        // A null field, or one that is not a PickerField, throws here.
        pickerField = field as PickerField
        this.fieldActions = actions

        initFieldView()
        BaseFieldHook.onBind(field, this)
    }

    private fun initFieldView() {
        initLabel()
        initDropdown()
        checkExceptions()
    }

    private fun initLabel() {
        val labelText = pickerField?.label ?: ""
        binding.labelText.apply {
            text = labelText
            isVisible = labelText.isNotEmpty()
        }
    }

    private fun initDropdown() {
        val pickerValue = pickerField?.value ?: ""
        // The hint is shown only with no value; otherwise the selected item's text arrives through
        // onItemSelected.
        if (pickerValue.isEmpty()) {
            initHint()
        }

        binding.dropDown
            .apply {
                // The adapter must be set before setSelectedOption, so the placeholder is already
                // at index 0 when indexOf computes the position.
                provideAdapter()
                onItemSelectedListener =
                    object :
                        OnItemSelectedListenerAdapter() {
                        override fun onItemSelected(
                            parent: AdapterView<*>?,
                            view: View?,
                            position: Int,
                            id: Long
                        ) {
                            // The position indexes the same list the adapter holds, placeholder
                            // included, so selecting position 0 (empty value) falls through to the
                            // hint.
                            val item = pickerField?.dataItems?.get(position)
                            if (item != null && item.value.isNotEmpty()) {
                                fieldActions?.setValueField(pickerField!!, item.value)
                                // The error list is cleaned before checkExceptions reads it again,
                                // so the error text and background are redrawn after a valid pick.
                                pickerField?.cleanErrorMessages()
                                binding.dropDownText.text = item.text
                                checkExceptions()
                            } else {
                                initHint()
                            }
                        }
                    }

                setSelectedOption()
            }

        binding.dropDownTextContainer.apply {
            setOnClickListener {
                if (pickerField?.isEnabled == true) {
                    binding.dropDown.performClick()
                }
            }
            // Enabling and dimming use two separate flags: the click depends on isEnabled, while
            // the 0.2 alpha depends on isDisabled.
            alpha = if (pickerField?.isDisabled == true) 0.2F else 1.0F
        }
    }

    private fun setSelectedOption() {
        if (pickerField?.value?.isNotEmpty() == true) {
            val dataItem = pickerField?.getDataItem(pickerField?.value)
            // Example: with dataItems [placeholder, A, B] and B as the value, indexOf gives 2, so
            // the Spinner selects B. The 0 fallback applies only when dataItems is null.
            val position = pickerField?.dataItems?.indexOf(dataItem)
            binding.dropDown.setSelection(position ?: 0)
        }
    }

    private fun initHint() {
        binding.dropDownText.text = pickerField?.hint ?: ""
    }

    private fun checkExceptions() {
        val errorMessages = pickerField?.errorMessages ?: listOf()
        showExceptions(errorMessages)
    }

    private fun showExceptions(exceptionList: List<String>) {
        if (exceptionList.isNotEmpty()) {
            binding.errorsText.text = exceptionList.joinToString(ERROR_SEPARATOR)
            binding.errorsText.visibility = View.VISIBLE
            binding.dropDownTextContainer.setBackgroundResource(R.drawable.field_dropdown_background_error)
        } else {
            binding.errorsText.visibility = View.GONE
            binding.dropDownTextContainer.setBackgroundResource(R.drawable.field_dropdown_background)
        }
    }

    private fun provideAdapter() {
        // Adds to the field's own mutable list. Example: [A, B] becomes [("", ""), A, B]. On a
        // rebind the first value is already empty, so no second placeholder is added. An empty
        // list becomes just the placeholder.
        val data = pickerField!!.dataItems!!
        // An empty first item stands for "nothing selected"; it is hidden in the dropdown list
        if (data.isEmpty() || data.first().value.isNotEmpty()) {
            data.add(0, DataItem("", ""))
        }
        binding.dropDown.apply {
            adapter = object :
                ArrayAdapter<DataItem>(this@DropdownFieldCustomView.context, android.R.layout.simple_spinner_item, data) {
                override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                    // The placeholder row is a zero-height, GONE TextView, so it stays at position
                    // 0 but is not visible in the open list.
                    val view = if (position == 0) {
                        TextView(context).apply {
                            height = 0
                            visibility = View.GONE
                        }
                    } else {
                        // Passing null instead of convertView means a recycled hidden placeholder
                        // view is never reused for a real row.
                        super.getDropDownView(position, null, parent) as TextView
                    }

                    view.text = data[position].text
                    parent.isVerticalScrollBarEnabled = false
                    return view
                }
            }.apply {
                setDropDownViewResource(
                    android.R.layout.simple_spinner_dropdown_item
                )
            }
        }
    }

    companion object {
        private const val ERROR_SEPARATOR = "\n"
    }
}
