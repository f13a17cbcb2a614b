package com.oblera.formui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.presenters.FieldActions
import com.oblera.formui.base.view.FieldView

/**
 * The row of a hidden field (FieldsAdapter's formbuilder_field_hidden_view_holder): the field
 * keeps its place in the list and its value, and shows nothing.
 */
class HiddenFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs), FieldView {

    init {
        visibility = GONE
    }

    override fun bindField(field: Field, fieldActions: FieldActions) = Unit
}
