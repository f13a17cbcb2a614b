/*
 * Shows a full-screen modal listing duplicate ads, with a checkbox state per property id, and lets
 * the user send a message to the checked ones or dismiss. One state map keyed by property id is
 * built from the models and shared by every row, the send button's enabled flag and the send
 * action, so a change made through any row shows up in the other two on recomposition. Closing
 * goes through onCloseClicked; only the close icon also clears modalState.
 */
package com.fenlelia.lantevex.contact.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.contact.ui.components.model.DuplicateAdUiModel
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme

@Composable
fun DuplicateContactsModal(
    modalState: MutableState<Boolean>,
    duplicatesContacts: List<DuplicateAdUiModel>,
    onContactClicked: (propertyIds: List<String>) -> Unit,
    onCloseClicked: () -> Unit
) {
    // Checked state per property id, seeded from the models
    val checkboxState = remember {
        // Because remember has no keys, the map is built only on first composition; a later,
        // different duplicatesContacts list is not merged in.
        mutableStateMapOf<String, Boolean>().apply {
            // If two models share a propertyId, the later one's isChecked overwrites the earlier,
            // so the map can hold fewer entries than the list.
            duplicatesContacts.forEach { item ->
                put(item.propertyId, item.isChecked)
            }
        }
    }

    RETheme {
        Column(
            modifier = Modifier.fillMaxSize()
                .background(color = RETheme.colors.colorBackground)
        ) {
            // Clears modalState before calling onCloseClicked, so the callback already sees the
            // modal marked closed.
            IconButton(
                modifier = Modifier
                    .size(40.dp),
                onClick = {
                    modalState.value = false
                    onCloseClicked()
                },
            ) {
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_close),
                    contentDescription = null,
                    tint = RETheme.colors.colorOnSurface,
                )
            }

            Column(
                modifier = Modifier.padding(
                    start = 24.dp,
                    top = 8.dp,
                    end = 24.dp,
                    bottom = 24.dp
                )
            ) {
                Text(
                    text = stringResource(R.string.duplicated_contacts_several_agencies_published),
                    color = RETheme.colors.colorOnSurface,
                    style = RETheme.typography.title2,
                )

                Text(
                    modifier = Modifier.padding(top = 16.dp),
                    text = stringResource(R.string.duplicated_contacts_send_same_message_to_agencies),
                    color = RETheme.colors.colorOnSurface,
                    style = RETheme.typography.body,
                )

                LazyColumn(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth()
                ) {
                    // Each row gets the whole shared map rather than its own flag, keyed by the
                    // row's propertyId.
                    items(duplicatesContacts) {
                        DuplicateAdItem(
                            uiModel = it,
                            checkboxStates = checkboxState
                        )
                        // The spacer also follows the last row, so the gap before the send button
                        // is 16dp plus its 12dp top padding.
                        Spacer(16.dp)
                    }
                }

                // Enabled only while at least one entry is true; with an empty list or nothing
                // checked, any() is false and the button is disabled.
                LantevexButtons.FilledLargeButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp),
                    enabled = checkboxState.any { it.value },
                    text = stringResource(R.string.duplicated_contacts_send_messages),
                    onClick = {
                        val propertyIds = checkboxState
                            .filterValues { it }
                            .keys.toList()
                        onContactClicked(propertyIds)
                    }
                )

                // Calls onCloseClicked directly, without setting modalState, unlike the close icon
                // above.
                LantevexButtons.FlatLargeButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    text = stringResource(R.string.duplicated_contacts_omit_sending_messages),
                    onClick = onCloseClicked,
                )
            }
        }
    }
}
