/*
 * Shows an edit dialog for a favorites list inside the shared modal: a title field limited to 30
 * characters, a hint line, a delete link and a save button. The caller owns the state: modalState
 * controls visibility, validationError supplies the error text under the field, inputState drives
 * the field's error display, and the title text is held in the ui model's mutable input. Saving
 * reads that input's current value and passes it to onEditFavoritesList. Dismissing first sets
 * modalState to false and then calls onDismiss.
 */
package com.fenlelia.lantevex.favorites.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.favorites.R
import com.fenlelia.lantevex.favorites.ui.components.model.FavoritesEditListUiModel
import com.fenlelia.lantevex.favorites.ui.components.model.ListTitleTextFieldUiModel
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexModal
import com.fenlelia.lantevex.ui.components.TextFieldOutlinedWithIconComposeComponent
import com.fenlelia.realestate.theme.RETheme

/**
 * Passed as maxLength to the title field, so the limit is enforced by that component and not
 * checked again when saving.
 */
private const val MAX_TEXT_FIELD_LENGTH = 30

/**
 * The defaults for validationError and inputState are built with mutableStateOf and no remember,
 * so a fresh empty state is created on each recomposition that omits them. A caller that wants to
 * show or clear an error must pass and keep its own states.
 */
@Composable
fun LantevexFavoritesEditListModal(
    modalState: MutableState<Boolean>,
    uiModel: FavoritesEditListUiModel,
    validationError: MutableState<String> = mutableStateOf(""),
    inputState: MutableState<Boolean> = mutableStateOf(false),
    onDeleteList: () -> Unit,
    onEditFavoritesList: (String) -> Unit,
    onDismiss: () -> Unit = {},
) {
    RETheme {
        // The header holds the field, hint, spacing and delete link, while the content slot holds
        // only the save button.
        LantevexModal(
            modalState = modalState,
            title = stringResource(R.string.favorites_list_modal_edit_title_section_title),
            header =
            {
                TextFieldOutlinedWithIconComposeComponent(
                    modifier = Modifier.fillMaxWidth(),
                    text = uiModel.listTitleTextFieldUiModel.input,
                    showError = inputState,
                    label = uiModel.listTitleTextFieldUiModel.placeholder,
                    supportingContent =
                    {
                        Text(
                            text = validationError.value,
                            style = RETheme.typography.smallExtraSubhead,
                            color = RETheme.colors.colorError,
                            modifier = Modifier.padding(
                                start = 16.dp,
                                end = 16.dp,
                                top = 2.dp
                            )
                        )
                    },
                    maxLength = MAX_TEXT_FIELD_LENGTH,
                )

                Text(
                    text = stringResource(R.string.favorites_edit_list_name_validation_label),
                    style = RETheme.typography.smallExtra,
                    color = RETheme.colors.colorOnSurface,
                    modifier = Modifier.padding(top = 8.dp)
                )

                Spacer(size = 16.dp)

                TextButton(
                    onClick = onDeleteList
                ) {
                    // The delete link calls onDeleteList directly, without closing the modal or
                    // asking for confirmation here.
                    Text(
                        text = stringResource(R.string.favorites_lists_delete_list_button),
                        color = RETheme.colors.colorPrimary,
                        style = RETheme.typography.link1,
                    )
                }
            },
            content = {
                LantevexButtons.FilledLargeButton(
                    onClick = { onEditFavoritesList(uiModel.listTitleTextFieldUiModel.input.value) },
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.favorites_lists_save_button)

                )
            },
            onDismiss = {
                modalState.value = false
                onDismiss()
            }
        )
    }
}

@Composable
@Preview
fun LantevexFavoritesEditListModalPreview() {
    // Starts as true so the modal is visible when the preview renders.
    val modalState = mutableStateOf(true)
    // Ids and title are empty and only the text-field model carries sample text; validation state
    // and onDismiss use their defaults.
    LantevexFavoritesEditListModal(
        modalState = modalState,
        uiModel = FavoritesEditListUiModel(
            favoritesListId = "",
            favoritesListTitle = "",
            listTitleTextFieldUiModel = ListTitleTextFieldUiModel(
                "",
                "",
                mutableStateOf(""),
                "Casas que vamos a visitar"
            ),
        ),
        onDeleteList = { },
        onEditFavoritesList = { }
    )
}
