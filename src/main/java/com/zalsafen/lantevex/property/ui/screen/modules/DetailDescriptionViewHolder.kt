package com.zalsafen.lantevex.property.ui.screen.modules

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalsafen.lantevex.property.databinding.ViewDetailDescriptionBinding
import com.zalsafen.lantevex.property.ui.model.DetailItemDescriptionViewModel

internal class DetailDescriptionViewHolder(private val binding: ViewDetailDescriptionBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * The listener is not stored. Each bind recomposes with the model and listener given on that
     * call.
     */
    fun bind(detailItemDescription: DetailItemDescriptionViewModel, listener: Listener) {
        binding.detailDescriptionText.setContent {
            DetailDescription(
                detailItemDescription,
                listener,
            )
        }
    }

    interface Listener {
        fun onTranslatePressed(
            currentDescription: String, translateButton: DetailItemDescriptionViewModel.TranslateButton
        )
    }

    companion object {
        /**
         * attachToParent is false, as RecyclerView adds the view itself.
         */
        fun inflate(parent: ViewGroup): DetailDescriptionViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            return DetailDescriptionViewHolder(ViewDetailDescriptionBinding.inflate(layoutInflater, parent, false))
        }
    }
}
