/*
 * Shows a bottom-sheet menu of actions for a demand card. DemandCardOptionsMenuView places
 * AlertMenuOptionsDialog inside a modal bottom sheet driven by the caller's sheet state, and the
 * dialog stacks rows built by AlertMenuDialogRowButton. Each row calls onCloseClicked first and
 * then its own action callback, so closing logic always runs before the action. The share row is
 * composed only when the share feature flag is true.
 */
package com.zalsafen.lantevex.demands.view.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.theme.LantevexTheme
import com.fenlelia.lantevex.ui.components.LantevexModalBottomSheetLayout
import com.zalsafen.lantevex.savedsearchui.R

/**
 * The caller owns sheetState and shows or hides the sheet through it; this function only passes it
 * to the sheet layout along with every callback unchanged.
 */
@Composable
fun DemandCardOptionsMenuView(
    isShareAlertFeatureEnabled: Boolean,
    sheetState: ModalBottomSheetState,
    onCloseClicked: () -> Unit,
    onDeleteAlertClicked: () -> Unit,
    onShowResultsClicked: () -> Unit,
    onEditFiltersClicked: () -> Unit,
    onChangeFrequencyClicked: () -> Unit,
    onShareAlertClicked: () -> Unit
) {
    LantevexModalBottomSheetLayout(
        sheetState = sheetState
    ) {
        AlertMenuOptionsDialog(
            isShareAlertFeatureEnabled = isShareAlertFeatureEnabled,
            onCloseClicked = onCloseClicked,
            onDeleteAlertClicked = onDeleteAlertClicked,
            onShowResultsClicked = onShowResultsClicked,
            onEditFiltersClicked = onEditFiltersClicked,
            onChangeFrequencyClicked = onChangeFrequencyClicked,
            onShareAlertClicked = onShareAlertClicked
        )
    }
}

@Composable
internal fun AlertMenuOptionsDialog(
    isShareAlertFeatureEnabled: Boolean,
    onCloseClicked: () -> Unit,
    onDeleteAlertClicked: () -> Unit,
    onShowResultsClicked: () -> Unit,
    onEditFiltersClicked: () -> Unit,
    onChangeFrequencyClicked: () -> Unit,
    onShareAlertClicked: () -> Unit
) {
    // Rows keep a fixed order: show results, edit filters, change frequency, optional share, then
    // delete, with labels and icons drawn from resources of several modules.
    AlertMenuDialogRowButton(
        text = stringResource(id = R.string.show_results),
        drawableStart = com.zalsafen.lantevex.filter.view.R.drawable.ic_house,
        onClick = {
            onCloseClicked.invoke()
            onShowResultsClicked.invoke()
        }
    )
    AlertMenuDialogRowButton(
        text = stringResource(id = R.string.demand_edition_title),
        drawableStart = com.zalsafen.lantevex.baseui.R.drawable.ic_icon_pencil_uikit,
        onClick = {
            onCloseClicked.invoke()
            onEditFiltersClicked.invoke()
        }
    )
    AlertMenuDialogRowButton(
        text = stringResource(id = R.string.delete_demand_modal_description_button1),
        drawableStart = com.zalsafen.lantevex.baseui.R.drawable.ic_icon_time_clock_circle,
        onClick = {
            onCloseClicked.invoke()
            onChangeFrequencyClicked.invoke()
        }
    )
    // When the flag is false no share row exists at all, so the delete row sits directly under the
    // frequency row instead of leaving a gap.
    if (isShareAlertFeatureEnabled) {
        AlertMenuDialogRowButton(
            text = stringResource(id = R.string.delete_demand_modal_share_alert),
            drawableStart = com.zalsafen.lantevex.baseui.R.drawable.ic_share_android,
            onClick = {
                onCloseClicked.invoke()
                onShareAlertClicked.invoke()
            }
        )
    }
    // The delete row gets the same close-then-act order as the others, so the close callback runs
    // before onDeleteAlertClicked.
    AlertMenuDialogRowButton(
        text = stringResource(id = com.zalsafen.lantevex.properties.R.string.demand_created_cancel_button),
        drawableStart = com.zalsafen.lantevex.baseui.R.drawable.ic_icons_bold_bin,
        onClick = {
            onCloseClicked.invoke()
            onDeleteAlertClicked.invoke()
        }
    )
}

@Composable
internal fun AlertMenuDialogRowButton(
    text: String?,
    @DrawableRes drawableStart: Int? = null,
    onClick: () -> Unit = {}
) {

    // fillMaxWidth fixes the width to the parent's, so the later size(56.dp) is held to that width
    // and in effect only sets a 56dp height; clickable covers the whole row, not just the icon or
    // text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .size(56.dp)
            .clickable { onClick.invoke() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        if (drawableStart != null) {
            // The null content description keeps the icon out of accessibility output, leaving the
            // label text as the row's spoken content.
            Icon(
                painter = painterResource(id = drawableStart),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = LantevexTheme.colors.colorPrimary
            )
        }

        // With a null text only the icon is drawn, and the row stays clickable; with a null icon
        // the text still keeps its 16dp start padding.
        if (text != null) {
            Text(
                text = text,
                modifier = Modifier
                    .padding(start = 16.dp),
                color = LantevexTheme.colors.colorPrimary,
                style = LantevexTheme.typography.body
            )
        }
    }
}
