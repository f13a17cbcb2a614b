/*
 * Shows property recommendations as compact cards in a RecyclerView. Callers fill the public items
 * list and set listenerOnClick. The adapter inflates one view holder per visible row and binds
 * items by position. Binding fills the contact bar, favourite icon, photo, price, HTML-rendered
 * info and location text, and routes taps on the whole card to the shared click listener. The
 * adapter calls no notify method, so changes to items appear only after the caller notifies it.
 */
package com.zalsafen.lantevex.recommender.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalsafen.lantevex.base.ui.imageProvider.ImageLoader
import com.zalsafen.lantevex.base.utils.extensions.fromHtmlCompat
import com.zalsafen.lantevex.contact.view.model.ContactBarViewModel
import com.zalsafen.lantevex.property.databinding.DetailRecommendationsItemBinding
import com.zalsafen.lantevex.propertycard_ui.databinding.PropertyCardCompactItemBinding
import com.zalsafen.lantevex.recommender.ui.model.PropertyRecommendationItemViewModel

class DetailRecommendationsAdapter(
    private val imageLoader: ImageLoader
) : RecyclerView.Adapter<DetailRecommendationsAdapter.DetailRecommendationsViewHolder>() {

    /**
     * Read by getItemCount and onBindViewHolder on every layout pass, and positions index directly
     * into it.
     */
    val items: MutableList<PropertyRecommendationItemViewModel> = mutableListOf()

    /**
     * Defaults to a no-op, so taps do nothing until a listener is set. Each row captures the
     * listener when it is bound, so replacing it affects only rows bound afterwards.
     */
    var listenerOnClick: (PropertyRecommendationItemViewModel) -> Unit = {}

    /**
     * viewType is ignored, so every row uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DetailRecommendationsViewHolder.inflate(parent, imageLoader)

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: DetailRecommendationsViewHolder, position: Int) =
        holder.bind(items[position], listenerOnClick)

    class DetailRecommendationsViewHolder(
        private val binding: DetailRecommendationsItemBinding,
        private val imageLoader: ImageLoader
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            /**
             * Passes false for attachToParent because RecyclerView adds the row to the parent
             * itself.
             */
            fun inflate(parent: ViewGroup, imageLoader: ImageLoader): DetailRecommendationsViewHolder {
                return DetailRecommendationsViewHolder(
                    DetailRecommendationsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    imageLoader
                )
            }
        }

        fun bind(recommendationItem: PropertyRecommendationItemViewModel, listenerOnClick: (PropertyRecommendationItemViewModel) -> Unit) {
            val recommendedPropertyCardItem = binding.recommendedPropertyCardItem
            initializeContactBarView(recommendedPropertyCardItem, recommendationItem.contactBar)
            recommendedPropertyCardItem.propertyCardCompactItemIconFavorite.setFavoriteData(recommendationItem.iconFavorite)
            // Replaces the listener on a recycled view, so a reused row fires only for the item it
            // now shows.
            itemView.setOnClickListener { listenerOnClick(recommendationItem) }
            recommendationItem.photo.let {
                imageLoader.loadRemoteImage(it, recommendedPropertyCardItem.propertyCardCompactItemImage)
            }
            recommendedPropertyCardItem.propertyCardCompactItemPrice.text = recommendationItem.priceDescription
            // infoDescription can contain HTML markup, which is rendered to styled text, while the
            // location view shows the title.
            recommendedPropertyCardItem.propertyCardCompactItemInfo.text = recommendationItem.infoDescription.fromHtmlCompat()
            recommendedPropertyCardItem.propertyCardCompactItemLocation.text = recommendationItem.title
        }

        private fun initializeContactBarView(binding: PropertyCardCompactItemBinding, onContactBarViewModel: ContactBarViewModel) {
            binding.propertyCardCompactItemContactBar.loadData(onContactBarViewModel)
        }
    }
}
