package com.zalsafen.lantevex.properties.view.ui

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.lifecycle.lifecycleScope
import com.fenlelia.lantevex.account.presentation.model.AccountErrorState
import com.fenlelia.lantevex.account.presentation.model.AccountSideEffect
import com.fenlelia.lantevex.account.presentation.model.AccountSuccessState
import com.fenlelia.lantevex.account.presentation.social.FacebookSignInActivityDelegate
import com.fenlelia.lantevex.account.ui.components.LantevexLinkAccountsIntroduceCodeModal
import com.fenlelia.lantevex.account.ui.components.LantevexLinkAccountsSendEmailModal
import com.fenlelia.lantevex.account.ui.components.SingleEntryMailInputError
import com.fenlelia.lantevex.account.ui.components.screens.LinkAccountEmailInputError
import com.fenlelia.lantevex.alerts.ui.components.CreateAlertState
import com.fenlelia.lantevex.ui.components.BannerType
import com.fenlelia.lantevex.ui.components.LantevexBanner
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.zalsafen.lantevex.base.ui.BindableFragment
import com.zalsafen.lantevex.base.utils.extensions.longToast
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarSideEffect
import com.zalsafen.lantevex.demands.view.ui.RecommendedSuggestionsComponent
import com.zalsafen.lantevex.discard.delete.presenter.RecoverDiscardedPropertyView
import com.zalsafen.lantevex.favorites.iconsFavorites.view.base.FavoriteIconComposeView
import com.zalsafen.lantevex.properties.databinding.FragmentPropertiesBinding
import com.zalsafen.lantevex.properties.view.model.Index
import com.zalsafen.lantevex.properties.view.model.PropertiesArguments

/**
 * Hosts the property list. It also hosts the auth wall and one-click contact flows, which are
 * driven by the account and contact bar view models.
 */
class PropertiesFragment : BindableFragment<FragmentPropertiesBinding>(), PropertiesListView,
    RecommendedSuggestionsComponent.Listener,
    FavoriteIconComposeView,
    RecoverDiscardedPropertyView {

    /**
     * These states are shared with the Compose content. Writing to one from a side effect
     * recomposes the modal or banner that reads it, without calling setContent again.
     */
    private val otpCode: MutableState<String>
    private val otpAutomaticallyIntroduced: MutableState<Boolean>
    private val errorBannerText: MutableState<String>
    private val showErrorBanner: MutableState<Boolean>
    private var inputErrorState: MutableState<SingleEntryMailInputError>
    private val linkAccountErrorState: MutableState<LinkAccountEmailInputError>
    private val contactsSentErrorBannerVisibility: MutableState<Boolean>
    private val createAlertStateAfterOneClickLeadSuccess: MutableState<CreateAlertState>

    companion object {
        // Public, unlike the other keys, so that code outside this class can read or set the guest
        // demand flag.
        const val EXTRA_LIST_MY_GUEST_DEMAND_LIST = "EXTRA_LIST_MY_GUEST_DEMAND_LIST"

        private const val LIST_TYPE_ARG = "listType"
        private const val URI_ARG = "uri"
        private const val AGENCY_ID_ARG = "agencyId"

        // Creates the fragment with its launch data in the arguments bundle. The nullable values
        // are stored as they are, so a missing list type, URI or agency id is read back as null
        // under the same key.
        fun newInstance(
            isGuestUserDemand: Boolean,
            listType: String?,
            dataUri: Uri?,
            agencyId: String?
        ) =
            PropertiesFragment().apply {
                val fragmentArgs = Bundle()
                fragmentArgs.putBoolean(EXTRA_LIST_MY_GUEST_DEMAND_LIST, isGuestUserDemand)
                fragmentArgs.putString(LIST_TYPE_ARG, listType)
                fragmentArgs.putParcelable(URI_ARG, dataUri)
                fragmentArgs.putString(AGENCY_ID_ARG, agencyId)
                arguments = fragmentArgs
            }
    }

    /**
     * The view is bound before onViewReady, so the presenter has a view to report to when the
     * first load starts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.bindView(this)
        // The progress bar container hosts Compose content: the draft header.
        binding.propertiesProgressBar.setContent {
            PropertyListDraftHeader()
        }
        presenter.onViewReady(propertiesArgument)

        accountViewModel.state.handleState(lifecycleScope, lifecycle) { state ->
            when (state) {
                is BaseViewModel.UiState.Success -> {
                    when (val accountSuccessState = state.data) {
                        // A logout is reported with the unauthorized message.
                        AccountSuccessState.LogoutSuccess ->
                            context?.longToast(R.string.error_unauthorized)

                        // After a social login, accepted consents or completed linking, the auth
                        // wall is hidden and the list reloads from the first index under the
                        // standard arguments.
                        AccountSuccessState.SocialLoginSuccess,
                        AccountSuccessState.AcceptRegisterConsentsSuccess,
                        is AccountSuccessState.LinkAccountsCompleted -> {
                            hideAuthWallContent()
                            presenter.onViewReady(PropertiesArguments.Standard(Index.first()))
                        }

                        is AccountSuccessState.OtpSent -> {
                            // Each OtpSent replaces the auth wall content with the code entry
                            // modal, which reads the shared otp and banner states.
                            binding.authWallComposeView.setContent {
                                accountViewModel.onIntroduceOTPShown(accountSuccessState.provider)
                                // Keyed on the OtpSent state, so a new OtpSent with a fresh vToken
                                // or authToken rebuilds the callback instead of linking with the
                                // previous values.
                                val onVerify = remember(accountSuccessState) {
                                    { verificationCode: String, confirmed: Boolean ->
                                        accountViewModel.linkAccounts(
                                            accountSuccessState.vToken,
                                            verificationCode,
                                            accountSuccessState.provider,
                                            accountSuccessState.authToken,
                                            confirmed
                                        )
                                    }
                                }
                                // Keyed the same way, so a resend always targets the email of the
                                // latest OtpSent state.
                                val onResend = remember(accountSuccessState) {
                                    { accountViewModel.resendOtp(accountSuccessState.email) }
                                }
                                LantevexLinkAccountsIntroduceCodeModal(
                                    bannerContent = {
                                        LantevexBanner(
                                            showBanner = showErrorBanner,
                                            bannerType = BannerType.topError,
                                            content = { Text(errorBannerText.value) }
                                        )
                                    },
                                    onVerify = onVerify,
                                    onResend = onResend,
                                    email = accountSuccessState.email,
                                    otp = otpCode,
                                    otpAutomaticallyIntroduced = otpAutomaticallyIntroduced
                                )
                            }
                        }
                    }
                }

                // This branch must stay above the general Error branch: a when takes the first
                // match, so a plain NetworkError shows the internet error instead of the generic
                // one.
                BaseViewModel.UiState.Error.NetworkError -> {
                    showInternetError()
                }

                is BaseViewModel.UiState.Error -> {
                    // Only CustomError carries an AccountErrorState; every other error falls
                    // through to the generic error.
                    if (state is BaseViewModel.UiState.Error.CustomError) {
                        when (state.error) {
                            AccountErrorState.NetworkError -> {
                                showInternetError()
                            }

                            is AccountErrorState.SignInError -> {
                                showError()
                            }

                            AccountErrorState.UnauthorizedError -> {
                                logout()
                            }

                            AccountErrorState.AcceptRegisterConsentsFailed -> {
                                showError()
                            }
                        }
                    } else {
                        showError()
                    }
                }

                BaseViewModel.UiState.Initial -> {}
            }

            // Contact bar side effects are collected each time an account state is handled
            contactBarViewModel.sideEffect.handleSideEffect(lifecycleScope, this@PropertiesFragment) { contactBarSideEffect ->
                when (contactBarSideEffect) {
                    is ContactBarSideEffect.GoToExternalUrlContact -> {
                        presenter.goToExternalUrlContact(contactBarSideEffect.url)
                    }

                    is ContactBarSideEffect.GoToContactActivity -> {
                        presenter.goToContactForm(contactBarSideEffect.arguments)
                    }

                    is ContactBarSideEffect.GoToCallPhone -> {
                        val presentationModel = contactBarSideEffect.presentationModel
                        // The feedback needs a presentation model, so it is skipped when none is
                        // given, but the call to the agency always goes ahead.
                        if (presentationModel != null) {
                            showCallMeBackFeedback(presentationModel)
                        }
                        presenter.onCallAgencyClicked(contactBarSideEffect.phoneNumber)
                    }

                    ContactBarSideEffect.OnOneClickLegalMessageSentError -> {
                        // Setting the flag is enough to show the error banner; nothing here resets
                        // it.
                        contactsSentErrorBannerVisibility.value = true
                    }

                    is ContactBarSideEffect.OneClickLeadMessageLegalComplianceNeeded -> {
                        oneClickLeadMessageLegalComplianceNeeded(contactBarSideEffect.presentationModel)
                    }

                    is ContactBarSideEffect.OneClickLeadMessageSentSuccessfully -> {
                        oneClickLeadMessageSentSuccessfully(contactBarSideEffect.oneClickContactSentPresentationModel)
                    }

                    is ContactBarSideEffect.ShowDuplicatesAfterContact -> {
                    }

                    // The alert state is read by the Compose UI that follows a successful
                    // one-click lead.
                    ContactBarSideEffect.OneClickLeadCreateAlertError -> {
                        createAlertStateAfterOneClickLeadSuccess.value = CreateAlertState.Error
                    }

                    ContactBarSideEffect.OneClickLeadCreateAlertSuccess -> {
                        createAlertStateAfterOneClickLeadSuccess.value = CreateAlertState.Success
                    }

                    is ContactBarSideEffect.OneClickLeadAdditionalInfoRequired -> {
                        onOneClickAdditionalInfoModal(
                            contactBarSideEffect.isNewContact,
                            contactBarSideEffect.contactBarPresentationModel,
                            contactBarSideEffect.contactUserLoggedInfo,
                            contactBarSideEffect.oneClickContactSentPresentationModel
                        )
                    }
                }
            }
        }

        // Account side effects are one-off events, collected apart from the state so each is
        // handled once and not replayed like the state.
        accountViewModel.sideEffect.handleSideEffect(lifecycleScope, this) { accountSideEffect ->
            when (accountSideEffect) {
                is AccountSideEffect.AcceptConsentsSideEffect.NeedAcceptRegisterConsents ->
                    showAcceptRegistrationConsents(
                        accountSideEffect.acceptRegistrationConsentsRequestPresentationModel.uid,
                        accountSideEffect.acceptRegistrationConsentsRequestPresentationModel.regToken,
                        accountSideEffect.acceptRegistrationConsentsRequestPresentationModel.socialLoginProvider,
                        accountSideEffect.acceptRegistrationConsentsRequestPresentationModel.isNewUser
                    )

                // Password errors go to the link-accounts input state. Email errors below go to
                // the single-entry mail input state.
                AccountSideEffect.EmailAccountSideEffect.OnInvalidPassword ->
                    linkAccountErrorState.value = LinkAccountEmailInputError.Invalid

                AccountSideEffect.EmailAccountSideEffect.OnMissingPassword ->
                    linkAccountErrorState.value = LinkAccountEmailInputError.Blank

                AccountSideEffect.EmailAccountSideEffect.OnPasswordTooShort ->
                    linkAccountErrorState.value = LinkAccountEmailInputError.TooShort

                AccountSideEffect.EmailAccountSideEffect.OnBlankEmailIntroduced ->
                    inputErrorState.value = SingleEntryMailInputError.Blank

                AccountSideEffect.EmailAccountSideEffect.OnWrongEmailFormatError ->
                    inputErrorState.value = SingleEntryMailInputError.BadFormatted

                is AccountSideEffect.LinkAccountsSideEffect.NeedLinkAccounts -> {
                    // The link-accounts screen is reported as shown before the auth wall is made
                    // visible and its content set.
                    accountViewModel.onLinkAccountsShown(accountSideEffect.linkAccountsPresentationModel.provider)
                    showAuthWallContent()
                    binding.authWallComposeView.setContent {
                        // Keyed on the side effect, so the email sent to always belongs to the
                        // latest NeedLinkAccounts and not to an earlier one.
                        val onSend = remember(accountSideEffect) {
                            { accountViewModel.sendOtp(accountSideEffect.linkAccountsPresentationModel.email) }
                        }
                        LantevexLinkAccountsSendEmailModal(
                            bannerContent = {
                                LantevexBanner(
                                    showBanner = showErrorBanner,
                                    bannerType = BannerType.topError,
                                    content = { Text(errorBannerText.value) }
                                )
                            },
                            onSend = onSend,
                        )
                    }
                }

                AccountSideEffect.LinkAccountsSideEffect.IncorrectOrExpiredOtp ->
                    showIncorrectOtpBanner()

                AccountSideEffect.LinkAccountsSideEffect.TooManyOtpRequestsError ->
                    showTooManyRequestsBanner()

                AccountSideEffect.LinkAccountsSideEffect.OtpError ->
                    showOtpErrorBanner()

                AccountSideEffect.SocialAccountSideEffect.StartFacebookSignIn ->
                    facebookSignInActivityDelegate.triggerSignIn(this@PropertiesFragment) { activityResult ->
                        when (activityResult) {
                            is FacebookSignInActivityDelegate.ActivityResult.SignedInWithFacebook ->
                                accountViewModel.onFacebookInfoReceived(activityResult)

                            // A cancelled Facebook sign-in leaves the screen as it is and shows no
                            // error.
                            FacebookSignInActivityDelegate.ActivityResult.SignInCanceled -> {}
                            is FacebookSignInActivityDelegate.ActivityResult.SignInError ->
                                accountViewModel.onSignInWithFacebookFailed()
                        }
                    }

                AccountSideEffect.SocialAccountSideEffect.FacebookEmailNotProvidedError ->
                    showEmailNotProvidedError()

                AccountSideEffect.OnLoginFailed ->
                    showError()

                // The Google result is not handled in this lambda, unlike the Facebook one.
                AccountSideEffect.SocialAccountSideEffect.StartGoogleSignIn ->
                    googleSignInActivityDelegate.triggerSignIn(this@PropertiesFragment)

                AccountSideEffect.SocialAccountSideEffect.CancelledGoogleSignIn -> {
                    // Do nothing
                }

                AccountSideEffect.OnGenericError ->
                    showError()

                AccountSideEffect.AccountDisabled -> showAccountDisabledBanner()

                // Dismissing the consents is handled like a completed login: the auth wall is
                // hidden and the list reloads from the first index.
                AccountSideEffect.AcceptConsentsSideEffect.AcceptRegisterConsentsDismissed -> {
                    hideAuthWallContent()
                    presenter.onViewReady(PropertiesArguments.Standard(Index.first()))
                }

                AccountSideEffect.HideLoading ->
                    hideLoading()

                AccountSideEffect.ShowLoading -> showLoading()
            }
        }
    }

}
