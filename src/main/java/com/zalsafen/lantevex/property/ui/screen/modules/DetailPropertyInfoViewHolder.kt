/*
 * Shows a property's summary facts as a horizontal strip of icon-and-caption items, drawn with
 * Compose inside a RecyclerView row. bind hands the model to bindInfo, which sets the
 * ComposeView's content to a Row. The Row holds one DetailPropertyInfoComponent per item, in list
 * order, spaced 24dp apart.
 */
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
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

class DetailPropertyInfoViewHolder(private val binding: ViewDetailPropertyInfoBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(detailItemPropertyInfo: DetailItemPropertyInfoPresentationModel) {
        bindInfo(detailItemPropertyInfo)
    }

    /**
     * setContent replaces any earlier composition, so a recycled holder shows only the newly bound
     * items. An empty items list leaves just the padded Row with nothing in it.
     */
    private fun bindInfo(detailItemPropertyInfo: DetailItemPropertyInfoPresentationModel) {
        binding.detailInfoComposeView.setContent {
            RETheme {
                // The Row does not scroll, so the items must fit the row width.
                Row(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(24.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Each item supplies a drawable resource id for the icon and the text used
                    // both as the caption and as its spoken description.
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
         * attachToRoot is false because RecyclerView attaches the row itself.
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

/**
 * Centres a 40dp icon above a small caption in one column.
 */
@Composable
private fun DetailPropertyInfoComponent(
    @DrawableRes iconId: Int,
    description: String
) {
    // mergeDescendants makes the icon and caption one accessibility node, announced by the
    // description text.
    Column(
        modifier = Modifier.semantics(mergeDescendants = true) {
            contentDescription = description },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The content description is null because the merged column already carries the
        // description.
        Icon(
            painter = painterResource(id = iconId),
            contentDescription = null,
            modifier = Modifier.size(40.dp),
            tint = RETheme.colors.colorOnBackground
        )

        Text(
            text = description,
            style = RETheme.typography.small,
            modifier = Modifier.padding(top = 6.dp),
            color = RETheme.colors.colorOnBackground
        )
    }
}
