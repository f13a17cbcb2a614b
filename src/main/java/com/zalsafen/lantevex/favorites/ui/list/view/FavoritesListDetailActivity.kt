/*
 * Hosts the detail screen of one favorites list in Compose and connects it to three Koin view
 * models. FavoritesListDetailViewModel supplies the UI state and list-level side effects.
 * FavoritesListScreenViewModel handles item actions such as opening or unassigning a favorite.
 * ContactBarViewModel drives the phone call, one-click lead message and alert flows. Every side
 * effect becomes either a FavoritesListNavigator call or a write to a Compose MutableState field
 * that the composables below read to show banners, modals and the call-me-back bottom sheet.
 * Changes the caller must learn about are added as extras to returnIntent, which
 * closeActivityForResult sends back.
 */
package com.zalsafen.lantevex.favorites.ui.list.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.fenlelia.android.extensions.view.RawString
import com.fenlelia.lantevex.alerts.ui.components.CreateAlertState
import com.fenlelia.lantevex.contact.domain.model.ContactCommentsDomainModel
import com.fenlelia.lantevex.contact.domain.model.ContactUserLoggedInfoDomainModel
import com.fenlelia.lantevex.contact.ui.components.ContactsSentSuccessBanner
import com.fenlelia.lantevex.contact.ui.components.OnClickLeadAdditionalInfoModal
import com.fenlelia.lantevex.contact.ui.components.OneClickLeadMessageLegalComplianceModal
import com.fenlelia.lantevex.contact.ui.components.OneClickLeadMessageSendSuccessModal
import com.fenlelia.lantevex.favorites.presentation.model.FavoritesEditCollaborativeListPresentationModel
import com.fenlelia.lantevex.favorites.presentation.model.FavoritesListDetailPresentationModel
import com.fenlelia.lantevex.favorites.ui.components.LantevexShareFavoritesListModal
import com.fenlelia.lantevex.favorites.ui.components.model.FavoritesEditListUiModel
import com.fenlelia.lantevex.ui.components.LantevexIcon
import com.fenlelia.lantevex.ui.components.LantevexIconDefinition
import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.fenlelia.lantevex.ui.components.LantevexScaffold
import com.fenlelia.lantevex.ui.components.TopBarComponent
import com.fenlelia.lantevex.user.domain.UserLogged
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.StringExtraDelegate
import com.zalsafen.lantevex.base.utils.extensions.nullIfEmpty
import com.zalsafen.lantevex.contact.view.model.CallPhonePresentationModel
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.model.OneClickContactSentPresentationModel
import com.zalsafen.lantevex.contact.view.ui.components.CallMeBackSheetContent
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarSideEffect
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarViewModel
import com.zalsafen.lantevex.favorites.ui.R
import com.zalsafen.lantevex.favorites.ui.list.view.component.FavoritesEditCollaborativeListModalComponent
import com.zalsafen.lantevex.favorites.ui.list.view.component.FavoritesEditListModalComponent
import com.zalsafen.lantevex.favorites.ui.list.view.component.FavoritesErrorBannerComposeComponent
import com.zalsafen.lantevex.favorites.ui.list.view.component.FavoritesSuccessBannerComposeComponent
import com.zalsafen.lantevex.favorites.ui.list.view.screen.FavoritesListEmptyScreen
import com.zalsafen.lantevex.favorites.ui.list.view.screen.FavoritesListScreen
import com.zalsafen.lantevex.favorites.ui.list.view.screen.FavoritesUserNotLoggedComposeComponent
import com.zalsafen.lantevex.favorites.ui.list.view.viewmodel.FavoritesListDetailSideEffect
import com.zalsafen.lantevex.favorites.ui.list.view.viewmodel.FavoritesListDetailSuccessState
import com.zalsafen.lantevex.favorites.ui.list.view.viewmodel.FavoritesListDetailViewModel
import com.zalsafen.lantevex.favorites.ui.list.view.viewmodel.FavoritesListScreenSideEffect
import com.zalsafen.lantevex.favorites.ui.list.view.viewmodel.FavoritesListScreenViewModel
import com.zalsafen.lantevex.navigation.favorites.FavoritesListNavigator
import com.zalsafen.lantevex.navigation.favorites.FavoritesListResult
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import com.fenlelia.lantevex.contact.ui.components.R as ContactComponentsR
import com.fenlelia.lantevex.favorites.presentation.R as FavoritesPresentationR
import com.zalsafen.lantevex.baseui.R as BaseUiR

/**
 * Opt-in is required because SheetState, SheetValue and the bottom sheet scaffold state used below
 * are experimental Material 3 APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
class FavoritesListDetailActivity : BaseActivity() {

    /**
     * Holds the models carried by ContactBarSideEffect.OneClickLeadAdditionalInfoRequired, so the
     * additional-info modal can later send the message, or report success on close, with the same
     * contact data.
     */
    data class OneClickContactMoreInfoState(
        private val isVisible: Boolean,
        val isNewContact: Boolean,
        val contactBarPresentationModel: ContactBarPresentationModel,
        val contactUserLoggedInfo: ContactUserLoggedInfoDomainModel,
        val oneClickContactSentPresentationModel: OneClickContactSentPresentationModel
    )

    /**
     * The three view models come from Koin through lazy viewModel delegates, so each is created on
     * first access inside onCreate.
     */
    private val viewModel: FavoritesListDetailViewModel by viewModel()
    private val screenViewModel: FavoritesListScreenViewModel by viewModel()
    /**
     * Receives this activity as a Koin parameter; its side effects are collected in onCreate.
     */
    private val contactBarViewModel: ContactBarViewModel by viewModel { parametersOf(this) }
    /**
     * Read from the launching intent's extras; it keys every reload request to the view model and
     * is the value written under the FavoritesListUpdated result extra.
     */
    private val favoritesListId: String by StringExtraDelegate("EXTRA_FAVORITES_LIST_ID")
    /**
     * Starts empty and is filled by InitializeFavoritesListDetail or by a successful rename; it
     * feeds the top bar title, banner texts and the share, collaborate and map calls.
     */
    private val favoritesListName = mutableStateOf("")
    /**
     * Written during composition from the success state; while it is null the plain edit modal is
     * not composed at all.
     */
    private val favoritesEditListUiModel = mutableStateOf<FavoritesEditListUiModel?>(null)
    /**
     * When non-null, the top bar edit icon opens the collaborative edit modal instead of the plain
     * edit dialog.
     */
    private val editCollaborativeListPresentationModel =
        mutableStateOf<FavoritesEditCollaborativeListPresentationModel?>(null)
    /**
     * Set when a GoToCallPhone side effect arrives, and cleared by every callback of the
     * call-me-back sheet. Each change restarts the LaunchedEffect that toggles the bottom sheet,
     * and the sheet content is composed only while this is non-null.
     */
    internal val callPhonePresentationModel = mutableStateOf<CallPhonePresentationModel?>(null)
    /**
     * A single Intent is reused for the activity's whole life, so extras from several actions
     * accumulate; a later putExtra with the same key replaces the earlier value.
     */
    private val returnIntent = Intent()

    /**
     * Every method here that shows feedback sets one of the two visibility flags to true and the
     * other to false, so the success and error banners never ask to be shown together.
     */
    private val bannerSuccessVisibility = mutableStateOf(false)
    /**
     * Set to true only by showDuplicatesAdsContactSentFeedback; the MutableState itself is handed
     * to ContactsSentSuccessBanner.
     */
    private val duplicatesAdsContactSentFeedback = mutableStateOf(false)

    private val bannerErrorVisibility = mutableStateOf(false)
    /**
     * Both banners share the title and message below, so the last feedback written wins. Favorites
     * feedback clears the title to null, while the contact message feedback sets both fields.
     */
    private val bannerTitle = mutableStateOf<String?>(null)
    private val bannerMessage = mutableStateOf<String?>(null)

    /**
     * Each of these MutableStates is passed as a whole to its modal, so the modal can close itself
     * by writing false. onListNameEditedError also closes the edit dialog from here.
     */
    private val editListDialogState = mutableStateOf(false)
    private val favoritesEditCollaborativeListModalState = mutableStateOf(false)
    private val shareFavoritesListDialogState = mutableStateOf(false)
    private val oneClickLeadMessageSendSuccessVisibility = mutableStateOf(false)
    private val oneClickLeadLegalComplianceModalVisibility = mutableStateOf(false)
    private val oneClickContactSentPresentationModel = mutableStateOf<OneClickContactSentPresentationModel?>(null)
    /**
     * Reset to Initial on every one-click success, then moved to Success or Error by the
     * OneClickLeadCreateAlert side effects, so the success modal shows the alert result only for
     * the current contact.
     */
    private val createAlertStateAfterOneClickLeadSuccess =
        mutableStateOf<CreateAlertState>(CreateAlertState.Initial)

    /**
     * Both flags come from InitializeFavoritesListDetail and decide whether the share and edit
     * icons appear in the top bar.
     */
    private val showTopBarEditListIcon = mutableStateOf(false)
    private val showTopBarShareListIcon = mutableStateOf(false)

    /**
     * Delegated to mutableStateOf, so reading it in composition subscribes to changes. It is
     * always set together with the visibility flag below, and both modal callbacks clear the two
     * together.
     */
    private var oneClickContactMoreInfoModalState: OneClickContactMoreInfoState? by mutableStateOf(null)
    private val oneClickContactMoreInfoModalVisibility = mutableStateOf(false)

    /**
     * Assigned first thing in onCreate; every use happens later in callbacks, so reading it before
     * then would throw UninitializedPropertyAccessException.
     */
    private lateinit var navigator: FavoritesListNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The navigator gets this activity and a reference to onActivityResultCallback, which is
        // how results from the screens it opens come back here. It must exist before the
        // side-effect collectors below call it.
        navigator = getKoinScope().get { parametersOf(this, ::onActivityResultCallback) }

        // setContent runs inside the state handler, so the composition is set from the handler
        // block, and the delivered UiState arrives as it and is passed to
        // FavoritesListDetailScreen.
        viewModel.state.handleState(lifecycleScope, lifecycle) {
            setContent {
                // The sheet starts Hidden and may rest partially expanded. The positional
                // threshold of 56dp and the velocity threshold of 125dp are converted with the
                // current density, so at density 2.0 they become 112px and 250px.
                val bottomSheetScaffoldState = rememberBottomSheetScaffoldState(
                    SheetState(
                        skipPartiallyExpanded = false,
                        positionalThreshold = with(LocalDensity.current) { { 56.dp.toPx() } },
                        velocityThreshold = with(LocalDensity.current) { { 125.dp.toPx() } },
                        initialValue = SheetValue.Hidden,
                    ),
                )
                RETheme {
                    // Holds the last Data payload. A FavoritesDetailSuccess that is not Data
                    // leaves it unchanged, so the list keeps rendering the previous items.
                    val favoritesListDetailPresentationModel =
                        remember { mutableStateOf<FavoritesListDetailPresentationModel?>(null) }

                    // Rename and delete results from the plain edit modal go to the banner and
                    // result methods below, and a not-logged result goes to the detail view model.
                    favoritesEditListUiModel.value?.let { favoritesEditListUiModel ->
                        FavoritesEditListModalComponent(
                            editListDialogState,
                            favoritesEditListUiModel,
                            { onListNameEditedError() },
                            { onListNameEditedSuccess(it) },
                            { onListDeletedError(it) },
                            { onListDeletedSuccess(it) },
                            { viewModel.onUserNotLoggedError() }
                        )
                    }

                    // Same wiring as the plain modal, plus leave-collaboration, remove-member and
                    // share, which go straight to the navigator.
                    editCollaborativeListPresentationModel.value?.let { collaborativeListPresentationModel ->
                        FavoritesEditCollaborativeListModalComponent(
                            favoritesEditCollaborativeListModalState,
                            collaborativeListPresentationModel,
                            { onListNameEditedError() },
                            { onListNameEditedSuccess(it) },
                            { onLeaveCollaborationError(it) },
                            { onLeaveCollaborationSuccess(it) },
                            { navigator.goToShare(it) },
                            { onListDeletedError(it) },
                            { onListDeletedSuccess(it) },
                            { onRemoveMemberError(it) },
                            { onRemoveMemberSuccess(it) },
                            { viewModel.onUserNotLoggedError() }
                        )
                    }

                    // Always composed; it opens when ShowShareFavoritesListModalDetail writes true
                    // to its state. Collaborate needs both the list id and name, while share needs
                    // only the name.
                    LantevexShareFavoritesListModal(
                        shareFavoritesListDialogState,
                        {
                            viewModel.onCollaborateOptionClick(favoritesListId, favoritesListName.value)
                        },
                        {
                            viewModel.onShareOptionClick(favoritesListName.value)
                        },
                        {
                            viewModel.onCollaborateModalClosed()
                        }
                    )

                    // Shows the call-me-back sheet while a call phone model is pending
                    LaunchedEffect(callPhonePresentationModel.value) {
                        // The effect is keyed on the model value, so it restarts on every change,
                        // including when a sheet callback resets it to null.
                        toggleBottomSheet(bottomSheetScaffoldState)
                    }

                    // It is the current UiState from handleState; the remembered holder lets the
                    // screen keep showing the last list across non-Data states.
                    FavoritesListDetailScreen(
                        bottomSheetScaffoldState,
                        it,
                        favoritesListDetailPresentationModel
                    )

                    // Composed only while a state is stored, that is between
                    // onOneClickAdditionalInfoModal and one of the two callbacks below.
                    oneClickContactMoreInfoModalState?.let { state ->
                        OnClickLeadAdditionalInfoModal(
                            oneClickContactMoreInfoModalVisibility,
                            state.isNewContact,
                            state.contactUserLoggedInfo.phone,
                            onSendMessageClicked = { comments, phone ->
                                val contactComments = comments.nullIfEmpty()?.let {
                                    // When nullIfEmpty returns a value, the typed comments are
                                    // wrapped as Custom; when it returns null, the original
                                    // comments are passed to Default.
                                    ContactCommentsDomainModel.Custom(it)
                                } ?: ContactCommentsDomainModel.Default(comments)

                                oneClickContactMoreInfoModalVisibility.value = false
                                oneClickContactMoreInfoModalState = null

                                contactBarViewModel.onOneClickLeadAdditionalMessageAdded(
                                    state.contactBarPresentationModel,
                                    state.contactUserLoggedInfo.copy(
                                        phone = phone,
                                        comments = contactComments
                                    )
                                )
                            },
                            onCloseModal = {
                                oneClickContactMoreInfoModalVisibility.value = false
                                oneClickContactMoreInfoModalState = null

                                if (state.isNewContact) {
                                    // Closing without sending still reports success to the detail
                                    // view model for a new contact; for an existing contact the
                                    // modal simply closes.
                                    viewModel.onOneClickContactSentModalSuccess(state.oneClickContactSentPresentationModel)
                                }
                            }
                        )
                    }
                }
            }
            // Edge-to-edge setup runs in the same state callback right after setContent, and only
            // when currentView is non-null.
            currentView?.let { configureEdgeToEdge(it) }
        }

        // Item-level effects from the list screen become navigation, unassign feedback or a reload
        // of this list.
        screenViewModel.sideEffect.handleSideEffect(lifecycleScope, this) {
            when (it) {
                is FavoritesListScreenSideEffect.NavigateToFavoriteDetail ->
                    navigator.goToFavoritePropertyDetail(it.propertyKey)

                is FavoritesListScreenSideEffect.UnAssignFavoriteSuccess ->
                    onFavoriteUnAssignSuccess(it.favoriteId)

                // Unassign failure shows an error banner that names the current list.
                FavoritesListScreenSideEffect.UnAssignFavoriteError ->
                    onFavoriteUnAssignError()

                // Handled by the same detail view model call that the edit modals use for a
                // not-logged user.
                FavoritesListScreenSideEffect.UserNotLoggedError ->
                    viewModel.onUserNotLoggedError()

                is FavoritesListScreenSideEffect.NavigateToFavoriteAssignation ->
                    navigator.goToFavoriteAssignation(it.arguments)

                is FavoritesListScreenSideEffect.NavigateToShareFavorite ->
                    navigator.goToShare(it.argument)

                // Both collaborative match and unmatch failures show the same generic action error
                // banner.
                FavoritesListScreenSideEffect.CollaborativeFavoriteMatchError,
                FavoritesListScreenSideEffect.CollaborativeFavoriteUnMatchError -> {
                    onGenericListActionError()
                }

                // Match and unmatch successes show no banner; they only mark the result and ask
                // for a reload.
                FavoritesListScreenSideEffect.CollaborativeFavoriteUnMatchSuccessful,
                FavoritesListScreenSideEffect.CollaborativeFavoriteMatchSuccessful -> {
                    onFavoritesListUpdated()
                }
            }
        }

        // List-level effects from the detail view model: navigation, opening the share modal, and
        // the initial title and top bar setup.
        viewModel.sideEffect.handleSideEffect(lifecycleScope, this) {
            when (it) {
                FavoritesListDetailSideEffect.NavigateToSearch ->
                    navigator.goToSearch()

                is FavoritesListDetailSideEffect.NavigateToFavoritesMapDetail ->
                    navigator.goToFavoritesMap(it.listName)

                // Opens LantevexShareFavoritesListModal, which reads this state.
                FavoritesListDetailSideEffect.ShowShareFavoritesListModalDetail ->
                    shareFavoritesListDialogState.value = true

                is FavoritesListDetailSideEffect.NavigateToShareListDetail ->
                    navigator.goToShare(it.shareArgument)

                is FavoritesListDetailSideEffect.InitializeFavoritesListDetail -> {
                    // Sets the title and both icon flags together once the list has been loaded.
                    favoritesListName.value = it.listName
                    showTopBarEditListIcon.value = it.showEditIcon
                    showTopBarShareListIcon.value = it.showShareIcon
                }
            }
        }

        // Contact bar effects are routed to navigation, the call-me-back sheet, and the one-click
        // lead modals and banners.
        contactBarViewModel.sideEffect.handleSideEffect(lifecycleScope, this) {
            when (it) {
                is ContactBarSideEffect.GoToCallPhone -> {
                    // The model is stored before navigating; the value change restarts the
                    // LaunchedEffect that toggles the bottom sheet, which then shows
                    // CallMeBackSheetContent for this model.
                    callPhonePresentationModel.value = it.presentationModel
                    navigator.goToCallPhone(it.phoneNumber)
                }

                is ContactBarSideEffect.GoToContactActivity ->
                    navigator.goToContactActivity(it.arguments)

                is ContactBarSideEffect.GoToExternalUrlContact ->
                    navigator.goToExternalUrlContact(it.url)

                is ContactBarSideEffect.OneClickLeadMessageLegalComplianceNeeded ->
                    oneClickLeadMessageLegalComplianceNeeded(it.presentationModel)

                is ContactBarSideEffect.OneClickLeadMessageSentSuccessfully ->
                    oneClickLeadMessageSentSuccessfully(it.oneClickContactSentPresentationModel)

                // Both alert results update the state that the one-click success modal reads.
                ContactBarSideEffect.OneClickLeadCreateAlertError ->
                    createAlertStateAfterOneClickLeadSuccess.value = CreateAlertState.Error

                ContactBarSideEffect.OneClickLeadCreateAlertSuccess ->
                    createAlertStateAfterOneClickLeadSuccess.value = CreateAlertState.Success

                is ContactBarSideEffect.ShowDuplicatesAfterContact -> Unit

                // Failure to send the legal-compliance message shows the contact error banner,
                // with both title and description.
                ContactBarSideEffect.OnOneClickLegalMessageSentError ->
                    showContactMessageNoSent()

                is ContactBarSideEffect.OneClickLeadAdditionalInfoRequired ->
                    onOneClickAdditionalInfoModal(
                        it.isNewContact,
                        it.contactBarPresentationModel,
                        it.contactUserLoggedInfo,
                        it.oneClickContactSentPresentationModel
                    )
            }
        }

        // Called after all three collectors are registered, with the id read from the intent.
        viewModel.onViewShown(favoritesListId = favoritesListId)
    }

    /**
     * Stores the models for the additional-info modal and makes it visible. The isVisible field is
     * passed true positionally, so the named isNewContact argument must stay in the second
     * position.
     */
    private fun onOneClickAdditionalInfoModal(
        isNewContact: Boolean,
        contactBarPresentationModel: ContactBarPresentationModel,
        contactUserLoggedInfo: ContactUserLoggedInfoDomainModel,
        oneClickContactSentPresentationModel: OneClickContactSentPresentationModel
    ) {
        oneClickContactMoreInfoModalVisibility.value = true
        oneClickContactMoreInfoModalState = OneClickContactMoreInfoState(
            true,
            isNewContact = isNewContact,
            contactBarPresentationModel,
            contactUserLoggedInfo,
            oneClickContactSentPresentationModel,
        )
    }

    /**
     * Shows the compliance modal, which is composed only when the current success state has a
     * clicked contact bar model, and informs the detail view model.
     */
    private fun oneClickLeadMessageLegalComplianceNeeded(
        presentationModel: ContactBarPresentationModel
    ) {
        oneClickLeadLegalComplianceModalVisibility.value = true
        viewModel.onOneClickLeadComplianceNeeded(presentationModel)
    }

    /**
     * Resets the alert state before showing the success modal, so the result of a previous alert
     * attempt is not shown again.
     */
    private fun oneClickLeadMessageSentSuccessfully(
        oneClickContactSentPresentationModel: OneClickContactSentPresentationModel
    ) {
        oneClickLeadMessageSendSuccessVisibility.value = true
        createAlertStateAfterOneClickLeadSuccess.value = CreateAlertState.Initial
        viewModel.onOneClickContactSentModalSuccess(oneClickContactSentPresentationModel)
    }

    /**
     * For a list named Beach, the message is the success string formatted with Beach. The list is
     * marked as updated in the result before the view model is told which favorite left.
     */
    private fun onFavoriteUnAssignSuccess(favoriteId: String) {
        bannerTitle.value = null
        bannerMessage.value = resources.getString(
            R.string.favorite_unassigned_success_feedback,
            favoritesListName.value
        )
        bannerSuccessVisibility.value = true
        bannerErrorVisibility.value = false
        returnIntent.putExtra("FavoritesListUpdated", favoritesListId)
        viewModel.onFavoriteUnAssign(favoriteId)
    }

    /**
     * Shows the single-assignation message with the name of the target list, then marks this list
     * updated and reloads it.
     */
    private fun onFavoriteSingleAssignation(assignationListTitle: String) {
        bannerTitle.value = null
        bannerMessage.value = resources.getString(
            BaseUiR.string.favorite_single_assignation_success_feedback,
            assignationListTitle
        )
        bannerSuccessVisibility.value = true
        bannerErrorVisibility.value = false
        onFavoritesListUpdated()
    }

    /**
     * Same flow as single assignation, with a message that takes no list name.
     */
    private fun onFavoriteMultipleAssignation() {
        bannerTitle.value = null
        bannerMessage.value = resources.getString(
            BaseUiR.string.favorite_multiple_assignations_success_feedback
        )
        bannerSuccessVisibility.value = true
        bannerErrorVisibility.value = false
        onFavoritesListUpdated()
    }

    /**
     * Same flow again, with the empty-assignation message.
     */
    private fun onFavoriteEmptyAssignation() {
        bannerTitle.value = null
        bannerMessage.value = resources.getString(BaseUiR.string.favorite_empty_assignation_success_feedback)
        bannerSuccessVisibility.value = true
        bannerErrorVisibility.value = false
        onFavoritesListUpdated()
    }

    /**
     * Marks the result and reloads this list without touching the banners; callers that need
     * feedback set it themselves.
     */
    private fun onFavoritesListUpdated() {
        returnIntent.putExtra("FavoritesListUpdated", favoritesListId)
        viewModel.onFavoritesUpdated(favoritesListId)
    }

    /**
     * Records the deleted list's name under FavoritesListRemoved and closes at once, since the
     * list no longer exists to show.
     */
    private fun onListDeletedSuccess(listName: String) {
        returnIntent.putExtra("FavoritesListRemoved", listName)
        closeActivityForResult()
    }

    /**
     * Updates the title first, so the banner and later share or collaborate calls use the new
     * name, then reloads and marks the result.
     */
    private fun onListNameEditedSuccess(listTitle: String) {
        favoritesListName.value = listTitle
        viewModel.onFavoritesUpdated(favoritesListId)
        returnIntent.putExtra("FavoritesListUpdated", favoritesListId)
        bannerTitle.value = null
        bannerMessage.value = resources.getString(R.string.updated_favorites_list_success_feedback)
        bannerSuccessVisibility.value = true
        bannerErrorVisibility.value = false
    }

    /**
     * The error message is formatted with the title of the list that failed to be removed.
     */
    private fun onListDeletedError(listTitle: String) {
        bannerTitle.value = null
        bannerMessage.value = resources.getString(R.string.remove_favorites_list_error_feedback, listTitle)
        bannerErrorVisibility.value = true
        bannerSuccessVisibility.value = false
    }

    /**
     * Besides the error banner, this closes the plain edit dialog, while the collaborative modal
     * state is left as it is.
     */
    private fun onListNameEditedError() {
        bannerTitle.value = null
        bannerMessage.value = resources.getString(R.string.updated_favorites_list_error_feedback)
        bannerErrorVisibility.value = true
        bannerSuccessVisibility.value = false
        editListDialogState.value = false
    }

    /**
     * Uses the current list name in the error text, like the unassign success message.
     */
    private fun onFavoriteUnAssignError() {
        bannerTitle.value = null
        bannerMessage.value = resources.getString(R.string.favorite_unassigned_error_feedback, favoritesListName.value)
        bannerErrorVisibility.value = true
        bannerSuccessVisibility.value = false
    }

    /**
     * Reloads and marks the list updated, then shows a success banner with the list name.
     */
    private fun onRemoveMemberSuccess(listName: String) {
        viewModel.onFavoritesUpdated(favoritesListId)
        returnIntent.putExtra("FavoritesListUpdated", favoritesListId)

        bannerTitle.value = null
        bannerMessage.value = resources.getString(
            FavoritesPresentationR.string.collaborative_favorites_list_modify_member_successfull,
            listName
        )
        bannerSuccessVisibility.value = true
        bannerErrorVisibility.value = false
    }

    /**
     * Records the left list under FavoritesListLeft and closes, the same way a deletion closes.
     */
    private fun onLeaveCollaborationSuccess(listName: String) {
        returnIntent.putExtra("FavoritesListLeft", listName)
        closeActivityForResult()
    }

    /**
     * Remove-member failures use the change-list error message, which includes the list name.
     */
    private fun onRemoveMemberError(listName: String) {
        onGenericListChangeError(listName)
    }

    /**
     * Leave-collaboration failures show the generic action error; the list name is not used.
     */
    private fun onLeaveCollaborationError(listName: String) {
        onGenericListActionError()
    }

    /**
     * Shared error banner for collaborative actions that fail without a specific message.
     */
    private fun onGenericListActionError() {
        bannerTitle.value = null
        bannerMessage.value = resources.getString(FavoritesPresentationR.string.favorites_list_generic_action_error)
        bannerErrorVisibility.value = true
        bannerSuccessVisibility.value = false
    }

    /**
     * Shared error banner whose message is formatted with the list name.
     */
    private fun onGenericListChangeError(listName: String) {
        bannerTitle.value = null
        bannerMessage.value = resources.getString(FavoritesPresentationR.string.favorites_list_change_list_error, listName)
        bannerErrorVisibility.value = true
        bannerSuccessVisibility.value = false
    }

    /**
     * Hides both banners but keeps their texts; it runs on pause and on every list scroll.
     */
    private fun dismissPreviousFeedback() {
        bannerErrorVisibility.value = false
        bannerSuccessVisibility.value = false
    }

    /**
     * Shows ContactsSentSuccessBanner in the list's banner area.
     */
    private fun showDuplicatesAdsContactSentFeedback() {
        duplicatesAdsContactSentFeedback.value = true
    }

    /**
     * Contact feedback sets a title as well as a message, unlike the favorites feedback above.
     */
    private fun showContactMessageSent() {
        bannerTitle.value = resources.getString(ContactComponentsR.string.contacts_messages_sent_successfully_title)
        bannerMessage.value = resources.getString(ContactComponentsR.string.contacts_messages_sent_successfully_description)
        bannerErrorVisibility.value = false
        bannerSuccessVisibility.value = true
    }

    /**
     * Used both by the call-me-back sheet and by the legal message error side effect.
     */
    private fun showContactMessageNoSent() {
        bannerTitle.value = resources.getString(ContactComponentsR.string.contact_message_error_sent_title)
        bannerMessage.value = resources.getString(ContactComponentsR.string.contact_message_error_sent_description)
        bannerErrorVisibility.value = true
        bannerSuccessVisibility.value = false
    }

    /**
     * Sets the result and finishes before delegating to the superclass.
     */
    override fun onBackPressed() {
        closeActivityForResult()
        super.onBackPressed()
    }

    /**
     * Always returns RESULT_OK with returnIntent, even when no extras were added, so the caller
     * reads the extras to learn what changed.
     */
    private fun closeActivityForResult() {
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    /**
     * A UserLogged event loads the list again with the same id, as onCreate does.
     */
    override fun eventReceived(event: Any) {
        super.eventReceived(event)
        when (event) {
            is UserLogged ->
                viewModel.onViewShown(favoritesListId = favoritesListId)
        }
    }

    /**
     * Banners are hidden when the activity pauses, so stale feedback does not show on return.
     */
    override fun onPause() {
        super.onPause()
        dismissPreviousFeedback()
    }

    /**
     * Maps each FavoritesListDetailSuccessState to its content inside LantevexScaffold. It also
     * pushes the edit models and one-click model into the activity's state fields during
     * composition.
     */
    @Composable
    private fun FavoritesListDetailScreen(
        bottomSheetScaffoldState: BottomSheetScaffoldState,
        uiState: BaseViewModel.UiState<Nothing, FavoritesListDetailSuccessState>,
        favoritesListDetailPresentationModel: MutableState<FavoritesListDetailPresentationModel?>
    ) {
        // The Box lets the one-click success modal be composed above the scaffold.
        Box {
            LantevexScaffold(
                modifier = Modifier
                    .padding(
                        top = topPadding,
                    ),
                uiState = uiState,
                successContent = { action ->
                    when (action) {
                        is FavoritesListDetailSuccessState.EmptyListDetailSuccess -> {
                            // Even an empty list gets its edit models, so the top bar edit icon
                            // still has a modal to open.
                            favoritesEditListUiModel.value = action.favoritesEditListUiModel
                            editCollaborativeListPresentationModel.value =
                                action.editCollaborativeListPresentationModel

                            // An empty list offers only a new search. Its error banner takes no
                            // title, while the success banner uses the shared title.
                            FavoritesListEmptyScreen(
                                onNewSearchButtonClick = { viewModel.onNewSearchButtonClick() }
                            )

                            FavoritesSuccessBannerComposeComponent(
                                bannerTitle.value,
                                bannerMessage.value,
                                bannerSuccessVisibility,
                                lifecycleScope
                            )

                            FavoritesErrorBannerComposeComponent(
                                null,
                                bannerMessage.value,
                                bannerErrorVisibility,
                            )
                        }

                        is FavoritesListDetailSuccessState.FavoritesDetailSuccess -> {
                            // Stored for the one-click success modal drawn outside the scaffold.
                            oneClickContactSentPresentationModel.value =
                                action.oneClickContactSentPresentationModel

                            val contactBarClickedPresentationModel = action.contactBarClickedPresentationModel
                            // Only the Data variant carries items; other variants reuse the
                            // remembered payload.
                            if (action is FavoritesListDetailSuccessState.FavoritesDetailSuccess.Data) {
                                favoritesListDetailPresentationModel.value = action.favorites
                            }

                            (favoritesListDetailPresentationModel.value)?.let { favoritesListDetail ->
                                favoritesEditListUiModel.value = favoritesListDetail.favoritesEditListUiModel
                                editCollaborativeListPresentationModel.value =
                                    favoritesListDetail.favoritesEditCollaborativeListPresentationModel

                                // The list is rendered with a fresh mutable copy of its items. Its
                                // callbacks route sorting, paging, impressions and collaboration
                                // to the view models, and contact buttons to the contact bar view
                                // model.
                                FavoritesListScreen(
                                    uiModel = favoritesListDetail.copy(
                                        items = (favoritesListDetailPresentationModel.value?.items ?: emptyList()).toMutableList()
                                    ),
                                    onMapButtonClick = {
                                        viewModel.onMapButtonClick(favoritesListName.value)
                                    },
                                    onSelectedSortOptionChange = { sortBy ->
                                        viewModel.onSelectedSortOptionChange(sortBy, favoritesListId)
                                    },
                                    bannerContent = {
                                        FavoritesSuccessBannerComposeComponent(
                                            bannerTitle.value,
                                            bannerMessage.value,
                                            bannerSuccessVisibility,
                                            lifecycleScope
                                        )

                                        FavoritesErrorBannerComposeComponent(
                                            bannerTitle.value,
                                            bannerMessage.value,
                                            bannerErrorVisibility,
                                        )

                                        ContactsSentSuccessBanner(
                                            Modifier,
                                            duplicatesAdsContactSentFeedback
                                        )
                                    },
                                    onItemsImpression = { impressions ->
                                        viewModel.onImpressionsCollected(impressions)
                                    },
                                    fetchMoreItems = {
                                        viewModel.onBottomReached(favoritesListId)
                                    },
                                    onScroll = {
                                        dismissPreviousFeedback()
                                    },
                                    onCollaborateOptionClick = {
                                        viewModel.onCollaborateButtonClick(
                                            favoritesListId,
                                            favoritesListName.value
                                        )
                                    },
                                    onCollaborativeListActionError = {
                                        onGenericListActionError()
                                    },
                                    onCollaborativeListUpdated = {
                                        onFavoritesListUpdated()
                                    },
                                    onClickMessageButton = {
                                        contactBarViewModel.onClickSendContactMessage(it, true)
                                    },
                                    onClickPhoneButton = {
                                        contactBarViewModel.onClickContactPhoneCall(it)
                                    },
                                    screenViewModel = screenViewModel
                                )
                            }

                            // The compliance modal needs the model of the clicked contact bar, so
                            // it is composed only when the state carries one.
                            if (contactBarClickedPresentationModel != null) {
                                OneClickLeadMessageLegalComplianceModal(
                                    oneClickLeadLegalComplianceModalVisibility,
                                    { contactBarViewModel.onReviewContactInfoClick(contactBarClickedPresentationModel) },
                                    {
                                        // The second argument comes from the modal and is
                                        // forwarded unchanged with the clicked model; the
                                        // without-phone path below does the same.
                                        contactBarViewModel.onSendLeadWithPhoneClick(
                                            contactBarClickedPresentationModel,
                                            it
                                        )
                                    },
                                    {
                                        contactBarViewModel.onSendLeadWithoutPhoneClick(
                                            contactBarClickedPresentationModel,
                                            it
                                        )
                                    }
                                )
                            }
                        }

                        // A user who is not logged in sees the not-logged component; the
                        // UserLogged event later triggers a reload.
                        FavoritesListDetailSuccessState.UserNotLogged ->
                            FavoritesUserNotLoggedComposeComponent(false)

                        // The scaffold's errorContent also shows the loading indicator.
                        FavoritesListDetailSuccessState.Loading -> LantevexLoading()
                    }
                },
                errorContent = { LantevexLoading() },
                topBar = {
                    TopBarComponent(
                        title = RawString(favoritesListName.value),
                        onBackClick = { closeActivityForResult() },
                        actions = {
                            if (showTopBarShareListIcon.value) {
                                // Shown when InitializeFavoritesListDetail enabled it; it sends
                                // the current list name to the view model.
                                IconButton(
                                    onClick = {
                                        viewModel.onSharedListClick(favoritesListName.value)
                                    },
                                    content = { LantevexIcon(icon = LantevexIconDefinition.ShareFilled) }
                                )
                            }

                            if (showTopBarEditListIcon.value) {
                                // The test tag lets UI tests find the edit icon.
                                IconButton(
                                    modifier = Modifier.testTag("ICON_MODIFY_FAVORITE_LIST"),
                                    onClick = {
                                        if (editCollaborativeListPresentationModel.value != null) {
                                            // A non-null collaborative model means the list is
                                            // collaborative, so its own modal opens instead of the
                                            // plain edit dialog.
                                            favoritesEditCollaborativeListModalState.value = true
                                        } else {
                                            editListDialogState.value = true
                                        }
                                    },
                                    content = { LantevexIcon(icon = LantevexIconDefinition.ContentEdit) }
                                )
                            }
                        }
                    )
                },
                scaffoldState = bottomSheetScaffoldState,
                sheetContent = {
                    callPhonePresentationModel.value?.let { callPhonePresentationModel ->
                        CallMeBackSheetContent(
                            modifier = Modifier
                                .padding(
                                    start = 16.dp,
                                    end = 16.dp,
                                    bottom = 16.dp,
                                ),
                            presentationModel = callPhonePresentationModel,
                            goToContactForm = {
                                this@FavoritesListDetailActivity.callPhonePresentationModel.value = null
                                navigator.goToContactActivity(it)
                            },
                            onContactMessageSent = {
                                this@FavoritesListDetailActivity.callPhonePresentationModel.value = null
                                showContactMessageSent()
                            },
                            onContactMessageNoSent = {
                                this@FavoritesListDetailActivity.callPhonePresentationModel.value = null
                                showContactMessageNoSent()
                            },
                            onCancelClick = {
                                this@FavoritesListDetailActivity.callPhonePresentationModel.value = null
                            },
                        )
                    }
                },
            )

            (oneClickContactSentPresentationModel.value)?.let {
                // Composed whenever a one-click sent model exists, and shown according to
                // oneClickLeadMessageSendSuccessVisibility. Each button passes the model's track
                // data and duplicate contacts to the contact bar view model.
                OneClickLeadMessageSendSuccessModal(
                    oneClickLeadMessageSendSuccessVisibility,
                    createAlertStateAfterOneClickLeadSuccess,
                    it.uiModel,
                    { phoneCallClicked ->
                        contactBarViewModel.onOneClickFeedbackCallNowClicked(
                            it.contactTrackModel,
                            it.agencyPhoneNumber,
                            phoneCallClicked,
                            it.duplicateContacts
                        )
                    },
                    { understoodClicked ->
                        contactBarViewModel.onOneClickFeedbackUnderstoodClicked(
                            it.contactTrackModel,
                            understoodClicked,
                            it.duplicateContacts
                        )
                    },
                    { closeClicked ->
                        contactBarViewModel.onOneClickFeedbackCloseClicked(
                            it.contactTrackModel,
                            closeClicked,
                            it.duplicateContacts
                        )
                    },
                    { contactBarViewModel.onCreateAdAlertClicked(it.contactTrackModel, it.propertyKeyPresentationModel) }
                )
            }
        }
    }

    /**
     * Translates results of screens opened through the navigator into feedback, result extras,
     * reloads or further navigation.
     */
    private fun onActivityResultCallback(result: FavoritesListResult) {
        when (result) {
            is FavoritesListResult.FavoriteAssignationUpdated -> onFavoritesListUpdated()
            // Each assignation result shows its own success banner, then reloads the list and
            // marks the result.
            FavoritesListResult.EmptyAssignation -> onFavoriteEmptyAssignation()
            FavoritesListResult.MultipleAssignation -> onFavoriteMultipleAssignation()
            is FavoritesListResult.SingleAssignation -> onFavoriteSingleAssignation(result.listName)
            // Only marks the result; the current list is not reloaded.
            FavoritesListResult.NewListCreated -> returnIntent.putExtra("FavoritesListUpdated", true)
            // A new search from a result screen goes on to the properties screen.
            FavoritesListResult.NewSearch -> navigator.goToProperties()
            // Reloads this list and marks the result, without any banner.
            FavoritesListResult.FavoritesListUpdated -> onFavoritesListUpdated()
            // Duplicate contacts sent shows the contacts sent banner inside the list.
            FavoritesListResult.OnDuplicatesContactsSent -> showDuplicatesAdsContactSentFeedback()
            // A sent contact triggers a reload only; the result intent is not changed.
            FavoritesListResult.OnContactSent -> viewModel.onFavoritesUpdated(favoritesListId)
        }
    }
}
