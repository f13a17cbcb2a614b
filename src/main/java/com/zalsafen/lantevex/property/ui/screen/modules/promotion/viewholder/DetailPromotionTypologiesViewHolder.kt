/*
 * Recycler row that renders a promotion's typology groups with Compose inside the bound layout.
 * The adapter creates it through inflate with a click listener, then calls bind with the typology
 * map, an expanded-state map and an update callback. The expanded state is kept outside the
 * holder, which passes the map and the callback to the content unchanged. Typology clicks reach
 * the listener as property ids.
 */
package com.zalsafen.lantevex.property.ui.screen.modules.promotion.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalsafen.lantevex.base.ui.compose.LantevexTheme
import com.zalsafen.lantevex.base.utils.extensions.context
import com.zalsafen.lantevex.navigation.view.NavigationAwareView
import com.zalsafen.lantevex.property.databinding.ViewDetailPromotionTypologiesBinding
import com.zalsafen.lantevex.property.ui.model.DetailPromotionTypologiesUiModel
import com.zalsafen.lantevex.property.ui.model.DetailTypologyGroupUiModel

class DetailPromotionTypologiesViewHolder(
    private val binding: ViewDetailPromotionTypologiesBinding,
    private val onPromotionTypologyListener: OnPromotionTypologyListener,
) : RecyclerView.ViewHolder(binding.root), NavigationAwareView {

    fun bind(
        uiModel: DetailPromotionTypologiesUiModel,
        typologyExpandedStateMap: Map<DetailTypologyGroupUiModel, Boolean>,
        onUpdateExpandedStateMap: (typology: DetailTypologyGroupUiModel, newExpandedState: Boolean) -> Unit,
    ) {
        // setContent runs on every bind and replaces the previous composition, so a recycled
        // holder shows the new model's typologies and the current expanded states.
        binding.typologiesComposeView.setContent {
            LantevexTheme {
                PromotionTypologiesContent(
                    uiModel.typologies.typologiesMap,
                    onPromotionTypologyListener::onPromotionTypologyClick,
                    typologyExpandedStateMap,
                    onUpdateExpandedStateMap,
                )
            }
        }
    }

    /**
     * Navigation from this row uses a context obtained through the imported context extension each
     * time it is read.
     */
    override val navigationContext: Context get() = context

    interface OnPromotionTypologyListener {
        fun onPromotionTypologyClick(propertyId: String)
    }

    companion object {
        /**
         * attachToParent is false because RecyclerView attaches the row to its parent itself.
         */
        fun inflate(
            parent: ViewGroup,
            onPromotionTypologyListener: OnPromotionTypologyListener,
        ): DetailPromotionTypologiesViewHolder = DetailPromotionTypologiesViewHolder(
            binding = ViewDetailPromotionTypologiesBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
            onPromotionTypologyListener = onPromotionTypologyListener,
        )
    }
}
