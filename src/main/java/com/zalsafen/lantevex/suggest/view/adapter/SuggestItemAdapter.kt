/*
 * Shows search suggestions in a RecyclerView, using one of two row layouts for each item.
 * getItemViewType maps each item's subtype to a ViewType ordinal. onCreateViewHolder turns that
 * ordinal back with ViewType.from and inflates the matching binding. onBindViewHolder then casts
 * the item at that position to the subtype its holder expects. Every row forwards clicks to the
 * listener and fills in the title, subtitle and subtitle icon, while Location rows also set a main
 * icon and a child indicator. Nothing here calls a notify method when items is replaced, so the
 * caller has to tell RecyclerView about the change.
 */
package com.zalsafen.lantevex.suggest.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.zalsafen.lantevex.suggest.R
import com.zalsafen.lantevex.suggest.databinding.RowSuggestItemLocationAllLevelBinding
import com.zalsafen.lantevex.suggest.databinding.RowSuggestItemLocationBinding
import com.zalsafen.lantevex.suggest.domain.model.PoiCategory
import com.zalsafen.lantevex.suggest.view.model.SuggestItemViewModel

/**
 * listener receives the bound item whenever any row is tapped. suggestPoiResource is handed to
 * every holder so it can turn a PoiCategory into a drawable id.
 */
internal class SuggestItemAdapter(
    private val listener: (SuggestItemViewModel) -> Unit,
    private val suggestPoiResource: SuggestPoiResource
) : RecyclerView.Adapter<SuggestItemAdapter.SuggestItemViewHolder>() {

    /**
     * Every adapter callback reads this list by position. The list order is the display order, and
     * an empty list shows no rows.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    var items: List<SuggestItemViewModel> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // ViewType.from throws for an unknown id, but viewType only ever comes from
        // getItemViewType below.
        return when (ViewType.from(viewType)) {
            ViewType.Location -> {
                val binding = RowSuggestItemLocationBinding.inflate(layoutInflater, parent, false)
                SuggestItemViewHolder.Location(binding, suggestPoiResource)
            }
            ViewType.LocationAllLevel -> {
                val binding = RowSuggestItemLocationAllLevelBinding.inflate(layoutInflater, parent, false)
                SuggestItemViewHolder.LocationAllLevel(binding, suggestPoiResource)
            }
        }
    }

    /**
     * The ordinal is the view type id, so a Location item gives 0 and an AllLevel item gives 1.
     */
    override fun getItemViewType(position: Int): Int =
        when (items[position]) {
            is SuggestItemViewModel.Location -> ViewType.Location
            is SuggestItemViewModel.AllLevel -> ViewType.LocationAllLevel
        }.ordinal

    override fun getItemCount(): Int = items.size

    /**
     * The casts hold only while items matches what RecyclerView last saw. If items changes without
     * a notify call, a recycled holder can get the other subtype and the cast throws
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: SuggestItemViewHolder, position: Int) {
        when (holder) {
            is SuggestItemViewHolder.LocationAllLevel -> {
                holder.bind(items[position] as SuggestItemViewModel.AllLevel, listener)
            }
            is SuggestItemViewHolder.Location -> {
                holder.bind(items[position] as SuggestItemViewModel.Location, listener)
            }
        }
    }

    sealed class SuggestItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        class Location internal constructor(
            private val binding: RowSuggestItemLocationBinding,
            private val suggestPoiResource: SuggestPoiResource
        ) : SuggestItemViewHolder(binding.root) {

            fun bind(item: SuggestItemViewModel.Location, listener: (SuggestItemViewModel) -> Unit) {
                with(binding) {
                    // Holders are recycled, so the listener is replaced on every bind so that it
                    // captures the item now at this position.
                    root.setOnClickListener {
                        listener(item)
                    }
                    textTitle.text = item.title
                    // Both states are set on purpose, because a recycled row keeps the visibility
                    // left by its previous item.
                    textSubtitle.visibility = when (item.subtitle == null) {
                        true -> View.GONE
                        false -> View.VISIBLE
                    }
                    // subtitle is the innermost receiver here, so title means the subtitle's own
                    // title.
                    item.subtitle?.run {
                        binding.textSubtitle.text = title
                    }
                    // The null branch only hides the icon. The other branches set the visibility
                    // inside their helpers, and a POI icon stays hidden when no drawable resolves.
                    when (val subtitleIcon = item.subtitle?.icon) {
                        is SuggestItemViewModel.Location.Icon.FromResource -> binding.textSubtitleIcon.renderIconResource(subtitleIcon.id)
                        is SuggestItemViewModel.Location.Icon.Poi -> binding.textSubtitleIcon.renderIcon(subtitleIcon.poiCategory, suggestPoiResource)
                        null -> binding.textSubtitleIcon.visibility = View.GONE
                    }
                    binding.imageIsChildren.visibility = if (item.showIsChildIndicator) View.VISIBLE else View.GONE
                    imageSuggestItem.visibility = View.VISIBLE
                    // Each branch sets the final visibility. A resource icon is shown, a POI icon
                    // is shown only if its drawable resolves, and a null icon is hidden.
                    when (val suggestItemIcon = item.icon) {
                        is SuggestItemViewModel.Location.Icon.FromResource -> binding.renderIconResource(suggestItemIcon.id)
                        is SuggestItemViewModel.Location.Icon.Poi -> binding.renderIcon(suggestItemIcon.poiCategory, suggestPoiResource)
                        null -> imageSuggestItem.visibility = View.GONE
                    }
                }
            }
        }

        class LocationAllLevel internal constructor(
            private val binding: RowSuggestItemLocationAllLevelBinding,
            private val suggestPoiResource: SuggestPoiResource
        ) : SuggestItemViewHolder(binding.root) {

            fun bind(item: SuggestItemViewModel.AllLevel, listener: (SuggestItemViewModel) -> Unit) {
                with(binding) {
                    root.setOnClickListener {
                        listener(item)
                    }
                    // The title is wrapped in the suggest_location_search_all_level string, with
                    // item.title as its format argument.
                    textTitle.text = root.context.resources.getString(R.string.suggest_location_search_all_level, item.title)
                    textSubtitle.visibility = when (item.subtitle == null) {
                        true -> View.GONE
                        false -> View.VISIBLE
                    }
                    item.subtitle?.run {
                        binding.textSubtitle.text = title
                    }
                    when (val subtitleIcon = item.subtitle?.icon) {
                        is SuggestItemViewModel.Location.Icon.FromResource -> binding.textSubtitleIcon.renderIconResource(subtitleIcon.id)
                        is SuggestItemViewModel.Location.Icon.Poi -> binding.textSubtitleIcon.renderIcon(subtitleIcon.poiCategory, suggestPoiResource)
                        null -> binding.textSubtitleIcon.visibility = View.GONE
                    }
                }
            }
        }

        /**
         * These helpers are declared in the sealed base class so that both holders can use them.
         */
        fun ImageView.renderIconResource(resId: Int) {
            setImageResource(resId)
            visibility = View.VISIBLE
        }

        /**
         * The view is hidden first. If getImage gives null for this category, or null is passed in
         * as the category, the view stays gone instead of showing an image left over from a
         * recycled row.
         */
        fun ImageView.renderIcon(poiCategory: PoiCategory?, suggestPoiResource: SuggestPoiResource) {
            visibility = View.GONE
            suggestPoiResource.getImage(poiCategory)?.apply {
                // The id from getImage is this; if no drawable resolves, return leaves renderIcon
                // with the view hidden.
                setImageDrawable(AppCompatResources.getDrawable(context, this) ?: return)
                visibility = View.VISIBLE
            }
        }

        /**
         * This is the binding-level version of the ImageView helper, and it always targets
         * imageSuggestItem.
         */
        fun RowSuggestItemLocationBinding.renderIconResource(resId: Int) {
            imageSuggestItem.setImageResource(resId)
            imageSuggestItem.visibility = View.VISIBLE
        }

        /**
         * It works like the ImageView renderIcon. Here return exits this function and leaves
         * imageSuggestItem hidden when the drawable is null.
         */
        fun RowSuggestItemLocationBinding.renderIcon(poiCategory: PoiCategory?, suggestPoiResource: SuggestPoiResource) {
            imageSuggestItem.visibility = View.GONE
            suggestPoiResource.getImage(poiCategory)?.apply {
                imageSuggestItem.setImageDrawable(AppCompatResources.getDrawable(root.context, this) ?: return)
                imageSuggestItem.visibility = View.VISIBLE
            }
        }
    }
}
