/*
 * Shows an options menu for a single alert inside a modal bottom sheet. DemandCardOptionsMenuView
 * hands visibility, sheet state and the close callback to LantevexModalBottomSheetLayout and puts
 * AlertMenuOptionsDialog inside it as content. The dialog lays out one AlertMenuDialogRowButton
 * per option, and three of the options depend on boolean flags. No state is held here: the caller
 * owns visibility and the sheet state and reacts to the callbacks.
 */
package com.fenlelia.lantevex.alerts.ui.components.demands

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.alerts.ui.components.R
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.BadgeType
import com.fenlelia.lantevex.ui.components.LantevexBadge
import com.fenlelia.lantevex.ui.components.LantevexModalBottomSheetLayout
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.ui.compose.R as BaseComposeR
import com.zalsafen.lantevex.baseui.R as BaseUiR

@Composable
fun DemandCardOptionsMenuView(
    showShareAlert: Boolean,
    showEditAlertTitle: Boolean,
    isSheetVisible: Boolean,
    sheetState: SheetState,
    showEditFilters: Boolean = true,
    onCloseClicked: () -> Unit,
    onDeleteAlertClicked: () -> Unit,
    onShowResultsClicked: () -> Unit,
    onEditFiltersClicked: () -> Unit,
    onChangeFrequencyClicked: () -> Unit,
    onEditAlertTitleClicked: () -> Unit,
    onShareAlertClicked: () -> Unit
) {
    // onCloseClicked also serves as the dismiss handler, so a swipe or an outside tap reports the
    // same close event as tapping an option.
    LantevexModalBottomSheetLayout(
        isVisible = isSheetVisible,
        onDismiss = onCloseClicked,
        sheetState = sheetState,
    ) {
        // Arguments are passed by position, and every callback has the type () -> Unit, so a
        // reordering here would still compile but attach actions to the wrong rows.
        AlertMenuOptionsDialog(
            showShareAlert,
            showEditAlertTitle,
            showEditFilters,
            onCloseClicked,
            onDeleteAlertClicked,
            onShowResultsClicked,
            onEditFiltersClicked,
            onChangeFrequencyClicked,
            onEditAlertTitleClicked,
            onShareAlertClicked
        )
    }
}

// Every option closes the menu before running its own action.
@Composable
fun AlertMenuOptionsDialog(
    showShareAlert: Boolean,
    showEditAlertTitle: Boolean,
    showEditFilters: Boolean,
    onCloseClicked: () -> Unit,
    onDeleteAlertClicked: () -> Unit,
    onShowResultsClicked: () -> Unit,
    onEditFiltersClicked: () -> Unit,
    onChangeFrequencyClicked: () -> Unit,
    onEditAlertTitleClicked: () -> Unit,
    onShareAlertClicked: () -> Unit
) {
    // Rows come in a fixed order: results, filters, frequency, title, share, delete. Three rows
    // always appear, so the menu shows three to six rows.
    AlertMenuDialogRowButton(
        stringResource(R.string.show_results),
        R.drawable.ic_house
    ) {
        onCloseClicked()
        onShowResultsClicked()
    }
    if (showEditFilters) {
        AlertMenuDialogRowButton(
            stringResource(R.string.demand_edition_title),
            BaseUiR.drawable.ic_icon_pencil_uikit
        ) {
            onCloseClicked()
            onEditFiltersClicked()
        }
    }
    AlertMenuDialogRowButton(
        stringResource(R.string.delete_demand_modal_description_button1),
        BaseUiR.drawable.ic_icon_time_clock_circle
    ) {
        onCloseClicked()
        onChangeFrequencyClicked()
    }
    if (showEditAlertTitle) {
        AlertMenuDialogRowButton(
            stringResource(R.string.demands_edit_alert_title_button),
            BaseUiR.drawable.ic_icon_notes_edit
        ) {
            onCloseClicked()
            onEditAlertTitleClicked()
        }
    }
    if (showShareAlert) {
        AlertMenuDialogRowButton(
            stringResource(R.string.delete_demand_modal_share_alert),
            BaseUiR.drawable.icon_share_alert
        ) {
            onCloseClicked()
            onShareAlertClicked()
        }
    }
    AlertMenuDialogRowButton(
        stringResource(R.string.demand_created_cancel_button),
        BaseUiR.drawable.ic_icons_bold_bin
    ) {
        onCloseClicked()
        onDeleteAlertClicked()
    }
}

@Composable
fun AlertMenuDialogRowButton(
    text: String?,
    icon: Int? = null,
    showNewBadge: Boolean = false,
    onClick: () -> Unit = {}
) {
    // Because fillMaxWidth fixes the width constraint first, the later size(56.dp) can only set
    // the height to 56dp, and the row keeps the full width.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .size(56.dp)
            .clickable(onClick = { onClick() }),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With a null icon, the text still keeps its 16dp start padding, so labels stay indented.
        icon?.let {
            // The icon has no content description, so accessibility services read only the text
            // label.
            Icon(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = RETheme.colors.colorPrimary
            )
        }
        text?.let {
            Text(
                modifier = Modifier.padding(start = 16.dp),
                text = it,
                color = RETheme.colors.colorPrimary,
                style = RETheme.typography.body
            )
        }
        // Nothing in this menu sets showNewBadge, so its rows never show the badge. When set, the
        // badge follows the text after an 8dp Spacer.
        if (showNewBadge) {
            Spacer(8.dp)
            LantevexBadge(
                type = BadgeType.accent,
                text = stringResource(BaseComposeR.string.badge_new_alt).uppercase()
            )
        }
    }
}

@Preview
@Composable
fun AlertMenuOptionsDialogPreview() {
    // The flags here are share false, edit title true and edit filters true, so the preview shows
    // five rows without the share option.
    AlertMenuOptionsDialog(false, true, true, {}, {}, {}, {}, {}, {}, {})
}
