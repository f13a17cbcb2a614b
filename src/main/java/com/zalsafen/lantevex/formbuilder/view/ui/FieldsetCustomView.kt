/*
 * Shows a form fieldset's label, hint and error messages in a layout inflated and attached to this
 * LinearLayout. bindField stores the field as a FieldSet, fills the three text views, then hands
 * the field to BaseFieldHook.onBind. Any of the three texts that is empty is hidden with GONE.
 */
package com.zalsafen.lantevex.formbuilder.view.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.entities.FieldSet
import com.oblera.formbuilder.presenters.FieldActions
import com.oblera.formui.base.view.BaseFieldHook
import com.oblera.formui.base.view.FieldView
import com.zalsafen.lantevex.formbuilderui.databinding.FieldsetCustomBinding

class FieldsetCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context,
    attrs,
    defStyleAttr
),
    FieldView {

    private var fieldSet: FieldSet? = null
    private val binding = FieldsetCustomBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The cast throws ClassCastException for any Field that is not a FieldSet; actions is not used
     * here.
     */
    override fun bindField(field: Field, actions: FieldActions?) {
        fieldSet = field as FieldSet
        initFieldView()
        BaseFieldHook.onBind(field, this)
    }

    private fun initFieldView() {
        binding.apply {
            labelText.text = fieldSet!!.label
            labelText.visibility = if (fieldSet!!.label.isEmpty()) View.GONE else View.VISIBLE

            hintText.text = fieldSet!!.hint
            hintText.visibility = if (fieldSet!!.hint.isEmpty()) View.GONE else View.VISIBLE

            showExceptions(fieldSet!!.errorMessages)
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
     * Joins the messages with line breaks and drops the trailing one, so [a, b] gives a, a line
     * break, then b. It is only called with a non-empty list, so the substring end is never
     * negative.
     */
    private fun getErrorText(exceptionList: List<String>): String {
        return StringBuilder().apply {
            exceptionList.forEach {
                append(it).append("\n")
            }
        }.let {
            it.substring(0, it.length - 1)
        }
    }
}
