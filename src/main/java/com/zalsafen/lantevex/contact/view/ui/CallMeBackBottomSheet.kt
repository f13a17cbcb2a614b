/*
 * Shows a modal bottom sheet for the call-me-back flow, opened and closed through the caller-owned
 * visible flag. That flag drives both the addDelayBottomSheetVisibility show/hide hooks and the
 * isVisible of LantevexModalBottomSheetLayout. Each action from CallMeBackSheetContent launches a
 * collapse of the sheet, which clears the flag, and then passes control to the matching caller
 * callback.
 */
package com.zalsafen.lantevex.contact.view.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.contact.presentation.model.CallPhonePresentationModel
import com.fenlelia.lantevex.ui.components.LantevexModalBottomSheetLayout
import com.fenlelia.lantevex.ui.components.collapse
import com.fenlelia.realestate.ui.extensions.addDelayBottomSheetVisibility
import com.zalsafen.lantevex.navigation.contact.model.ContactArguments
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CallMeBackBottomSheet(
    visible: MutableState<Boolean>,
    presentationModel: CallPhonePresentationModel,
    goToContactForm: (ContactArguments) -> Unit,
    onContactMessageSent: () -> Unit,
    onContactMessageNoSent: () -> Unit,
    ) {

    val coroutineScope = rememberCoroutineScope()
    // skipPartiallyExpanded makes the sheet open straight to full height, with no half-expanded
    // stop.
    val bottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )

    // The hooks are remembered with their captured objects as keys, so they keep the same identity
    // across recompositions until the flag or sheet state changes.
    bottomSheetState.addDelayBottomSheetVisibility(
        visible.value,
        onShow = remember<suspend () -> Unit>(visible) {
            { visible.value = true }
        },
        onHide = remember<suspend () -> Unit>(bottomSheetState, visible) {
            { bottomSheetState.collapse { visible.value = false } }
        },
    )

    LantevexModalBottomSheetLayout(
        isVisible = visible.value,
        onDismiss = remember(visible) {
            {
                // A dismiss from the layout only clears the flag; unlike the content actions, it
                // does not call collapse.
                visible.value = false
            }
        },
        bottomSheetState = bottomSheetState,
        contentPadding = PaddingValues(
            start = 16.dp,
            end = 16.dp,
            bottom = 16.dp
        ),
    ) {

        // The collapse is launched, not awaited, so goToContactForm runs at once while the sheet
        // is still animating. The flag turns false only when collapse invokes its callback.
        val _goToFormContact = remember(coroutineScope, bottomSheetState, visible, goToContactForm) {
            { contactArguments: ContactArguments ->
                coroutineScope.launch {
                    bottomSheetState.collapse { visible.value = false }
                }
                goToContactForm(contactArguments)
            }
        }

        // This uses the same launch-then-forward pattern. Including the callback in the keys
        // rebuilds the lambda when the caller passes a new one.
        val _onContactMessageSent = remember(
            coroutineScope, bottomSheetState, visible,
            onContactMessageSent
        ) {
            {
                coroutineScope.launch {
                    bottomSheetState.collapse { visible.value = false }
                }
                onContactMessageSent.invoke()
            }
        }

        val _onContactMessageNoSent = remember(
            coroutineScope, bottomSheetState, visible,
            onContactMessageNoSent
        ) {
            {
                coroutineScope.launch {
                    bottomSheetState.collapse { visible.value = false }
                }
                onContactMessageNoSent.invoke()
            }
        }

        val _closeAction = remember(coroutineScope, bottomSheetState, visible) {
            {
                coroutineScope.launch {
                    bottomSheetState.collapse { visible.value = false }
                }
                // The explicit Unit makes the lambda's type () -> Unit instead of returning the
                // launched Job.
                Unit
            }
        }

        CallMeBackSheetContent(
            presentationModel = presentationModel,
            goToContactForm = _goToFormContact,
            onContactMessageSent = _onContactMessageSent,
            onContactMessageNoSent = _onContactMessageNoSent,
            closeAction = _closeAction
        )
    }
}
