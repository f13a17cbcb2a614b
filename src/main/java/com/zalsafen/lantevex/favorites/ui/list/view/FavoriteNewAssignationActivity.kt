/*
 * Hosts a Compose screen where the user picks which favorite lists a favorite belongs to, then
 * hands the outcome back to the caller as an activity result. The view model's state stream drives
 * the composition, while its side-effect stream turns save outcomes into result intents, finish
 * calls or an error banner. Banner visibility, the shared banner text, the create-list dialog flag
 * and the most recently created list live in Compose mutable state owned by the activity, so the
 * composables and the private callback methods read and write the same values. Callers build the
 * launch intent with getIntent, which stores the arguments under the key the arguments delegate
 * reads.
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
import com.zalsafen.lantevex.favorites.ui.list.view.viewmodel.FavoriteNewAssignationSideEffect
import com.zalsafen.lantevex.favorites.ui.list.view.viewmodel.FavoriteNewAssignationSuccessState
import com.zalsafen.lantevex.favorites.ui.list.view.viewmodel.FavoriteNewAssignationViewModel
import com.zalsafen.lantevex.tracking.model.favorites.FavoriteAssignationEventTrackingModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class FavoriteNewAssignationActivity : BaseActivity() {

    /**
     * parametersOf(this) passes the activity itself into the view model's Koin definition as a
     * parameter.
     */
    private val viewModel: FavoriteNewAssignationViewModel by viewModel { parametersOf(this) }
    /**
     * Read from the launch intent under EXTRA_FAVORITE_ARGUMENTS, the same key getIntent writes
     * to.
     */
    private val arguments: FavoriteAssignationArguments by ExtraDelegate(EXTRA_FAVORITE_ARGUMENTS)

    /**
     * Every method that raises one of these three flags lowers the other two in the same call, so
     * at most one banner is meant to show at a time.
     */
    private val bannerSuccessVisibility = mutableStateOf(false)
    private val bannerWarningVisibility = mutableStateOf(false)
    private val bannerErrorVisibility = mutableStateOf(false)
    /**
     * All three banners render this one message, which is why the flags above must not be raised
     * together.
     */
    private val bannerMessage = mutableStateOf<String?>(null)
    /**
     * Raised by the add-list click and lowered by both create-list callbacks, whether creation
     * succeeds or fails.
     */
    private val createListDialogState = mutableStateOf(false)
    /**
     * Stays null until a list is created, then holds that list and is passed to the assignation
     * screen as its model.
     */
    private val newListAdded = mutableStateOf<FavoritesListAssignedUiModel?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The block passed here calls setContent, so each state it is handed replaces the whole
        // composition rather than updating part of it.
        handleState(
            viewModel.state,
            lifecycleScope,
            lifecycle
        ) {
            setContent {
                RETheme {
                    // The dialog sits beside the scaffold, not inside it, so it can open in any
                    // state, including Loading. Its tracking model copies page type and channel
                    // from the launch arguments.
                    FavoritesCreateListComposeComponent(
                        lifecycleScope = lifecycleScope,
                        lifecycleOwner = this@FavoriteNewAssignationActivity,
                        dialogState = createListDialogState,
                        trackingModel = FavoriteAssignationEventTrackingModel(
                            pageType = arguments.tracking.pageType,
                            channel = arguments.tracking.channel
                        ),
                        onCreateNewFavoritesList = ::onCreateNewFavoritesListSuccess,
                        onCreateNewFavoritesListError = ::onCreateNewFavoritesListError
                    )

                    LantevexScaffold(
                        modifier = Modifier
                            .padding(top = topPadding),
                        uiState = it,
                        successContent = {
                            when (it) {
                                is FavoriteNewAssignationSuccessState.Favorites -> {
                                    // An empty selection list renders nothing in the success
                                    // content: no screen, no banners and no save button.
                                    if (it.favoritesListsSelected.isNotEmpty()) {
                                        FavoriteAssignationScreen(
                                            items = it.favoritesListsSelected,
                                            onMoveClick = { listIds ->
                                                viewModel.onNewAssignationButtonMoveClick(
                                                    arguments,
                                                    listIds.toList()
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
                                                    bannerVisibility = bannerWarningVisibility
                                                )

                                                FavoritesSuccessBannerComposeComponent(
                                                    body = bannerMessage.value,
                                                    bannerVisibility = bannerSuccessVisibility,
                                                    lifecycleScope = lifecycleScope
                                                )

                                                FavoritesErrorBannerComposeComponent(
                                                    body = bannerMessage.value,
                                                    bannerVisibility = bannerErrorVisibility
                                                )
                                            },
                                            showSaveButton = true,
                                            onSelectionChanged = ::dismissPreviousFeedback
                                        )
                                    }
                                }
                                // Loading and the not-logged-in error are shown inside the success
                                // content, while errorContent is left empty.
                                FavoriteNewAssignationSuccessState.Loading ->
                                    LantevexLoading()
                                // The register button is hidden here, so a user who is not logged
                                // in sees only the message.
                                FavoriteNewAssignationSuccessState.UserNotLoggedError ->
                                    FavoritesUserNotLoggedComposeComponent(showRegisterButton = false)
                            }
                        },
                        errorContent = { },
                        topBar = {
                            TopBarComponent(
                                title = RawString(stringResource(id = R.string.favorites_list_choose_title)),
                                onBackClick = {
                                    viewModel.onFinishWithoutSave()
                                }
                            )
                        }
                    )
                }
            }
        }

        // Edge-to-edge setup runs only when getCurrentView returns a view.
        getCurrentView()?.let { configureEdgeToEdge(it) }

        handleSideEffect(
            viewModel.sideEffect,
            lifecycleScope,
            this
        ) {
            // Three of the four outcomes end the activity with a result, while a failed update
            // keeps it open and only shows the error banner.
            when (it) {
                FavoriteNewAssignationSideEffect.UpdateFavoriteAssignationSuccess ->
                    onUpdateFavoriteAssignationSuccess()
                FavoriteNewAssignationSideEffect.UpdateFavoriteAssignationError ->
                    onUpdateFavoriteAssignationError()
                FavoriteNewAssignationSideEffect.UpdateFavoriteEmptyAssignationSuccess ->
                    onFavoriteNewAssignationEmptySuccess()

                is FavoriteNewAssignationSideEffect.FavoriteOnlyAddToOneList ->
                    onFavoriteAddToOneListSuccess(it.listName)
            }
        }

        // Runs after both collectors have been registered, passing the favorite id from the launch
        // arguments.
        viewModel.onViewShown(arguments.favoriteId)
    }

    /**
     * Marks the new list as already assigned to this favorite and not collaborative, passes it to
     * the view model, and closes the dialog before showing feedback.
     */
    private fun onCreateNewFavoritesListSuccess(list: FavoriteListPresentationModel) {
        createListDialogState.value = false
        newListAdded.value = FavoritesListAssignedUiModel(
            favoriteList = list,
            assignedFavorite = true,
            isCollaborative = false
        )

        viewModel.onNewFavoritesListAdded(list)

        // The created list's title is formatted into the success text, so a list titled Beach
        // would show its name inside the message.
        bannerMessage.value = resources.getString(R.string.create_favorites_list_success_feedback, list.title)
        bannerSuccessVisibility.value = true
        bannerErrorVisibility.value = false
        bannerWarningVisibility.value = false
    }

    /**
     * Only closes the dialog and shows the error banner; newListAdded keeps whatever list was
     * created earlier.
     */
    private fun onCreateNewFavoritesListError() {
        createListDialogState.value = false
        bannerMessage.value = resources.getString(R.string.create_favorites_list_error_feedback)
        bannerErrorVisibility.value = true
        bannerSuccessVisibility.value = false
        bannerWarningVisibility.value = false
    }

    /**
     * Passed to the screen as onAssignationsEmpty and shows the warning banner in place of any
     * other feedback.
     */
    private fun onAssignationsEmpty() {
        bannerMessage.value = resources.getString(R.string.empty_assignations_favorites_list_warning_feedback)
        bannerWarningVisibility.value = true
        bannerSuccessVisibility.value = false
        bannerErrorVisibility.value = false
    }

    /**
     * Shows the error banner and leaves the activity open, so the user can change the selection
     * and try again.
     */
    private fun onUpdateFavoriteAssignationError() {
        bannerMessage.value = resources.getString(R.string.favorites_list_error_feedback)
        bannerErrorVisibility.value = true
        bannerSuccessVisibility.value = false
        bannerWarningVisibility.value = false
    }

    /**
     * Returns the favorite count and id exactly as they arrived in the launch arguments, under
     * result code 20006, which the other two success paths also use.
     */
    private fun onUpdateFavoriteAssignationSuccess() {
        val intent = Intent()
        intent.putExtra("favoriteCount", arguments.favoriteCount)
        intent.putExtra("favoriteId", arguments.favoriteId)
        setResult(20006, intent)
        finish()
    }

    /**
     * This result carries only the empty-assignation flag, with no count or id.
     */
    private fun onFavoriteNewAssignationEmptySuccess() {
        setResult(
            20006,
            Intent().putExtra("favoriteNewAssignationEmpty", true)
        )
        finish()
    }

    /**
     * When listName is null the activity still finishes but calls setResult nowhere in this
     * method, so the caller gets none of these extras.
     */
    private fun onFavoriteAddToOneListSuccess(listName: String?) {
        listName?.let {
            val intent = Intent()
            intent.putExtra("favoritesNewAssignationOneList", it)
            intent.putExtra("favoriteCount", arguments.favoriteCount)
            intent.putExtra("favoriteId", arguments.favoriteId)
            setResult(20006, intent)
        }
        finish()
    }

    /**
     * Hides every banner but leaves bannerMessage unchanged. It runs when the selection changes
     * and when the activity pauses.
     */
    private fun dismissPreviousFeedback() {
        bannerErrorVisibility.value = false
        bannerSuccessVisibility.value = false
        bannerWarningVisibility.value = false
    }

    /**
     * Clearing the banners on pause keeps earlier feedback from showing again when the user comes
     * back.
     */
    override fun onPause() {
        super.onPause()
        dismissPreviousFeedback()
    }

    companion object {
        private const val EXTRA_FAVORITE_ARGUMENTS = "EXTRA_FAVORITE_ARGUMENTS"

        /**
         * putExtra uses the overload that matches the type of the arguments object, and this key
         * is the one the arguments delegate reads.
         */
        fun getIntent(context: Context, arguments: FavoriteAssignationArguments): Intent {
            return Intent(context, FavoriteNewAssignationActivity::class.java).apply {
                putExtra(EXTRA_FAVORITE_ARGUMENTS, arguments)
            }
        }
    }
}
