package com.zalsafen.lantevex.property.ui.screen.modules

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.property.databinding.ViewDetailPropertyInfoBinding
import com.zalsafen.lantevex.property.ui.model.DetailItemPropertyInfoPresentationModel

class DetailPropertyInfoViewHolder(private val binding: ViewDetailPropertyInfoBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(detailItemPropertyInfo: DetailItemPropertyInfoPresentationModel) {
        bindInfo(detailItemPropertyInfo)
    }

    private fun bindInfo(detailItemPropertyInfo: DetailItemPropertyInfoPresentationModel) {
        // Each bind replaces the composition, so a recycled holder shows only the current item's
        // entries.
        binding.detailInfoComposeView.setContent {
            RETheme {
                // Row does not wrap: all items share one line, 24dp apart, top-aligned so entries
                // of different heights line up at their tops. An empty list leaves only the
                // padding.
                Row(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(24.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    detailItemPropertyInfo.items.forEach {
                        DetailPropertyInfoComponent(
                            it.iconResource,
                            it.text,
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * attachToRoot is false because RecyclerView attaches item views itself.
         */
        fun inflate(parent: ViewGroup): DetailPropertyInfoViewHolder {
            val binding = ViewDetailPropertyInfoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return DetailPropertyInfoViewHolder(binding)
        }
    }
}
