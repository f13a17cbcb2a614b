/*
 * Keeps the behaviour of MultiPickerButtonColumnFieldView but swaps its layout. getView inflates
 * field_multipicker_button_column_view attached to this view, so the View it returns is this view
 * itself rather than the layout's top element.
 */
package com.zalsafen.lantevex.formbuilder.view.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.oblera.formui.view.multipicker.MultiPickerButtonColumnFieldView
import com.zalsafen.lantevex.formbuilderui.R

class CustomMultiPickerButtonColumnFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MultiPickerButtonColumnFieldView(
    context,
    attrs,
    defStyleAttr
) {

    override fun getView(context: Context): View =
        LayoutInflater.from(context).inflate(R.layout.field_multipicker_button_column_view, this, true)

}
