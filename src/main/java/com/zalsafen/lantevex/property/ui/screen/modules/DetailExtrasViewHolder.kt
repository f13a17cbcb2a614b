/*
 * Shows a property's extra features in a RecyclerView row by hosting a Compose FlowRow inside a
 * view-based layout. The companion's inflate builds the binding and the holder, then bind fills
 * the ComposeView with one rounded chip per feature, or hides it when the list is empty.
 */
package com.zalsafen.lantevex.property.ui.screen.modules

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.utils.extensions.fromHtmlCompat
import com.zalsafen.lantevex.property.databinding.DetailExtrasBinding
import com.zalsafen.lantevex.property.detail.ui.model.ExtraFeatureUiModel
import com.zalsafen.lantevex.property.ui.model.DetailItemExtrasUiModel

class DetailExtrasViewHolder(
    private val binding: DetailExtrasBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Holders are recycled, so visibility is set on every call: a row reused for an empty list
     * hides the earlier chips instead of showing them. The content is only replaced when features
     * exist.
     */
    fun bind(item: DetailItemExtrasUiModel) {
        if (item.features.isNotEmpty()) {

            binding.detailExtrasComposeView.setContent {
                RETheme {
                    PropertyDetailExtras(item.features)
                }
            }
        }
        binding.detailExtrasComposeView.visibility =
            if (item.features.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Chips wrap onto new lines when the row is full, with 8dp gaps in both directions. Each
     * description is parsed as HTML and then turned into a plain string, so any span styling is
     * lost.
     */
    @Composable
    fun PropertyDetailExtras(extras: List<ExtraFeatureUiModel>) {
        FlowRow(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 8.dp,
                    end = 16.dp,
                ),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            extras.forEach { model ->
                Box(
                    modifier = Modifier
                        .background(
                            color = RETheme.colors.colorPrimaryDim5,
                            shape = RoundedCornerShape(32.dp)
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        text = model.description.fromHtmlCompat().toString(),
                        modifier = Modifier
                            .padding(12.dp),
                        style = RETheme.typography.small,
                    )
                }
            }
        }
    }

    companion object {

        /**
         * Passes false for attachToRoot because RecyclerView attaches the row itself, while the
         * parent still supplies the layout params.
         */
        fun inflate(parent: ViewGroup): DetailExtrasViewHolder {
            val inflater: LayoutInflater = LayoutInflater.from(parent.context)
            val binding: DetailExtrasBinding =
                DetailExtrasBinding.inflate(inflater, parent, false)
            return DetailExtrasViewHolder(binding)
        }
    }
}
