/*
 * A form field view that shows a text field's value, or its hint when the value is empty. Tapping
 * the value asks the field actions to open an activity for the bound field. bindField must run
 * first to supply both.
 */
package com.zalsafen.lantevex.formbuilder.view.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import com.fenlelia.android.extensions.view.bindView
import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.entities.TextField
import com.oblera.formbuilder.presenters.FieldActions
import com.oblera.formui.base.view.FieldView
import com.zalsafen.lantevex.base.utils.extensions.inflate
import com.zalsafen.lantevex.formbuilderui.R

class LocationFieldView @JvmOverloads constructor(context: Context,
                                                  attrs: AttributeSet? = null,
                                                  defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), FieldView {

    private var fieldActions: FieldActions? = null
    private var textField: TextField? = null
    private val textViewValue: TextView by bindView(R.id.location_value_text)


    init {
        // Inflates the card layout and attaches it to this LinearLayout, so the bound text view
        // exists inside it.
        inflate(R.layout.field_text_location_card, true)

        textViewValue.setOnClickListener {
            // Before bindField, fieldActions is null and the tap does nothing, so textField is
            // never dereferenced here.
            fieldActions?.onOpenActivity(textField!!)
        }

    }

    override fun bindField(field: Field, fieldActions: FieldActions) {
        // A field that is not a TextField throws ClassCastException.
        this.textField = field as TextField
        this.fieldActions = fieldActions
        textViewValue.hint = textField?.hint
        // A null or empty value shows "", which lets the hint appear.
        textViewValue.text = if (textField?.value.isNullOrEmpty()) "" else textField?.value
    }
}
