/*
 * Renders one property-detail row in a RecyclerView: the listing's title, promotion name and
 * location description on the left, and a map button on the right. The view holder inflates a
 * layout that holds a ComposeView. Each bind call replaces that view's Compose content with
 * DetailLocationDescription, wrapped in RETheme. A tap on the map column passes back the whole
 * model from that bind, and the caller decides what to do with it.
 */
package com.zalsafen.lantevex.property.ui.screen.modules

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.clickableSingle
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.property.R as PropertyR
import com.zalsafen.lantevex.property.databinding.ViewDetailLocationDescriptionBinding
import com.zalsafen.lantevex.property.ui.model.DetailItemLocationDescriptionPresentationModel

/**
 * The binding is kept so that every rebind can reach the same ComposeView.
 */
internal class DetailLocationDescriptionViewHolder(private val binding: ViewDetailLocationDescriptionBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        detailItemLocationDescriptionPresentationModel: DetailItemLocationDescriptionPresentationModel,
        onMapButtonClick: (DetailItemLocationDescriptionPresentationModel) -> Unit,
    ) {
        // setContent swaps out any earlier content, so a recycled holder shows only the latest
        // model. The click lambda captures the model from this call.
        binding.detailLocationsComposeView.setContent {
            RETheme {
                DetailLocationDescription(
                    title = detailItemLocationDescriptionPresentationModel.title,
                    locationDescription = detailItemLocationDescriptionPresentationModel.locationDescription,
                    promotionName = detailItemLocationDescriptionPresentationModel.promotionName,
                    onMapButtonClick = {
                        onMapButtonClick(detailItemLocationDescriptionPresentationModel)
                    },
                    modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp)
                )
            }
        }
    }

    companion object {
        /**
         * attachToRoot is false because RecyclerView attaches item views itself. Passing parent
         * still lets the layout's params resolve against it.
         */
        fun inflate(parent: ViewGroup): DetailLocationDescriptionViewHolder {
            val binding =
                ViewDetailLocationDescriptionBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
            return DetailLocationDescriptionViewHolder(binding)
        }
    }
}

@Composable
internal fun DetailLocationDescription(
    title: String?,
    locationDescription: String?,
    promotionName: String?,
    onMapButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The left column takes weight 1f, so it fills whatever width is left after the divider and
    // map column are measured. Long text therefore wraps instead of pushing the button off screen.
    Row(modifier = modifier.fillMaxSize(), verticalAlignment = Alignment.CenterVertically) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each text appears only when its value is non-null. If all three are null, the column
            // is empty but still takes the remaining width. The lines are drawn in the order
            // title, promotion name, location description, which differs from the parameter order.
            title?.let {
                Text(
                    text = it,
                    color = RETheme.colors.colorOnBackground,
                    style = RETheme.typography.body
                )
            }

            // The 4dp top padding applies even when the title is null, so this line then starts
            // 4dp below the column's top.
            promotionName?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(top = 4.dp),
                    color = RETheme.colors.colorOnBackground,
                    style = RETheme.typography.small
                )
            }

            locationDescription?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(top = 4.dp),
                    color = RETheme.colors.colorOnBackgroundDim3,
                    style = RETheme.typography.small
                )
            }
        }
        // The divider's height is fixed at 48dp and does not follow the height of the text column.
        // The Row centres it vertically.
        VerticalDivider(
            modifier = Modifier.height(48.dp),
            thickness = 1.dp,
            color = RETheme.colors.colorOnSurfaceDim5
        )
        // clickableSingle comes before padding, so the 24dp horizontal padding is part of the tap
        // area.
        Column(
            modifier = Modifier
                .clickableSingle(onClick = onMapButtonClick)
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The pin icon comes from the baseui resources, while the label below it comes from
            // the property module's strings.
            Icon(
                painter = painterResource(id = R.drawable.ic_icons_bold_pin),
                contentDescription = "Icon Detail Location Description",
                tint = RETheme.colors.colorPrimary
            )
            Text(
                text = stringResource(id = PropertyR.string.BtnMap),
                modifier = Modifier.padding(top = 8.dp),
                color = RETheme.colors.colorPrimary,
                style = RETheme.typography.link2
            )
        }
    }
}
