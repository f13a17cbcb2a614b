/*
 * Shows a property's basic features in a two-column grid, with one of three row layouts for each
 * item. Each entry in features maps to a view type and a span width. onCreateViewHolder builds the
 * holder that matches the type, and onBindViewHolder casts the model to the matching subtype.
 * initLayoutManager builds the grid, and its span lookup reads getItemSpan, so spans follow the
 * live list. Link taps go to the Listener given to the constructor.
 */
package com.zalsafen.lantevex.property.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalsafen.lantevex.base.utils.extensions.drawable
import com.zalsafen.lantevex.base.utils.extensions.setDrawableStart
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.property.databinding.DetailBasicfeaturesItemEnergyBinding
import com.zalsafen.lantevex.property.databinding.DetailBasicfeaturesItemLinkBinding
import com.zalsafen.lantevex.property.ui.model.BasicFeatureViewModel
import com.zalsafen.lantevex.uikit.IconTextHorizontalSmallComponent

class DetailBasicFeaturesAdapter(private val listener: Listener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The backing list itself, not a copy: the holder replaces its items and then notifies the
     * adapter.
     */
    val features: MutableList<BasicFeatureViewModel> = mutableListOf()

    override fun getItemCount(): Int = features.size

    /**
     * The else branch is reached only for a value outside the three constants, which
     * getItemViewType below does not return.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        TYPE_TEXT -> TextViewHolder.inflate(parent)
        TYPE_ENERGY -> EnergyViewHolder.inflate(parent)
        TYPE_LINK -> LinkViewHolder.inflate(parent)
        else -> throw IllegalStateException("No ViewHolder defined for type $viewType")
    }

    /**
     * This when has no else and covers each subtype, so a new BasicFeatureViewModel subtype needs
     * a type constant here, a case in onCreateViewHolder, a case in onBindViewHolder and a span in
     * getItemSpan.
     */
    override fun getItemViewType(position: Int): Int = when (features[position]) {
        is BasicFeatureViewModel.Text -> TYPE_TEXT
        is BasicFeatureViewModel.Energy -> TYPE_ENERGY
        is BasicFeatureViewModel.Link -> TYPE_LINK
    }

    /**
     * Spans count columns of the two-column grid: for Text, Text, Energy, the two texts share one
     * row and Energy fills the next row alone.
     */
    fun getItemSpan(position: Int): Int = when (features[position]) {
        is BasicFeatureViewModel.Text -> 1
        is BasicFeatureViewModel.Energy -> 2
        is BasicFeatureViewModel.Link -> 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast relies on the holder having been created for this position's view type; a
        // holder of one type bound to another model would throw ClassCastException.
        val model = features[position]
        when (holder) {
            is TextViewHolder -> holder.bind(model as BasicFeatureViewModel.Text)
            is EnergyViewHolder -> holder.bind(model as BasicFeatureViewModel.Energy)
            is LinkViewHolder -> holder.bind(model as BasicFeatureViewModel.Link, listener)
        }
    }

    class TextViewHolder(private val iconTextHorizontalSmallComponent: IconTextHorizontalSmallComponent) : RecyclerView.ViewHolder(iconTextHorizontalSmallComponent) {
        
        fun bind(viewModel: BasicFeatureViewModel.Text) {
            IconTextHorizontalSmallComponent.Builder(iconTextHorizontalSmallComponent)
                .withIcon(viewModel.icon)
                .withTitle(viewModel.title)
                .withSubTitle(viewModel.value)
                .build()
                .apply {
                    // Only bottom padding is set, which spaces grid rows; start, top and end
                    // padding are reset to zero.
                    setPadding(0, 0, 0, resources.getDimensionPixelSize(R.dimen.size24))
                }
        }

        companion object {
            fun inflate(parent: ViewGroup) : TextViewHolder {
                val root = IconTextHorizontalSmallComponent.create(parent.context)
                return TextViewHolder(root)
            }
        }
    }

    class EnergyViewHolder(private val binding: DetailBasicfeaturesItemEnergyBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(viewModel: BasicFeatureViewModel.Energy) {
            binding.detailBasicfeaturesTitle.apply {
                setText(viewModel.title)
                setDrawableStart(drawable(viewModel.icon))
            }
            binding.detailBasicfeaturesEnergyItemValue.loadData(viewModel.value)
        }

        companion object {
            fun inflate(parent: ViewGroup) : EnergyViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = DetailBasicfeaturesItemEnergyBinding
                    .inflate(layoutInflater, parent, false)
                return EnergyViewHolder(binding)
            }
        }

    }

    class LinkViewHolder(
        private val binding: DetailBasicfeaturesItemLinkBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(viewModel: BasicFeatureViewModel.Link, listener: Listener) {
            binding.root.apply {
                setText(viewModel.title)
                // Debounced click: the view is disabled for 300 ms after each tap
                setOnClickListener {
                    if (isEnabled) {
                        isEnabled = false
                        postDelayed({ isEnabled = true }, 300L)
                        // The listener runs after the view is disabled, so a second tap made
                        // during the callback is dropped.
                        listener.onLinkPressed()
                    }
                }
            }
        }

        companion object {
            fun inflate(parent: ViewGroup) : LinkViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = DetailBasicfeaturesItemLinkBinding
                    .inflate(layoutInflater, parent, false)
                return LinkViewHolder(binding)
            }
        }
    }
    
    fun initLayoutManager(context: Context): GridLayoutManager {
        // The span count of 2 must stay at least the largest value from getItemSpan; a span above
        // the count makes GridLayoutManager throw during layout.
        return GridLayoutManager(context, 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return getItemSpan(position)
                }
            }
        }
    }

    /**
     * Link taps carry no item data, so every link item triggers the same callback.
     */
    interface Listener {
        fun onLinkPressed()
    }

    companion object {
        /**
         * These values only need to be distinct, because getItemViewType and onCreateViewHolder
         * match them against each other.
         */
        private const val TYPE_TEXT = 1
        private const val TYPE_ENERGY = 2
        private const val TYPE_LINK = 3
    }
}
