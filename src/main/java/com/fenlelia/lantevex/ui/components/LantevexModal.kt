/*
 * Shows a card dialog whose visibility is a caller-owned MutableState<Boolean>. The string
 * overload turns a plain title into a styled Text slot and forwards to the slot overload, leaving
 * its dismiss and close-button flags at their defaults (all true). Every way of closing (close
 * button, back press, outside tap) sets the state to false before running the caller's callback,
 * so callers need not reset it themselves. Slots render top to bottom as header, title, content,
 * footer, and null slots are skipped.
 */
package com.fenlelia.lantevex.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme

@Composable
fun LantevexModal(
    modalState: MutableState<Boolean>,
    header: @Composable (() -> Unit)? = null,
    title: String? = null,
    content: @Composable (() -> Unit)? = null,
    footer: @Composable (() -> Unit)? = null,
    onCloseClick: () -> Unit = {},
    onDismiss: () -> Unit = {}
) {
    // A null title gives a null slot, so the other overload draws no title and no top padding.
    val titleComposable = title?.let {
        @Composable {
            // The 24 dp top padding separates the title from the header or close button above it.
            Text(
                modifier = Modifier.padding(top = 24.dp),
                text = it,
                color = RETheme.colors.colorOnBackground,
                style = RETheme.typography.title3
            )
        }
    }

    // Named arguments pick the slot overload, because title here is a composable rather than a
    // String.
    LantevexModal(
        modalState = modalState,
        header = header,
        title = titleComposable,
        content = content,
        footer = footer,
        onCloseClick = onCloseClick,
        onDismissRequest = onDismiss
    )
}

@Composable
fun LantevexModal(
    modalState: MutableState<Boolean>,
    header: @Composable (() -> Unit)? = null,
    title: @Composable (() -> Unit)? = null,
    content: @Composable (() -> Unit)? = null,
    dismissOnBackPress: Boolean = true,
    dismissOnClickOutside: Boolean = true,
    showCloseButton: Boolean = true,
    footer: @Composable (() -> Unit)? = null,
    onCloseClick: () -> Unit = {},
    onDismissRequest: () -> Unit = {}
) {
    RETheme {
        // The dialog is composed only while the state is true. Setting it to false removes the
        // dialog on the next recomposition.
        if (modalState.value) Dialog(
            onDismissRequest = {
                modalState.value = false
                onDismissRequest()
            },
            properties = DialogProperties(
                dismissOnBackPress = dismissOnBackPress,
                dismissOnClickOutside = dismissOnClickOutside,
                usePlatformDefaultWidth = false
            )
        ) {
            Card(
                modifier = Modifier
                    .padding(24.dp)
                    .wrapContentWidth(),
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(
                    containerColor = RETheme.colors.colorSurface,
                ),
            ) {
                Column(
                    modifier = Modifier
                        .padding(8.dp)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The close button calls only onCloseClick, never onDismissRequest, so callers
                    // that handle both ways of closing must pass both callbacks.
                    if (showCloseButton) {
                        IconButton(
                            modifier = Modifier.size(40.dp),
                            onClick = {
                                modalState.value = false
                                onCloseClick()
                            }
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.ic_ui_delete),
                                contentDescription = null,
                                tint = RETheme.colors.colorOnBackground,
                            )
                        }
                    }
                    Column(
                        modifier = Modifier.padding(
                            start = 8.dp,
                            end = 8.dp,
                            bottom = 8.dp
                        ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Header comes before title, so a header slot appears above the padded
                        // title text.
                        header?.invoke()
                        title?.invoke()

                        // Both spacers are always emitted, so a modal whose title and content are
                        // null still shows 32 dp of gap before the footer.
                        Spacer(16.dp)

                        content?.invoke()

                        Spacer(16.dp)

                        footer?.invoke()
                    }
                }
            }
        }
    }
}
