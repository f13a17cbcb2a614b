/*
 * Keeps the behaviour of MultiPickerButtonFieldView with the field_multipicker_button_custom
 * layout. Because getView inflates with attachment to this view, the View it returns is this view,
 * not the inflated layout's top element.
 */
package com.zalsafen.lantevex.formbuilder.view.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.oblera.formui.view.multipicker.MultiPickerButtonFieldView
import com.zalsafen.lantevex.formbuilderui.R

class CustomMultipickerButtonInlineFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MultiPickerButtonFieldView(
    context,
    attrs,
    defStyleAttr
) {

    override fun getView(context: Context): View =
        LayoutInflater.from(context).inflate(R.layout.field_multipicker_button_custom, this, true)

}
