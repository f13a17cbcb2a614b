/*
 * Shows a My Dominance section in a RecyclerView row through an injected
 * DetailMyDominanceComponent. Both dependencies are lazy Koin injections: the image loader gets
 * this item view as its parameter and the component gets that loader. Each bind empties the
 * container and lets the component fill it with the item view's context.
 */
package com.zalsafen.lantevex.property.ui.screen.modules

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenlelia.android.extensions.recycler.bindView
import com.zalsafen.lantevex.base.ui.imageProvider.ImageLoader
import com.zalsafen.lantevex.property.R
import com.zalsafen.lantevex.property.ui.model.DetailItemMyDominanceViewModel
import com.zalsafen.lantevex.property.ui.screen.modules.mydominance.DetailMyDominanceComponent

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class DetailMyDominanceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), KoinComponent {

    private val imageLoader: ImageLoader by inject { parametersOf(itemView) }
    private val component: DetailMyDominanceComponent by inject { parametersOf(imageLoader) }

    private val myDominanceContainer: ViewGroup by bindView(R.id.detail_myDominance_container)

    fun bind(detailItemPublicity: DetailItemMyDominanceViewModel) {
        // Views from an earlier binding of this recycled holder are removed before the component
        // adds new ones.
        if (myDominanceContainer.childCount > 0) {
            myDominanceContainer.removeAllViews()
        }
        component.bind(itemView.context, detailItemPublicity, myDominanceContainer)
    }
}
