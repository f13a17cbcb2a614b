/*
 * Shows a single-choice picker field as a label, a row of tags built from its data items, an error
 * text, and loading, reload and disabled overlays. bindField stores the field and actions in the
 * parent's properties. initFieldView then fills the views and wires the listeners in a fixed order
 * before the shared bind hook runs. A tag tap turns its position back into a data item value and
 * sends it through FieldActions, while the reload button asks FieldActions to reload the field.
 */
package com.zalsafen.lantevex.formbuilder.view.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.entities.PickerField
import com.oblera.formbuilder.presenters.FieldActions
import com.oblera.formui.base.view.BaseFieldHook
import com.oblera.formui.tagview.OnTagClickListener
import com.oblera.formui.tagview.Tag
import com.oblera.formui.view.picker.PickerButtonColumnFieldView
import com.zalsafen.lantevex.formbuilderui.databinding.FieldPickerButtonColumnViewBinding

class CustomPickerButtonColumnFieldView  @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):PickerButtonColumnFieldView(context, attrs, defStyleAttr){


    private val binding = FieldPickerButtonColumnViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val itemSelectedListener: OnTagClickListener = OnTagClickListener { _, position ->
       setValue(position)
    }

    private val onClickListenerReload: View.OnClickListener = View.OnClickListener {
        reloadField()
    }

    private fun reloadField(){
        fieldActions.reloadField(pickerField)
    }

    public override fun bindField(field: Field, actions: FieldActions) {
        // Throws for a field that is not a PickerField.
        pickerField = field as PickerField
        fieldActions = actions
        initFieldView()
        BaseFieldHook.onBind(field, this)
    }

    private fun initFieldView() {
        binding.labelText.text = pickerField.label
        val  errors: List<String> = pickerField.errorMessages
        showExceptions(errors)
        setVisibleStatus()
        binding.tagGroup.addTags(provideTags())
        binding.tagGroup.setTagClickListener(itemSelectedListener)
        selectTag()
        binding.tagGroup.initializeViews()
        // Runs after setVisibleStatus and decides the overlay last: a field that is neither
        // loading nor disabled ends with it hidden, even when setViewNotLoaded had shown it.
        showEnabled(pickerField)
        binding.reload.setOnClickListener(onClickListenerReload)
    }

    private fun showEnabled(field: Field) {
        // The overlay stays while loading, so the tags take no tap before the data is ready.
        binding.disabled.visibility = if (field.isDisabled || pickerField.isLoading) View.VISIBLE else View.GONE
    }

    private fun selectTag() {
        // The second test only matters for an empty value: with value "" and an item ("", "Any"),
        // "Any" is selected. A non-empty value with no matching item selects the empty name.
        if (pickerField.value.isNotEmpty() || isValueInDataItems()) {
            var valueConverted = ""
            // Tags are selected by display name; if several items share the value, the last one's
            // name wins.
            pickerField.dataItems.forEach { (value, name) ->
               if (pickerField.value == value) {
                    valueConverted = name
                }
            }
            binding.tagGroup.setSelectedTag(valueConverted)
        }
    }

    private fun isValueInDataItems(): Boolean {
        return pickerField.dataItems.firstOrNull {
            it.value == pickerField.value
        } != null
    }

    private fun showExceptions(exceptionList: List<String>) {
        if (exceptionList.isNotEmpty()) {
            binding.errorsText.apply {
                text = getErrorText(exceptionList)
                visibility = VISIBLE
            }
        } else {
            binding.errorsText.visibility = GONE
        }
    }

    private fun getErrorText(exceptionList: List<String>): String {
        val errors = StringBuilder()
        exceptionList.forEach {
            errors.append(it)
            errors.append("\n")
        }
        // Drops the trailing newline, e.g. ["A", "B"] gives "A\nB"; callers pass only non-empty
        // lists, as an empty one would make the end index -1.
        return errors.substring(0, errors.length - 1)
    }

    private fun setVisibleStatus() {
        binding.tagGroup.isEnabled = pickerField.isEnabled
        // Loading is tested first, then not loaded, so a disabled field that is still loading
        // shows the spinner and only a loaded field can show as disabled.
        when {
            pickerField.isLoading -> {
                setViewLoading()
            }
            pickerField.isLoading.not() && pickerField.isLoaded.not()  -> {
                setViewNotLoaded()
            }
            pickerField.isDisabled -> {
                setViewDisabled()
            }
            else -> {
                setViewEnabled()
            }
        }
    }

    private fun provideTags(): List<Tag> {
        val tagList: MutableList<Tag> = mutableListOf()
        // Tags keep the order of dataItems, which is what lets setValue index dataItems by the
        // tapped tag's position.
        pickerField.dataItems.forEach { (_, name, idImage) ->
            tagList.add(Tag(name, idImage))
        }
        return tagList
    }

    private fun setValue(position: Int) {
        // The error text is hidden on any tap, even when dataItems is empty and no value is sent.
        hideException()
        if (pickerField.dataItems.isNotEmpty()) {
            val valueSelection = pickerField.dataItems[position].value
            // Tapping the already selected publication date clears it
            if (pickerField.id == "publicationDate" && pickerField.value == valueSelection) {
                fieldActions.setValueField("publicationDate", "0")
            } else {
                fieldActions.setValueField(pickerField, valueSelection)
            }
        }
    }

    private fun setViewEnabled() {
        binding.apply {
            disabled.visibility = View.GONE
            dropDownLoading.visibility = View.GONE
            reload.visibility = View.GONE
        }
    }

    private fun setViewLoading() {
        binding.apply {
            disabled.visibility = View.VISIBLE
            dropDownLoading.visibility = View.VISIBLE
            reload.visibility = View.GONE
        }
    }

    private fun setViewNotLoaded() {
        binding.apply {
            disabled.visibility = View.VISIBLE
            dropDownLoading.visibility = View.GONE
            reload.visibility = View.VISIBLE
        }
    }

    private fun setViewDisabled() {
        binding.apply {
            disabled.visibility = View.VISIBLE
            dropDownLoading.visibility = View.GONE
            reload.visibility = View.GONE
        }
    }

    private fun hideException() {
        binding.errorsText.visibility = View.GONE
    }

}
