/*
 * Shows publicity content in a recycler row. Each bind clears the row's LinearLayout container,
 * then passes it to an injected PublicityLoader together with the item's view model and the row's
 * context.
 */
package com.zalsafen.lantevex.property.ui.screen.modules

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.android.extensions.recycler.bindView
import com.zalsafen.lantevex.property.R
import com.zalsafen.lantevex.property.ui.model.DetailItemPublicityViewModel
import com.zalsafen.lantevex.property.ui.view.PublicityLoader
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DetailPublicityViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView), KoinComponent {

    private val publicityLoader: PublicityLoader by inject()
    private val parentLayoutPublicity by bindView<LinearLayout>(R.id.DetailMarketplace)

    fun bind(detailItemPublicity: DetailItemPublicityViewModel) {
        // A recycled holder still holds the views added by its previous bind, so they are removed
        // before loading again; otherwise old and new content would stack up in the container.
        if (parentLayoutPublicity.childCount > 0) {
            parentLayoutPublicity.removeAllViews()
        }

        val context = itemView.context
        publicityLoader.load(context, detailItemPublicity, parentLayoutPublicity)
    }
}
