/*
 * Shows a multi-select field as a group of tags where the first data item acts as an all option,
 * and writes the choice back as comma-separated ids. bindField stores the field and actions, then
 * initFieldView fills in the label, errors, enabled and loading state, rebuilds the selection from
 * the field value and hands it to the tag group. A tag click goes through the listener to
 * setValue, which edits selectedValues and reports the new value through fieldActions.
 * selectedValues holds display texts, not ids, so dataItems maps between the two in both
 * directions.
 */
package com.zalsafen.lantevex.formbuilder.view.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.entities.MultiPickerField
import com.oblera.formbuilder.presenters.FieldActions
import com.oblera.formui.base.view.BaseFieldHook
import com.oblera.formui.tagview.OnTagClickListener
import com.oblera.formui.tagview.Tag
import com.oblera.formui.view.multipicker.MultiPickerButtonColumnFieldView
import com.zalsafen.lantevex.formbuilderui.databinding.FieldExcludeMultipickerButtonColumnViewBinding

class ExcludeMultiPickerButtonColumnFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MultiPickerButtonColumnFieldView(context, attrs, defStyleAttr) {

    private lateinit var multiPickerField: MultiPickerField
    private lateinit var fieldActions: FieldActions

    /**
     * Built at construction, but it calls setValue, which reads the lateinit fields, so no tag
     * click may reach it before bindField has run.
     */
    private var itemSelectedListener = provideOnItemSelectedListener()

    /**
     * An item counts as chosen when its text is in this list, so items that share a text are
     * chosen or cleared together.
     */
    private val selectedValues: MutableList<String> = mutableListOf<String>()

    private val binding =
        FieldExcludeMultipickerButtonColumnViewBinding.inflate(LayoutInflater.from(context), this, true)

    override fun bindField(field: Field, actions: FieldActions) {
        multiPickerField = field as MultiPickerField
        fieldActions = actions

        initFieldView()
        BaseFieldHook.onBind(field, this)
    }


    private fun initFieldValue() {
        selectedValues.clear()

        if (multiPickerField.value.isNotEmpty()) {
            // Each data item whose id exactly equals one of the comma-split parts adds its text,
            // so a stored value of "1, 2" would not match id "2" because of the space.
            val initialValues = multiPickerField.value.split(",").toTypedArray()

            if (initialValues.isNotEmpty()) {
                multiPickerField.dataItems.forEach { (id, text, _) ->
                    if (id in initialValues) selectedValues.add(text)
                }
            }
        }
    }

    private fun initFieldView() {
        with(binding) {
            labelText.text = multiPickerField.label

            val errorList = multiPickerField.errorMessages
            showExceptions(errorList)

            setVisibleStatus()

            initFieldValue()
            setTags()

            with(tagGroup) {
                setOnTagClickListener(itemSelectedListener)
                setSelectedTag(selectedValues)
                initializeViews()
            }
        }
    }

    private fun showExceptions(exceptionList: List<String>) {
        if (exceptionList.isNotEmpty()) {
            binding.errorsText.text = getErrorText(exceptionList)
            binding.errorsText.visibility = View.VISIBLE
        } else {
            binding.errorsText.visibility = View.GONE
        }
    }

    /**
     * Joins the messages with newlines and cuts the last one off; it is only called with a
     * non-empty list, since an empty builder would give an end index of -1.
     */
    private fun getErrorText(exceptionList: List<String>): String {
        return StringBuilder().run {
            exceptionList.forEach {
                append(it)
                append("\n")
            }

            substring(0, length - 1)
        }
    }

    private fun setTags() {
        with(binding.tagGroup) {
            addTags(provideTags())
        }
    }

    private fun provideTags(): List<Tag> {
        val tagList = mutableListOf<Tag>()

        multiPickerField.dataItems.forEach { (_, text, value) ->
            tagList.add(Tag(text, value))
        }
        return tagList
    }

    private fun setVisibleStatus() {
        binding.tagGroup.isEnabled = multiPickerField.isEnabled

        // Loading overrides isEnabled, so the tags stay disabled while the loading indicator
        // shows.
        if (multiPickerField.isLoading) {
            binding.tagGroup.isEnabled = false
            binding.dropDownLoading.visibility = View.VISIBLE
        } else {
            binding.dropDownLoading.visibility = View.GONE
        }
    }

    private fun setValue(selectedText: String) {
        hideException()

        if (multiPickerField.dataItems.isNotEmpty()) {
            // The first data item is treated as the all option; picking it resets the selection to
            // that item alone, e.g. [A, B] becomes [All].
            val allFiltersText = multiPickerField.dataItems[0].text

            if (selectedText == allFiltersText) {
                selectSingleFilter(allFiltersText)
            } else {
                selectMultipleFilter(allFiltersText, selectedText)
            }

            fieldActions.setValueField(
                multiPickerField,
                getValueFromChoices()
            )
        }
    }

    private fun selectSingleFilter(allFiltersText: String) {
        selectedValues.clear()
        selectedValues.add(allFiltersText)
    }

    /**
     * Picking any other item drops the all option and toggles that item: [All] then B gives [B],
     * and B again gives [].
     */
    private fun selectMultipleFilter(allFiltersText: String, selectedText: String) {
        selectedValues.remove(allFiltersText)

        if (selectedValues.contains(selectedText)) {
            selectedValues.remove(selectedText)
        } else {
            selectedValues.add(selectedText)
        }
    }

    private fun hideException() {
        binding.errorsText.visibility = View.GONE
    }

    private fun provideOnItemSelectedListener(): OnTagClickListener {
        return OnTagClickListener { tag, _ ->
            val message = tag.text
            setValue(message)
        }
    }

    /**
     * Ids come out in dataItems order, not click order: selected texts [B, A] with A as id 1 and B
     * as id 2 give "1,2", and no selection gives an empty string.
     */
    private fun getValueFromChoices(): String {
        val checked = StringBuilder()

        multiPickerField.dataItems
            .forEach { (id, text, _) ->
                if (selectedValues.contains(text)) {
                    checked.append(id)
                    checked.append(",")
                }
            }

        // Drops the trailing comma only when at least one id was appended.
        if (checked.isNotEmpty())
            checked.setLength(checked.length - 1)

        return checked.toString()
    }
}
