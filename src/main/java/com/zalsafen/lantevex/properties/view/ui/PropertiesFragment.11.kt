package com.zalsafen.lantevex.properties.view.ui

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.lifecycleScope
import com.fenlelia.lantevex.account.presentation.model.AcceptRegistrationConsentsRequestPresentationModel
import com.fenlelia.lantevex.account.ui.components.AutologinCredentialsErrorModal
import com.fenlelia.lantevex.account.ui.components.LantevexLoginFullScreenModal
import com.fenlelia.lantevex.account.ui.components.SingleEntryMailInputError
import com.fenlelia.lantevex.account.ui.components.screens.AcceptRegistrationConsents
import com.fenlelia.lantevex.properties.ui.components.AlertLocationConfirmDialog
import com.fenlelia.lantevex.search.router.infraestructure.di.SearchRouter
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.ui.BindableFragment
import com.zalsafen.lantevex.demands.view.ui.RecommendedSuggestionsComponent
import com.zalsafen.lantevex.discard.delete.presenter.RecoverDiscardedPropertyView
import com.zalsafen.lantevex.favorites.iconsFavorites.view.base.FavoriteIconComposeView
import com.zalsafen.lantevex.location.view.model.DemandLocationViewModel
import com.zalsafen.lantevex.properties.databinding.FragmentPropertiesBinding
import com.zalsafen.lantevex.properties.view.viewmodel.FiltersBarSideEffects
import com.zalsafen.lantevex.properties.view.viewmodel.FiltersBarState

class PropertiesFragment : BindableFragment<FragmentPropertiesBinding>(),
    PropertiesListView,
    RecommendedSuggestionsComponent.Listener,
    FavoriteIconComposeView,
    RecoverDiscardedPropertyView {

    private lateinit var searchRouter: SearchRouter
    /**
     * Held as Compose state so the modal recomposes when the fragment flips it outside
     * composition.
     */
    private val showCredentialLoginErrorModal: MutableState<Boolean> = mutableStateOf(false)
    private var inputErrorState : MutableState<SingleEntryMailInputError> = mutableStateOf(SingleEntryMailInputError.None)
    private var isChangeModeEnabled: MutableState<Boolean> = mutableStateOf(false)


    private fun renderMapModeImageButton(isButtonEnabled : Boolean){
        // Compose state: the map mode button recomposes whenever this changes.
        isChangeModeEnabled.value = isButtonEnabled
    }
    /**
     * The map mode button is enabled exactly when a polygonal search is applied.
     */
    override fun isPolygonalSearchApplied(isPolygonal :Boolean){
        renderMapModeImageButton(isPolygonal)
    }

    override fun showLoginModal() {
        // The auth wall is shown after a delay, unless the fragment has been detached meanwhile
        binding.root.postDelayed(
            {
                if (!isDetached) {
                    showAuthWallContent()
                    // With the shared close button hidden, the modal's own onClose is the only way
                    // to hide the auth wall here.
                    binding.closeButton.visibility = View.GONE

                    binding.authWallComposeView.setContent {
                        RETheme {
                            LantevexLoginFullScreenModal(
                                inputError = inputErrorState,
                                onEmailContinue = remember(this) {
                                    {
                                        accountViewModel.onContinueWithEmailPressed(it)
                                    }
                                },
                                onGoogle = remember(this) {
                                    {
                                        accountViewModel.onSignInWithGooglePressed()
                                    }
                                },
                                onFacebook = remember(this) {
                                    {
                                        accountViewModel.onSignInWithFacebookPressed()
                                    }
                                },
                                onClose = remember(this) {
                                    {
                                        hideAuthWallContent()
                                    }
                                },
                            )
                        }
                    }
                }
            },
            5000L
        )
        // Runs at once, not after the 5000 ms delay, so the presenter is told the modal was shown
        // even if the fragment detaches before the content appears.
        presenter.onLoginModalShown()
    }

    override fun showAcceptRegistrationConsents(
        uid: String,
        regToken: String,
        provider: String,
        isNewUser: Boolean
    ){
        // The view model is told the consents screen is shown before the auth wall content is set
        // up.
        accountViewModel.onAcceptRegistrationConsentsShown(provider)

        showAuthWallContent()
        // The shared close button gets a new listener on every call, so closing always reports the
        // latest provider and new-user flag.
        binding.closeButton.setOnClickListener {
            accountViewModel.onCloseAcceptConsentsClicked(
                provider = provider,
                isNewUser = isNewUser,
            )
        }
        binding.authWallComposeView.setContent {
            RETheme {
                AcceptRegistrationConsents(
                    onContinue = remember(this, uid, regToken, provider, isNewUser) {
                        { isPersonalizationAccepted ->
                            accountViewModel.onContinueAcceptConsentsPressed(
                                acceptRegistrationConsentsRequestPresentationModel = AcceptRegistrationConsentsRequestPresentationModel(
                                    uid = uid,
                                    registrationToken = regToken,
                                    providerId = provider,
                                    isNewUser = isNewUser,
                                ),
                                isPersonalizationAccepted = isPersonalizationAccepted
                            )
                        }
                    },
                    onLegalNotice = remember(this) {
                        { accountViewModel.onGoToLegalNoticePressed() }
                    },
                    onPrivacyPolicy = remember(this) {
                        { accountViewModel.onGoToPrivacyPolicyPressed() }
                    },
                )
            }
        }
    }

    /**
     * `let` rather than `?.let`, so missing arguments or a missing key compare null with the
     * string and give false, never null.
     */
    private fun isExtraListTypeDemands(arguments: Bundle?) =
        arguments?.getString("listType").let { it == "demands" }

    /**
     * Missing arguments or a missing key both give false.
     */
    private fun isExtraListTypeGuestDemands(arguments: Bundle?) =
        arguments?.getBoolean("EXTRA_LIST_MY_GUEST_DEMAND_LIST") ?: false

    private fun clearFromDemandArgument() {
        if (isExtraListTypeDemands(arguments) || isExtraListTypeDemandNotAvailable(arguments)) {
            // Only the demand list types are cleared; any other listType value is kept. Once
            // cleared, all three listType checks return false.
            arguments?.putString("listType", null)
        }
    }

    /**
     * True when listType is either of the two demand-not-available values.
     */
    private fun isExtraListTypeDemandNotAvailable(arguments: Bundle?): Boolean =
        isDemandNotAvailableProperty(arguments) || areDemandNotAvailableProperties(arguments)

    private fun isDemandNotAvailableProperty(arguments: Bundle?): Boolean =
        arguments?.getString("listType")
            .let { it == "demandNotAvailableProperty" }

    private fun areDemandNotAvailableProperties(arguments: Bundle?): Boolean =
        arguments?.getString("listType")
            .let { it == "demandNotAvailableProperties" }

    private fun renderFiltersBar() {
        filtersBarViewModel.state.handleState(lifecycleScope, lifecycle) { uiState ->
            if (uiState is BaseViewModel.UiState.Success) {
                when (uiState.data) {
                    FiltersBarSideEffects.Loading -> binding.filtersBar.setContent {
                        RETheme {
                            LoadingItem()
                        }
                    }

                    is FiltersBarState.Success -> filtersBarComponent.getComposable(
                        composeView = binding.filtersBar,
                        uiModel = (uiState.data as FiltersBarState.Success).uiModel,
                        onFiltersButtonClicked = {
                            filtersBarViewModel.onFiltersButtonClicked()
                        },
                        onFilterChipClicked = { filterChipTypeUi ->
                            filtersBarViewModel.onFilterClicked(filterChipTypeUi)
                        },
                        onRemoveFilterChipClicked = { filterChipTypeUi ->
                            filtersBarViewModel.onRemoveFilterClicked(filterChipTypeUi)
                        },
                        onAISearchClicked = {
                            filtersBarViewModel.onSearchAIClicked()
                        }
                    )
                }
            }
        }

        filtersBarViewModel.sideEffect.handleSideEffect(lifecycleScope, this) { effect ->
            when (effect) {
                is FiltersBarSideEffects.OnFilterChipClicked -> individualFilterBottomSheet.displayBottomsheet(
                    filterChipType = effect.filterChipClicked
                )
                FiltersBarSideEffects.OnFilterUpdated -> presenter.onFiltersUpdated(getPropertiesArgument())
                FiltersBarSideEffects.OnAISearchClicked -> searchRouter.openAISearch(SearchRouter.From.LIST)
                FiltersBarSideEffects.OnFiltersButtonClicked -> searchRouter.openFilters()
            }
        }

        // Requested only after both collectors are set up, so the result has a handler when it
        // arrives.
        filtersBarViewModel.updateFilters()
    }

    private fun renderFiltersBottomSheet() {
        individualFilterBottomSheet.renderContent(
            lifecycleScope = lifecycleScope,
            lifecycle = lifecycle,
            fragment = this,
            onApplyFilters = {
                presenter.onFiltersUpdated(getPropertiesArgument())
                filtersBarViewModel.updateFilters()
            },
            onDismiss = {}
        )
    }

    override fun disableAddAlert() {
        alertButtonViewModel.disableButton()
    }

    @Composable
    private fun DemandLocationConfirmDialog(
        isOpen : MutableState<Boolean>,
        demandLocationViewModel: DemandLocationViewModel,
        view: PropertiesFragment
    ) {

        AlertLocationConfirmDialog(
            isOpen = isOpen,
            description= demandLocationViewModel.description,
            onConfirm = remember(view, demandLocationViewModel) {
                {
                    view.alertButtonViewModel.onCreateAlertConfirmation(demandLocationViewModel)
                }
            },
        )
    }
    @Composable
    private fun CredentialManagerErrorContent(
        email : String,
        view: PropertiesFragment
    ) {
        AutologinCredentialsErrorModal(
            email = email,
            isOpen = view.showCredentialLoginErrorModal ,
            onChangePassword = remember(view) { {
                view.presenter.onChangePasswordClicked(it)
            } },
        )
    }

    override fun showError() {
        binding.propertiesListError.setContent {
            RETheme {
                PropertiesListError()
            }
        }
        // Content is set before the error view is made visible, so it never appears empty.
        showViewAsError()
    }

}
