/*
 * Builds the create-list dialog and handles its confirm button. init chooses a tracking model,
 * records the show event and emits a state holding the dialog model. The dialog's input and error
 * fields are Compose states that the button callbacks and onCreateNewFavoritesListClick also hold.
 * On confirm, the trimmed name is checked locally and then sent to the use case. A name clash sets
 * the inline error, other failures emit an error side effect, and success emits a locally built
 * list model as a side effect.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.AnnotatedString

import com.fenlelia.lantevex.favorites.presentation.model.FavoriteListPresentationModel
import com.fenlelia.lantevex.favorites.presentation.model.FavoriteListTypePresentationModel
import com.fenlelia.lantevex.favorites.ui.components.model.FavoritesEditListUiModel
import com.fenlelia.lantevex.favorites.ui.components.model.FavoritesListsMosaicUiModel
import com.fenlelia.lantevex.favorites.ui.components.model.ListTitleTextFieldUiModel
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.presentation.StringProvider
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.base.ui.compose.view.model.CustomDialogModalButtonUiModel
import com.zalsafen.lantevex.base.ui.compose.view.model.CustomDialogModalDescriptionUiModel
import com.zalsafen.lantevex.base.ui.compose.view.model.CustomDialogModalUiModel
import com.zalsafen.lantevex.favorite.domain.usecase.CreateNewFavoritesListError
import com.zalsafen.lantevex.favorite.domain.usecase.CreateNewFavoritesListUseCase
import com.zalsafen.lantevex.favorites.ui.R
import com.zalsafen.lantevex.favorites.ui.list.view.tracker.FavoritesCreateListTracker
import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.favorites.FavoriteAssignationEventTrackingModel
import com.fenlelia.lantevex.favorites.presentation.R as PresentationR

class FavoritesCreateListViewModel(
    private val stringProvider: StringProvider,
    private val createNewFavoritesListUseCase: CreateNewFavoritesListUseCase,
    private val tracker: FavoritesCreateListTracker
) : BaseViewModel<Nothing, FavoriteCreateListSideEffect, FavoriteCreateListState>() {

    /**
     * This single text state is owned by the view model, and init gives it to the dialog as its
     * input, so typed text lands here and is read back on confirm. init does not recreate it, so a
     * later init shows any text that was not cleared.
     */
    private val favoriteListName = mutableStateOf("")

    fun init(favoriteAssignationEventTrackingModel: FavoriteAssignationEventTrackingModel?) {
        // When the caller passes no model, a default is built from "MY_ACCOUNT" and the
        // MY_ACCOUNT_V2 channel raw value, so every tracker call below gets a non-null model.
        val trackingModel = favoriteAssignationEventTrackingModel
            ?: FavoriteAssignationEventTrackingModel(
                "MY_ACCOUNT",
                Channel.MY_ACCOUNT_V2.rawValue
            )

        tracker.trackCreateFavoritesListShowed(trackingModel)

        // Each init creates new error states, and the input description and both callbacks share
        // them by reference, so writes made in onCreateNewFavoritesListClick appear in the dialog.
        val isError = mutableStateOf(false)
        val labelError = mutableStateOf("")
        // The input is capped at 30 characters through maxChar. Cancel and outside dismissal
        // both reset the name and clear the error.
        val customDialogModel = CustomDialogModalUiModel(
            title = stringProvider.getString(R.string.favorites_create_new_list),
            description = CustomDialogModalDescriptionUiModel.Input(
                title = AnnotatedString(stringProvider.getString(R.string.favorites_create_new_list_title)),
                placeholder = stringProvider.getString(R.string.favorites_create_new_list_placeholder),
                input = favoriteListName,
                isError = isError,
                labelError = labelError,
                maxChar = 30,
                labelValidation = stringProvider.getString(R.string.favorites_create_new_list_validation_text)
            ),
            buttons = listOf(
                CustomDialogModalButtonUiModel(
                    text = stringProvider.getString(R.string.favorites_create_new_list_button_ok),
                    type = LantevexButtons.Type.FILLED_LARGE,
                    enabled = true,
                    autoCloseAfterClick = false,
                    onClick = {
                        onCreateNewFavoritesListClick(
                            favoriteListName = favoriteListName,
                            isError = isError,
                            labelError = labelError,
                            trackingModel = trackingModel
                        )
                    }
                ),
                CustomDialogModalButtonUiModel(
                    text = stringProvider.getString(R.string.favorites_create_new_list_button_cancel),
                    type = LantevexButtons.Type.FLAT_LARGE,
                    enabled = true,
                    onClick = {
                        isError.value = false
                        labelError.value = ""
                        favoriteListName.value = ""
                    }
                )
            ),
            onCloseClick = {
                isError.value = false
                labelError.value = ""
                favoriteListName.value = ""
            }
        )
        emitSuccess(
            FavoriteCreateListState.FavoriteCreateListInitializeSuccess(
                customDialogModel
            )
        )
    }

    /**
     * Clears only the name. The error states belong to the dialog built in init and are reset by
     * its own cancel and close callbacks or replaced on the next init.
     */
    fun onDismissDialog() {
        favoriteListName.value = ""
    }

    /**
     * The states arrive as parameters so the errors are written into the exact objects bound to
     * the dialog. The favoriteListName parameter shadows the field, but init passes that same
     * field.
     */
    fun onCreateNewFavoritesListClick(
        favoriteListName: MutableState<String>,
        isError: MutableState<Boolean>,
        labelError: MutableState<String>,
        trackingModel: FavoriteAssignationEventTrackingModel
    ) {
        // Trimming both ends means "   " becomes "" and is rejected, while "  Beach  " is sent and
        // stored as "Beach".
        val title = favoriteListName.value.trimStart().trimEnd()
        // A blank name sends nothing: it tracks the invalid-name event and shows the localized
        // error, and the typed text stays in the field.
        if (title.isEmpty()) {
            tracker.trackCreateFavoritesListInvalidNameError(trackingModel)
            labelError.value = stringProvider.getString(R.string.favorites_input_name_label_error)
            isError.value = true
        } else {
            // Clears any earlier message before the request so a stale error is not shown while
            // the call runs.
            isError.value = false
            labelError.value = ""
            launch {
                // fold handles the error first and the new list id second. Both branches run
                // inside the coroutine started by launch, after the request completes.
                createNewFavoritesListUseCase.createNewFavoritesList(
                    title
                )
                    .fold(
                        { error ->
                            when (error) {
                                is CreateNewFavoritesListError.FavoritesListNameInUse -> {
                                    // A clashing name is shown inline. The confirm button has
                                    // autoCloseAfterClick set to false, so the dialog stays open
                                    // for another try and no side effect is emitted.
                                    labelError.value = stringProvider.getString(
                                        R.string.favorites_list_name_in_use_error
                                    )
                                    isError.value = true
                                    tracker.trackCreateFavoritesListExists(trackingModel)
                                }

                                is CreateNewFavoritesListError.UserNotLogged,
                                is CreateNewFavoritesListError.CannotCreateNewFavoritesList -> {
                                    // Not-logged-in and generic failures share one path:
                                    // server-error tracking, then a side effect for the screen to
                                    // handle.
                                    tracker.trackCreateFavoritesListServerError(trackingModel)
                                    emitSideEffect(FavoriteCreateListSideEffect.CreateNewFavoritesListError)
                                }
                            }
                        },
                        { listId ->
                            val newList = FavoriteListPresentationModel(
                                favoritesListId = listId,
                                title = title,
                                favoritesListType = FavoriteListTypePresentationModel.MANUAL,
                                countFavorites = 0,
                                pictures = emptyList(),
                                sharedUrl = null,
                                mosaicUiModel = FavoritesListsMosaicUiModel(
                                    imageUrlList = emptyList(),
                                    null
                                ),
                                showShareIcon = true,
                                showEditIcon = true,
                                showInviteToCollaborateOption = false,
                                favoritesEditListUiModel = FavoritesEditListUiModel(
                                    favoritesListId = listId,
                                    favoritesListTitle = title,
                                    listTitleTextFieldUiModel = ListTitleTextFieldUiModel(
                                        emptyTitleError = stringProvider.getString(
                                            PresentationR.string.favorites_list_empty_input_title_error
                                        ),
                                        titleInUseError = stringProvider.getString(
                                            PresentationR.string.favorites_list_name_in_use_error
                                        ),
                                        input = mutableStateOf(title),
                                        placeholder = title,
                                    )
                                ),
                                null
                            )
                            // The name is cleared only on success, so the next dialog starts
                            // empty. The model above is built locally from the returned id and
                            // trimmed title, with zero favorites, no pictures, MANUAL type and
                            // share and edit icons shown, rather than reloaded.
                            favoriteListName.value = ""
                            tracker.trackCreateFavoritesListSuccess(trackingModel)
                            // Success is tracked before this side effect hands the new list to the
                            // screen.
                            emitSideEffect(
                                FavoriteCreateListSideEffect.CreateNewFavoritesListSuccess(newList)
                            )
                        }
                    )
            }
        }
    }
}
