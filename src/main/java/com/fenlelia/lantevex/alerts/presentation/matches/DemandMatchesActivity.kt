/*
 * Shows the list of properties that match a saved demand, built with Compose inside a view-binding
 * layout that keeps the shared bottom bar below it. Three Koin view models feed the screen: the
 * matches view model owns the screen state and navigation, the favorite icon view model handles
 * favorites, and the contact bar view model handles messages, calls and the one-click lead flow.
 * Their side effects come back through handleSideEffect and are turned into writes on
 * snapshot-state fields or into calls on the matches view model or the navigator. Those fields
 * decide which modal is composed over the Loaded content, and setting a field to null is what
 * closes its modal. onCreate must inflate the binding, resolve the navigator and register the
 * handlers before it asks the view model to load.
 */
package com.fenlelia.lantevex.alerts.presentation.matches

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fenlelia.android.extensions.lifecycle.addBackPressedCallback
import com.fenlelia.android.extensions.view.RawString
import com.fenlelia.android.extensions.view.TextValue
import com.fenlelia.lantevex.alerts.presentation.matches.navigator.DemandMatchesNavigationResult
import com.fenlelia.lantevex.alerts.presentation.matches.screen.DemandMatchesScreen
import com.fenlelia.lantevex.alerts.presentation.matches.viewmodel.DemandMatchesViewModel
import com.fenlelia.lantevex.alerts.presentation.matches.viewmodel.MatchesSideEffect
import com.fenlelia.lantevex.alerts.presentation.matches.viewmodel.MatchesUiState
import com.fenlelia.lantevex.alerts.ui.components.CreateAlertState
import com.fenlelia.lantevex.bottombar.view.ui.BottomBarActivity
import com.fenlelia.lantevex.contact.domain.model.ContactCommentsDomainModel
import com.fenlelia.lantevex.contact.domain.model.ContactUserLoggedInfoDomainModel
import com.fenlelia.lantevex.contact.ui.components.OnClickLeadAdditionalInfoModal
import com.fenlelia.lantevex.contact.ui.components.OneClickLeadMessageLegalComplianceModal
import com.fenlelia.lantevex.contact.ui.components.OneClickLeadMessageSendSuccessModal
import com.fenlelia.lantevex.favorite.icon.presentation.viewmodel.FavoriteIconSideEffect
import com.fenlelia.lantevex.favorite.icon.presentation.viewmodel.FavoriteIconViewModel
import com.fenlelia.lantevex.favorite.icon.presentation.model.ConfirmRemoveFavoritePresentationModel
import com.fenlelia.lantevex.favoriteicon.ui.components.LantevexConfirmRemoveFavoriteModal
import com.fenlelia.lantevex.ui.components.ErrorUiModel
import com.fenlelia.lantevex.ui.components.ErrorViewComposeComponent
import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.fenlelia.lantevex.ui.components.LantevexScaffold
import com.fenlelia.lantevex.ui.components.TopBarComponent
import com.fenlelia.lantevex.ui.components.databinding.ActivityComposeBottombarBinding
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.ExtraDelegate
import com.zalsafen.lantevex.base.utils.extensions.longToast
import com.zalsafen.lantevex.base.utils.extensions.nullIfEmpty
import com.zalsafen.lantevex.base.utils.extensions.toDecimalFormat
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.model.OneClickContactSentPresentationModel
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarSideEffect
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarViewModel
import com.zalsafen.lantevex.navigation.bottombar.Tab
import com.zalsafen.lantevex.navigation.demands.DemandMatchesListNavigator
import com.zalsafen.lantevex.navigation.demands.model.DemandMatchedListArguments
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class DemandMatchesActivity : BottomBarActivity() {

    /**
     * Set at the start of onCreate; the viewProvider lambda reads it lazily, so any access before
     * that point would throw for an uninitialized lateinit.
     */
    private lateinit var binding: ActivityComposeBottombarBinding
    /**
     * Resolved from the Koin scope in onCreate with this activity and onNavigationResult as
     * parameters, which lets the navigator report results back into this class.
     */
    private lateinit var navigator: DemandMatchesListNavigator

    /**
     * The lambda defers reading binding until the provider is used, which is why binding is
     * inflated before super.onCreate runs.
     */
    override val viewProvider: ViewProvider = ViewProvider.ByViewBinding { binding }
    override val tab: Tab = Tab.Alerts

    private val viewModel: DemandMatchesViewModel by viewModel()
    /**
     * Both this and the next view model receive the activity as a Koin parameter to their
     * definitions.
     */
    private val favoriteIconViewModel: FavoriteIconViewModel by viewModel { parametersOf(this) }
    private val contactBarViewModel: ContactBarViewModel by viewModel { parametersOf(this) }

    /**
     * Uses the same "demand" key that createIntent writes through EXTRA_DEMAND, so the two
     * literals must stay equal or the arguments will not be found.
     */
    private val arguments by ExtraDelegate<DemandMatchedListArguments>("demand")

    /**
     * Compose snapshot state: a side-effect handler writes the model here, the Loaded branch
     * composes the confirm dialog while it is non-null, and each dialog callback sets it back to
     * null.
     */
    private var confirmRemoveFavoriteModal by mutableStateOf<ConfirmRemoveFavoritePresentationModel?>(null)
    /**
     * Holds the contact bar that triggered the legal compliance modal; it is set from
     * ShowOneClickLeadMessageLegalComplianceModal and cleared by each of the modal's three
     * actions.
     */
    private var oneClickLeadLegalComplianceContactBarClicked by mutableStateOf<ContactBarPresentationModel?>(null)
    /**
     * Drives the one-click success modal; it is set only from ShowOneClickContactSentModalSuccess
     * and cleared by each of the modal's four callbacks.
     */
    private var oneClickContactSentPresentationModel by mutableStateOf<OneClickContactSentPresentationModel?>(null)
    /**
     * Kept as a raw MutableState because it is passed as is to the success modal; the contact bar
     * handler sets it to Success or Error, and it goes back to Initial whenever a new success
     * modal opens.
     */
    private val createAlertStateAfterOneClickLeadSuccess = mutableStateOf<CreateAlertState>(CreateAlertState.Initial)
    /**
     * Holds the data for the additional info modal; it is non-null only between
     * onOneClickAdditionalInfoModal and either of that modal's two callbacks.
     */
    private var oneClickContactMoreInfoModalState by mutableStateOf<OneClickContactMoreInfoState?>(null)
    /**
     * Passed as is to the additional info modal as its visibility state; it is changed together
     * with oneClickContactMoreInfoModalState so the two stay in step.
     */
    private val oneClickContactMoreInfoModalVisibility = mutableStateOf(false)


    /**
     * The order matters here: binding first, so the base class can use viewProvider; then the
     * navigator and side-effect handlers; and only after that the load calls, so effects emitted
     * during loading have a collector.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityComposeBottombarBinding.inflate(layoutInflater)

        super.onCreate(savedInstanceState)
        // Edge-to-edge is configured only when the base class exposes a current view; a null view
        // skips it.
        currentView?.let { configureEdgeToEdge(it) }

        navigator = getKoinScope().get {
            parametersOf(
                this,
                ::onNavigationResult,
            )
        }

        // Each back action, including the toolbar arrow and navigate up, goes through this
        // callback, so the view model is told about the back press before the activity finishes.
        addBackPressedCallback {
            viewModel.onBackPressed()
            finish()
        }

        setupUi()
        setupSideEffects()

        // onLoad is called before the demand arguments are handed over for matching.
        viewModel.onLoad()
        viewModel.onGetDemandsMatching(arguments)

        // The bottom bar shadow is turned off for this screen.
        bottomBarComponent.setShadowVisibility(visible = false)
    }

    /**
     * Routes through the dispatcher so that navigate up runs the same callback as the system back,
     * including viewModel.onBackPressed.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    /**
     * Builds the single Compose tree: the scaffold picks error, loading, empty or loaded content
     * from the view model state, and the modals are composed next to the loaded screen from the
     * activity's state fields.
     */
    private fun setupUi() {
        // Pins the bottom of the compose view to the top of the bottomBar view, so the list ends
        // above the bar rather than under it.
        binding.composeView.updateLayoutParams<ConstraintLayout.LayoutParams> {
            bottomToTop = com.fenlelia.lantevex.alerts.presentation.R.id.bottomBar
        }
        binding.composeView.setContent {
            RETheme {
                // Collection follows the lifecycle, so state updates arrive only while the
                // activity is at least started.
                val uiState by viewModel.state.collectAsStateWithLifecycle()

                // Title and subtitle start empty and null, and are filled only once successContent
                // runs with a state.
                val title = remember { mutableStateOf(RawString("")) }
                val subtitle = remember { mutableStateOf<TextValue?>(null) }

                // The launcher is handed to the view model through onApplyFiltersToAlert, and its
                // result decides whether the filters are treated as applied.
                val launch =
                    rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                        // Only an OK result whose data carries a "savedSearchId" extra counts; a
                        // cancel, a null intent or an intent without that extra is ignored.
                        if (it.resultCode == RESULT_OK && it.data?.hasExtra("savedSearchId") == true) {
                            viewModel.onFiltersApplied()
                        }
                    }

                LantevexScaffold(
                    modifier = Modifier.padding(top = topPadding),
                    uiState = uiState,
                    errorContent = demandMatchesErrorLambda,
                    topBar = {
                        TopBarComponent(
                            title = title.value,
                            modifier = Modifier.fillMaxWidth(),
                            subtitle = subtitle.value,
                            onBackClick = {
                                onBackPressedDispatcher.onBackPressed()
                            })
                    },
                    successContent = { matchesUiState ->
                        LaunchedEffect(matchesUiState) {
                            // The effect is keyed on the state, so the toolbar texts are
                            // recomputed each time a different state arrives; Loading and Empty
                            // give an empty title and no subtitle.
                            title.value = toolbarTitle(matchesUiState)
                            subtitle.value = toolbarSubtitle(matchesUiState)
                        }

                        when (matchesUiState) {
                            // An empty match list reuses the error component with the no-data
                            // texts instead of showing an empty list.
                            MatchesUiState.Empty -> ErrorViewComposeComponent(
                                ErrorUiModel(
                                    illustration = R.drawable.illustration_error,
                                    title = com.zalsafen.lantevex.properties.R.string.ListNoData1,
                                    description = com.zalsafen.lantevex.properties.R.string.ListNoData2,
                                )
                            )

                            is MatchesUiState.Loaded -> {
                                // Favorites go to the favorite icon view model and messages and
                                // calls go to the contact bar view model; the rest go to the
                                // matches view model, whose side effects this activity handles.
                                DemandMatchesScreen(
                                    uiState = matchesUiState,
                                    onImpressionsCollected = viewModel::onImpressionsCollected,
                                    onShowAllResultsClicked = viewModel::onShowAllResultsClicked,
                                    onPropertyClicked = viewModel::onPropertyClick,
                                    onSendMessageClicked = { contactBarPresentationModel ->
                                        contactBarViewModel.onClickSendContactMessage(
                                            contactBarPresentationModel,
                                            true,
                                        )
                                    },
                                    onPhoneClicked = contactBarViewModel::onClickContactPhoneCall,
                                    onShareClicked = viewModel::onSharePressed,
                                    onFavoriteClicked = { presentationModel ->
                                        favoriteIconViewModel.onClickFavorite(presentationModel)
                                    },
                                    onApplyFiltersClicked = {
                                        viewModel.onApplyFiltersToAlert(launch)
                                    },
                                    onHideFeedback = viewModel::onHideFeedback
                                )

                                // The additional info modal is composed only inside the Loaded
                                // branch; if the state moves to Loading or Empty the field keeps
                                // its value and the modal returns with the next Loaded state.
                                oneClickContactMoreInfoModalState?.let { modalState ->
                                    OnClickLeadAdditionalInfoModal(
                                        modalVisibility = oneClickContactMoreInfoModalVisibility,
                                        isNewContact = modalState.isNewContact,
                                        phone = modalState.contactUserLoggedInfo.phone,
                                        onSendMessageClicked = { message, phone ->
                                            val messageCustomType =
                                                message.nullIfEmpty()?.let { customMessage ->
                                                    ContactCommentsDomainModel.Custom(
                                                        customMessage
                                                    )
                                                } ?: ContactCommentsDomainModel.Default(message)

                                            oneClickContactMoreInfoModalVisibility.value = false
                                            oneClickContactMoreInfoModalState = null
                                            contactBarViewModel.onOneClickLeadAdditionalMessageAdded(
                                                contactBarPresentationModel = modalState.contactBarPresentationModel,
                                                contactUserLoggedInfo = modalState.contactUserLoggedInfo.copy(
                                                    phone = phone,
                                                    comments = messageCustomType,
                                                ),
                                            )
                                        },
                                        onCloseModal = {
                                            oneClickContactMoreInfoModalVisibility.value = false
                                            oneClickContactMoreInfoModalState = null
                                            if (modalState.isNewContact) {
                                                // Closing the modal still leads to the success
                                                // feedback when the contact is new; for an existing
                                                // contact a close just dismisses it.
                                                viewModel.onOneClickContactSentModalSuccess(
                                                    modalState.oneClickContactSentPresentationModel
                                                )
                                            }
                                        }
                                    )
                                }

                                // The delegated field is copied to a local so the smart cast holds
                                // inside the callbacks, even after they set the field to null.
                                val model = confirmRemoveFavoriteModal
                                if (model != null) {
                                    LantevexConfirmRemoveFavoriteModal(
                                        mutableStateOf(true),
                                        {
                                            // Confirming removes the favorite through the favorite
                                            // view model; the result comes back as FavoriteRemoved
                                            // or RemoveFavoriteError.
                                            favoriteIconViewModel.confirmRemoveFavorite(model.favoriteIconPresentationModel)
                                            confirmRemoveFavoriteModal = null
                                        },
                                        {
                                            // This option leaves the removal to the partial-remove
                                            // flow reached through the view model's navigation.
                                            viewModel.goToFavoritePartialRemove(model.favoriteAssignationArguments)
                                            confirmRemoveFavoriteModal = null
                                        },
                                        {
                                            // This and the next callback only dismiss the dialog
                                            // and change no favorite.
                                            confirmRemoveFavoriteModal = null
                                        },
                                        {
                                            confirmRemoveFavoriteModal = null
                                        },
                                    )
                                }

                                // As with the favorite dialog, a local copy keeps a non-null
                                // reference for the three callbacks.
                                val contactBarPresentationModel =
                                    oneClickLeadLegalComplianceContactBarClicked
                                if (contactBarPresentationModel != null) {
                                    OneClickLeadMessageLegalComplianceModal(
                                        mutableStateOf(true),
                                        {
                                            // Reviewing contact info sends nothing; like the send
                                            // options, it clears the field and so closes the
                                            // modal.
                                            contactBarViewModel.onReviewContactInfoClick(
                                                contactBarPresentationModel
                                            )
                                            // Each of the three actions clears the field after its
                                            // call, so whichever choice is made the modal is not
                                            // shown again for this click.
                                            oneClickLeadLegalComplianceContactBarClicked = null
                                        },
                                        { uiModel ->
                                            contactBarViewModel.onSendLeadWithPhoneClick(
                                                contactBar = contactBarPresentationModel,
                                                oneClickLeadLegalUiModel = uiModel,
                                            )
                                            oneClickLeadLegalComplianceContactBarClicked = null
                                        },
                                        { uiModel ->
                                            contactBarViewModel.onSendLeadWithoutPhoneClick(
                                                contactBar = contactBarPresentationModel,
                                                oneClickLeadLegalUiModel = uiModel,
                                            )
                                            oneClickLeadLegalComplianceContactBarClicked = null
                                        },
                                    )
                                }

                                // Here it refers to the model captured at composition, so every
                                // callback uses the same tracking model, phone number and
                                // duplicate contacts even after the field is cleared.
                                oneClickContactSentPresentationModel?.also {
                                    OneClickLeadMessageSendSuccessModal(
                                        modalVisibility = mutableStateOf(true),
                                        createAlertState = createAlertStateAfterOneClickLeadSuccess,
                                        uiModel = it.uiModel,
                                        onUnderstoodClicked = { imageState ->
                                            contactBarViewModel.onOneClickFeedbackUnderstoodClicked(
                                                it.contactTrackModel,
                                                imageState,
                                                it.duplicateContacts
                                            )
                                            oneClickContactSentPresentationModel = null
                                        },
                                        onCallNowClicked = { imageState ->
                                            contactBarViewModel.onOneClickFeedbackCallNowClicked(
                                                it.contactTrackModel,
                                                it.agencyPhoneNumber,
                                                imageState,
                                                it.duplicateContacts
                                            )
                                            oneClickContactSentPresentationModel = null
                                        },
                                        onCloseClicked = { imageState ->
                                            contactBarViewModel.onOneClickFeedbackCloseClicked(
                                                it.contactTrackModel,
                                                imageState,
                                                it.duplicateContacts
                                            )
                                            oneClickContactSentPresentationModel = null
                                        },
                                        onCreateAlertClick = {
                                            contactBarViewModel.onCreateAdAlertClicked(
                                                it.contactTrackModel,
                                                it.propertyKeyPresentationModel
                                            )
                                            oneClickContactSentPresentationModel = null
                                        }
                                    )
                                }
                            }

                            // Loading inside successContent shows the app's spinner over the
                            // scaffold's success slot.
                            MatchesUiState.Loading -> LantevexLoading()
                        }
                    }
                )
            }
        }
    }

    /**
     * Registers three collectors, each tied to this activity's lifecycle; the contact bar and
     * favorite handlers mostly forward to the matches view model, whose own handler is the only
     * one that opens modals other than the favorite dialog and the additional info modal, or that
     * navigates.
     */
    private fun setupSideEffects() {
        handleSideEffect(
            sideEffect = favoriteIconViewModel.sideEffect,
            lifecycleScope = lifecycleScope,
            lifecycleOwner = this,
        ) { sideEffect ->
            when (sideEffect) {
                is FavoriteIconSideEffect.AskForRemoveFavoriteConfirmation ->
                    onAskForRemoveFavoriteConfirmation(sideEffect.presentationModel)

                is FavoriteIconSideEffect.FavoriteRemoved ->
                    viewModel.onFavoriteRemoved(sideEffect.unSelectedModel)

                is FavoriteIconSideEffect.FavoriteAdded ->
                    viewModel.onFavoriteAdded(sideEffect.presentationModel)

                is FavoriteIconSideEffect.RemoveFavoriteError,
                is FavoriteIconSideEffect.AddFavoriteError,
                -> {
                    // Both add and remove failures show the same toast and log the same warning,
                    // and the favorite state is not forwarded to the view model.
                    longToast(com.zalsafen.lantevex.baseui.R.string.favorite_property_error_change_status)
                    Timber.w("Error change the status of favorite")
                }

                is FavoriteIconSideEffect.UserNotLogged -> {
                    // do nothing
                }
            }
        }

        handleSideEffect(
            sideEffect = contactBarViewModel.sideEffect,
            lifecycleScope = lifecycleScope,
            lifecycleOwner = this,
        ) { sideEffect ->
            when (sideEffect) {
                is ContactBarSideEffect.GoToContactActivity -> {
                    // This and the next two navigation requests are passed to the matches view
                    // model instead of the navigator, so all navigation from this screen goes
                    // through MatchesSideEffect.Navigation.
                    viewModel.goToContactForm(sideEffect.arguments)
                }

                is ContactBarSideEffect.GoToExternalUrlContact -> {
                    viewModel.goToExternalUrlContact(sideEffect.url)
                }

                is ContactBarSideEffect.GoToCallPhone -> {
                    viewModel.goToCallPhone(sideEffect.phoneNumber)
                }

                is ContactBarSideEffect.ShowDuplicatesAfterContact -> {
                    // Not applies
                }

                // A failed one-click legal message is reported to the matches view model, which
                // owns the feedback for it.
                ContactBarSideEffect.OnOneClickLegalMessageSentError -> {
                    viewModel.showContactMessageNoSent()
                }

                ContactBarSideEffect.OneClickLeadCreateAlertError -> {
                    // These writes reach the success modal through the shared createAlertState it
                    // was given.
                    createAlertStateAfterOneClickLeadSuccess.value = CreateAlertState.Error
                }

                ContactBarSideEffect.OneClickLeadCreateAlertSuccess -> {
                    createAlertStateAfterOneClickLeadSuccess.value = CreateAlertState.Success
                }

                is ContactBarSideEffect.OneClickLeadMessageLegalComplianceNeeded -> {
                    // The compliance modal is not opened here; it opens only when the matches view
                    // model emits ShowOneClickLeadMessageLegalComplianceModal.
                    viewModel.onOneClickLeadComplianceNeeded(sideEffect.presentationModel)
                }

                is ContactBarSideEffect.OneClickLeadMessageSentSuccessfully -> {
                    // As with compliance, the success modal waits for the matching view model
                    // effect instead of being set here.
                    viewModel.onOneClickContactSentModalSuccess(sideEffect.oneClickContactSentPresentationModel)
                }

                is ContactBarSideEffect.OneClickLeadAdditionalInfoRequired -> {
                    // This is the one contact bar effect that sets modal state directly, without a
                    // round trip through the matches view model.
                    onOneClickAdditionalInfoModal(
                        isNewContact = sideEffect.isNewContact,
                        contactBarPresentationModel = sideEffect.contactBarPresentationModel,
                        contactUserLoggedInfo = sideEffect.contactUserLoggedInfo,
                        oneClickContactSentPresentationModel = sideEffect.oneClickContactSentPresentationModel
                    )
                }
            }
        }

        handleSideEffect(
            sideEffect = viewModel.sideEffect,
            lifecycleScope = lifecycleScope,
            lifecycleOwner = this,
        ) { sideEffect ->
            when (sideEffect) {
                is MatchesSideEffect.BottomBarAlertsBadgeUpdate -> {
                    // The count from the view model is written to the alerts badge on the bottom
                    // bar.
                    bottomBarComponent.setAlertsBadge(sideEffect.count)
                }

                is MatchesSideEffect.Navigation -> {
                    navigateTo(sideEffect)
                }

                is MatchesSideEffect.ShowOneClickContactSentModalSuccess -> {
                    // The create-alert state is reset before the new model is set, so a success
                    // modal never starts with the Success or Error of an earlier one.
                    createAlertStateAfterOneClickLeadSuccess.value = CreateAlertState.Initial
                    oneClickContactSentPresentationModel =
                        sideEffect.oneClickContactSentPresentationModel
                }

                is MatchesSideEffect.ShowOneClickLeadMessageLegalComplianceModal -> {
                    // Setting this field makes the next Loaded composition show the compliance
                    // modal for this contact bar.
                    oneClickLeadLegalComplianceContactBarClicked =
                        sideEffect.contactBarPresentationModel
                }
            }
        }
    }

    /**
     * Maps each navigation effect to one navigator call; no branch besides GoToPropertiesFinishing
     * changes this activity's own state.
     */
    private fun navigateTo(sideEffect: MatchesSideEffect.Navigation) {
        when (sideEffect) {
            is MatchesSideEffect.Navigation.GoToDemandEdition -> {
                // The launchForResult flag from the effect is passed on with the saved search id.
                navigator.openDemandEdition(sideEffect.savedSearchId, sideEffect.launchForResult)
            }

            is MatchesSideEffect.Navigation.GoToDemands -> {
                navigator.goToMyDemands()
            }

            is MatchesSideEffect.Navigation.GoToShare -> {
                navigator.goToShare(sideEffect.shareArgument)
            }

            is MatchesSideEffect.Navigation.GoToPropertySingleDetail -> {
                navigator.goToPropertySingleDetail(sideEffect.propertyKey)
            }

            is MatchesSideEffect.Navigation.GoToFavoritePartialRemove -> {
                navigator.goToFavoritePartialRemove(sideEffect.arguments)
            }

            is MatchesSideEffect.Navigation.GoToNewFavoriteAssignation -> {
                navigator.goToNewFavoriteAssignation(sideEffect.arguments)
            }

            is MatchesSideEffect.Navigation.GoToContactForm -> {
                navigator.goToContactForm(sideEffect.contactArguments)
            }

            is MatchesSideEffect.Navigation.GoToCallPhone -> {
                navigator.goToCallPhone(sideEffect.phoneNumber)
            }

            is MatchesSideEffect.Navigation.GoToExternalUrlContact -> {
                navigator.goToExternalUrlContact(sideEffect.url)
            }

            is MatchesSideEffect.Navigation.GoToPropertiesFinishing -> {
                // The properties screen is opened first and this activity finishes afterwards, so
                // the screen is removed from the back stack.
                navigator.goToProperties()
                finish()
            }
        }
    }

    /**
     * Setting the field opens the confirm dialog on the next recomposition of the Loaded content.
     */
    private fun onAskForRemoveFavoriteConfirmation(presentationModel: ConfirmRemoveFavoritePresentationModel) {
        confirmRemoveFavoriteModal = presentationModel
    }

    /**
     * Called by the navigator it was given to in onCreate; each assignation outcome becomes a
     * feedback call on the view model, and the single-assignation case passes the list name.
     */
    internal fun onNavigationResult(result: DemandMatchesNavigationResult) {
        when (result) {
            DemandMatchesNavigationResult.FavoriteEmptyAssignation ->
                viewModel.showFavoriteEmptyAssignationFeedback()

            DemandMatchesNavigationResult.FavoriteMultipleAssignation ->
                viewModel.showMultipleAssignationFeedback()

            is DemandMatchesNavigationResult.FavoriteSingleAssignation ->
                viewModel.showSingleAssignationFeedback(result.listName)
        }
    }

    /**
     * Any state other than Loaded yields an empty RawString, so the title is cleared while loading
     * or when there are no matches.
     */
    internal fun toolbarTitle(uiState: MatchesUiState): RawString =
        RawString(
            if (uiState is MatchesUiState.Loaded) {
                uiState.presentationModel.name
            } else {
                ""
            }
        )

    /**
     * For Loaded the subtitle is the formatted property count followed by the list title string;
     * with DecimalFormat-style grouping of three, a count of 1234567 prints as 1,234,567 in a
     * locale using commas, and 0 prints as 0 because of the final 0 in the pattern.
     */
    internal fun toolbarSubtitle(uiState: MatchesUiState): TextValue? =
        if (uiState is MatchesUiState.Loaded) {
            val propertiesCountText = uiState.presentationModel.propertiesCount
                .toDecimalFormat(pattern = PROPERTIES_TITLE_PATTERN)
            RawString("$propertiesCountText ${getString(R.string.ListTitle)}")
        } else {
            null
        }

    /**
     * Opens the additional info modal by setting its visibility and its state together; the modal
     * is composed only while the state is non-null and the screen is Loaded.
     */
    private fun onOneClickAdditionalInfoModal(
        isNewContact: Boolean,
        contactBarPresentationModel: ContactBarPresentationModel,
        contactUserLoggedInfo: ContactUserLoggedInfoDomainModel,
        oneClickContactSentPresentationModel: OneClickContactSentPresentationModel
    ) {
        oneClickContactMoreInfoModalVisibility.value = true
        oneClickContactMoreInfoModalState = OneClickContactMoreInfoState(
            isVisible = true,
            isNewContact = isNewContact,
            contactBarPresentationModel = contactBarPresentationModel,
            contactUserLoggedInfo = contactUserLoggedInfo,
            oneClickContactSentPresentationModel = oneClickContactSentPresentationModel
        )
    }

    /**
     * Carries everything the additional info modal's callbacks need, so sending or closing can
     * continue the flow without asking the view models again.
     */
    data class OneClickContactMoreInfoState(
        val isVisible: Boolean,
        val isNewContact: Boolean,
        val contactBarPresentationModel: ContactBarPresentationModel,
        val contactUserLoggedInfo: ContactUserLoggedInfoDomainModel,
        val oneClickContactSentPresentationModel: OneClickContactSentPresentationModel
    )

    companion object {
        private const val EXTRA_DEMAND = "demand"
        /**
         * The pattern always prints at least one integer digit and groups digits in threes.
         */
        private const val PROPERTIES_TITLE_PATTERN = "#,###,##0"

        /**
         * Builds the launch intent with the arguments stored under EXTRA_DEMAND, which the
         * arguments delegate reads back.
         */
        fun createIntent(context: Context, arguments: DemandMatchedListArguments): Intent =
            Intent(context, DemandMatchesActivity::class.java).apply {
                // NEW_TASK together with CLEAR_TASK makes this activity the root of a fresh task
                // and removes any activities already in it, so finishing on back leaves that task.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra(EXTRA_DEMAND, arguments)
            }

    }
}
