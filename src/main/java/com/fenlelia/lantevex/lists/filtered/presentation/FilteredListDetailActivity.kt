/*
 * Hosts a list of property cards filtered by a filter type taken from the launch intent, and
 * drives it from three Koin view models: one for the list, one for the favorite icon and one for
 * the contact bar. In onCreate the router is resolved first, and then the list state is bound to
 * setContent. Next come handlers for each view model's side effects, and finally the first load is
 * requested. Side effects and router results mostly write into the activity's MutableState fields,
 * and the composables read those fields back to show banners, modals and the call-me-back sheet.
 * The return Intent gathers an "onListUpdated" flag and is delivered as RESULT_OK when the top
 * bar's back action closes the screen.
 */
package com.fenlelia.lantevex.lists.filtered.presentation

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fenlelia.android.extensions.view.RawString
import com.fenlelia.lantevex.alerts.ui.components.CreateAlertState
import com.fenlelia.lantevex.contact.domain.model.ContactCommentsDomainModel
import com.fenlelia.lantevex.contact.domain.model.ContactUserLoggedInfoDomainModel
import com.fenlelia.lantevex.contact.ui.components.OnClickLeadAdditionalInfoModal
import com.fenlelia.lantevex.contact.ui.components.OneClickLeadMessageLegalComplianceModal
import com.fenlelia.lantevex.contact.ui.components.OneClickLeadMessageSendSuccessModal
import com.fenlelia.lantevex.favorite.icon.presentation.model.ConfirmRemoveFavoritePresentationModel
import com.fenlelia.lantevex.favorite.icon.presentation.viewmodel.FavoriteIconSideEffect
import com.fenlelia.lantevex.favorite.icon.presentation.viewmodel.FavoriteIconViewModel
import com.fenlelia.lantevex.favoriteicon.ui.components.LantevexConfirmRemoveFavoriteModal
import com.fenlelia.lantevex.lists.filtered.launcher.model.FilteredListDetailArguments
import com.fenlelia.lantevex.lists.filtered.presentation.model.FilteredCardPresentationModel
import com.fenlelia.lantevex.lists.filtered.presentation.navigation.FilteredListDetailResult
import com.fenlelia.lantevex.lists.filtered.presentation.navigation.FilteredListDetailRouter
import com.fenlelia.lantevex.lists.filtered.presentation.viewmodel.FilteredListDetailSideEffect
import com.fenlelia.lantevex.lists.filtered.presentation.viewmodel.FilteredListDetailSuccessState
import com.fenlelia.lantevex.lists.filtered.presentation.viewmodel.FilteredListDetailViewModel
import com.fenlelia.lantevex.lists.filtered.presentation.viewmodel.OneClickContactMoreInfoState
import com.fenlelia.lantevex.lists.filtered.presentation.R
import com.fenlelia.lantevex.sorting.ui.components.model.SortingDialogUiModel
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.BannerType
import com.fenlelia.lantevex.ui.components.LantevexBanner
import com.fenlelia.lantevex.ui.components.LantevexEmptyView
import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.fenlelia.lantevex.ui.components.LantevexScaffold
import com.fenlelia.lantevex.ui.components.TopBarComponent
import com.fenlelia.lantevex.ui.components.model.LantevexEmptyViewUiModel
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.utils.extensions.nullIfEmpty
import com.zalsafen.lantevex.baseui.R.string
import com.zalsafen.lantevex.contact.view.model.CallPhonePresentationModel
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.model.OneClickContactSentPresentationModel
import com.zalsafen.lantevex.contact.view.ui.components.CallMeBackSheetContent
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarSideEffect
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarState
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarViewModel
import com.zalsafen.realestate.ui.components.REAutoDismiss
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class FilteredListDetailActivity : BaseActivity() {

    /**
     * Owns the list state and its side effects; filter type, sorting, paging, favorites and
     * one-click contact results are all reported to it.
     */
    private val viewModel: FilteredListDetailViewModel by viewModel()

    /**
     * The activity is passed to Koin as a definition parameter, and the same pattern is used for
     * the contact bar view model below.
     */
    private val favoriteIconViewModel: FavoriteIconViewModel by viewModel {
        parametersOf(this)
    }

    private val contactBarViewModel: ContactBarViewModel by viewModel {
        parametersOf(this)
    }

    /**
     * Assigned at the start of onCreate, before any side-effect handler or composable callback can
     * reach it, so every use below finds it set.
     */
    private lateinit var navigator: FilteredListDetailRouter

    /**
     * A single Intent reused for the whole life of the screen: onListUpdated adds a flag to it,
     * and closeActivityForResult hands it to setResult.
     */
    private val returnIntent = Intent()

    /**
     * Read lazily, first by the onViewShown call at the end of onCreate. If the
     * "FILTER_LIST_ARGUMENTS" extra is missing, checkNotNull throws IllegalStateException with the
     * message below. API 33 and later use the typed getParcelableExtra overload, and older
     * releases fall back to the deprecated untyped one.
     */
    private val arguments: FilteredListDetailArguments by lazy {
        checkNotNull(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("FILTER_LIST_ARGUMENTS", FilteredListDetailArguments::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<FilteredListDetailArguments>("FILTER_LIST_ARGUMENTS")
            }
        ) {
            "FavoritesFilterListDetailActivity argument is mandatory"
        }
    }

    /**
     * Set from ContactBarSideEffect.GoToCallPhone and cleared by each CallMeBackSheetContent
     * callback. It keys the LaunchedEffect that moves the bottom sheet, and it also decides
     * whether the sheet has any content.
     */
    internal val callPhonePresentationModel = mutableStateOf<CallPhonePresentationModel?>(null)

    /**
     * While this is non-null the confirm-remove modal is composed, and each of its four callbacks
     * sets it back to null to close it.
     */
    private val confirmRemoveFavoriteModal =
        mutableStateOf<ConfirmRemoveFavoritePresentationModel?>(null)

    /**
     * Written only by SuccessLoadingContent, so the top bar keeps the title of the last Loading
     * state, even while the empty or ads content is shown.
     */
    private val topBarTitle = mutableStateOf("")
    /**
     * Copied from the most recent Ads.Data state each time SuccessAdsContent composes.
     */
    private val favorites = mutableStateOf<List<FilteredCardPresentationModel>?>(null)

    /**
     * Success banner state, written by the assignation feedback methods and read by
     * SuccessFeedbackContent.
     */
    private val successFeedbackVisibility = mutableStateOf(false)
    private val successFeedbackMessage = mutableStateOf("")

    /**
     * Error banner state. An empty title hides the title line and its spacer, so only the message
     * is shown.
     */
    private val errorFeedbackVisibility = mutableStateOf(false)
    private val errorFeedbackTitle = mutableStateOf("")
    private val errorFeedbackMessage = mutableStateOf("")

    /**
     * Mirrors ContactBarState Loading and Loaded inside setContent and is passed as isLoading to
     * LantevexScaffold.
     */
    private val showLoading = mutableStateOf(false)
    /**
     * Reset to Initial on each one-click success, then moved to Success or Error by the contact
     * bar's create-alert side effects. The success modal receives it.
     */
    private val createAlertStateAfterOneClickLeadSuccess =
        mutableStateOf(CreateAlertState.Initial)
    /**
     * The MutableState objects themselves are handed to the one-click modals, so the modals and
     * this activity share the same flags.
     */
    private val oneClickLeadMessageSendSuccessVisibility = mutableStateOf(false)
    private val oneClickLeadLegalComplianceModalVisibility = mutableStateOf(false)
    /**
     * Filled from Ads.Data in SuccessAdsContent. The one-click success modal is composed only
     * while this is non-null.
     */
    private val oneClickContactSentPresentationModel =
        mutableStateOf<OneClickContactSentPresentationModel?>(null)

    /**
     * A delegated Compose state, so assigning it causes recomposition.
     * onOneClickAdditionalInfoModal sets it, and both callbacks of the additional-info modal clear
     * it.
     */
    private var oneClickContactMoreInfoModalState: OneClickContactMoreInfoState? by
    mutableStateOf(null)
    private val oneClickContactMoreInfoModalVisibility = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onActivityResultCallback is passed as a Koin parameter, which is how the router receives
        // the handler for FilteredListDetailResult values.
        navigator = getKoinScope()
            .get {
                parametersOf(this@FilteredListDetailActivity, ::onActivityResultCallback)
            }
        // The lambda calls setContent with the UiState it receives, so every state that
        // handleState delivers rebuilds the whole Compose tree around that state.
        viewModel.state.handleState(lifecycleScope, lifecycle) { uIState ->
            setContent {
                // The contact bar state is collected inside composition, and only a Success
                // wrapper is read. Other UiState variants leave showLoading unchanged.
                val contactBarState by contactBarViewModel.state.collectAsStateWithLifecycle()
                (contactBarState as? BaseViewModel.UiState.Success<ContactBarState>)?.data?.let { state ->
                    when (state) {
                        ContactBarState.Loading -> showLoading.value = true
                        ContactBarState.Loaded -> showLoading.value = false
                    }
                }
                // The sheet starts Hidden. Because skipHiddenState is false, the sheet can return
                // to Hidden after it has been expanded.
                val bottomSheetState = rememberBottomSheetScaffoldState(
                    rememberStandardBottomSheetState(initialValue = SheetValue.Hidden, skipHiddenState = false),
                )
                RETheme {
                    // Opens the call-me-back sheet while there is a phone call to follow up, hides it otherwise
                    LaunchedEffect(callPhonePresentationModel.value) {
                        expandOrHideBottomSheet(bottomSheetState)
                    }
                    // The modal's own dialogState starts as true each time this block composes.
                    // Closing it is done by nulling confirmRemoveFavoriteModal, which removes the
                    // block.
                    confirmRemoveFavoriteModal.value?.let { state ->
                        val dialogState = mutableStateOf(true)
                        LantevexConfirmRemoveFavoriteModal(
                            modalState = dialogState,
                            onTotalRemoveClick = {
                                favoriteIconViewModel.confirmRemoveFavorite(state.favoriteIconPresentationModel)
                                confirmRemoveFavoriteModal.value = null
                            },
                            onPartialRemoveClick = {
                                navigator.goToFavoritePartialRemove(state.favoriteAssignationArguments)
                                confirmRemoveFavoriteModal.value = null
                            },
                            onCancelClick = {
                                confirmRemoveFavoriteModal.value = null
                            },
                            onDismissClick = {
                                confirmRemoveFavoriteModal.value = null
                            }
                        )
                    }
                    FilteredListDetailScreen(
                        state = bottomSheetState,
                        uIState = uIState
                    )
                }
            }
        }

        // Applies edge-to-edge configuration only when a current view exists.
        currentView?.let {
            configureEdgeToEdge(it)
        }

        // List side effects are mostly routed to the navigator. The two exceptions are a reload
        // with a new filter and a flag written into the return Intent.
        viewModel.sideEffect.handleSideEffect(lifecycleScope, this) { sideEffect ->
            when (sideEffect) {
                is FilteredListDetailSideEffect.NavigateToFavoriteDetail -> {
                    navigator.goToPropertyDetail(sideEffect.propertyKey)
                }

                is FilteredListDetailSideEffect.NavigateToShareFavorite -> {
                    navigator.goToShareProperty(sideEffect.argument)
                }

                FilteredListDetailSideEffect.NavigateToSearch -> {
                    navigator.goToNewSearch()
                }

                is FilteredListDetailSideEffect.NavigateToNotContacted -> {
                    // No new screen is opened here; the same activity reloads with the filter type
                    // carried by the side effect.
                    viewModel.onViewShown(sideEffect.filterType)
                }

                is FilteredListDetailSideEffect.FavoriteIconClicked -> {
                    favoriteIconViewModel.onClickFavorite(sideEffect.favoriteIcon)
                }

                is FilteredListDetailSideEffect.NavigateToFavoriteAssignation -> {
                    navigator.goToNewFavoriteAssignation(sideEffect.arguments)
                }

                // Only marks the return Intent. The caller sees the flag once the screen is closed
                // through closeActivityForResult.
                FilteredListDetailSideEffect.OnListUpdated -> {
                    onListUpdated()
                }
            }
        }

        // Favorite outcomes are sent back to the list view model so it can update the list. Both
        // add and remove errors share one generic banner, and UserNotLogged is ignored.
        favoriteIconViewModel.sideEffect.handleSideEffect(lifecycleScope, this) { sideEffect ->
            when (sideEffect) {
                is FavoriteIconSideEffect.FavoriteRemoved -> viewModel.onFavoriteRemoved()
                is FavoriteIconSideEffect.FavoriteAdded -> viewModel.onFavoriteAdded(sideEffect.presentationModel)
                is FavoriteIconSideEffect.AddFavoriteError,
                is FavoriteIconSideEffect.RemoveFavoriteError -> showGenericActionError()
                is FavoriteIconSideEffect.AskForRemoveFavoriteConfirmation -> onAskForRemoveFavoriteConfirmation(
                    sideEffect.presentationModel
                )

                is FavoriteIconSideEffect.UserNotLogged -> {
                    // do nothing
                }
            }
        }

        // Contact bar side effects open contact, URL or dialer screens, set the one-click modal
        // state, or show the error banner.
        contactBarViewModel.sideEffect.handleSideEffect(lifecycleScope, this) { sideEffect ->
            when (sideEffect) {
                is ContactBarSideEffect.GoToContactActivity -> {
                    navigator.goToContactForm(sideEffect.arguments)
                }

                is ContactBarSideEffect.GoToExternalUrlContact -> {
                    navigator.goToExternalUrlContact(sideEffect.url)
                }

                is ContactBarSideEffect.GoToCallPhone -> {
                    // The presentation model is stored before the dialer is launched. This change
                    // of the LaunchedEffect key is what expands the call-me-back sheet.
                    callPhonePresentationModel.value = sideEffect.presentationModel
                    navigator.goToCallPhone(sideEffect.phoneNumber)
                }

                ContactBarSideEffect.OnOneClickLegalMessageSentError -> {
                    showContactMessageNoSent()
                }

                ContactBarSideEffect.OneClickLeadCreateAlertError -> {
                    createAlertStateAfterOneClickLeadSuccess.value = CreateAlertState.Error
                }

                ContactBarSideEffect.OneClickLeadCreateAlertSuccess -> {
                    createAlertStateAfterOneClickLeadSuccess.value = CreateAlertState.Success
                }

                is ContactBarSideEffect.OneClickLeadMessageLegalComplianceNeeded -> {
                    oneClickLeadMessageLegalComplianceNeeded(sideEffect.presentationModel)
                }

                is ContactBarSideEffect.OneClickLeadMessageSentSuccessfully -> {
                    oneClickLeadMessageSentSuccessfully(sideEffect.oneClickContactSentPresentationModel)
                }

                is ContactBarSideEffect.ShowDuplicatesAfterContact -> {}
                is ContactBarSideEffect.OneClickLeadAdditionalInfoRequired -> {
                    onOneClickAdditionalInfoModal(
                        sideEffect.isNewContact,
                        sideEffect.contactBarPresentationModel,
                        sideEffect.contactUserLoggedInfo,
                        sideEffect.oneClickContactSentPresentationModel,
                    )
                }
            }
        }

        // The first load request comes last, after all three side-effect handlers have been
        // registered in onCreate.
        viewModel.onViewShown(arguments.filterType)
    }

    /**
     * The compliance modal in SuccessAdsContent composes only when Ads.Data carries
     * contactBarClicked. The visibility flag set here and the state from the view model must
     * therefore both be present.
     */
    private fun oneClickLeadMessageLegalComplianceNeeded(contactBarPresentationModel: ContactBarPresentationModel) {
        oneClickLeadLegalComplianceModalVisibility.value = true
        viewModel.onOneClickLeadComplianceNeeded(
            contactBarPresentationModel = contactBarPresentationModel,
        )
    }

    /**
     * The alert state is reset so a new success modal does not start with the previous contact's
     * Success or Error. The view model is told so that its state can provide the model the modal
     * needs.
     */
    private fun oneClickLeadMessageSentSuccessfully(oneClickContactSentPresentationModel: OneClickContactSentPresentationModel) {
        oneClickLeadMessageSendSuccessVisibility.value = true
        createAlertStateAfterOneClickLeadSuccess.value = CreateAlertState.Initial
        viewModel.onOneClickContactSentModalSuccess(
            oneClickContactSentPresentationModel = oneClickContactSentPresentationModel
        )
    }

    private fun showGenericActionError() {
        // The title is cleared here, so the error banner shows only the message.
        errorFeedbackTitle.value = ""
        // Uses this module's generic action error text, shared by the add-favorite and
        // remove-favorite failures.
        errorFeedbackMessage.value =
            resources.getString(R.string.filtered_list_generic_action_error)
        errorFeedbackVisibility.value = true
    }

    /**
     * The scaffold and the modals share an outer Box, and the modals come after the scaffold, so
     * they are drawn above the list and the sheet. The top padding uses topPadding.
     */
    @Composable
    private fun FilteredListDetailScreen(
        state: BottomSheetScaffoldState,
        uIState: BaseViewModel.UiState<Nothing, FilteredListDetailSuccessState>
    ) {
        Box(contentAlignment = Alignment.TopStart) {
            LantevexScaffold(
                modifier = Modifier.padding(top = topPadding),
                uiState = uIState,
                successContent = { successResult ->
                    Box(contentAlignment = Alignment.TopStart) {
                        // Exactly one of the three success variants is drawn, and the feedback
                        // banners follow it in the same Box so they appear over the content.
                        when (successResult) {
                            is FilteredListDetailSuccessState.Loading -> SuccessLoadingContent(
                                loading = successResult
                            )

                            is FilteredListDetailSuccessState.EmptyList -> SuccessEmptyListContent(
                                model = successResult.emptyViewUiModel
                            )

                            is FilteredListDetailSuccessState.Ads -> SuccessAdsContent(
                                ads = successResult
                            )
                        }
                        SuccessFeedbackContent()
                    }
                },
                errorContent = { ShowGenericError() },
                topBar = {
                    TopBarComponent(
                        title = RawString(topBarTitle.value),
                        onBackClick = { closeActivityForResult() }
                    )
                },
                scaffoldState = state,
                sheetContent = {
                    callPhonePresentationModel.value?.let {
                        // Every callback clears callPhonePresentationModel, which restarts the
                        // LaunchedEffect above so the sheet can be hidden again. Cancel also asks
                        // the list view model to refresh, and a failed send shows the error
                        // banner.
                        CallMeBackSheetContent(
                            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                            presentationModel = it,
                            goToContactForm = {
                                callPhonePresentationModel.value = null
                                navigator.goToContactForm(it)
                            },
                            onCancelClick = {
                                callPhonePresentationModel.value = null
                                viewModel.onListUpdated()
                            },
                            onContactMessageNoSent = {
                                callPhonePresentationModel.value = null
                                showContactMessageNoSent()
                            },
                            onContactMessageSent = {
                                callPhonePresentationModel.value = null
                            },
                        )
                    }
                },
                isLoading = showLoading.value
            )
            // Each button forwards to the contact bar view model with the tracking model and
            // duplicate contacts from the same presentation model. The duplicate-display flag
            // comes from the modal.
            oneClickContactSentPresentationModel.value?.let { presentationModel ->
                OneClickLeadMessageSendSuccessModal(
                    oneClickLeadMessageSendSuccessVisibility,
                    createAlertStateAfterOneClickLeadSuccess,
                    presentationModel.uiModel,
                    onCallNowClicked = { showDuplicatesAfterContact ->
                        contactBarViewModel.onOneClickFeedbackCallNowClicked(
                            presentationModel.contactTrackModel,
                            presentationModel.agencyPhoneNumber,
                            showDuplicatesAfterContact,
                            presentationModel.duplicateContacts
                        )
                    },
                    onUnderstoodClicked = { showDuplicatesAfterContact ->
                        contactBarViewModel.onOneClickFeedbackUnderstoodClicked(
                            presentationModel.contactTrackModel,
                            showDuplicatesAfterContact,
                            presentationModel.duplicateContacts
                        )
                    },
                    onCloseClicked = { showDuplicatesAfterContact ->
                        contactBarViewModel.onOneClickFeedbackCloseClicked(
                            presentationModel.contactTrackModel,
                            showDuplicatesAfterContact,
                            presentationModel.duplicateContacts
                        )
                    },
                    onCreateAlertClick = {
                        contactBarViewModel.onCreateAdAlertClicked(
                            presentationModel.contactTrackModel,
                            presentationModel.propertyKeyPresentationModel
                        )
                    },
                )
            }
            // Both callbacks hide the modal and null its state before doing anything else, so the
            // modal leaves composition on the next frame.
            oneClickContactMoreInfoModalState?.let { state ->
                OnClickLeadAdditionalInfoModal(
                    modalVisibility = oneClickContactMoreInfoModalVisibility,
                    isNewContact = state.isNewContact,
                    phone = state.contactUserLoggedInfo.phone,
                    onSendMessageClicked = { comment, phone ->
                        oneClickContactMoreInfoModalVisibility.value = false
                        oneClickContactMoreInfoModalState = null

                        contactBarViewModel.onOneClickLeadAdditionalMessageAdded(
                            contactBarPresentationModel = state.contactBarPresentationModel,
                            contactUserLoggedInfo = state.contactUserLoggedInfo.copy(
                                phone = phone,
                                comments = comment.nullIfEmpty()?.let {
                                    // A comment that nullIfEmpty keeps becomes Custom. Otherwise
                                    // the original comment is wrapped in Default, and the phone
                                    // typed in the modal replaces the stored one in the copied
                                    // info.
                                    ContactCommentsDomainModel.Custom(
                                        comment = it
                                    )
                                } ?: ContactCommentsDomainModel.Default(comment),
                            ),
                        )
                    },
                    onCloseModal = {
                        oneClickContactMoreInfoModalVisibility.value = false
                        oneClickContactMoreInfoModalState = null
                        if (state.isNewContact) {
                            // When a brand-new contact closes the modal without adding a message,
                            // the contact is still reported to the view model as sent, just as a
                            // one-click success would be.
                            viewModel.onOneClickContactSentModalSuccess(
                                oneClickContactSentPresentationModel = state.oneClickContactSentPresentationModel,
                            )
                        }
                    }
                )
            }
        }
    }

    /**
     * Besides the spinner, this is the only place that updates the top bar title, and it does so
     * from the Loading state's title during composition.
     */
    @Composable
    private fun SuccessLoadingContent(
        loading: FilteredListDetailSuccessState.Loading
    ) {
        topBarTitle.value = loading.title
        LantevexLoading()
    }

    /**
     * The empty view's link is sent to the view model together with the filter type from the
     * launch arguments, not the one from a later NavigateToNotContacted reload.
     */
    @Composable
    private fun SuccessEmptyListContent(model: LantevexEmptyViewUiModel) {
        LantevexEmptyView(
            uiModel = model,
            onLinkClick = { viewModel.onEmptyViewButtonClick(arguments.filterType) }
        )
    }

    /**
     * Only the Data variant of Ads draws anything. Each time it composes, its one-click model and
     * favorites are copied into the activity's state so the modals outside the scaffold can read
     * them.
     */
    @Composable
    private fun SuccessAdsContent(
        ads: FilteredListDetailSuccessState.Ads
    ) {
        when (ads) {
            is FilteredListDetailSuccessState.Ads.Data -> {
                this.oneClickContactSentPresentationModel.value =
                    ads.oneClickContactSentPresentationModel
                this.favorites.value = ads.favorites

                this.favorites.value?.let { state ->
                    ShowFilteredItems(
                        items = state,
                        sortingDialogUiModel = ads.sortingDialogUiModel
                    )
                }

                // contactBarClicked is the ContactBarPresentationModel passed to all three
                // compliance actions, so the send choices always refer to the ad that was
                // contacted.
                ads.contactBarClicked?.let {
                    OneClickLeadMessageLegalComplianceModal(
                        oneClickLeadLegalComplianceModalVisibility,
                        onReviewContactInfoClick = {
                            contactBarViewModel.onReviewContactInfoClick(it)
                        },
                        onSentWithPhoneClick = { oneClickLeadLegalUiModel ->
                            contactBarViewModel.onSendLeadWithPhoneClick(
                                it,
                                oneClickLeadLegalUiModel
                            )
                        },
                        onSentWithoutPhoneClick = { oneClickLeadLegalUiModel ->
                            contactBarViewModel.onSendLeadWithoutPhoneClick(
                                it,
                                oneClickLeadLegalUiModel
                            )
                        }
                    )
                }
            }
        }
    }

    /**
     * Each banner is wrapped in REAutoDismiss with the same visibility state that the banner
     * reads, so the two share one flag.
     */
    @Composable
    private fun SuccessFeedbackContent() {
        REAutoDismiss(
            visible = successFeedbackVisibility
        ) {
            LantevexBanner(
                visible = successFeedbackVisibility,
                bannerType = BannerType.topSuccess,
                content = {
                    Text(
                        text = successFeedbackMessage.value,
                        color = RETheme.colors.colorOnSuccessContainer,
                        style = RETheme.typography.smallSubhead
                    )
                }
            )
        }
        REAutoDismiss(
            visible = errorFeedbackVisibility
        ) {
            LantevexBanner(
                visible = errorFeedbackVisibility,
                bannerType = BannerType.topError,
                content = {
                    if (errorFeedbackTitle.value.isNotEmpty()) {
                        Text(
                            text = errorFeedbackTitle.value,
                            color = RETheme.colors.colorOnErrorContainer,
                            style = RETheme.typography.smallSubhead
                        )
                        Spacer(8.dp)
                    }
                    Text(
                        text = errorFeedbackMessage.value,
                        color = RETheme.colors.colorOnErrorContainer,
                        style = RETheme.typography.smallSubhead
                    )
                }
            )
        }
    }

    /**
     * Reached from a failed one-click legal send and from the call-me-back sheet's not-sent
     * callback.
     */
    private fun showContactMessageNoSent() {
        errorFeedbackTitle.value = resources.getString(
            R.string.contact_message_error_sent__feedback_title,
        )
        errorFeedbackMessage.value = resources.getString(
            R.string.contact_message_error_sent_feedback_description,
        )
        errorFeedbackVisibility.value = true
    }

    /**
     * The modal appears on the next recomposition because confirmRemoveFavoriteModal is Compose
     * state.
     */
    private fun onAskForRemoveFavoriteConfirmation(
        confirmRemoveFavoritePresentationModel: ConfirmRemoveFavoritePresentationModel
    ) {
        confirmRemoveFavoriteModal.value = confirmRemoveFavoritePresentationModel
    }

    @Composable
    private fun ShowGenericError() {
        // No content is shown for the generic error state
    }

    /**
     * The screen composable is called by its full package name, because the activity's own member
     * FilteredListDetailScreen would otherwise take precedence when the name is resolved.
     */
    @Composable
    private fun ShowFilteredItems(
        items: List<FilteredCardPresentationModel>,
        sortingDialogUiModel: SortingDialogUiModel
    ) {
        com.fenlelia.lantevex.lists.filtered.presentation.screen.FilteredListDetailScreen(
            filteredCardPresentationModel = items,
            sortingDialogUiModel = sortingDialogUiModel,
            onCardClick = { item, index ->
                viewModel.onCardClick(item, index)
            },
            onClickMessageButton = { model ->
                contactBarViewModel.onClickSendContactMessage(model, true)
            },
            onClickPhoneButton = { model ->
                contactBarViewModel.onClickContactPhoneCall(model)
            },
            onShareClick = { key ->
                viewModel.onShareClick(key)
            },
            onAddFavoriteClick = { unselectedModel ->
                viewModel.onAddFavoriteClick(unselectedModel)
            },
            onRemoveFavoriteClick = { selectedModel ->
                viewModel.onRemoveFavoriteClick(selectedModel)
            },
            onFavoriteIconClick = { favoriteIcon ->
                viewModel.onFavoriteIconClick(favoriteIcon)
            },
            fetchMoreItems = {
                viewModel.onBottomReached()
            },
            onSortClick = { index ->
                viewModel.onSelectedSortOptionChange(index)
            },
            onImpressionsCollected = { impressions ->
                viewModel.onImpressionsCollected(impressions)
            }
        )
    }

    /**
     * Raises the visibility flag and stores everything the additional-info modal needs. The modal
     * reads this state when it is sent or closed.
     */
    private fun onOneClickAdditionalInfoModal(
        isNewContact: Boolean,
        contactBarPresentationModel: ContactBarPresentationModel,
        contactUserLoggedInfo: ContactUserLoggedInfoDomainModel,
        oneClickContactSentPresentationModel: OneClickContactSentPresentationModel
    ) {
        oneClickContactMoreInfoModalVisibility.value = true
        oneClickContactMoreInfoModalState =
            OneClickContactMoreInfoState(
                true,
                isNewContact,
                contactBarPresentationModel,
                contactUserLoggedInfo,
                oneClickContactSentPresentationModel,
            )
    }

    /**
     * putExtra returns the same returnIntent, now carrying the flag. Setting it again leaves the
     * flag true.
     */
    private fun onListUpdated(): Intent = returnIntent.putExtra("onListUpdated", true)

    /**
     * Always reports RESULT_OK, with the "onListUpdated" extra only if onListUpdated ran during
     * this session.
     */
    private fun closeActivityForResult() {
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    /**
     * Handles results reported by the router. Updates to the list or contact trigger a refresh,
     * and the favorite assignation outcomes show success banners.
     */
    internal fun onActivityResultCallback(result: FilteredListDetailResult) {
        when (result) {
            is FilteredListDetailResult.SingleAssignation -> showSingleAssignationFeedback(result.listName)
            FilteredListDetailResult.EmptyAssignation -> showFavoriteEmptyAssignationFeedback()
            FilteredListDetailResult.ListUpdated, FilteredListDetailResult.OnContactSent -> {
                viewModel.onListUpdated()
            }

            FilteredListDetailResult.OnCallPhoneSent -> viewModel.onCallPhoneSent()
            FilteredListDetailResult.NewSearch -> navigator.goToNewSearch()
            FilteredListDetailResult.MultipleAssignation -> showMultipleAssignationFeedback()
        }
    }

    /**
     * Formats the single-assignation message with the list name, for example one list named
     * "Summer", then shows the success banner.
     */
    private fun showSingleAssignationFeedback(listName: String) {
        successFeedbackMessage.value = resources.getString(
            string.favorite_single_assignation_success_feedback,
            listName
        )
        successFeedbackVisibility.value = true
    }

    private fun showMultipleAssignationFeedback() {
        successFeedbackMessage.value =
            resources.getString(string.favorite_multiple_assignations_success_feedback)
        successFeedbackVisibility.value = true
    }

    /**
     * An empty assignation is first reported to the view model as a favorite removal, and then the
     * success banner is shown.
     */
    private fun showFavoriteEmptyAssignationFeedback() {
        viewModel.onFavoriteRemoved()
        successFeedbackMessage.value =
            resources.getString(string.favorite_empty_assignation_success_feedback)
        successFeedbackVisibility.value = true
    }
}
