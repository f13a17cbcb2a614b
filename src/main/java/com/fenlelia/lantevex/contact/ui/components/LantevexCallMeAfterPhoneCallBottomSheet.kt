/*
 * Shows a modal bottom sheet prompt with an illustration, a title, a description, an OK button and
 * a cancel button. The entry composable owns the sheet state and ties it to the caller's visible
 * flag, which drives showing and hiding through addDelayBottomSheetVisibility. Each button starts
 * a collapse in a coroutine that clears the flag when it finishes, then calls the caller's
 * handler. CallMeAfterPhoneCallContent only lays out the content and forwards the two clicks.
 */
package com.fenlelia.lantevex.contact.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexModalBottomSheetLayout
import com.fenlelia.lantevex.ui.components.collapse
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.addDelayBottomSheetVisibility
import kotlinx.coroutines.launch

/**
 * The visible state is shared with the caller: it is read to decide whether the sheet shows, and
 * every close path writes false to it, so the caller sees the sheet as closed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun LantevexCallMeAfterPhoneCallBottomSheet(
    visible: MutableState<Boolean>,
    onOkClick: () -> Unit,
    onCancelClick: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    // With skipPartiallyExpanded set, the sheet has no half-height stop and moves only between
    // hidden and fully expanded.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Both lambdas are remembered against their keys so the same instances reach the extension on
    // each recomposition; onHide hands collapse a block that clears the flag.
    val onShow = remember<suspend () -> Unit>(visible) { { visible.value = true } }
    val onHide = remember<suspend () -> Unit>(visible, sheetState) { { sheetState.collapse { visible.value = false } } }
    sheetState.addDelayBottomSheetVisibility(visible.value, onShow = onShow, onHide = onHide)

    RETheme {
        // A dismissal reported by the layout only clears the flag; neither caller callback runs in
        // that case.
        val onDismiss = remember(visible) {
            {
                visible.value = false
            }
        }
        LantevexModalBottomSheetLayout(
            isVisible = visible.value,
            onDismiss = onDismiss,
            sheetState = sheetState,
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp)
        ) {
            // scope.launch returns without waiting for the coroutine, so onOkClick is called
            // before the collapse finishes rather than after it.
            val onOk = remember(scope, sheetState, visible, onOkClick) {
                {
                    scope.launch {
                        sheetState.collapse {
                            visible.value = false
                        }
                    }
                    onOkClick()
                }
            }
            // Mirrors onOk, and like it calls onCancelClick before the collapse has ended.
            val onCancel = remember(scope, sheetState, visible, onCancelClick) {
                {
                    scope.launch {
                        sheetState.collapse {
                            visible.value = false
                        }
                    }
                    onCancelClick()
                }
            }
            CallMeAfterPhoneCallContent(
                onOkClick = onOk,
                onCancelClick = onCancel
            )
        }
    }
}

/**
 * Stateless layout: it keeps no state of its own and passes both click lambdas through unchanged.
 */
@Composable
fun CallMeAfterPhoneCallContent(
    modifier: Modifier = Modifier,
    onOkClick: () -> Unit,
    onCancelClick: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // With a null contentDescription, accessibility services treat the illustration as
            // decorative.
            Image(
                painter = painterResource(id = R.drawable.illustration_want_to_be_called),
                contentDescription = null,
                modifier = Modifier
                    .height(100.dp)
                    .width(215.dp)
            )
        }
        Text(
            modifier = Modifier.padding(top = 16.dp),
            text = stringResource(R.string.call_me_back_title),
            color = RETheme.colors.colorOnBackground,
            style = RETheme.typography.title3,
        )
        Text(
            modifier = Modifier.padding(top = 16.dp),
            text = stringResource(R.string.call_me_back_description),
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.body,
        )
        // The filled OK button sits 32dp below the description, and the flat cancel button sits
        // 16dp below it; both span the full width.
        LantevexButtons.FilledLargeButton(
            modifier = Modifier
                .padding(top = 32.dp)
                .fillMaxWidth(),
            text = stringResource(R.string.call_me_back_ok_button),
            onClick = onOkClick,
        )
        LantevexButtons.FlatLargeButton(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(),
            text = stringResource(R.string.call_me_back_cancel_button),
            onClick = onCancelClick,
        )
    }
}

@Preview
@Composable
fun LantevexCallMeAfterPhoneCallModalPreview() {
    // The preview passes a fresh mutableStateOf(true) that is not remembered, so the sheet starts
    // open in the preview.
    LantevexCallMeAfterPhoneCallBottomSheet(
        visible = mutableStateOf(true),
        onOkClick = {},
        onCancelClick = {}
    )
}
