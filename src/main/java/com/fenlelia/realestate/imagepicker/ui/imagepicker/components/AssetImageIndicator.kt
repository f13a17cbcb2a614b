/*
 * Draws a circular badge that shows and toggles whether one asset is selected. Selected badges are
 * filled with the theme's primary colour and show the asset's 1-based position in the shared
 * assetSelected list; unselected ones are a translucent black circle with a white border. A tap
 * goes to onSelectedChange with the new state when that is given, and the list is left alone.
 * Otherwise the badge adds or removes the asset in the list itself, and shows a toast instead of
 * adding once 30 are chosen. The numbers come from list order, so removing one asset renumbers the
 * badges after it.
 */
package com.fenlelia.realestate.imagepicker.ui.imagepicker.components

import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenlelia.realestate.imagepicker.R
import com.fenlelia.realestate.imagepicker.domain.model.AssetInfo
import com.fenlelia.realestate.theme.RETheme

@Composable
fun AssetImageIndicator(
    assetInfo: AssetInfo,
    selected: Boolean,
    size: Dp = 24.dp,
    fontSize: TextUnit = 16.sp,
    assetSelected: SnapshotStateList<AssetInfo>,
    onSelectedChange: ((Boolean) -> Unit)? = null
) {
    val context = LocalContext.current
    // 30 is the maximum number of images that can be selected
    val messageSelectedExceed =
        stringResource(
            R.string.message_selected_exceed,
            30
        )

    // A null stroke makes the .then below add no border, so selected badges have none.
    val borderStroke = if (selected) null else BorderStroke(1.dp, color = Color.White)
    val backgroundColor =
        if (selected)
            RETheme.colors.colorPrimary
        else Color.Black.copy(0.3f)

    // Padding comes first and clickable is appended later, so the 6dp margin stays outside both
    // the drawn circle and the tap area.
    val mod = Modifier
        .padding(6.dp)
        .size(size)
        .then(
            if (borderStroke != null) Modifier.border(
                borderStroke,
                shape = CircleShape
            ) else Modifier
        )
        .background(backgroundColor, shape = CircleShape)

    // The callback is rebuilt whenever any key changes, so it never acts on a stale selected flag;
    // the list size is read at click time.
    val callback: () -> Unit = remember(
        selected,
        onSelectedChange,
        assetSelected,
        context,
        messageSelectedExceed,
        assetInfo
    ) {
        {
            val newSelected = !selected
            // This path skips the 30-item check and leaves the list unchanged.
            if (onSelectedChange != null) {
                onSelectedChange(newSelected)
            } else if (assetSelected.count() == 30 && !selected) {
                // Only adding is blocked: with 30 in the list, an unselected badge shows the
                // toast, while a selected one still removes its asset.
                Toast
                    .makeText(
                        context,
                        messageSelectedExceed,
                        Toast.LENGTH_SHORT
                    )
                    .show()
            } else {
                if (!selected) {
                    assetSelected.add(assetInfo)
                } else {
                    // This removes the first element equal to assetInfo.
                    assetSelected.remove(assetInfo)
                }
            }
        }
    }
    Box(
        modifier = mod.clickable(onClick = callback),
        contentAlignment = Alignment.Center
    ) {
        if (selected) {
            // An asset at index 2 shows "3"; if it is missing from the list while selected, this
            // shows "0".
            Text(
                (assetSelected.indexOf(assetInfo) + 1).toString(),
                color = Color.White,
                fontSize = fontSize
            )
        }
    }
}
