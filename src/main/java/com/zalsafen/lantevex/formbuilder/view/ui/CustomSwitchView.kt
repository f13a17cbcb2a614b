package com.zalsafen.lantevex.formbuilder.view.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.fenlelia.realestate.core.utils.extensions.getLayoutInflater
import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.entities.SwitchField
import com.oblera.formbuilder.presenters.FieldActions
import com.oblera.formui.base.view.BaseFieldHook
import com.oblera.formui.base.view.FieldView
import com.zalsafen.lantevex.formbuilderui.R

class CustomSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), FieldView {

    private val value: SwitchCompat
    private val hint: TextView
    private val errors: TextView

    private lateinit var switchField: SwitchField
    private lateinit var fieldActions: FieldActions

    init {
        val view = context.getLayoutInflater().inflate(R.layout.formbuilder_field_switch_custom, this, true)
        value = view.findViewById(R.id.value_switch)
        value.setOnCheckedChangeListener(provideOnCheckedChangeListener())
        hint = view.findViewById(R.id.hint_text)
        errors = view.findViewById(R.id.errors_text)
    }

    // The second data item holds the value that represents the "on" state
    private val isChecked: Boolean
        get() = switchField.dataItems[1].value == switchField.value

    override fun bindField(field: Field, actions: FieldActions) {
        switchField = field as SwitchField
        this.fieldActions = actions

        initFieldView()
        BaseFieldHook.onBind(field, this)
    }

    private fun initFieldView() {
        value.text = switchField.label
        // The listener is detached while the stored state is restored, so a rebind of a recycled
        // view writes no value the user never chose. This reads dataItems[1], so a SwitchField
        // with fewer than two data items throws IndexOutOfBoundsException here.
        value.setOnCheckedChangeListener(null)
        value.isChecked = isChecked
        value.setOnCheckedChangeListener(provideOnCheckedChangeListener())
        value.isEnabled = switchField.isEnabled
        initHint()
        showExceptions(switchField.errorMessages)
    }

    private fun showExceptions(exceptionList: List<String>) {
        if (exceptionList.isNotEmpty()) {
            errors.text = getErrorText(exceptionList)
            errors.visibility = View.VISIBLE
        } else {
            errors.visibility = View.GONE
        }
    }

    private fun getErrorText(exceptionList: List<String>) =
        exceptionList.joinToString("\n")

    private fun initHint() {
        hint.text = switchField.hint
        hint.visibility = if (switchField.hint.isNotEmpty()) View.VISIBLE else View.GONE
    }

    private fun provideOnCheckedChangeListener(): CompoundButton.OnCheckedChangeListener =
        CompoundButton.OnCheckedChangeListener { _, isChecked ->
            hideException()
            // Any toggle hides errors at once and reports the value of the second data item when
            // on, and of the first when off.
            fieldActions.setValueField(switchField, switchField.dataItems[if (isChecked) 1 else 0].value)
        }

    private fun hideException() {
        errors.visibility = View.GONE
    }
}
