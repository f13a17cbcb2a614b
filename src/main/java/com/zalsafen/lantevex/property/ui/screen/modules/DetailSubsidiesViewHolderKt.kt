/*
 * Holds the Compose pieces for subsidies help: a tappable info card for the list row and a modal
 * bottom sheet with the full explanation. The card hands its tap to the row listener, and the
 * caller can then open the sheet. The sheet keeps no open state of its own; it takes
 * isBottomSheetOpen and onDismissRequest from the caller. JvmName fixes the generated Java class
 * name for these top-level functions.
 */
@file:JvmName("DetailSubsidiesViewHolderKt")

package com.zalsafen.lantevex.property.ui.screen.modules

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.ui.components.LantevexModalBottomSheetLayout
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.ui.compose.extensions.cardElevationNone
import com.zalsafen.lantevex.property.R

@Composable
internal fun SubsidiesTopBanner(
    listener: DetailSubsidiesViewHolder.Listener,
) {
    // The two padding calls add up to 16dp on top, left and right, with none at the bottom. This
    // is the clickable Card overload, so the whole card receives taps.
    Card(
        onClick = listener::onSubsidiesClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .padding(horizontal = 16.dp),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = RETheme.colors.colorInfoContainer),
        elevation = CardDefaults.cardElevationNone(),
    ) {
        Text(
            text = stringResource(id = R.string.subsidies_host_help_modal_subtitle),
            modifier = Modifier.padding(16.dp),
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SubsidiesInfoBottomSheet(
    isBottomSheetOpen: Boolean,
    onDismissRequest: () -> Unit,
) {
    LantevexModalBottomSheetLayout(
        isBottomSheetOpen,
        onDismissRequest,
        rememberModalBottomSheetState(skipPartiallyExpanded = true),
    ) {
        Text(
            text = stringResource(id = R.string.subsidies_host_help_modal_subtitle),
            modifier = Modifier.padding(16.dp),
        )
        // Both body strings are joined with a newline into one Text, so they share a single 16dp
        // padding.
        Text(
            text = stringResource(id = R.string.subsidies_host_help_modal_body) + "\n" +
                stringResource(id = R.string.subsidies_host_help_modal_body2),
            modifier = Modifier.padding(16.dp),
        )
    }
}
