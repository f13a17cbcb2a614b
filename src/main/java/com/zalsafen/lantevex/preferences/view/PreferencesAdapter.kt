/*
 * Binds preference rows in a RecyclerView, each with a tinted icon, an optional badge count, a
 * title and a subtitle, and passes row taps to the given callback. The adapter owns the mutable
 * item list; updateBadgeCounterForItem replaces one entry and refreshes only that row.
 */
package com.zalsafen.lantevex.preferences.view

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zalsafen.lantevex.base.utils.extensions.drawable
import com.zalsafen.lantevex.preferences.databinding.RowPreferenceBinding
import com.zalsafen.lantevex.preferences.view.model.IntColor
import com.zalsafen.lantevex.preferences.view.model.PreferenceViewModel

class PreferencesAdapter(
    private val items: MutableList<PreferenceViewModel>,
    private val onItemClick: (PreferenceViewModel) -> Unit
) : RecyclerView.Adapter<PreferencesAdapter.Holder>() {
    class Holder(
        binding: RowPreferenceBinding,
        private val onItemClick: (PreferenceViewModel) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(preference: PreferenceViewModel) {
            val binding = RowPreferenceBinding.bind(itemView)

            // An empty colour list throws IllegalStateException during bind.
            if (preference.colors.isEmpty()) {
                error("preference.colors must contains at least one value")
            }

            val color1 = preference.colors[0]
            // With only one colour, the icon's second colour falls back to fully transparent.
            val color2 = preference.colors.getOrNull(1) ?: IntColor(Color.TRANSPARENT)

            val context = binding.icon.context
            // Mutated before tinting so the tint does not spread to other drawables loaded from
            // the same resource.
            context.drawable(preference.icon).mutate().also {
                DrawableCompat.setTint(it, color1.color)
            }.also { drawable ->
                binding.icon.setImageDrawable(drawable)
                binding.icon.setColors(color1.alpha12, color2.alpha8)
            }

            // A count of 3 shows the badge with 3; zero or less hides it.
            binding.badge.isVisible = preference.badgeCounter > 0
            if (preference.badgeCounter > 0) {
                binding.badge.setBulletNumber(preference.badgeCounter)
            }
            binding.title.setText(preference.title)
            binding.subTitle.setText(preference.subtitle)

            binding.card.setOnClickListener { onItemClick(preference) }
            binding.card.rippleColor = ColorStateList.valueOf(color1.alpha4)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = RowPreferenceBinding.inflate(LayoutInflater.from(parent.context))
        return Holder(binding, onItemClick)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(items[position])
    }

    fun updateBadgeCounterForItem(item: PreferenceViewModel) {
        // Matched by id, and only badgeCounter is taken from item, so other fields keep their
        // stored values; with no match indexOfFirst gives -1 and the list access throws.
        val position = items.indexOfFirst { it.id == item.id }
        items[position] = items[position].copy(badgeCounter = item.badgeCounter)
        notifyItemChanged(position)
    }
}
