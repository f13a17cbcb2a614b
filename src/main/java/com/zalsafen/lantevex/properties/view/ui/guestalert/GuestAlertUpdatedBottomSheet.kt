/*
 * Shows a modal bottom sheet that lists the given filter strings under a title, each as a
 * check-marked row, followed by an edit button and a close button. GuestAlertUpdatedBottomSheet
 * owns the sheet state and a visibility flag, GuestAlertUpdatedContent lays out the body, and
 * ContentRow draws one entry. Both buttons go through onAccept, which hides the sheet from a
 * coroutine; the edit button then also calls onEditAlert. Dismissing the sheet any other way only
 * clears the visibility flag.
 */
package com.zalsafen.lantevex.properties.view.ui.guestalert

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexModalBottomSheetLayout
import com.fenlelia.lantevex.ui.components.collapse
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.properties.R

import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GuestAlertUpdatedBottomSheet(
    filters: List<String>,
    onEditAlert: () -> Unit,
) {
    // collapse is called from onAccept, a plain click callback, so it needs a scope tied to this
    // composable to launch in; that scope is cancelled when the composable leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    // With skipPartiallyExpanded set to true, the sheet has no half-open state and opens straight
    // to fully expanded.
    val modalBottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )
    // Starts true so the sheet shows on first composition, and remember keeps the value across
    // recompositions. Nothing here sets it back to true, so once hidden the sheet stays hidden
    // while this composable stays in the composition.
    var isVisible by remember { mutableStateOf(true) }

    RETheme {
        LantevexModalBottomSheetLayout(
            isVisible = isVisible,
            sheetState = modalBottomSheetState,
            onDismiss = { isVisible = false },
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp),
            content = {
                GuestAlertUpdatedContent(
                    changes = filters,
                    onAccept = {
                        coroutineScope.launch {
                            // The flag is cleared only inside the block passed to collapse, not
                            // directly in the click handler.
                            modalBottomSheetState.collapse {
                                isVisible = false
                            }
                        }
                    },
                    onEdit = onEditAlert
                )
            }
        )
    }
}

@Composable
private fun GuestAlertUpdatedContent(
    changes: List<String>,
    onAccept: () -> Unit,
    onEdit: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(id = R.string.guest_alert_bottom_sheet_title),
            style = RETheme.typography.title3,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Draws one row per string, in list order, and repeats duplicates. An empty list leaves
        // just the title, the spacers and the buttons.
        changes.forEach {
            ContentRow(it)
        }
        Spacer(modifier = Modifier.height(32.dp))
        // onAccept only launches the hide coroutine and returns, so onEdit runs without waiting
        // for the sheet to finish closing.
        LantevexButtons.FilledLargeButton(
            onClick = {
                onAccept()
                onEdit()
            },
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.guest_alert_bottom_edit),
        )
        Spacer(modifier = Modifier.height(16.dp))
        LantevexButtons.FlatLargeButton(
            onClick = {
                onAccept()
            },
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = com.zalsafen.lantevex.baseui.R.string.close),
        )
    }
}

@Composable
private fun ContentRow(elem: String) {
    // The 32dp minimum keeps short rows evenly spaced, but text that wraps onto several lines can
    // make the row taller.
    Row(
        modifier = Modifier.heightIn(min = 32.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_check_primary),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = RETheme.colors.colorPrimary,
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = elem,
            style = RETheme.typography.body,
        )
    }
}
