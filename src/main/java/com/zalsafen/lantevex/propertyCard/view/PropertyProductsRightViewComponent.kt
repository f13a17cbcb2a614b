/*
 * Custom LinearLayout that inflates its badge layout into itself and shows or hides the
 * development, match-type and novelty badges from a ProductsViewModel's labels. The public bind
 * hands the label list to a private overload, which sets each badge's visibility and the
 * match-type text.
 */
package com.zalsafen.lantevex.propertyCard.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.zalsafen.lantevex.propertyCard.view.model.ProductsViewModel
import com.zalsafen.lantevex.propertycard_ui.R
import com.zalsafen.lantevex.propertycard_ui.databinding.PropertyProductsRightViewContentBinding

class PropertyProductsRightViewComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var binding: PropertyProductsRightViewContentBinding

    init {
        binding = PropertyProductsRightViewContentBinding.bind(
            View.inflate(
                context,
                R.layout.property_products_right_view_content,
                this
            )
        )
    }

    fun bind(products: ProductsViewModel) {
        bind(products.labels)
    }

    /**
     * Development and Novelty are matched by equality and MatchType by type, since it carries
     * text; an empty list hides all three badges.
     */
    private fun bind(labels: List<ProductsViewModel.Label>): Unit? = with(binding) {
        newConstructionBadge.isVisible = labels.any { it == ProductsViewModel.Label.Development }
        matchTypeBadge.isVisible = labels.any { it is ProductsViewModel.Label.MatchType }
        noveltyBadge.isVisible = labels.any { it == ProductsViewModel.Label.Novelty }

        // With several MatchType labels only the first one's text is shown; with none the old text
        // stays while the badge is hidden.
        labels.filterIsInstance<ProductsViewModel.Label.MatchType>().firstOrNull()
            ?.let { label ->
                matchTypeBadge.text = label.text
            }
    }
}
