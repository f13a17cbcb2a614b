/*
 * Shows a banner ad in a RecyclerView row: each bind empties the ad layout of views from an
 * earlier binding, then hands the row's model and the outer ad container to an injected
 * BannerAdLoader with the item view's context.
 */
package com.zalsafen.lantevex.property.ui.screen.modules

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.fenlelia.android.extensions.recycler.bindView
import com.zalsafen.lantevex.property.R
import com.zalsafen.lantevex.property.ui.model.DetailItemBannerAdViewModel
import com.zalsafen.lantevex.property.ui.view.BannerAdLoader

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DetailBannerAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), KoinComponent {

    private val bannerAdLoader: BannerAdLoader by inject()
    private val parentAdLayoutContainer: ViewGroup by bindView(R.id.detail_container_banner_ad_layout)
    private val adLayout: LinearLayout by bindView(R.id.detail_banner_ad_layout)

    fun bind(detailItemBannerAd: DetailItemBannerAdViewModel) {

        // A recycled holder may still hold the previous ad's views, so they are dropped before the
        // next load.
        if (adLayout.childCount > 0) {
            adLayout.removeAllViews()
        }
        bannerAdLoader.load(itemView.context, detailItemBannerAd, parentAdLayoutContainer)
    }
}
