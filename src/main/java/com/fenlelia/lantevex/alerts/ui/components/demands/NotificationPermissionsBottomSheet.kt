/*
 * Shows a modal bottom sheet asking the user to turn on notifications, with an image, a title, a
 * description and two full-width buttons stacked with fixed spacing. The caller controls
 * visibility through isVisible, and the layout also gets onDismissRequest for its own dismissal.
 * Both buttons collapse the shared sheet state in a coroutine and pass onDismissRequest to that
 * collapse. Only the positive button also calls onActivatePermissionsClick.
 */
package com.fenlelia.lantevex.alerts.ui.components.demands

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.alerts.ui.components.R
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexModalBottomSheetLayout
import com.fenlelia.lantevex.ui.components.collapse
import com.fenlelia.realestate.theme.RETheme
import kotlinx.coroutines.launch

@Composable
fun NotificationPermissionsBottomSheet(
    isVisible: Boolean,
    title: String,
    description: String,
    onActivatePermissionsClick: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    // This scope is tied to the composition, so coroutines launched by the button handlers are
    // cancelled when the sheet leaves it.
    val scope = rememberCoroutineScope()
    // Skipping the partially expanded state makes the sheet open fully. The layout and both click
    // handlers share this one state.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    LantevexModalBottomSheetLayout(
        isVisible = isVisible,
        onDismiss = onDismissRequest,
        sheetState = sheetState,
    ) {
        // The title is also used as the image's accessibility description.
        Image(
            painter = painterResource(id = R.drawable.image_notifications),
            contentDescription = title,
            modifier = Modifier.fillMaxWidth(),
        )
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = title,
            style = RETheme.typography.display3,
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = description,
            style = RETheme.typography.body1,
        )
        Spacer(modifier = Modifier.height(24.dp))

        // All captured values are keys, so the lambda is rebuilt only when one of them changes and
        // stays the same instance across recompositions otherwise.
        val onPositiveClick: () -> Unit = remember(scope, sheetState, onDismissRequest, onActivatePermissionsClick) {
            {
                scope.launch { sheetState.collapse { onDismissRequest() } }
                // This runs as soon as launch returns, without waiting for the collapse coroutine
                // to finish.
                onActivatePermissionsClick()
            }
        }
        LantevexButtons.FilledLargeButton(
            onClick = onPositiveClick,
            text = stringResource(R.string.demand_notification_permission_modal_positive_button),
            modifier = Modifier.fillMaxWidth(),
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The keys leave out onActivatePermissionsClick because this handler only collapses the
        // sheet.
        val onNegativeClick: () -> Unit = remember(scope, sheetState, onDismissRequest) {
            {
                scope.launch { sheetState.collapse { onDismissRequest() } }
            }
        }
        LantevexButtons.FlatLargeButton(
            onClick = onNegativeClick,
            text = stringResource(R.string.demand_notification_permission_modal_negative_button),
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
