/*
 * Lays out a list of chip models with FlowRow, giving each NoResultsFilterChip a modifier that
 * already carries its click, so the chip composable knows nothing of callbacks. Each chip shows
 * the model's text next to a close icon inside a fixed-height, bordered box.
 */
package com.zalsafen.lantevex.properties.view.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.clickableSingle
import com.zalsafen.lantevex.base.ui.compose.view.components.ChipItemUiModel
import com.zalsafen.lantevex.base.ui.compose.view.components.FlowRow
import com.zalsafen.lantevex.filter.domain.model.FilterOptionDomainModel
import com.zalsafen.lantevex.properties.R

/**
 * The caller's modifier reaches only the outer Column; each chip starts from a fresh Modifier, so
 * sizing passed in here does not change individual chips.
 */
@Composable
fun NoResultsFilterChips(
    modifier: Modifier = Modifier,
    items: List<ChipItemUiModel<FilterOptionDomainModel>>,
    onChipClicked: (ChipItemUiModel<FilterOptionDomainModel>) -> Unit
) {
    Column(
        modifier = modifier.wrapContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // An empty items list composes no chips, leaving an empty Column.
        FlowRow(horizontalGap = 8.dp, verticalGap = 8.dp) {
            // The whole chip, icon included, is one click target, and the callback receives the
            // very item that was rendered.
            items.forEach { item ->
                NoResultsFilterChip(
                    chipItemUiModel = item,
                    modifier = Modifier
                        .wrapContentHeight()
                        .clickableSingle { onChipClicked(item) }
                )
            }
        }
    }
}

/**
 * Generic over the payload type because only chipItemUiModel.text is read; the payload never
 * affects what is drawn.
 */
@Composable
fun <T> NoResultsFilterChip(
    chipItemUiModel: ChipItemUiModel<T>,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .height(32.dp)
            .border(
                BorderStroke(1.dp, RETheme.colors.colorOnSurfaceDim5),
                shape = RoundedCornerShape(8.dp)
            )
            .background(RETheme.colors.colorBackground),
        contentAlignment = Alignment.Center
    ) {
        // With the fixed 32dp height and 8dp padding on each side, the content area is 32 - 2 × 8
        // = 16dp tall, which fits the 16dp icon exactly.
        Row(
            modifier = Modifier.padding(8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = chipItemUiModel.text,
                color = RETheme.colors.colorOnSurface,
                style = RETheme.typography.small
            )

            Spacer(8.dp)

            // A null contentDescription keeps the icon out of accessibility announcements, so only
            // the label is read.
            Image(
                painter = painterResource(id = R.drawable.ic_close_small),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )
        }
    }
}
