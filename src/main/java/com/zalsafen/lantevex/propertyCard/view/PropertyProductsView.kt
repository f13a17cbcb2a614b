/*
 * Shows or hides a fixed set of badge views on a property card, depending on which labels a
 * products model carries. The content layout is inflated into this vertical LinearLayout in init,
 * and each badge property finds its view by id through bindView. The public bind takes the model
 * and passes its label list to the private overload, which sets each badge's visibility on its own
 * and fills in the match-type text.
 */
package com.zalsafen.lantevex.propertyCard.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.fenlelia.android.extensions.view.bindView
import com.zalsafen.lantevex.propertyCard.view.model.ProductsViewModel
import com.zalsafen.lantevex.propertyCard.view.model.ProductsViewModel.Label
import com.zalsafen.lantevex.propertyCard.view.model.ProductsViewModel.Label.Development
import com.zalsafen.lantevex.propertyCard.view.model.ProductsViewModel.Label.MatchType
import com.zalsafen.lantevex.propertyCard.view.model.ProductsViewModel.Label.Novelty
import com.zalsafen.lantevex.propertyCard.view.model.ProductsViewModel.Label.Opportunity
import com.zalsafen.lantevex.propertyCard.view.model.ProductsViewModel.Label.Top
import com.zalsafen.lantevex.propertycard_ui.R

class PropertyProductsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val opportunityLabel: View by bindView(R.id.opportunityLabel)
    private val newConstructionLabel: View by bindView(R.id.newConstructionLabel)
    private val topLabel: View by bindView(R.id.topLabel)
    private val matchTypeLabel: TextView by bindView(R.id.matchTypeLabel)
    /**
     * Unlike the other badges this one is public, so code outside the view can reach it.
     */
    val noveltyLabel: TextView by bindView(R.id.noveltyLabel)
    private val ogtLabel: View by bindView(R.id.ogt_badge)

    init {
        orientation = VERTICAL
        // The badge properties look up views inside this content, so it has to be inflated before
        // bind touches them.
        inflate(context, R.layout.property_products_view_content, this)
    }

    fun bind(products: ProductsViewModel) {
        bind(products.labels)
    }

    /**
     * A badge is VISIBLE when at least one matching label is present and GONE otherwise. An empty
     * list hides all six badges, and duplicate labels change nothing. Singleton labels are matched
     * by equality, MatchType by type.
     */
    private fun bind(labels: List<Label>) {
        opportunityLabel.visibility = if (labels.any { it == Opportunity }) VISIBLE else GONE
        newConstructionLabel.visibility = if (labels.any { it == Development }) VISIBLE else GONE
        topLabel.visibility = if (labels.any { it == Top }) VISIBLE else GONE
        matchTypeLabel.visibility = if (labels.any { it is MatchType }) VISIBLE else GONE
        noveltyLabel.visibility = if (labels.any { it == Novelty }) VISIBLE else GONE
        ogtLabel.visibility = if (labels.any { it == Label.OnlineGuidedTour }) VISIBLE else GONE

        // With several MatchType labels only the first one's text is shown. With none, the old
        // text stays but the view is GONE.
        labels.filterIsInstance<MatchType>().firstOrNull()?.let {
            matchTypeLabel.text = it.text
        }
    }
}
