/*
 * Shows Places autocomplete predictions as a RecyclerView list and reports taps by place ID.
 * updateAutocompletePredictionList maps each prediction to an Item and submits the list.
 * ListAdapter then diffs it against the current list with AutocompletePredictionDiffCallback, on
 * the given executor. onCreateViewHolder inflates a row and hands it the click lambda, and
 * onBindViewHolder fills the row through bind.
 */
package com.fenlelia.messaging.core.location.ui

import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.messaging.core.databinding.McLocationAutocompleteItemViewBinding
import com.google.android.libraries.places.api.model.AutocompletePrediction
import java.util.concurrent.Executor

class LocationAutocompleteAdapter(
    customBackgroundExecutor: Executor?,
    private val onLocationAutocompleteItemClick: (placeId: String) -> Unit
) : ListAdapter<LocationAutocompleteAdapter.Item, LocationAutocompleteAdapter.LocationAutocompleteViewHolder>(
    AsyncDifferConfig.Builder(AutocompletePredictionDiffCallback)
        .setBackgroundThreadExecutor(customBackgroundExecutor)
        .build()
) {

    object AutocompletePredictionDiffCallback : DiffUtil.ItemCallback<Item>() {
        /**
         * Rows are matched by place ID, so a prediction that stays in a new list is kept or moved
         * rather than removed and re-inserted.
         */
        override fun areItemsTheSame(
            oldItem: Item,
            newItem: Item
        ) = oldItem.placeId == newItem.placeId

        /**
         * Data-class equality compares placeId, address and city, and a false result makes the
         * matched row be rebound.
         */
        override fun areContentsTheSame(
            oldItem: Item,
            newItem: Item
        ) = oldItem == newItem
    }

    /**
     * Holds only what a row shows: address is the prediction's primary text and city its secondary
     * text, and either may be null.
     */
    data class Item(
        val placeId: String,
        val address: SpannableString?,
        val city: SpannableString?
    )

    class LocationAutocompleteViewHolder(
        val binding: McLocationAutocompleteItemViewBinding,
        val onLocationAutocompleteItemClick: (placeId: String) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Item) {
            binding.mcLocationAutocompleteAddress.text = item.address
            binding.mcLocationAutocompleteCity.text = item.city

            // The city line is hidden when there is no secondary text
            binding.mcLocationAutocompleteCity.visibility = item.city.takeIf { !it.isNullOrBlank() }?.let { View.VISIBLE } ?: View.GONE
            // The listener is replaced on every bind, so a recycled row always reports the place
            // ID of the item it currently shows.
            binding.root.setOnClickListener {
                onLocationAutocompleteItemClick(item.placeId)
            }
        }
    }

    /**
     * Passing false for attachToParent leaves attaching the row to RecyclerView, and every holder
     * shares the same click lambda.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LocationAutocompleteViewHolder = LocationAutocompleteViewHolder(
        McLocationAutocompleteItemViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ),
        onLocationAutocompleteItemClick
    )

    override fun onBindViewHolder(
        holder: LocationAutocompleteViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        holder.bind(item)
    }

    fun updateAutocompletePredictionList(
        list: List<AutocompletePrediction>
    ) {
        // Each call replaces the whole list, and the shown rows change only once the background
        // diff finishes. Passing null as the style returns text with no highlighting of matched
        // parts.
        submitList(list.map {
            Item(
                placeId = it.placeId,
                address = it.getPrimaryText(null),
                city = it.getSecondaryText(null)
            )
        })
    }
}
