/*
 * Picker button field that inflates an inline layout and, after the base class binds a field,
 * gives the field row a 4dp bottom margin only when the field id is "constructionTypeId", and zero
 * otherwise.
 */
package com.zalsafen.lantevex.formbuilder.view.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.presenters.FieldActions
import com.oblera.formui.view.picker.PickerButtonFieldView
import com.zalsafen.lantevex.base.utils.extensions.dpToPx
import com.zalsafen.lantevex.formbuilderui.R

class CustomPickerButtonInlineFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PickerButtonFieldView(context, attrs, defStyleAttr) {

    override fun bindField(field: Field?, actions: FieldActions?) {
        super.bindField(field, actions)

        val fieldRow: View = findViewById(R.id.field_row)
        // The cast assumes field_row sits in a FrameLayout; any other parent type makes this cast
        // throw on every bind.
        fieldRow.layoutParams = (fieldRow.layoutParams as FrameLayout.LayoutParams).apply {
            bottomMargin = if (field?.id == "constructionTypeId") context.dpToPx(4) else 0
        }
    }

    override fun getView(context: Context): View {
        // With attachToRoot true, the inflated layout is added to this view and this view is
        // returned.
        return LayoutInflater.from(context).inflate(R.layout.field_picker_button_inline_view, this, true)
    }
}
