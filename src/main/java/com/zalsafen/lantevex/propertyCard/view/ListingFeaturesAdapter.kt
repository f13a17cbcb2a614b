/*
 * Shows icon-and-text features in a RecyclerView. Callers fill items with Feature values, and each
 * position inflates a row whose title and image come from one Feature.
 */
package com.zalsafen.lantevex.propertyCard.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.zalsafen.lantevex.propertycard_ui.databinding.PropertyCardFeatureItemBinding

internal class ListingFeaturesAdapter : RecyclerView.Adapter<ListingFeaturesAdapter.ViewHolder>() {

    /**
     * Public and mutable, and the adapter never calls notify methods itself, so whoever edits this
     * list must notify afterwards or rows go stale.
     */
    val items: MutableList<Feature> = ArrayList()

    data class Feature(
        @DrawableRes val iconRes: Int,
        val text: String
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding =
            PropertyCardFeatureItemBinding.inflate(LayoutInflater.from(parent.context))
        return ViewHolder(itemBinding)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    class ViewHolder(private val binding: PropertyCardFeatureItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(feature: Feature) {
            binding.title.text = feature.text
            binding.image.setImageResource(feature.iconRes)
        }
    }
}
