package com.zalsafen.lantevex.properties.view.ui

import android.view.MenuItem
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenlelia.lantevex.account.ui.components.LantevexFacebookEmailError
import com.fenlelia.lantevex.alerts.ui.components.CreateAlertState
import com.fenlelia.lantevex.contact.domain.model.ContactCommentsDomainModel
import com.fenlelia.lantevex.contact.domain.model.ContactUserLoggedInfoDomainModel
import com.fenlelia.lantevex.contact.ui.components.OnClickLeadAdditionalInfoModal
import com.fenlelia.lantevex.contact.ui.components.OneClickLeadMessageLegalComplianceModal
import com.fenlelia.lantevex.contact.ui.components.OneClickLeadMessageSendSuccessModal
import com.fenlelia.lantevex.contact.ui.components.model.OneClickLeadLegalUiModel
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel.UiState
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.dashboard.view.DashboardView
import com.zalsafen.lantevex.base.ui.BindableFragment
import com.zalsafen.lantevex.base.utils.extensions.nullIfEmpty
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.model.OneClickContactSentPresentationModel
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarState
import com.zalsafen.lantevex.demands.view.ui.RecommendedSuggestionsComponent
import com.zalsafen.lantevex.discard.delete.presenter.RecoverDiscardedPropertyView
import com.zalsafen.lantevex.favorites.iconsFavorites.view.base.FavoriteIconComposeView
import com.zalsafen.lantevex.properties.databinding.FragmentPropertiesBinding

class PropertiesFragment :
    BindableFragment<FragmentPropertiesBinding>(),
    PropertiesListView,
    RecommendedSuggestionsComponent.Listener,
    FavoriteIconComposeView,
    RecoverDiscardedPropertyView {

    /**
     * All of these must be assigned before any modal or banner method runs; reading one earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var oneClickLeadLegalComplianceModalVisibility: MutableState<Boolean>
    private lateinit var createAlertStateAfterOneClickLeadSuccess: MutableState<CreateAlertState>
    private lateinit var oneClickContactSentPresentationModel: MutableState<OneClickContactSentPresentationModel?>
    private lateinit var oneClickContactMoreInfoModalVisibility: MutableState<Boolean>
    private lateinit var oneClickLeadMessageSendSuccessVisibility: MutableState<Boolean>
    private lateinit var showErrorBanner: MutableState<Boolean>
    private lateinit var errorBannerText: MutableState<String>

    private fun onOneClickAdditionalInfoModal(
        isNewContact: Boolean,
        contactBarPresentationModel: ContactBarPresentationModel,
        contactUserLoggedInfo: ContactUserLoggedInfoDomainModel,
        oneClickContactSentPresentationModel: OneClickContactSentPresentationModel
    ) {
        // The flag is raised before setContent so the modal is visible on its first composition.
        oneClickContactMoreInfoModalVisibility.value = true
        binding.oneClickLeadRequireInfoModal.setContent {
            val phone = contactUserLoggedInfo.phone
            OnClickLeadAdditionalInfoModal(
                oneClickContactMoreInfoModalVisibility,
                isNewContact,
                phone,
                onSendInfoClick = remember(contactBarPresentationModel, contactUserLoggedInfo) {
                    { message, phoneNumber ->
                        val messageDomainModel = message.nullIfEmpty()
                            ?.let(ContactCommentsDomainModel::Custom)
                            ?: ContactCommentsDomainModel.Default(message)
                        // When nullIfEmpty returns a value, the comment becomes Custom; otherwise
                        // Default wraps the original message. The copy sent on uses the phone
                        // typed in the modal, not the logged-in one.
                        getContactBarViewModel().onOneClickLeadAdditionalMessageAdded(
                            contactBarPresentationModel,
                            contactUserLoggedInfo.copy(
                                phone = phoneNumber,
                                comments = messageDomainModel
                            )
                        )
                        // The modal closes only after the additional message has been handed to
                        // the view model.
                        oneClickContactMoreInfoModalVisibility.value = false
                    }
                },
                onClose = remember(isNewContact, oneClickContactSentPresentationModel) {
                    {
                        // Only a new contact moves on to the success flow on close; for an
                        // existing one, closing just dismisses.
                        if (isNewContact) {
                            oneClickLeadMessageSentSuccessfully(oneClickContactSentPresentationModel)
                        }
                    }
                }
            )
        }
    }

    private fun showEmailNotProvidedError() {
        binding.authWallComposeView.setContent {
            RETheme {
                LantevexFacebookEmailError(
                    onHelpClick = remember { { presenter.onFacebookEmailErrorHelpClicked() } },
                    onAlternativeClick = remember { { presenter.onFacebookEmailErrorAlternativeClicked() } }
                )
            }
        }
    }

    private fun showOtpErrorBanner() {
        // All banners share one text state, so the latest call replaces any earlier message. The
        // text is set before the flag so it is already current when the banner appears.
        errorBannerText.value = getString(com.fenlelia.lantevex.account.ui.components.R.string.otp_link_error)
        showErrorBanner.value = true
    }

    private fun showTooManyRequestsBanner() {
        errorBannerText.value = getString(com.fenlelia.lantevex.account.ui.components.R.string.too_many_otp_requests)
        showErrorBanner.value = true
    }

    private fun showIncorrectOtpBanner() {
        errorBannerText.value = getString(com.fenlelia.lantevex.account.ui.components.R.string.incorrect_otp_code)
        showErrorBanner.value = true
    }

    private fun showAccountDisabledBanner() {
        errorBannerText.value =
            getString(com.fenlelia.lantevex.account.presentation.R.string.account_disabled_banner_message)
        showErrorBanner.value = true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button goes to the dashboard home. The event is consumed even when the
        // activity is not a DashboardView, in which case nothing happens.
        return if (item.itemId == android.R.id.home) {
            (activity as? DashboardView)?.goToHome()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun oneClickLeadMessageSentSuccessfully(oneClickContactSentPresentationModel: OneClickContactSentPresentationModel) {
        // The favourite is only added when the sent model carries a favoriteId. Without a
        // presentation model, an empty list is passed.
        oneClickContactSentPresentationModel.favoriteId?.let {
            presenter.onFavoriteAddedAfterContact(
                propertyId = it,
                items = getPropertiesPresentationModel()?.items.orEmpty()
            )
        }
        oneClickLeadMessageSendSuccessVisibility.value = true
        // The model is stored after the flag, and the success modal content is built from this
        // model.
        this.oneClickContactSentPresentationModel.value = oneClickContactSentPresentationModel
    }

    private fun oneClickLeadMessageLegalComplianceNeeded(
        contactBarPresentationModel: ContactBarPresentationModel
    ) {
        // The flag is raised before setContent, as in the additional-info modal.
        oneClickLeadLegalComplianceModalVisibility.value = true
        binding.oneClickLeadLegalComplianceModal.setContent {
            OneClickLeadMessageLegalComplianceModal(
                oneClickLeadMessageVisibility = oneClickLeadLegalComplianceModalVisibility,
                onReviewStoreInfoClick = remember(contactBarPresentationModel) {
                    { getContactBarViewModel().onReviewContactInfoClick(contactBarPresentationModel) }
                },
                onSendWithPhoneClick = remember(contactBarPresentationModel) {
                    {
                            oneClickLeadLegalUiModel: OneClickLeadLegalUiModel ->
                        getContactBarViewModel()
                            .onSendLeadWithPhoneClick(
                                contactBarPresentationModel,
                                oneClickLeadLegalUiModel
                            )
                    }
                },
                onSendWithoutPhoneClick = remember(contactBarPresentationModel) {
                    {
                            oneClickLeadLegalUiModel: OneClickLeadLegalUiModel ->
                        getContactBarViewModel()
                            .onSendLeadWithoutPhoneClick(
                                contactBarPresentationModel,
                                oneClickLeadLegalUiModel
                            )
                    }
                },
            )
        }
    }

    private fun setOneClickLeadMessageSendSuccessModal() {
        binding.oneClickLeadMessageSendSuccessModal.setContent {
            // Collection follows the lifecycle. Only a Success state drives the loading indicator;
            // any other UiState leaves it unchanged.
            val contactBarViewModelSate by getContactBarViewModel().state.collectAsStateWithLifecycle()

            if (contactBarViewModelSate is UiState.Success) {
                // The cast is needed because a property delegated with "by" cannot be smart-cast,
                // even after the "is" check above.
                when ((contactBarViewModelSate as UiState.Success<ContactBarState>).data) {
                    ContactBarState.Loading -> showLoading()
                    ContactBarState.Loaded -> hideLoading()
                }
            }

            // Nothing renders until oneClickLeadMessageSentSuccessfully has stored a model, so the
            // visibility flag alone never shows an empty modal.
            oneClickContactSentPresentationModel.value?.apply {
                // Keyed on the sent model, so a later contact rebuilds the callbacks instead of
                // reporting with an earlier model's tracking data.
                val onCallNowClicked = remember(this) {
                    { feedbackForReasonsVisible: Boolean ->
                        getContactBarViewModel().onOneClickFeedbackCallNowClicked(
                            contactTrackModel,
                            agencyPhoneNumber,
                            feedbackForReasonsVisible,
                            duplicateContacts
                        )
                    }
                }
                val onUnderstoodClicked = remember(this) {
                    { feedbackForReasonsVisible: Boolean ->
                        getContactBarViewModel().onOneClickFeedbackUnderstoodClicked(
                            contactTrackModel,
                            feedbackForReasonsVisible,
                            duplicateContacts
                        )
                    }
                }
                val onCloseClicked = remember(this) {
                    { feedbackForReasonsVisible: Boolean ->
                        getContactBarViewModel().onOneClickFeedbackCloseClicked(
                            contactTrackModel,
                            feedbackForReasonsVisible,
                            duplicateContacts
                        )
                    }
                }
                val onCreateAdAlertClicked = remember(this) {
                    {
                        getContactBarViewModel().onCreateAdAlertClicked(
                            contactTrackModel,
                            propertyKeyPresentationModel
                        )
                    }
                }
                OneClickLeadMessageSendSuccessModal(
                    oneClickLeadMessageVisibility = oneClickLeadMessageSendSuccessVisibility,
                    createSavedSearchState = createAlertStateAfterOneClickLeadSuccess,
                    uiModel = uiModel,
                    onCallNowClicked = onCallNowClicked,
                    onUnderstoodClicked = onUnderstoodClicked,
                    onCloseClicked = onCloseClicked,
                    onCreateAdAlertClicked = onCreateAdAlertClicked
                )
            }
        }
    }
}
