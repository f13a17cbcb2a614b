package com.zalsafen.lantevex.properties.view.ui

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fenlelia.lantevex.alerts.ui.components.demands.NotificationPermissionsBottomSheet
import com.fenlelia.lantevex.contact.ui.components.ContactsSentSuccessBanner
import com.fenlelia.lantevex.properties.ui.components.CreateAlertNoResults
import com.fenlelia.lantevex.recommendations.model.PropertyRecommendationItemPresentationModel
import com.fenlelia.lantevex.search.router.infraestructure.di.SearchRouter
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.demands.view.viewmodel.CreateAlertNoResultsSideEffect
import com.zalsafen.lantevex.properties.view.model.PropertiesPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel
import com.zalsafen.lantevex.base.ui.BindableFragment
import com.zalsafen.lantevex.demands.view.ui.RecommendedSuggestionsComponent
import com.zalsafen.lantevex.discard.delete.presenter.RecoverDiscardedPropertyView
import com.zalsafen.lantevex.favorites.iconsFavorites.view.base.FavoriteIconComposeView
import com.zalsafen.lantevex.properties.databinding.FragmentPropertiesBinding

class PropertiesFragment : BindableFragment<FragmentPropertiesBinding>(),
    PropertiesListView,
    RecommendedSuggestionsComponent.Listener,
    FavoriteIconComposeView,
    RecoverDiscardedPropertyView {

    private val showCredentialLoginErrorModal = mutableStateOf(false)
    private val contactsFeedbackVisibility = mutableStateOf(false)
    private val showResultsFromAILabel = mutableStateOf(false)
    private val showActivatePushesAfterFavoriteFeedbackVisibility = mutableStateOf(false)
    /**
     * lateinit: goToCommutingTime throws UninitializedPropertyAccessException if this is read
     * before it is assigned.
     */
    private lateinit var searchRouter: SearchRouter

    private var searchText = mutableStateOf("")

    override fun showInternetError() {
        binding.propertiesListError.apply {
            setContent {
                NoInternetError()
            }
        }
        // The error content is set before switching the view to its error state.
        showViewAsError()
    }

    override fun renderAdjacentPropertiesNewCards(propertiesPresentationModel: PropertiesPresentationModel, properties: List<PropertyRecommendationItemPresentationModel>) {
        bindAdjacentPropertiesNewCards(propertiesPresentationModel, properties)
    }

    override fun updateToolbarLocationDescription(locationDescription: String) {
        searchText.value = locationDescription
    }

    private fun setupCreateAlertNoResults() {
        binding.zeroResultsCreateAlert.setContent {
            RETheme {
                val uiState by alertNoResultsViewModel.state.collectAsStateWithLifecycle()
                alertNoResultsViewModel.sideEffect.handleSideEffect(lifecycleScope, this@PropertiesFragment) { sideEff ->
                    when (sideEff) {
                        CreateAlertNoResultsSideEffect.ShowLogin -> openLoginAlertBenefits()
                        CreateAlertNoResultsSideEffect.ShowAlertErrorFeedback -> showErrorCreatedDemandFeedback()
                        CreateAlertNoResultsSideEffect.ShowAlertErrorNoInLocationFeedback -> showErrorNoInLocationCreatedDemandFeedback()
                        CreateAlertNoResultsSideEffect.ShowAlertDuplicatedFeedback -> showSuccessCreatedDemandFeedback()
                        is CreateAlertNoResultsSideEffect.ShowDialogToConfirmDemandLocation -> {
                            showDialogToConfirmDemandLocation(sideEff.demandLocation)
                        }
                        CreateAlertNoResultsSideEffect.Hide -> {
                            // GONE rather than INVISIBLE, so the empty container takes no layout
                            // space.
                            binding.zeroResultsCreateAlert.visibility = View.GONE
                        }
                        is CreateAlertNoResultsSideEffect.NavToPostCreatedAlert -> {
                            iconCreateAlertNavigator.goToPostCreatedAlert(sideEff.args)
                        }
                    }
                }
                // Nothing is drawn until the state holds data, so the view keeps its current
                // visibility until then.
                uiState.dataOrNull()?.let {
                    CreateAlertNoResults(
                        description = it.description,
                        modifier = Modifier
                            .padding(top = 24.dp)
                            .padding(horizontal = 16.dp),
                        onClick = alertNoResultsViewModel::onCreateAlertClick
                    )
                    // Checking first avoids re-setting the view's visibility on every
                    // recomposition while data is present.
                    if (binding.zeroResultsCreateAlert.visibility != View.VISIBLE) {
                        binding.zeroResultsCreateAlert.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    private fun showContactsSendSuccessfully() {
        binding.bannerFeedbackCompose.setContent {
            ContactsSentSuccessBanner(visibility = contactsFeedbackVisibility)
        }
        // The banner receives the state object itself, so setting it to true after setContent is
        // what makes it appear.
        contactsFeedbackVisibility.value = true
    }

    override fun showFavoriteEmptyAssignationFeedback() {
        val message = getString(R.string.favorite_empty_assignation_success_feedback)
        showFavoriteAssignationFeedback(message)
    }

    override fun showCredentialManagerError(email: String) {
        binding.dialogComposeView.setContent {
            RETheme {
                PropertiesListFragmentCredentialsModal(email)
            }
        }
        // The modal reads this state as isVisible, so it shows only once the flag is set after its
        // content is installed.
        showCredentialLoginErrorModal.value = true
    }

    @Composable
    private fun PropertiesListFragmentCredentialsModal(
        email: String
    ) {
        val fragment = this

        CredentialsModal(
            stringProvider = RETextProvider.Resource(LocalContext.current),
            imageProvider = RealEstateImageProvider(),
            isVisible = showCredentialLoginErrorModal,
            credentialTypeToMigrate = CredentialType.Normal(email),
            onNavigateToLogin = {
                fragment.onCredentialManagerError()
            },
            onSuccess = {},
            onDialogDismiss = {}
        )
    }

    override fun updateItemAtPosition(item: ItemPresentationModel, index: Int) {
        // Without a current model there is nothing to update.
        val currentPropertiesPresentationModel = getPropertiesPresentationModel() ?: return
        // Finds the entry to replace by matching propertyId among ItemPresentationModel entries;
        // the first match wins, and other entry types are never replaced.
        val itemToReplace: (PropertyEntryViewModel?) =
            currentPropertiesPresentationModel.items.find { it is ItemPresentationModel && it.propertyKey.propertyId == item.propertyKey.propertyId }
        val indexOfItemToReplace =
            if (itemToReplace != null) currentPropertiesPresentationModel.items.indexOf(
                itemToReplace
            ) else -1
        // If no entry has that id, the current model is left unchanged and nothing is set.
        if (indexOfItemToReplace != -1) {
            val newList = currentPropertiesPresentationModel.items.toMutableList()
            // Removing and re-inserting at the same index keeps the item in its original place in
            // the list.
            newList.removeAt(indexOfItemToReplace)
            newList.add(indexOfItemToReplace, item)
            // A copied model is set rather than the mutated one, so the change goes through
            // setPropertiesPresentationModel.
            val newPropertiesPresentationModel =
                currentPropertiesPresentationModel.copy(items = newList)
            setPropertiesPresentationModel(newPropertiesPresentationModel)
        }
    }

    override fun setVisibilityOfResultFromAILabel(visible: Boolean) {
        showResultsFromAILabel.value = visible
    }

    override fun goToCommutingTime(pageType: String, position: String) {
        searchRouter.openCommutingTime(pageType, position)
    }

    override fun shouldShowPushNotificationsModal(show: Boolean) {
        if (show) {
            // The state is set before the content is installed, so the sheet is visible on its
            // first composition. A false flag does nothing here and does not hide a sheet already
            // shown.
            showActivatePushesAfterFavoriteFeedbackVisibility.value = true

            // Both callbacks reset the flag to false, which hides the sheet on the next
            // recomposition.
            binding.bottomSheetComposeView.setContent {
                RETheme {
                    NotificationPermissionsBottomSheet(
                        visibility = showActivatePushesAfterFavoriteFeedbackVisibility.value,
                        stringResource(com.zalsafen.lantevex.property.R.string.activate_push_notifications_bottom_sheet_title),
                        stringResource(com.zalsafen.lantevex.property.R.string.activate_push_notifications_bottom_sheet_body),
                        onActivatePermissionsClickListener = {
                            presenter.onActivatePermissionsClick()
                            showActivatePushesAfterFavoriteFeedbackVisibility.value = false
                        },
                        onDismissPermissionsRequest = {
                            presenter.onDismissPermissionsRequest()
                            showActivatePushesAfterFavoriteFeedbackVisibility.value = false
                        }
                    )
                }
            }
        }
    }

    fun reloadSearch(
        isGuestUserDemand: Boolean = false,
        listType: String? = null,
        dataUri: Uri? = null,
        agencyId: String? = null,
        prompt: String? = null
    ) {
        val args = Bundle().apply {
            putBoolean("EXTRA_LIST_MY_GUEST_DEMAND_LIST", isGuestUserDemand)
            putString("listType", listType)
            putParcelable("uri", dataUri)
            putString("agencyId", agencyId)
            putString("prompt", prompt)
        }
        // Replaces the arguments wholesale: any earlier extra not put here is dropped, and null
        // values are stored as null entries.
        arguments = args
        // Re-runs the presenter with the new arguments, so the search reloads without recreating
        // the fragment.
        presenter.onViewReady(getPropertiesArgument(arguments))
    }

    override fun onDestroy() {
        // Properties are cleared before super.onDestroy() runs.
        presenter.clearProperties()
        super.onDestroy()
    }
}
