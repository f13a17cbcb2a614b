/*
 * Shows the favorites lists a saved item can belong to, lets the user change that selection or
 * create a new list, and reports the outcome to the calling screen through result codes and
 * extras. The arguments come from the launch intent, and onViewShown passes their favoriteId to
 * the view model. The view model's state drives the Compose tree, and its side effects either
 * close the activity with a result or show an error banner. The activity's MutableState fields
 * hold the banner flags and message, the create-list dialog flag and the newest list, shared by
 * the composables and the callback handlers.
 */
package com.zalsafen.lantevex.favorites.ui.list.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import com.fenlelia.android.extensions.view.RawString
import com.fenlelia.lantevex.favorites.presentation.model.FavoriteListPresentationModel
import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments
import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.fenlelia.lantevex.ui.components.LantevexScaffold
import com.fenlelia.lantevex.ui.components.TopBarComponent
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.ExtraDelegate
import com.zalsafen.lantevex.favorites.ui.R
import com.zalsafen.lantevex.favorites.ui.list.view.component.FavoritesCreateListComposeComponent
import com.zalsafen.lantevex.favorites.ui.list.view.component.FavoritesErrorBannerComposeComponent
import com.zalsafen.lantevex.favorites.ui.list.view.component.FavoritesSuccessBannerComposeComponent
import com.zalsafen.lantevex.favorites.ui.list.view.component.FavoritesWarningBannerComposeComponent
import com.zalsafen.lantevex.favorites.ui.list.view.model.FavoritesListAssignedUiModel
import com.zalsafen.lantevex.favorites.ui.list.view.screen.FavoriteAssignationScreen
import com.zalsafen.lantevex.favorites.ui.list.view.screen.FavoritesUserNotLoggedComposeComponent
import com.zalsafen.lantevex.favorites.ui.list.view.viewmodel.FavoriteAssignationSideEffect
import com.zalsafen.lantevex.favorites.ui.list.view.viewmodel.FavoriteAssignationSuccessState
import com.zalsafen.lantevex.favorites.ui.list.view.viewmodel.FavoriteAssignationViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

@Suppress("TooManyFunctions")
internal class FavoriteAssignationActivity : BaseActivity() {

    /**
     * The view model is resolved through Koin with this activity passed as its construction
     * parameter.
     */
    private val viewModel: FavoriteAssignationViewModel by viewModel { parametersOf(this) }
    /**
     * Read from the intent extra under the same key that getIntent writes, so the activity expects
     * to be started through getIntent.
     */
    private val arguments by ExtraDelegate<FavoriteAssignationArguments>("EXTRA_FAVORITE_ARGUMENTS")

    /**
     * These three flags are Compose state, so changing one recomposes its banner; every handler
     * below sets one true and the other two false, leaving at most one banner showing.
     */
    private val bannerSuccessVisibility: MutableState<Boolean> = mutableStateOf(false)
    private val bannerWarningVisibility: MutableState<Boolean> = mutableStateOf(false)
    private val bannerErrorVisibility: MutableState<Boolean> = mutableStateOf(false)
    /**
     * One message is shared by all three banners; which flag is set decides how it is presented.
     */
    private val bannerMessage: MutableState<String?> = mutableStateOf(null)
    /**
     * Set true by the add-list click to open the create-list dialog; both create callbacks set it
     * back to false.
     */
    private val createListDialogState = mutableStateOf(false)
    /**
     * Null until a list is created here; it is then handed to the screen as its model.
     */
    private val newListAdded = mutableStateOf<FavoritesListAssignedUiModel?>(null)

    @Suppress("LongMethod")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each state emission calls setContent again, rebuilding the whole composition from that
        // state.
        handleState(viewModel.state, lifecycleScope, lifecycle) {
            setContent {
                RETheme {
                    // The dialog component is composed on every render, outside the scaffold, and
                    // shows or hides through createListDialogState.
                    FavoritesCreateListComposeComponent(
                        lifecycleScope = lifecycleScope,
                        lifecycleOwner = this,
                        dialogState = createListDialogState,
                        onCreateNewFavoritesList = { favoriteListPresentationModel ->
                            onCreateNewFavoritesListSuccess(
                                favoriteListPresentationModel,
                            )
                        },
                        onCreateNewFavoritesListError = ::onCreateNewFavoritesListError,
                    )

                    // Loading shows the initial spinner, errorContent renders nothing, and
                    // successContent branches on the success state's subtype.
                    LantevexScaffold(
                        modifier = Modifier.padding(
                            top = topPadding,
                        ),
                        uiState = it,
                        initialContent = { LantevexLoading() },
                        topBar = {
                            TopBarComponent(
                                title = RawString(stringResource(id = R.string.favorites_list_choose_title)),
                                onBackClick = ::finish,
                            )
                        },
                        errorContent = {},
                        successContent = { successResult ->
                            when (successResult) {
                                is FavoriteAssignationSuccessState.Favorites ->
                                    if (successResult.favoritesListsSelected.isNotEmpty()) {
                                        // Only reached when at least one list is present; an empty
                                        // favoritesListsSelected renders no content. A move click
                                        // sends the current selection as a list, and the view
                                        // model answers through a side effect handled below.
                                        FavoriteAssignationScreen(
                                            items = successResult.favoritesListsSelected,
                                            onMoveClick = { favoriteSelected ->
                                                viewModel.onButtonMoveClick(
                                                    arguments = arguments,
                                                    newAssignationLists = favoriteSelected.toList(),
                                                )
                                            },
                                            onAddListClick = {
                                                viewModel.onAddListClick(arguments.tracking)
                                                createListDialogState.value = true
                                            },
                                            onAssignationsEmpty = ::onAssignationsEmpty,
                                            model = newListAdded.value,
                                            bannerContent = {
                                                FavoritesWarningBannerComposeComponent(
                                                    body = bannerMessage.value,
                                                    bannerVisibility = bannerWarningVisibility,
                                                )
                                                FavoritesSuccessBannerComposeComponent(
                                                    body = bannerMessage.value,
                                                    bannerVisibility = bannerSuccessVisibility,
                                                    lifecycleScope = lifecycleScope,
                                                )
                                                FavoritesErrorBannerComposeComponent(
                                                    body = bannerMessage.value,
                                                    bannerVisibility = bannerErrorVisibility,
                                                )
                                            },
                                            showSaveButton = false,
                                            onSelectionChanged = ::dismissPreviousFeedback,
                                        )
                                    }
                                // A loading sub-state inside success shows the spinner again, for
                                // example while an update is running.
                                FavoriteAssignationSuccessState.Loading -> {
                                    LantevexLoading()
                                }
                                // A signed-out user sees the not-logged component with its
                                // register button hidden.
                                FavoriteAssignationSuccessState.UserNotLoggedError ->
                                    FavoritesUserNotLoggedComposeComponent(showRegisterButton = false)
                            }
                        },
                    )
                }
            }
        }

        // Edge-to-edge setup is skipped when no current view is available.
        getCurrentView()?.let {
            configureEdgeToEdge(it)
        }

        // The three success effects close the activity with result code 20004 and differ only in
        // their extras; the error effect shows a banner and keeps the activity open.
        handleSideEffect(viewModel.sideEffect, lifecycleScope, this) { sideEffect ->
            when (sideEffect) {
                is FavoriteAssignationSideEffect.UpdateFavoriteSingleAssignationSuccess -> {
                    onUpdateFavoriteSingleAssignationSuccess(
                        assignationListName = sideEffect.assignationListName,
                    )
                }
                FavoriteAssignationSideEffect.UpdateFavoriteMultipleAssignationSuccess -> onUpdateFavoriteMultipleAssignationSuccess()
                FavoriteAssignationSideEffect.UpdateFavoriteEmptyAssignationSuccess -> onUpdateFavoriteEmptyAssignationSuccess()
                FavoriteAssignationSideEffect.UpdateFavoriteAssignationError -> onUpdateFavoriteAssignationError()
            }
        }

        // Called after both the state and side-effect collectors have been registered.
        viewModel.onViewShown(arguments.favoriteId)
    }

    /**
     * Closes the dialog, keeps the created list as newListAdded and passes it to the view model,
     * then shows a success banner naming the list's title.
     */
    private fun onCreateNewFavoritesListSuccess(favoriteListPresentationModel: FavoriteListPresentationModel) {
        createListDialogState.value = false
        newListAdded.value = FavoritesListAssignedUiModel(
            favoriteListPresentationModel,
            true,
            false,
        )
        viewModel.onNewFavoritesListAdded(favoriteListPresentationModel)
        bannerMessage.value = resources.getString(
            R.string.create_favorites_list_success_feedback,
            favoriteListPresentationModel.title,
        )
        bannerSuccessVisibility.value = true
        bannerErrorVisibility.value = false
        bannerWarningVisibility.value = false
        // Sets 20003 without finishing, so backing out still tells the caller a list was created;
        // a later move success replaces it with 20004.
        setResult(20003)
    }

    /**
     * Only closes the dialog and shows the error banner; no result is set.
     */
    private fun onCreateNewFavoritesListError() {
        createListDialogState.value = false
        bannerMessage.value = resources.getString(R.string.create_favorites_list_error_feedback)
        bannerErrorVisibility.value = true
        bannerSuccessVisibility.value = false
        bannerWarningVisibility.value = false
    }

    /**
     * Triggered by the screen through onAssignationsEmpty; it shows the warning banner and leaves
     * the result untouched.
     */
    private fun onAssignationsEmpty() {
        bannerMessage.value = resources.getString(
            R.string.empty_assignations_favorites_list_warning_feedback,
        )
        bannerWarningVisibility.value = true
        bannerSuccessVisibility.value = false
        bannerErrorVisibility.value = false
    }

    /**
     * The activity stays open after a failed update so the user can retry with the same selection.
     */
    private fun onUpdateFavoriteAssignationError() {
        bannerMessage.value = resources.getString(R.string.favorites_list_error_feedback)
        bannerErrorVisibility.value = true
        bannerSuccessVisibility.value = false
        bannerWarningVisibility.value = false
    }

    /**
     * Multiple lists selected: the result carries an empty intent with no extras.
     */
    private fun onUpdateFavoriteMultipleAssignationSuccess() {
        setResult(
            20004,
            Intent(),
        )
        finish()
    }

    /**
     * A single list selected: its name goes back under "favoriteAssignationOneList".
     */
    private fun onUpdateFavoriteSingleAssignationSuccess(
        assignationListName: String,
    ) {
        setResult(
            20004,
            Intent().putExtra("favoriteAssignationOneList", assignationListName),
        )
        finish()
    }

    /**
     * No list selected: the caller receives the boolean "favoriteAssignationEmpty" set to true.
     */
    private fun onUpdateFavoriteEmptyAssignationSuccess() {
        setResult(
            20004,
            Intent().putExtra("favoriteAssignationEmpty", true),
        )
        finish()
    }

    /**
     * Hides all three banners but keeps bannerMessage; it runs on each selection change and on
     * pause, so old feedback is not left over from an earlier action.
     */
    private fun dismissPreviousFeedback() {
        with(bannerErrorVisibility) { value = false }
        with(bannerSuccessVisibility) { value = false }
        with(bannerWarningVisibility) { value = false }
    }

    /**
     * Banners are cleared on pause, so none are still showing when the user returns to this
     * screen.
     */
    override fun onPause() {
        super.onPause()
        dismissPreviousFeedback()
    }

    companion object {
        /**
         * Writes the arguments under the key the arguments delegate reads from this activity's
         * intent.
         */
        fun getIntent(
            context: Context,
            arguments: FavoriteAssignationArguments,
        ) = Intent(context, FavoriteAssignationActivity::class.java).apply {
            putExtra("EXTRA_FAVORITE_ARGUMENTS", arguments)
        }
    }
}
