/*
 * Hosts the favourites lists screen in the Favorites bottom-bar tab. It renders a Compose tree
 * from FavoritesListsViewModel's UI state and reacts to the view model's one-shot side effects.
 * Compose state objects owned by the activity hold banner visibility and text, dialog flags and
 * the selected edit models. Both the composables and the plain callback methods read and write
 * them, so a callback changes what is shown just by writing a value. Login results from
 * AccountDelegate and results from the navigator loop back into the view model, mostly through
 * onViewShown or onFavoritesListsUpdated. In onCreate, the binding is inflated before
 * super.onCreate, and the navigator and all collectors are wired before onViewShown requests the
 * first load.
 */
package com.zalsafen.lantevex.favorites.ui.list.view

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.fenlelia.lantevex.account.presentation.AccountActionCallbacks
import com.fenlelia.lantevex.account.presentation.viewmodel.AccountDelegate
import com.fenlelia.lantevex.account.presentation.viewmodel.AccountDelegateResult
import com.fenlelia.lantevex.account.presentation.viewmodel.AccountDelegateResult.AccountDelegateConsents
import com.fenlelia.lantevex.account.presentation.viewmodel.AccountDelegateResult.AccountDelegateEmail
import com.fenlelia.lantevex.account.presentation.viewmodel.AccountDelegateResult.AccountDelegateLinkAccounts
import com.fenlelia.lantevex.account.presentation.viewmodel.AccountDelegateResult.AccountDelegateSocial
import com.fenlelia.lantevex.account.ui.components.screens.AuthenticationWallScreen
import com.fenlelia.lantevex.alerts.ui.components.demands.NotificationPermissionsBottomSheet
import com.fenlelia.lantevex.bottombar.view.ui.BottomBarActivity
import com.fenlelia.lantevex.favorites.presentation.model.FavoritesEditCollaborativeListPresentationModel
import com.fenlelia.lantevex.favorites.ui.components.model.FavoritesEditListUiModel
import com.fenlelia.lantevex.lists.collaborative.ui.components.CollaborativeInvitationModal
import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.fenlelia.lantevex.ui.components.LantevexScaffold
import com.fenlelia.lantevex.ui.components.databinding.ActivityComposeBottombarBinding
import com.fenlelia.lantevex.user.domain.UserLogged
import com.fenlelia.realestate.presentation.OptionalStringExtraDelegate
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.fenlelia.realestate.theme.RETheme
import com.lantevex.lists.collaborative.presentation.screens.CollaborativeUserNotLoggedScreen
import com.zalsafen.lantevex.base.ui.compose.view.components.Action
import com.zalsafen.lantevex.base.ui.compose.view.components.AutoDismissBannerComposeComponent
import com.zalsafen.lantevex.base.ui.compose.view.components.BannerViewType
import com.zalsafen.lantevex.base.ui.compose.view.components.HeaderComponent
import com.zalsafen.lantevex.favorites.ui.R
import com.zalsafen.lantevex.favorites.ui.list.view.component.FavoritesCreateListComposeComponent
import com.zalsafen.lantevex.favorites.ui.list.view.component.FavoritesEditCollaborativeListModalComponent
import com.zalsafen.lantevex.favorites.ui.list.view.component.FavoritesEditListModalComponent
import com.zalsafen.lantevex.favorites.ui.list.view.component.FavoritesErrorBannerComposeComponent
import com.zalsafen.lantevex.favorites.ui.list.view.component.FavoritesSuccessBannerComposeComponent
import com.zalsafen.lantevex.favorites.ui.list.view.screen.FavoritesListsEmptyComposeComponent
import com.zalsafen.lantevex.favorites.ui.list.view.screen.FavoritesListsScreen
import com.zalsafen.lantevex.favorites.ui.list.view.viewmodel.FavoritesListsErrorState
import com.zalsafen.lantevex.favorites.ui.list.view.viewmodel.FavoritesListsSideEffect
import com.zalsafen.lantevex.favorites.ui.list.view.viewmodel.FavoritesListsState
import com.zalsafen.lantevex.favorites.ui.list.view.viewmodel.FavoritesListsViewModel
import com.zalsafen.lantevex.navigation.account.model.AcceptConsentsArguments
import com.zalsafen.lantevex.navigation.account.model.LinkAccountsArguments
import com.zalsafen.lantevex.navigation.bottombar.Tab
import com.zalsafen.lantevex.navigation.favorites.FavoritesListsNavigator
import com.zalsafen.lantevex.navigation.favorites.FavoritesListsResult

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Serves both as the bottom-bar host for the Favorites tab and as the AccountActionCallbacks
 * receiver. Auth outcomes reported by the account layer therefore end up in onAuthSuccess and
 * onAuthError here.
 */
internal class FavoritesListsActivity : BottomBarActivity(), AccountActionCallbacks {

    /**
     * Resolved through Koin's viewModel delegate, with this activity as its parameter. It is
     * created lazily on first access.
     */
    private val viewModel: FavoritesListsViewModel by viewModel { parametersOf(this) }
    /**
     * Nullable value read through OptionalStringExtraDelegate under the key ExtraDeeplink. It is
     * forwarded to onViewShown in onCreate and again after a UserLogged event.
     */
    private val deeplink: String? by OptionalStringExtraDelegate("ExtraDeeplink")
    /**
     * Assigned in onCreate only after super.onCreate. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var navigator: FavoritesListsNavigator
    /**
     * Inflated before super.onCreate, so viewProvider's lambda already finds a value if the base
     * class asks for the view during its own onCreate.
     */
    private lateinit var binding: ActivityComposeBottombarBinding

    /**
     * The lambda reads binding only when it is invoked. That lets this property be set at
     * construction time while binding is still unset.
     */
    override val viewProvider: ViewProvider = ViewProvider.ByViewBinding { binding }
    override val tab: Tab = Tab.Favorites

    /**
     * Each method that shows a banner sets one of these two flags true and the other false in the
     * same call. Success and error feedback therefore never show together from these paths.
     */
    private val bannerSuccessVisibility = mutableStateOf(false)
    private val bannerErrorVisibility = mutableStateOf(false)
    /**
     * bannerTitle is read only by the error banner. It is written only by the two
     * collaborative-invitation error methods, while the other error methods change only
     * bannerMessage.
     */
    private val bannerTitle = mutableStateOf("")
    private val bannerMessage = mutableStateOf<String?>(null)
    /**
     * -1 means no suggested list title is selected. The index is reset to -1 whenever the
     * FavoritesLists state renders and when list creation fails. FavoritesListsScreen receives the
     * same state object.
     */
    private val selectedSuggestListTitleIndex: MutableIntState = mutableIntStateOf(-1)
    /**
     * Passed to FavoritesCreateListComposeComponent as a MutableState. The dialog reads the same
     * object that onAddNewListClicked and the create callbacks write.
     */
    private val createListDialogState = mutableStateOf(false)
    private val collaborativeInvitationModalState = mutableStateOf(false)
    /**
     * A delegated property, so each read or assignment goes through the underlying Compose state.
     * Writes from the success content and from the sheet's dismiss callback both recompose
     * NotificationPermissionsBottomSheet.
     */
    private var isNotificationPermissionModalVisible by mutableStateOf(false)
    /**
     * Edit modal input, set from FavoritesListsScreen's edit callback just before
     * editListDialogState turns true. The modal is composed only while this value is non-null.
     */
    private val favoritesEditListUiModel: MutableState<FavoritesEditListUiModel?> = mutableStateOf(null)
    /**
     * Same pattern as the plain edit model. It is filled by onEditCollaborativeListClick before
     * editCollaborativeListDialogState is set to true.
     */
    private val editCollaborativeListPresentationModel: MutableState<FavoritesEditCollaborativeListPresentationModel?> =
        mutableStateOf(null)
    private val editListDialogState: MutableState<Boolean> = mutableStateOf(false)
    private val editCollaborativeListDialogState: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Injected lazily, with this activity and the number 1802 as parameters. Its login flow,
     * sign-in actions and activity-result handling are all driven from this class.
     */
    private val accountDelegate: AccountDelegate by inject {
        parametersOf(
            this,
            1802
        )
    }

    /**
     * Order of setup: binding, then super, then the navigator, the login collector, the state and
     * side-effect collectors, and finally onViewShown. This way every listener exists before the
     * first load is requested.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityComposeBottombarBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        // Built from the activity's Koin scope with this activity and a reference to
        // onActivityResultCallback. Through that reference the navigator hands
        // FavoritesListsResult values back.
        navigator = getKoinScope().get {
            parametersOf(
                this,
                ::onActivityResultCallback
            )
        }

        // init is called once per onCreate. The flow is collected while the lifecycle is at least
        // CREATED, and repeatOnLifecycle stops the collection when the activity falls below that
        // state.
        val loginFlow: Flow<AccountDelegateResult> = accountDelegate.init()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Linking accounts and accepting consents each need one more step, forwarded to
                // the delegate with fields copied from the result's presentation model. The four
                // success results reload through onAuthSuccess, and any other result is ignored.
                loginFlow.collect { loginResult ->
                    when (loginResult) {
                        is AccountDelegateLinkAccounts.NeedLinkAccounts -> {
                            accountDelegate.goToLinkAccounts(
                                LinkAccountsArguments(
                                    loginResult.linkAccountsPresentationModel.email,
                                    loginResult.linkAccountsPresentationModel.authToken,
                                    loginResult.linkAccountsPresentationModel.provider
                                )
                            )
                        }
                        is AccountDelegateConsents.NeedAcceptRegisterConsents -> {
                            accountDelegate.goToAcceptConsents(
                                AcceptConsentsArguments(
                                    loginResult.acceptRegistrationConsentsRequestPresentationModel.uid,
                                    loginResult.acceptRegistrationConsentsRequestPresentationModel.regToken,
                                    loginResult.acceptRegistrationConsentsRequestPresentationModel.socialLoginProvider,
                                    loginResult.acceptRegistrationConsentsRequestPresentationModel.isNewUser
                                )
                            )
                        }
                        is AccountDelegateLinkAccounts.LinkAccountsCompleted,
                        is AccountDelegateEmail.LoginSuccess,
                        is AccountDelegateConsents.AcceptRegisterConsentsSuccess,
                        is AccountDelegateSocial.SocialLoginSuccess -> onAuthSuccess()
                        else -> Unit
                    }
                }
            }
        }

        // For each emitted UI state, sets new Compose content on the binding's compose view. The
        // content receives that state together with lifecycleScope and this activity as lifecycle
        // owner.
        handleState(viewModel.state, lifecycleScope, lifecycle) { uiState ->
            binding.composeView.setContent {
                // Shared by the scaffold content and the top bar. States that set it true show the
                // header from HeaderOrNothing, and the empty and not-logged-in states set it false
                // to hide it.
                val isLantevexScrolling = remember { mutableStateOf(false) }

                RETheme(false) {
                    FavoritesListsContent(
                        lifecycleScope,
                        this@FavoritesListsActivity,
                        uiState,
                        isLantevexScrolling
                    )
                }
            }
        }

        currentView?.let { configureEdgeToEdge(it) }

        // Maps one-shot events to navigator calls, banner methods, the invitation modal flag or
        // the alerts badge. State changes stay in the handleState collector above.
        handleSideEffect(viewModel.sideEffect, lifecycleScope, this) {
            when (it) {
                is FavoritesListsSideEffect.FavoritesListDeleted -> onFavoritesListDeleted(it.title)
                is FavoritesListsSideEffect.NavigateToFavoritesList -> navigator.goToFavoritesList(it.favoritesListId)
                FavoritesListsSideEffect.NavigateToSearch -> navigator.goToSearch()
                FavoritesListsSideEffect.NavigateToNotificationSettings -> navigator.goToNotificationSettings()
                is FavoritesListsSideEffect.CreateNewFavoritesSuggestedListError -> onCreateNewFavoritesListError()
                is FavoritesListsSideEffect.NavigateToShareList -> navigator.goToShare(it.shareArgument)
                is FavoritesListsSideEffect.CreateNewFavoritesSuggestedListSuccess -> showNewFavoritesListFeedback(it.title)
                // Opens CollaborativeInvitationModal. Its reject, accept and dismiss callbacks
                // each report back to the view model.
                FavoritesListsSideEffect.CollaborativeInvitationPending -> collaborativeInvitationModalState.value =
                    true
                FavoritesListsSideEffect.CollaborateInvitationNotFound -> showCollaborativeInvitationNotFound()
                FavoritesListsSideEffect.CollaborateInvitationLimitReached -> showCollaborativeInvitationLimitReached()
                is FavoritesListsSideEffect.NavigateToFilterList -> navigator.goToFilteredList(it.arguments)
                is FavoritesListsSideEffect.OnUpdateBadgeCount -> bottomBarComponent.setAlertsBadge(it.count)
            }
        }

        currentView?.let { configureEdgeToEdge(it) }

        // Starts the first load with the deeplink extra and the intent's data string. A null
        // intent passes null for the second argument.
        viewModel.onViewShown(deeplink, intent?.dataString)
    }

    /**
     * Emits the create dialog, the invitation modal, the edit modals and the notification sheet,
     * then the scaffold. The scaffold switches between the success and error sides of the UI state
     * and composes the banners on the success side.
     */
    @Composable
    private fun FavoritesListsContent(
        lifecycleScope: LifecycleCoroutineScope,
        activity: FavoritesListsActivity,
        state: BaseViewModel.UiState<FavoritesListsErrorState, FavoritesListsState>,
        isVerticallyScrolling: MutableState<Boolean>
    ) {
        // On success the dialog is closed, the lists reload and the success banner shows the new
        // title. On error the same method runs as for the view model's suggested-list error side
        // effect.
        FavoritesCreateListComposeComponent(
            lifecycleScope = lifecycleScope,
            lifecycleOwner = activity,
            dialogState = createListDialogState,
            onCreateNewFavoritesList = {
                onCreateNewFavoritesListSuccess(it.title)
            },
            onCreateNewFavoritesListError = {
                onCreateNewFavoritesListError()
            }
        )

        // Accepting forwards intent?.dataString, the same value that onCreate passes to
        // onViewShown.
        CollaborativeInvitationModal(
            collaborativeInvitationModalState,
            onRejected = {
                viewModel.onAcceptCollaborateRejectClick()
            },
            onAccepted = {
                viewModel.onCollaborativeInvitationAccepted(intent?.dataString)
            },
            onDismiss = {
                viewModel.onAcceptCollaborateCloseClick()
            }
        )

        // Composed only after onEditListClick has stored a model. Rename results share banner
        // methods with the collaborative modal, and a not-logged-in error goes to the view model.
        favoritesEditListUiModel.value?.let {
            FavoritesEditListModalComponent(
                modalState = editListDialogState,
                uiModel = it,
                onEditFavoritesListNameError = {
                    onListNameEditedError()
                },
                onEditFavoritesListNameSuccess = {
                    onListNameEditedSuccess()
                },
                onRemoveListError = {
                    onListDeletedError(it)
                },
                onRemoveListSuccess = {
                    onFavoritesListDeleted(it)
                },
                onUserNotLoggedError = {
                    viewModel.onUserNotLoggedError()
                }
            )
        }
        // Besides the rename and remove outcomes it shares with the plain edit modal, this modal
        // reports leaving a list and removing a member, each with a list name. It can also open
        // sharing through the navigator.
        editCollaborativeListPresentationModel.value?.let {
            FavoritesEditCollaborativeListModalComponent(
                modalState = editCollaborativeListDialogState,
                presentationModel = it,
                onEditFavoritesListNameError = {
                    onListNameEditedError()
                },
                onEditFavoritesListNameSuccess = {
                    onListNameEditedSuccess()
                },
                onLeaveCollaborationError = {
                    onLeaveCollaborationError(it)
                },
                onLeaveCollaborationSuccess = {
                    onLeaveCollaborationSuccess(it)
                },
                onNavigateToShareCollaborativeList = {
                    navigator.goToShare(it)
                },
                onRemoveListError = {
                    onListDeletedError(it)
                },
                onRemoveListSuccess = {
                    onFavoritesListDeleted(it)
                },
                onRemoveMemberCollaborationError = {
                    onRemoveMemberError(it)
                },
                onRemoveMemberCollaborationSuccess = {
                    onRemoveMemberSuccess(it)
                },
                onUserNotLoggedError = {
                    viewModel.onUserNotLoggedError()
                }
            )
        }

        // Visibility follows isNotificationPermissionModalVisible, which the success content
        // copies from the current state when it composes. Dismissing first tells the view model
        // the sheet was shown, then hides it locally.
        NotificationPermissionsBottomSheet(
            isVisible = isNotificationPermissionModalVisible,
            title = stringResource(R.string.favorites_list_notification_permission_modal_title),
            description = stringResource(R.string.favorites_list_notification_permission_modal_message),
            onActivatePermissionsClick = viewModel::onActivatePermissionsClick,
            onDismissRequest = {
                viewModel.onNotificationPermissionShown()
                isNotificationPermissionModalVisible = false
            }
        )

        // LantevexScaffold chooses successContent or errorContent from the UI state. The header
        // depends only on the shared scrolling flag, so it is decided apart from that choice.
        LantevexScaffold(
            modifier = Modifier.padding(top = topPadding),
            uiState = state,
            successContent = {
                // The auth content is hidden while the benefits fragment is present
                binding.authContent.visibility =
                    when (supportFragmentManager.findFragmentByTag("benefits_fragment_tag")) {
                        // findFragmentByTag yields null only when no fragment with that tag is in
                        // the manager. Any fragment found with the tag hides authContent.
                        null -> View.VISIBLE
                        else -> View.GONE
                    }
                when (it) {
                    is FavoritesListsState.RedirectToFilterList -> navigator.goToFilteredList(it.arguments)
                    is FavoritesListsState.EmptyFavoritesLists -> {
                        // The empty state hides the header and copies the sheet visibility from
                        // the state. A true value left from an earlier state is therefore
                        // overwritten on each composition.
                        isVerticallyScrolling.value = false
                        isNotificationPermissionModalVisible =
                            it.isNotificationPermissionsModalVisible
                        // The empty view's only action is starting a new search, handled by the
                        // view model.
                        FavoritesListsEmptyComposeComponent { viewModel.onNewSearchButtonClicked() }
                    }
                    // Loading leaves the scrolling flag at whatever the previous state set.
                    FavoritesListsState.Loading -> LantevexLoading()
                    is FavoritesListsState.FavoritesLists -> {
                        // Rendering the lists returns the suggested-title selection to -1 on each
                        // composition of this branch.
                        selectedSuggestListTitleIndex.intValue = -1
                        isNotificationPermissionModalVisible =
                            it.isNotificationPermissionsModalVisible
                        // Setting the flag true shows the header with its add action above the
                        // lists.
                        isVerticallyScrolling.value = true
                        // Each edit callback stores the tapped model first and only then opens its
                        // dialog, so the modal composed above shows that list. Any scroll in
                        // progress hides the current feedback banners.
                        FavoritesListsScreen(
                            favoritesListsPresentationModel = it.favoritesListsPresentationModel,
                            onListClick = { favoriteListPresentationModel ->
                                viewModel.onListClick(favoriteListPresentationModel.favoritesListId)
                            },
                            onLongPressClick = { viewModel.onLongPressClick() },
                            onAddNewListClick = {
                                onAddNewListClicked(createListDialogState = createListDialogState)
                            },
                            selectedSuggestListTitleIndex = selectedSuggestListTitleIndex,
                            onSuggestedListTitleClick = { listTitle ->
                                viewModel.onSuggestedListTitleClicked(listTitle)
                            },
                            onFilterClick = { favoritesFilterType ->
                                viewModel.onFilterClick(favoritesFilterType)
                            },
                            onScrollInProgress = {
                                dismissPreviousFeedback()
                            },
                            onEditListClick = {
                                favoritesEditListUiModel.value = it
                                editListDialogState.value = true
                            },
                            onEditCollaborativeListClick = {
                                editCollaborativeListPresentationModel.value = it
                                editCollaborativeListDialogState.value = true
                            },
                            favoritesListsViewModel = viewModel
                        )
                    }
                }
                FavoritesSuccessBannerComposeComponent(
                    body = bannerMessage.value,
                    bannerVisibility = bannerSuccessVisibility,
                    lifecycleScope = lifecycleScope
                )
                FavoritesErrorBannerComposeComponent(
                    title = bannerTitle.value,
                    body = bannerMessage.value,
                    bannerVisibility = bannerErrorVisibility
                )
            },
            errorContent = {
                when (it) {
                    // The login wall is shown without a header. Its three actions go to
                    // accountDelegate, whose results come back through loginFlow in onCreate.
                    FavoritesListsErrorState.UserNotLogged -> {
                        isVerticallyScrolling.value = false
                        AuthenticationWallScreen(
                            modifier = Modifier.padding(top = topPadding),
                            com.fenlelia.lantevex.account.ui.components.R.drawable.ic_benefits_lists,
                            R.string.login_benefits_lists_title,
                            R.string.login_benefits_lists_alert,
                            R.string.login_benefits_lists_organise,
                            { accountDelegate.onContinueWithoutEmailPressed() },
                            { accountDelegate.onSignInWithFacebookPressed(this@FavoritesListsActivity) },
                            { accountDelegate.onSignInWithGooglePressed(this@FavoritesListsActivity) }
                        )
                    }
                    // Shown when the collaborative invitation flow needs a signed-in user. The
                    // header is hidden in this state too.
                    FavoritesListsErrorState.CollaborativeInvitationUserNotLogged -> {
                        isVerticallyScrolling.value = false
                        CollaborativeUserNotLoggedScreen()
                    }
                }
            },
            topBar = {
                HeaderOrNothing(isVerticallyScrolling)
            },
            bottomContent = {}
        )
    }

    /**
     * Emits the header only while the flag is true, so states that set it false render without a
     * top bar. The add icon opens the same create dialog as the button in the list.
     */
    @Composable
    private fun HeaderOrNothing(
        isVerticallyScrolling: MutableState<Boolean>
    ) {
        if (isVerticallyScrolling.value) {
            HeaderComponent(
                titleId = R.string.favorites_my_lists_title,
                trailingIcon = Action(icon = R.drawable.ic_add_active, onClick = {
                    onAddNewListClicked(
                        createListDialogState = createListDialogState
                    )
                })
            )
        }
    }

    /**
     * Called by the create dialog. It closes the dialog, asks the view model to reload, then shows
     * the success banner with the new title.
     */
    private fun onCreateNewFavoritesListSuccess(title: String) {
        createListDialogState.value = false
        viewModel.onFavoritesListsUpdated()
        showNewFavoritesListFeedback(title)
    }

    /**
     * Also used on its own for the suggested-list success side effect, which goes through this
     * method without the reload call.
     */
    private fun showNewFavoritesListFeedback(title: String) {
        bannerMessage.value = resources.getString(R.string.create_favorites_list_success_feedback, title)
        bannerSuccessVisibility.value = true
        bannerErrorVisibility.value = false
    }

    /**
     * Takes both title and message from the collaborative module's resources and shows them in the
     * error banner.
     */
    private fun showCollaborativeInvitationLimitReached() {
        bannerTitle.value = resources.getString(
            com.lantevex.lists.collaborative.presentation
                .R.string.collaborative_list_members_exceeded_title
        )
        bannerMessage.value = resources.getString(
            com.lantevex.lists.collaborative.presentation
                .R.string.collaborative_list_members_exceeded_description
        )
        bannerSuccessVisibility.value = false
        bannerErrorVisibility.value = true
    }

    /**
     * Same shape as the limit-reached banner, with the not-found title and description strings.
     */
    private fun showCollaborativeInvitationNotFound() {
        bannerTitle.value = resources.getString(
            com.lantevex.lists.collaborative.presentation.R.string.collaborative_list_not_found_title
        )
        bannerMessage.value = resources.getString(
            com.lantevex.lists.collaborative.presentation.R.string.collaborative_list_not_found_description
        )
        bannerSuccessVisibility.value = false
        bannerErrorVisibility.value = true
    }

    /**
     * Also resets the suggested-title selection and closes the create dialog. A failed creation,
     * typed or suggested, therefore leaves nothing selected.
     */
    private fun onCreateNewFavoritesListError() {
        selectedSuggestListTitleIndex.intValue = -1
        createListDialogState.value = false
        bannerMessage.value = resources.getString(R.string.create_favorites_list_error_feedback)
        bannerErrorVisibility.value = true
        bannerSuccessVisibility.value = false
    }

    /**
     * Shows the removed list's title in the success banner and then asks for a reload. It is used
     * by the deleted side effect and by both edit modals' remove callbacks.
     */
    private fun onFavoritesListDeleted(title: String) {
        bannerMessage.value = resources.getString(R.string.remove_favorites_list_success_feedback, title)
        bannerSuccessVisibility.value = true
        bannerErrorVisibility.value = false
        viewModel.onFavoritesListsUpdated()
    }

    /**
     * Hides older feedback, tells the view model, then opens the dialog. Both call sites pass the
     * activity's own createListDialogState.
     */
    private fun onAddNewListClicked(createListDialogState: MutableState<Boolean>) {
        dismissPreviousFeedback()
        viewModel.onAddNewListClicked()
        createListDialogState.value = true
    }

    /**
     * Hides both banners but keeps their text. It runs on add, on list scroll and in onPause.
     */
    private fun dismissPreviousFeedback() {
        bannerSuccessVisibility.value = false
        bannerErrorVisibility.value = false
    }

    /**
     * After the base handling, a UserLogged event repeats the onCreate load with the deeplink and
     * data string. Any other event gets only the base handling.
     */
    override fun eventReceived(event: Any) {
        super.eventReceived(event)
        if (event is UserLogged) {
            viewModel.onViewShown(deeplink, intent?.dataString)
        }
    }

    /**
     * Banners are hidden on pause, so feedback shown before leaving is not visible on return.
     */
    override fun onPause() {
        super.onPause()
        dismissPreviousFeedback()
    }

    /**
     * Handles results from the navigator. An update reloads, a delete goes to the view model with
     * the list name, leaving reuses the local leave-success banner, and NewSearch opens
     * properties.
     */
    private fun onActivityResultCallback(favoritesListsResult: FavoritesListsResult) {
        when (favoritesListsResult) {
            FavoritesListsResult.FavoritesListUpdated -> viewModel.onFavoritesListsUpdated()
            is FavoritesListsResult.FavoritesListDelete -> viewModel.onFavoritesListDeleted(
                listName = favoritesListsResult.listName
            )
            is FavoritesListsResult.FavoritesListLeft -> onLeaveCollaborationSuccess(
                listName = favoritesListsResult.listName
            )
            FavoritesListsResult.NewSearch -> navigator.goToProperties()
        }
    }

    /**
     * Reloads the lists, then shows the fixed rename success text.
     */
    private fun onListNameEditedSuccess() {
        viewModel.onFavoritesListsUpdated()
        bannerMessage.value = resources.getString(R.string.updated_favorites_list_success_feedback)
        bannerSuccessVisibility.value = true
        bannerErrorVisibility.value = false
    }

    /**
     * Reloads, then shows the member-change success text with listName filled in.
     */
    private fun onRemoveMemberSuccess(listName: String) {
        viewModel.onFavoritesListsUpdated()
        bannerMessage.value = resources.getString(
            com.fenlelia.lantevex.favorites.presentation
                .R.string.collaborative_favorites_list_modify_member_successfull,
            listName
        )
        bannerSuccessVisibility.value = true
        bannerErrorVisibility.value = false
    }

    /**
     * Reached from the collaborative modal and from FavoritesListsResult.FavoritesListLeft, so
     * both paths show the same banner and reload.
     */
    private fun onLeaveCollaborationSuccess(listName: String) {
        viewModel.onFavoritesListsUpdated()
        bannerMessage.value =
            resources.getString(
                com.fenlelia.lantevex.favorites.presentation
                    .R.string.collaborative_favorites_list_leave_successfull,
                listName
            )
        bannerSuccessVisibility.value = true
        bannerErrorVisibility.value = false
    }

    /**
     * Shows the removal error with the list name in the error banner. Unlike the success path, it
     * does not reload.
     */
    private fun onListDeletedError(listName: String) {
        bannerMessage.value = resources.getString(R.string.remove_favorites_list_error_feedback, listName)
        bannerErrorVisibility.value = true
        bannerSuccessVisibility.value = false
    }

    /**
     * Shows the change-list error text from the presentation module, formatted with listName.
     */
    private fun onRemoveMemberError(listName: String) {
        bannerMessage.value = resources.getString(
            com.fenlelia.lantevex.favorites.presentation
                .R.string.favorites_list_change_list_error,
            listName
        )
        bannerErrorVisibility.value = true
        bannerSuccessVisibility.value = false
    }

    /**
     * Shows the presentation module's generic action error text, which takes no format argument
     * here.
     */
    private fun onLeaveCollaborationError(listName: String) {
        bannerMessage.value = resources.getString(
            com.fenlelia.lantevex.favorites.presentation
                .R.string.favorites_list_generic_action_error
        )
        bannerErrorVisibility.value = true
        bannerSuccessVisibility.value = false
    }

    /**
     * Shows the fixed rename error text. Like the other error paths, it does not reload.
     */
    private fun onListNameEditedError() {
        bannerMessage.value = resources.getString(R.string.updated_favorites_list_error_feedback)
        bannerErrorVisibility.value = true
        bannerSuccessVisibility.value = false
    }

    /**
     * Reloads with the parameterless onViewShown. onCreate and eventReceived pass the deeplink and
     * data string instead.
     */
    override fun onAuthSuccess() {
        viewModel.onViewShown()
    }

    /**
     * Sets an auto-dismiss error banner into its own compose view, sharing bannerErrorVisibility
     * with the favorites error banner. When the delay ends, it hides that banner and reloads.
     */
    override fun onAuthError(
        authGenericError: Int?,
        bannerFeedbackUnderstoodButton: Int?
    ) {
        binding.autoDismissBanner.setContent {
            RETheme(false) {
                AutoDismissBannerComposeComponent(
                    bannerVisibility = bannerErrorVisibility,
                    lifecycleScope = lifecycleScope,
                    title = resources.getString(
                        com.zalsafen.lantevex.account.ui.R.string.auth_generic_error
                    ),
                    content = "",
                    bannerType = BannerViewType.error,
                    onAutoHideDelay = {
                        bannerErrorVisibility.value = false
                        viewModel.onViewShown()
                    }
                )
            }
            // These writes run when the content lambda composes, turning the error banner on and
            // the success banner off.
            bannerErrorVisibility.value = true
            bannerSuccessVisibility.value = false
        }
    }

    /**
     * Passes the raw request code, result code and data to accountDelegate first, then to the base
     * activity.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        accountDelegate.handleActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }
}
