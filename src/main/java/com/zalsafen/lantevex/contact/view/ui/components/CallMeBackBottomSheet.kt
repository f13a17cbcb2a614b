/*
 * Shows the call-me-back content in a modal bottom sheet whose visibility is held in the caller's
 * shared `visible` state, so both the caller and the sheet can open or close it. Each action
 * handed to `CallMeBackSheetContent` is wrapped so that it launches a coroutine that calls
 * `collapse` with a lambda that sets `visible` to false, and then runs the caller's callback.
 * Cancel only hides the sheet.
 */
package com.zalsafen.lantevex.contact.view.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.ui.components.LantevexModalBottomSheetLayout
import com.fenlelia.lantevex.ui.components.collapse
import com.fenlelia.realestate.ui.extensions.addDelayBottomSheetVisibility
import com.zalsafen.lantevex.contact.view.model.CallPhonePresentationModel
import com.zalsafen.lantevex.navigation.contact.model.ContactArguments
import kotlinx.coroutines.launch

@Composable
fun CallMeBackBottomSheet(
    visible: MutableState<Boolean>,
    presentationModel: CallPhonePresentationModel,
    goToContactForm: (ContactArguments) -> Unit,
    onContactMessageSent: () -> Unit,
    onContactMessageNoSent: () -> Unit
) {
    val scope = rememberCoroutineScope()
    // With `skipPartiallyExpanded = true` the sheet has no half-open state, so it is either fully
    // expanded or hidden.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    // Hiding goes through `collapse`, and `visible` is cleared only inside the lambda passed to
    // it.
    sheetState.addDelayBottomSheetVisibility(
        visible = visible.value,
        onShow = { visible.value = true },
        onHide = { sheetState.collapse { visible.value = false } }
    )

    LantevexModalBottomSheetLayout(
        isVisible = visible.value,
        onDismiss = { visible.value = false },
        sheetState = sheetState,
        contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp)
    ) {
        // `remember` keeps the same lambda across recompositions and rebuilds it only when one of
        // these keys changes.
        val contentGoToContactForm = remember(
            scope,
            sheetState,
            goToContactForm,
            visible
        ) {
            { contactArguments: ContactArguments ->
                scope.launch {
                    sheetState.collapse {
                        visible.value = false
                    }
                }
                // `launch` returns at once, so this callback runs before `collapse` has finished.
                goToContactForm(contactArguments)
            }
        }

        val contentOnContactMessageSent = remember(
            scope,
            sheetState,
            onContactMessageSent,
            visible
        ) {
            {
                scope.launch {
                    sheetState.collapse {
                        visible.value = false
                    }
                }
                onContactMessageSent()
            }
        }

        val contentOnContactMessageNoSent = remember(
            scope,
            sheetState,
            onContactMessageNoSent,
            visible
        ) {
            {
                scope.launch {
                    sheetState.collapse {
                        visible.value = false
                    }
                }
                onContactMessageNoSent()
            }
        }

        // This wrapper has no caller callback, so its keys do not include one; it only hides the
        // sheet.
        val contentOnHide: () -> Unit = remember(
            scope,
            sheetState,
            visible
        ) {
            {
                scope.launch {
                    sheetState.collapse {
                        visible.value = false
                    }
                }
            }
        }

        CallMeBackSheetContent(
            presentationModel = presentationModel,
            goToContactForm = contentGoToContactForm,
            onContactMessageSent = contentOnContactMessageSent,
            onContactMessageNoSent = contentOnContactMessageNoSent,
            onCancelClick = contentOnHide
        )
    }
}
