/*
 * Shows a list of property recommendations in a RecyclerView, each row drawing a Compose compact
 * card inside a view-based layout. The adapter hands `items[position]` and the current listener to
 * the holder's `bind`, which builds the card from the item. Card, favourite and contact-bar
 * actions go back through the listener. The holder keeps its item in snapshot state, so a
 * favourite set from the contact bar redraws the heart icon without a rebind.
 */
package com.zalsafen.lantevex.propertyCard.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.lantevex.card.ui.components.LantevexCompactCard
import com.fenlelia.lantevex.card.ui.components.model.CompactCardUiModel
import com.fenlelia.lantevex.favoriteicon.ui.components.LantevexFavoriteIcon
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.utils.extensions.fromHtmlCompat
import com.zalsafen.lantevex.contact.view.ui.components.ContactBarComposeComponent
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyRecommendationItemViewModel
import com.zalsafen.lantevex.propertycard_ui.databinding.PropertyCompactItemBinding

class PropertyRecommendationsAdapter : RecyclerView.Adapter<PropertyRecommendationsAdapter.PropertyRecommendationsViewHolder>() {

    /**
     * `bind` receives this value and its click lambdas capture it, so a new listener reaches only
     * rows bound after the change.
     */
    private var listener: Listener? = null
    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * The adapter never calls any notify method, so code that changes this list must notify the
     * adapter itself.
     */
    val items: MutableList<PropertyRecommendationItemViewModel> = ArrayList()

    /**
     * `viewType` is ignored because every row uses the same compact layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PropertyRecommendationsViewHolder {
        return PropertyRecommendationsViewHolder.inflate(parent)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: PropertyRecommendationsViewHolder, position: Int) {
        holder.bind(items[position], listener)
    }

    interface Listener {
        fun onFavoriteClick(item: FavoriteIconButtonUiModel)
        fun onClick(item: PropertyRecommendationItemViewModel)
    }

    class PropertyRecommendationsViewHolder(
        private val binding: PropertyCompactItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        // Snapshot state so the favourite icon recomposes when the item changes
        private var item: PropertyRecommendationItemViewModel? by mutableStateOf(null)

        /**
         * `item` is set before `setContent`, and the favourite icon reads that state rather than
         * `recommendationItem`. Each call to `setContent` replaces the row's previous composition.
         */
        fun bind(recommendationItem: PropertyRecommendationItemViewModel, listener: Listener?) {
            item = recommendationItem
            with(binding) {
                compactPropertyCardItem.setContent {
                    RETheme {
                        // A blank `infoDescription` gives an empty string without HTML parsing;
                        // otherwise the HTML is turned into plain text. The card's own click sends
                        // a copy whose `layoutPosition` is read when the click happens, not when
                        // the row was bound.
                        LantevexCompactCard(
                            uiModel = CompactCardUiModel(
                                photoUrl = recommendationItem.photo,
                                price = recommendationItem.priceDescription,
                                info = recommendationItem.infoDescription
                                    .takeIf { it.isNotBlank() }
                                    ?.fromHtmlCompat()
                                    ?.toString()
                                    .orEmpty(),
                                location = recommendationItem.title
                            ),
                            contactBar = {
                                ContactBarComposeComponent(
                                    contactBarPresentationModel = recommendationItem.contactBar,
                                    onFavoriteClick = { id ->
                                        onFavoriteAddedAfterContact(id)
                                    }
                                )
                            },
                            actions = {
                                LantevexFavoriteIcon(
                                    isChecked = item?.iconFavorite?.isSelected ?: false,
                                    onClick = {
                                        item?.let { listener?.onFavoriteClick(it.iconFavorite) }
                                    }
                                )
                            },
                            onClick = {
                                listener?.onClick(
                                    recommendationItem.copy(
                                        layoutPosition =
                                            layoutPosition
                                    )
                                )
                            }
                        )
                    }
                }
                // This runs on every bind, after `setContent`. The composition is disposed when
                // the view leaves the window.
                compactPropertyCardItem.setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnDetachedFromWindow
                )
            }
        }

        /**
         * Only the holder's state changes here, and the listener is not told. If `item` is null it
         * stays null. The favourite shows as selected until the next `bind` overwrites `item`.
         */
        private fun onFavoriteAddedAfterContact(favoriteId: String) {
            item = item?.let {
                it.copy(
                    iconFavorite = it.iconFavorite.toSelected(
                        favoriteId
                    )
                )
            }
        }

        companion object {
            fun inflate(parent: ViewGroup): PropertyRecommendationsViewHolder {
                // `attachToRoot` is false because RecyclerView adds the row view to `parent`
                // itself.
                val binding =
                    PropertyCompactItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return PropertyRecommendationsViewHolder(binding)
            }
        }
    }
}
