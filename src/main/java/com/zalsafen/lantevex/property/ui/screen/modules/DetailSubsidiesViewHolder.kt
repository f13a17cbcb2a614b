/*
 * Shows the subsidies banner as one RecyclerView row. It sets Compose content only when bind
 * receives a non-null model. Taps on the banner reach the caller through the Listener passed to
 * bind.
 */
package com.zalsafen.lantevex.property.ui.screen.modules

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.property.databinding.DetailSubsidiesBinding
import com.zalsafen.lantevex.property.ui.model.DetailSubsidiesUiModel

class DetailSubsidiesViewHolder(
    private val binding: DetailSubsidiesBinding,
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: DetailSubsidiesUiModel?, listener: Listener) {
        // When item is null, setContent is not called and the ComposeView keeps whatever content
        // it had before.
        item?.let {
            binding.composeView.setContent {
                RETheme {
                    SubsidiesTopBanner(listener = listener)
                }
            }
        }
    }

    /**
     * Implemented by the row's owner. SubsidiesTopBanner calls it when the card is tapped.
     */
    interface Listener {
        fun onSubsidiesClick()
    }

    companion object {
        fun inflate(parent: ViewGroup): DetailSubsidiesViewHolder {
            val binding = DetailSubsidiesBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
            return DetailSubsidiesViewHolder(binding = binding)
        }
    }
}
