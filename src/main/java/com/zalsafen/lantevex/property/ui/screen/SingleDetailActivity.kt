/*
 * Shows the detail screen for one property and layers an account sign-in flow on top of it.
 * SingleDetailViewModel's state and side-effect flows load the property, react to a missing one,
 * and ask for the login modal or the push-notification prompt. AccountViewModel's flows drive
 * email, Google and Facebook sign-in, consents, password errors, OTP banners and account linking.
 * Both paths render Compose content into the shared binding.dialogModalCompose view: they make it
 * visible to open a dialog and hide it when an account step succeeds or is dismissed. Favorite
 * changes mark returnIntent, which goes back to the caller with RESULT_OK when the user presses
 * back.
 */
package com.zalsafen.lantevex.property.ui.screen

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.fenlelia.android.extensions.activity.bindOptionalView
import com.fenlelia.android.extensions.lifecycle.addBackPressedCallback
import com.fenlelia.lantevex.account.presentation.model.AccountErrorState
import com.fenlelia.lantevex.account.presentation.model.AccountErrorState.AcceptRegisterConsentsFailed
import com.fenlelia.lantevex.account.presentation.model.AccountErrorState.NetworkError
import com.fenlelia.lantevex.account.presentation.model.AccountErrorState.SignInError
import com.fenlelia.lantevex.account.presentation.model.AccountSideEffect
import com.fenlelia.lantevex.account.presentation.model.AccountSideEffect.AcceptConsentsSideEffect.NeedAcceptRegisterConsents
import com.fenlelia.lantevex.account.presentation.model.AccountSideEffect.EmailAccountSideEffect
import com.fenlelia.lantevex.account.presentation.model.AccountSideEffect.HideLoading
import com.fenlelia.lantevex.account.presentation.model.AccountSideEffect.LinkAccountsSideEffect
import com.fenlelia.lantevex.account.presentation.model.AccountSideEffect.LinkAccountsSideEffect.NeedLinkAccounts
import com.fenlelia.lantevex.account.presentation.model.AccountSideEffect.OnGenericError
import com.fenlelia.lantevex.account.presentation.model.AccountSideEffect.OnLoginFailed
import com.fenlelia.lantevex.account.presentation.model.AccountSideEffect.ShowLoading
import com.fenlelia.lantevex.account.presentation.model.AccountSideEffect.SocialAccountSideEffect
import com.fenlelia.lantevex.account.presentation.model.AccountSuccessState
import com.fenlelia.lantevex.account.presentation.social.FacebookSignInActivityDelegate
import com.fenlelia.lantevex.account.presentation.social.GoogleSignInActivityDelegate
import com.fenlelia.lantevex.account.presentation.viewmodel.AccountViewModel
import com.fenlelia.lantevex.account.ui.components.LantevexFacebookEmailError
import com.fenlelia.lantevex.account.ui.components.LantevexLoginFullScreenModal
import com.fenlelia.lantevex.account.ui.components.SingleEntryMailInputError
import com.fenlelia.lantevex.account.ui.components.screens.AcceptRegistrationConsents
import com.fenlelia.lantevex.account.ui.components.screens.LinkAccountEmailInputError
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel.UiState
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.navigation.account.model.LinkAccountsArguments
import com.zalsafen.lantevex.navigation.property.SingleDetailRouter
import com.zalsafen.lantevex.property.R
import com.zalsafen.lantevex.property.ui.view.SingleDetailView
import com.zalsafen.lantevex.property.ui.view.model.PropertyArguments
import com.zalsafen.lantevex.property.ui.view.model.PropertyArgumentsBuilder
import com.zalsafen.lantevex.property.ui.viewmodel.SingleDetailError
import com.zalsafen.lantevex.property.ui.viewmodel.SingleDetailSideEffect
import com.zalsafen.lantevex.property.ui.viewmodel.SingleDetailState
import com.zalsafen.lantevex.property.ui.viewmodel.SingleDetailViewModel
import com.zalsafen.lantevex.toolbar.view.ui.extensions.setUpToolbar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SingleDetailActivity : DetailBaseActivity(), SingleDetailView {
    /**
     * Typed as nullable, so onCreate passes setUpToolbar whatever the optional binding finds,
     * including null.
     */
    private val toolbar: Toolbar? by bindOptionalView(R.id.toolbar_widget)
    /**
     * Receives this activity as its Koin parameter. It serves toolbar back navigation and the two
     * Facebook email-error destinations.
     */
    private val router: SingleDetailRouter by inject {
        parametersOf(
            this
        )
    }
    /**
     * The first parameter is null and the second is a lambda that sends toolbar favorite toggles
     * to onChangeStatusIconFavoriteFromToolbar.
     */
    override val detailMenu: DetailMenu by inject {
        parametersOf(
            null,
            { favoriteUiModel: FavoriteIconButtonUiModel ->
                onChangeStatusIconFavoriteFromToolbar(favoriteUiModel)
            }
        )
    }
    /**
     * Both view models receive this activity as a parameter. The Koin viewModel delegate keeps
     * them in the activity's ViewModelStore, so they outlive configuration changes.
     */
    private val accountViewModel: AccountViewModel by viewModel { parametersOf(this) }
    private val singleDetailViewModel: SingleDetailViewModel by viewModel { parametersOf(this) }

    /**
     * The Google and Facebook delegates get the same value, 1802. In onActivityResult,
     * handles(requestCode) decides which results the Google delegate takes over.
     */
    private val googleSignInActivityDelegate: GoogleSignInActivityDelegate by inject {
        parametersOf(
            1802
        )
    }

    private val facebookSignInActivityDelegate: FacebookSignInActivityDelegate by inject {
        parametersOf(
            1802
        )
    }

    /**
     * Starts as null. The OnMissingPassword, OnInvalidPassword and OnPasswordTooShort side effects
     * set it to Blank, Invalid and TooShort.
     */
    private val linkAccountErrorState: MutableState<LinkAccountEmailInputError?> = mutableStateOf(
        null
    )

    /**
     * This same state object is handed to LantevexLoginFullScreenModal, so email format and blank
     * errors reach the open modal without rebuilding it.
     */
    private var inputErrorState: MutableState<SingleEntryMailInputError?> = mutableStateOf(null)
    /**
     * The four show*Banner helpers write this flag together with errorBannerText.
     */
    private val showErrorBanner: MutableState<Boolean> = mutableStateOf(false)
    private val errorBannerText: MutableState<String> = mutableStateOf("")

    /**
     * Built on first access rather than at construction, because the builder takes this activity.
     * onConsentsAnswered and goToSuggestedProperties then share the same instance.
     */
    private val propertyArguments: PropertyArguments by lazy {
        getKoinScope().get<PropertyArgumentsBuilder>().build(this)
    }

    /**
     * A single instance for the whole activity, so extras pile up across favorite changes. The
     * back callback returns it with RESULT_OK whether or not any extra was set.
     */
    private val returnIntent = Intent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setUpToolbar(toolbar)

        // Called before any flow is collected below, so the view model has the activity before its
        // state and side effects are handled.
        singleDetailViewModel.onCreate(this)

        // Sets the result before finish(), so the caller receives returnIntent and whatever
        // favorite flag it holds.
        addBackPressedCallback {
            setResult(RESULT_OK, returnIntent)
            finish()
        }

        // Every success variant hides the dialog view. SignInError and NetworkError show a generic
        // error, UnauthorizedError logs out, any other UiState.Error kind shows a generic error,
        // and Initial is ignored.
        accountViewModel.state.handleState(lifecycleScope, lifecycle) { accountState ->
            when (accountState) {
                is UiState.Success -> {
                    // All six success values share one branch. For example, after
                    // LinkAccountsCompleted or LogoutSuccess the dialog view is hidden in the same
                    // way.
                    when (accountState.data) {
                        AccountSuccessState.EmailLoginSuccess,
                        AccountSuccessState.LogoutSuccess,
                        is AccountSuccessState.OtpSent,
                        AccountSuccessState.SocialLoginSuccess,
                        AccountSuccessState.AcceptRegisterConsentsSuccess,
                        is AccountSuccessState.LinkAccountsCompleted -> {
                            // Hiding leaves the composed content in place. The next setContent on
                            // this view replaces it.
                            binding.dialogModalCompose.isGone = true
                        }
                    }
                }
                is UiState.Error -> {
                    when (accountState) {
                        is UiState.Error.CustomError -> {
                            when (accountState.error) {
                                is SignInError,
                                NetworkError -> showGenericError()
                                AcceptRegisterConsentsFailed ->
                                    // TODO Handle consents error
                                    Unit
                                // The inherited logout() handles an unauthorized session instead
                                // of showing an error.
                                AccountErrorState.UnauthorizedError -> logout()
                            }
                        }
                        else -> showGenericError()
                    }
                }
                UiState.Initial -> Unit
            }
        }

        accountViewModel.sideEffect.handleSideEffect(
            lifecycleScope,
            this
        ) { sideEffect ->
            when (sideEffect) {
                is NeedAcceptRegisterConsents -> {
                    // The view is made visible before its content is set. The continue callback
                    // sends back the request model captured from this same side effect, together
                    // with the newsletter toggle.
                    binding.dialogModalCompose.isVisible = true
                    binding.dialogModalCompose.setContent {
                        RETheme {
                            AcceptRegistrationConsents(
                                onContinueClicked = { isNewsletterConsentToggled ->
                                    accountViewModel.onContinueAcceptConsentsPressed(
                                        sideEffect.acceptRegistrationConsentsRequestPresentationModel,
                                        isNewsletterConsentToggled
                                    )
                                },
                                onLegalNoticeClicked = {
                                    accountViewModel.onGoToLegalNoticePressed()
                                },
                                onPrivacyPolicyClicked = {
                                    accountViewModel.onGoToPrivacyPolicyPressed()
                                }
                            )
                        }
                    }
                }
                // Writing to inputErrorState replaces any earlier error value, so only the latest
                // email error is shown.
                AccountSideEffect.EmailAccountSideEffect.OnWrongEmailFormatError -> {
                    inputErrorState.value = SingleEntryMailInputError.BadFormatted
                }
                AccountSideEffect.EmailAccountSideEffect.OnBlankEmailIntroduced -> {
                    inputErrorState.value = SingleEntryMailInputError.Blank
                }
                OnLoginFailed, OnGenericError -> {
                    showGenericError()
                }
                // Facebook reports its result through this callback. A cancel does nothing, a
                // success passes the received info to the view model, and an error reports the
                // failure.
                SocialAccountSideEffect.StartFacebookSignIn -> {
                    facebookSignInActivityDelegate.triggerSignIn(this) { activityResult ->
                        when (activityResult) {
                            FacebookSignInActivityDelegate.ActivityResult.SignInCanceled -> {
                                // Nothing to do on user cancellation
                            }
                            is FacebookSignInActivityDelegate.ActivityResult.SignedInWithFacebook -> {
                                accountViewModel.onFacebookInfoReceived(activityResult)
                            }
                            is FacebookSignInActivityDelegate.ActivityResult.SignInError -> {
                                accountViewModel.onSignInWithFacebookFailed()
                            }
                        }
                    }
                }
                // The Google result does not come back here. It arrives later in onActivityResult.
                SocialAccountSideEffect.StartGoogleSignIn -> {
                    googleSignInActivityDelegate.triggerSignIn(this)
                }
                SocialAccountSideEffect.CancelledGoogleSignIn -> {
                    // Nothing to do on user cancellation
                }
                ShowLoading,
                HideLoading -> {
                    // TODO Show loading
                }
                // These three password errors go to linkAccountErrorState, not to the login
                // modal's inputErrorState.
                EmailAccountSideEffect.OnMissingPassword -> {
                    linkAccountErrorState.value = LinkAccountEmailInputError.Blank
                }
                EmailAccountSideEffect.OnInvalidPassword -> {
                    linkAccountErrorState.value = LinkAccountEmailInputError.Invalid
                }
                EmailAccountSideEffect.OnPasswordTooShort -> {
                    linkAccountErrorState.value = LinkAccountEmailInputError.TooShort
                }
                // The three OTP side effects each set banner text and then show the banner through
                // the helpers below.
                LinkAccountsSideEffect.TooManyOtpRequestsError -> {
                    showTooManyRequestsBanner()
                }
                LinkAccountsSideEffect.IncorrectOrExpiredOtp -> {
                    showIncorrectOtpBanner()
                }
                LinkAccountsSideEffect.OtpError -> {
                    showOtpErrorBanner()
                }
                is NeedLinkAccounts -> {
                    // First records which provider triggered linking, then navigates with the
                    // email, auth token and provider taken from the same presentation model.
                    accountViewModel.onLinkAccountsShown(sideEffect.linkAccountsPresentationModel.provider)
                    accountViewModel.goToLinkAccounts(
                        LinkAccountsArguments(
                            sideEffect.linkAccountsPresentationModel.email,
                            sideEffect.linkAccountsPresentationModel.authToken,
                            sideEffect.linkAccountsPresentationModel.provider
                        )
                    )
                }
                // Opens the dialog view with the Facebook email error. The help title and URL are
                // read from baseui string resources only when the help button is clicked, then
                // passed to the router.
                SocialAccountSideEffect.FacebookEmailNotProvidedError -> {
                    binding.dialogModalCompose.isVisible = true
                    binding.dialogModalCompose.setContent {
                        RETheme {
                            LantevexFacebookEmailError(
                                onOpenHelpClicked = {
                                    val toolbarTitle =
                                        this.getString(com.zalsafen.lantevex.baseui.R.string.help_facebook_login_title)
                                    val url =
                                        this.getString(com.zalsafen.lantevex.baseui.R.string.help_facebook_login_url)
                                    router.goToFacebookEmailErrorHelp(toolbarTitle, url)
                                },
                                onAlternativeClicked = {
                                    router.goToFacebookEmailErrorAlternative()
                                }
                            )
                        }
                    }
                }
                // Uses the same banner as the OTP errors, with the account-disabled message.
                AccountSideEffect.AccountDisabled -> showAccountDisabledBanner()
                // Dismissing the consents screen only hides the view. Nothing is sent to the view
                // model.
                AccountSideEffect.AcceptConsentsSideEffect.AcceptRegisterConsentsDismissed -> {
                    binding.dialogModalCompose.isGone = true
                }
            }
        }

        // The lambda parameter here holds SingleDetailViewModel's state. Loading is ignored,
        // Success passes the property to updateDetailData, PropertyNotFound goes to
        // onNotFoundPressed, and any other error kind shows a generic error.
        singleDetailViewModel.state.handleState(lifecycleScope, lifecycle) { accountState ->
            when (accountState) {
                is UiState.Success -> {
                    when (val singleDetailState = accountState.data) {
                        is SingleDetailState.Loading -> Unit
                        is SingleDetailState.Success -> {
                            updateDetailData(singleDetailState.property)
                        }
                    }
                }
                is UiState.Error -> {
                    when (accountState) {
                        is UiState.Error.CustomError -> {
                            when (accountState.error) {
                                SingleDetailError.PropertyNotFound -> onNotFoundPressed()
                            }
                        }
                        else -> showGenericError()
                    }
                }
                UiState.Initial -> Unit
            }
        }

        // ShowLoginModal opens the delayed login modal. ShowActivatePushNotifications first
        // records the time it was shown, then turns on the inherited
        // showActivatePushesAfterDeeplinkVisibility state.
        singleDetailViewModel.sideEffect.handleSideEffect(
            lifecycleScope,
            this
        ) { sideEffect ->
            when (sideEffect) {
                is SingleDetailSideEffect.ShowLoginModal -> showLoginModal()
                is SingleDetailSideEffect.ShowActivatePushNotifications -> {
                    singleDetailViewModel.updateRequestNotificationsPermissionsLastTimeShown()
                    showActivatePushesAfterDeeplinkVisibility.value = true
                }
            }
        }
    }

    /**
     * Forwards the lazily built propertyArguments, building them here if this is their first use.
     */
    override fun onConsentsAnswered() {
        singleDetailViewModel.onConsentsAnswered(propertyArguments)
    }

    /**
     * Only the home item triggers router.goBack. The method returns true for every item, so
     * super.onOptionsItemSelected is never called.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            router.goBack()
        }
        return true
    }

    override fun onNotFoundPressed() {
        // Passes the intent that launched this activity to the view model.
        singleDetailViewModel.onNotFoundPress(intent)
    }

    override fun onPromotionTypologyClick(propertyId: String) {
        singleDetailViewModel.showSelectedTypologyDetail(propertyId)
    }

    override fun onPromotionTypologyDescriptionPlanClick(
        url: String,
        contactBarPresentationModel: ContactBarPresentationModel
    ) {
        singleDetailViewModel.showSelectedTypologyDescriptionPlan(url, contactBarPresentationModel)
    }

    override fun onPropertyDiscarded() {
        super.onPropertyDiscarded()
        // Uses the same key and value as onChangeStatusIconFavorite and onFavoriteListUpdated.
        // Repeated puts overwrite each other, so after three changes the caller still sees a
        // single true flag.
        returnIntent.putExtra("isFavoriteAssignationUpdated", true)
    }

    override fun onChangeStatusIconFavorite(favoriteId: String?) {
        super.onChangeStatusIconFavorite(favoriteId)
        // super runs first, then the return flag is set.
        returnIntent.putExtra("isFavoriteAssignationUpdated", true)
    }

    override fun onFavoriteListUpdated() {
        super.onFavoriteListUpdated()
        // super runs first, then the return flag is set.
        returnIntent.putExtra("isFavoriteAssignationUpdated", true)
    }

    override fun showLoginModal() {
        // The modal appears 5000 ms after the ShowLoginModal side effect arrives. The coroutine
        // runs on lifecycleScope, so it is cancelled when this activity is destroyed.
        lifecycleScope.launch {
            delay(5000)
            binding.dialogModalCompose.isVisible = true
            binding.dialogModalCompose.setContent {
                RETheme {
                    // The same inputErrorState object is passed in, so later email error side
                    // effects update this modal in place.
                    LantevexLoginFullScreenModal(
                        inputErrorState = inputErrorState,
                        onContinueWithEmailClicked = { email ->
                            accountViewModel.onContinueWithEmailPressed(email)
                        },
                        onContinueWithGoogleClicked = {
                            accountViewModel.onSignInWithGooglePressed()
                        },
                        onContinueWithFacebookClicked = {
                            accountViewModel.onSignInWithFacebookPressed()
                        },
                        onCloseClicked = {
                            binding.dialogModalCompose.isGone = true
                        }
                    )
                }
            }
            // Reported only after the content is set, so the view model learns of the modal once
            // it has been placed.
            singleDetailViewModel.onLoginModalShown()
        }
    }

    /**
     * Google results are routed by request code, and the 10026 request with result 1800 hides the
     * dialog. super.onActivityResult runs last, after both checks, so the base class still sees
     * every result, including the ones the Google delegate handled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // When the delegate claims the code, its parsed result is mapped to a view model call:
        // success, cancel and the two error kinds are forwarded, and an in-progress sign-in is
        // ignored.
        if (googleSignInActivityDelegate.handles(requestCode)) {
            when (
                val signInResult =
                    googleSignInActivityDelegate.onActivityResult(requestCode, resultCode, data)
            ) {
                is GoogleSignInActivityDelegate.ActivityResult.SignedInWithGoogle -> {
                    accountViewModel.onGoogleInfoReceived(signInResult)
                }
                GoogleSignInActivityDelegate.ActivityResult.SignInCanceled -> {
                    accountViewModel.onSignInCanceled()
                }
                GoogleSignInActivityDelegate.ActivityResult.SignInCurrentlyInProgress -> {
                    // Nothing to do while a sign-in is in progress
                }
                GoogleSignInActivityDelegate.ActivityResult.SignInError.Failed -> {
                    accountViewModel.onSignInWithGoogleFailed()
                }
                is GoogleSignInActivityDelegate.ActivityResult.SignInError.Unknown -> {
                    accountViewModel.onUnknownErrorWhenSignInWithGoogle(signInResult)
                }
            }
        }

        // Accounts linked: hide the modal
        if (requestCode == 10026 &&
            resultCode == 1800
        ) {
            binding.dialogModalCompose.isGone = true
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun showOtpErrorBanner() {
        // The text is written before the flag, so the matching message is already in place when
        // the banner turns on.
        errorBannerText.value = getString(
            com.fenlelia.lantevex.account.ui.components.R.string.otp_link_error
        )
        showErrorBanner.value = true
    }

    private fun showTooManyRequestsBanner() {
        // Same pattern as showOtpErrorBanner, with the too-many-requests message.
        errorBannerText.value = getString(
            com.fenlelia.lantevex.account.ui.components.R.string.too_many_otp_requests
        )
        showErrorBanner.value = true
    }

    private fun showIncorrectOtpBanner() {
        // Same pattern, with the incorrect-OTP message.
        errorBannerText.value = getString(
            com.fenlelia.lantevex.account.ui.components.R.string.incorrect_otp_code
        )
        showErrorBanner.value = true
    }

    private fun showAccountDisabledBanner() {
        // The message comes from the account presentation module's resources, unlike the three OTP
        // messages.
        errorBannerText.value = getString(
            com.fenlelia.lantevex.account.presentation.R.string.account_disabled_banner_message
        )
        showErrorBanner.value = true
    }

    /**
     * Ignores currentIndex and totalProperties, because this screen shows a single property.
     */
    override fun setTitle(currentIndex: Int, totalProperties: Int) {
        overrideTitle("")
    }

    override fun goToSuggestedProperties(isFavoriteAdded: Boolean) {
        // super runs first. The detail is then refreshed through onViewUpdated only when a
        // favorite was added.
        super.goToSuggestedProperties(isFavoriteAdded)

        if (isFavoriteAdded) {
            singleDetailViewModel.onViewUpdated(propertyArguments)
        }
    }
}
