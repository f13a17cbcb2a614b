/*
 * Custom LinearLayout that inflates its content layout into itself at construction and exposes the
 * generated binding, leaving callers to fill the views.
 */
package com.zalsafen.lantevex.propertyCard.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.zalsafen.lantevex.propertycard_ui.R
import com.zalsafen.lantevex.propertycard_ui.databinding.PropertyProductsLeftViewContentBinding

class PropertyProductsLeftViewComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var binding: PropertyProductsLeftViewContentBinding

    init {
        // View.inflate with this as root attaches the children and returns this layout, so bind
        // finds the views on it.
        binding = PropertyProductsLeftViewContentBinding.bind(
            View.inflate(
                context,
                R.layout.property_products_left_view_content,
                this
            )
        )
    }
}
