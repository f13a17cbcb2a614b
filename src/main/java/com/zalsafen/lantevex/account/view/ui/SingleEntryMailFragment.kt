/*
 * Hosts the single-entry sign-in screen of an AuthActivity. It shows one e-mail field and the
 * social sign-in buttons, drawn with Compose inside a view-binding layout. Two Koin-injected view
 * models drive it. SingleEntryMailViewModel's state redraws the content, and its side effects set
 * field errors or hand the email to the login or register flow. AccountViewModel's state and side
 * effects cover social sign-in, consents, account linking and errors. Fragment-held mutableStateOf
 * fields are shared between these observers and the composables, so writing them recomposes the
 * screen, and outcomes go to AuthActivity through calls that do nothing under any other host.
 */
package com.zalsafen.lantevex.account.view.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.SuggestionChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.fenlelia.lantevex.account.presentation.R
import com.fenlelia.lantevex.account.presentation.model.AcceptRegistrationConsentsRequestPresentationModel
import com.fenlelia.lantevex.account.presentation.model.AccountErrorState
import com.fenlelia.lantevex.account.presentation.model.AccountSideEffect
import com.fenlelia.lantevex.account.presentation.model.AccountSuccessState
import com.fenlelia.lantevex.account.presentation.social.FacebookSignInActivityDelegate
import com.fenlelia.lantevex.account.presentation.social.GoogleSignInActivityDelegate
import com.fenlelia.lantevex.account.presentation.viewmodel.AccountViewModel
import com.fenlelia.lantevex.account.presentation.viewmodel.SingleEntryMailSideEffect
import com.fenlelia.lantevex.account.presentation.viewmodel.SingleEntryMailState
import com.fenlelia.lantevex.account.presentation.viewmodel.SingleEntryMailViewModel
import com.fenlelia.lantevex.account.ui.components.LantevexFacebookEmailError
import com.fenlelia.lantevex.account.ui.components.LantevexSingleEntryEmail
import com.fenlelia.lantevex.account.ui.components.LantevexSocialLoginButtonsComposeContent
import com.fenlelia.lantevex.account.ui.components.SingleEntryMailInputError
import com.fenlelia.lantevex.account.ui.components.SocialLoginOption
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.BannerType
import com.fenlelia.lantevex.ui.components.LantevexBanner
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel.UiState
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.account.ui.databinding.FragmentSingleEntryMailBinding
import com.zalsafen.lantevex.base.utils.extensions.longToast
import com.zalsafen.realestate.ui.components.RELoading
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class SingleEntryMailFragment : Fragment() {

    companion object {
        /**
         * Copies every map entry into the arguments bundle as a string. onViewCreated reads the
         * keys gig_i_code and gig_i_vToken from it, so a bundle built without them reaches
         * handleMagicLink with empty strings.
         */
        fun newInstance(params: Map<String, String> = emptyMap()) = SingleEntryMailFragment().apply {
            arguments = Bundle().apply { params.forEach { putString(it.key, it.value) } }
        }
    }

    /**
     * Koin resolves this lazily on first access, with the fragment's context as parameter.
     * requireContext throws if that first access happens while the fragment is detached. The first
     * access here is in onCreateView.
     */
    private val singleEntryMailViewModel: SingleEntryMailViewModel by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        parametersOf(
            requireContext(),
        )
    }

    /**
     * Uses the same lazy, synchronized resolution as the view model above. It is reached through
     * the social option lambdas and the observers set up in onViewCreated.
     */
    private val accountViewModel: AccountViewModel by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        parametersOf(
            requireContext(),
        )
    }

    /**
     * Both sign-in delegates receive the same integer parameter. onActivityResult asks the Google
     * delegate, through handles(requestCode), whether a returned result belongs to it.
     */
    private val googleSignInActivityDelegate: GoogleSignInActivityDelegate by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        parametersOf(
            1802,
        )
    }
    private val facebookSignInActivityDelegate: FacebookSignInActivityDelegate by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        parametersOf(
            1802,
        )
    }

    /**
     * These are Compose state holders owned by the fragment and shared with the composables.
     * Side-effect handlers write them and the composables read them, so a write redraws what
     * depends on them. They live as long as the fragment, not the view, which is why onDestroyView
     * resets inputState.
     */
    private var inputErrorState = mutableStateOf<SingleEntryMailInputError?>(null)
    private var showEmptyEmailTooltip = mutableStateOf(false)
    private val showAccountDisabledBanner = mutableStateOf(false)
    /**
     * Only the window insets listener from checkKeyboardShown writes this. The suffix chip row is
     * composed only while it is true.
     */
    private val isKeyboardShown = mutableStateOf(false)

    /**
     * Holds the text of the email field. It is passed both to LantevexSingleEntryEmail and,
     * through the chips, to onProvidedEmailChanged, so both work on the same value.
     */
    private val inputState = mutableStateOf("")

    /**
     * Google comes first in the button order. Each entry only forwards the press to
     * AccountViewModel. The delegates themselves are launched only from the StartGoogleSignIn and
     * StartFacebookSignIn side effects handled in onViewCreated.
     */
    private val socialLoginOptions = mutableListOf<SocialLoginOption>(
        SocialLoginOption.Google {
            accountViewModel.onSignInWithGooglePressed()
        },
        SocialLoginOption.Facebook {
            accountViewModel.onSignInWithFacebookPressed()
        },
    )

    /**
     * This is null whenever the fragment is detached or hosted by another activity, and then every
     * authActivity?. call does nothing.
     */
    private val authActivity get() = activity as? AuthActivity

    private var _binding: FragmentSingleEntryMailBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws a
     * NullPointerException because of the !! operator.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentSingleEntryMailBinding.inflate(inflater, container, false)

        // Each state delivered here calls setContent and replaces the whole Compose content. The
        // when over state further down runs as part of composing that content, so its activity
        // calls run whenever it composes.
        handleState(
            singleEntryMailViewModel.state,
            lifecycleScope,
            lifecycle,
        ) { state ->
            with(binding) {
                screenComposeView.setContent {
                    RETheme {
                        Column(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // The banner becomes visible only after an AccountDisabled side effect
                            // sets showAccountDisabledBanner. Nothing in this fragment sets the
                            // flag back to false.
                            LantevexBanner(
                                visible = showAccountDisabledBanner,
                                bannerType = BannerType.topError,
                                content = {
                                    Text(stringResource(id = R.string.account_disabled_banner_message))
                                },
                                trailingContent = {
                                    Text(
                                        stringResource(id = R.string.account_disabled_banner_cta),
                                        modifier = Modifier.clickable {
                                            // Both strings are resolved from resources at click
                                            // time. The pair destructuring only names the title
                                            // and url handed to goToContactSupport.
                                            val (urlTitle, url) = Pair(
                                                requireContext().getString(R.string.help_contact_support_title),
                                                requireContext().getString(R.string.help_contact_support_url),
                                            )
                                            singleEntryMailViewModel.goToContactSupport(urlTitle, url)
                                        },
                                        color = RETheme.colors.colorOnErrorContainer,
                                        style = RETheme.typography.headline2,
                                    )
                                },
                            )
                            LantevexSocialLoginButtonsComposeContent(
                                socialLoginOptions = socialLoginOptions,
                                orDividerText = stringResource(
                                    id = com.fenlelia.lantevex.account.ui.components.R.string.social_login_o,
                                ),
                            )
                            // The field reads and writes inputState and shows inputErrorState and
                            // the tooltip flag. Continue presses go to onContinueWithEmail, and
                            // the side effects handled below set the error and tooltip values the
                            // field displays.
                            LantevexSingleEntryEmail(
                                errorState = inputErrorState,
                                inputState = inputState,
                                showEmptyEmailTooltip = showEmptyEmailTooltip,
                                onContinueClick = singleEntryMailViewModel::onContinueWithEmail,
                            )
                            // Suffix chips appear only while the keyboard is visible. The row
                            // scrolls horizontally, so it may be wider than the screen.
                            if (isKeyboardShown.value) {
                                Row(
                                    modifier = Modifier
                                        .horizontalScroll(rememberScrollState())
                                        .wrapContentHeight(),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.Top,
                                ) {
                                    EmailProviderChip("@gmail.com")
                                    Spacer(8.dp)
                                    EmailProviderChip("@hotmail.com")
                                    Spacer(8.dp)
                                    EmailProviderChip("@yahoo.com")
                                }
                            }
                        }
                    }

                    // Loaded stops the host's loading indicator and clears any email error, while
                    // Loading starts the indicator. NetworkError and UnauthorizedError are matched
                    // before the general UiState.Error branch, so only other errors show the
                    // generic message. Initial also composes RELoading.
                    when (state) {
                        is UiState.Success -> when (state.data) {
                            SingleEntryMailState.Loaded -> {
                                authActivity?.setLoading(false)
                                clearInputEmailError()
                            }

                            SingleEntryMailState.Loading -> authActivity?.setLoading(true)
                        }

                        UiState.Error.NetworkError -> showInternetError()
                        UiState.Error.UnauthorizedError -> logout()
                        is UiState.Error -> showGenericError()
                        UiState.Initial -> RELoading()
                    }
                }
                // Maps each SingleEntryMailSideEffect to a change on screen. Validation results
                // set inputErrorState, the first empty submit raises the tooltip, and the login
                // and register flows turn loading off before the email is handed to AuthActivity.
                handleSideEffect(
                    singleEntryMailViewModel.sideEffect,
                    lifecycleScope,
                    this@SingleEntryMailFragment
                ) {
                    when (it) {
                        // Blank and BadFormatted stay set until a Loaded state calls
                        // clearInputEmailError, the only place in this fragment that resets them.
                        SingleEntryMailSideEffect.EmptyEmailError -> {
                            inputErrorState.value =
                                SingleEntryMailInputError.Blank
                        }

                        SingleEntryMailSideEffect.FirstTimeEmptyEmailError -> {
                            // This fragment only ever sets the flag to true; the holder is also
                            // handed to LantevexSingleEntryEmail.
                            showEmptyEmailTooltip.value = true
                        }

                        SingleEntryMailSideEffect.GenericError -> showGenericError()
                        is SingleEntryMailSideEffect.GoToAcceptConsents -> navigateToAcceptConsents(
                            it.uid,
                            it.token,
                            it.provider,
                            it.isNewUser,
                        )

                        SingleEntryMailSideEffect.InternetError -> showInternetError()
                        SingleEntryMailSideEffect.InvalidEmailError -> {
                            inputErrorState.value =
                                SingleEntryMailInputError.BadFormatted
                        }

                        SingleEntryMailSideEffect.MagicLinkInvalid -> showMagicLinkInvalid()
                        is SingleEntryMailSideEffect.ShowLoginFlow -> {
                            authActivity?.setLoading(false)
                            showSingleEntryLoginFlow(it.email)
                        }

                        is SingleEntryMailSideEffect.ShowRegisterFlow -> {
                            authActivity?.setLoading(false)
                            showSingleEntryRegisterFlow(it.email)
                        }

                        SingleEntryMailSideEffect.MagicLinkLoginSuccess -> authActivity?.onAuthSuccess()
                    }
                }
            }
        }

        // Reports the shown screen to the view model with the fragment's context. This happens
        // once per created view, after the state observer above is registered.
        singleEntryMailViewModel.onViewShown(requireContext())

        return binding.root
    }

    /**
     * Each chip passes the shared inputState holder together with its label to
     * onProvidedEmailChanged. The view model therefore receives the field's state along with the
     * suffix.
     */
    @Composable
    private fun EmailProviderChip(label: String) {
        val typeText = label
        SuggestionChip(
            onClick = {
                singleEntryMailViewModel.onProvidedEmailChanged(inputState, typeText)
            },
            label = { Text(typeText) },
            shape = RoundedCornerShape(32.dp),
            colors = SuggestionChipDefaults.suggestionChipColors(
                containerColor = RETheme.colors.colorOnSurfaceDim5,
                labelColor = RETheme.colors.colorOnSurface,
            ),
            border = null,
        )
    }

    /**
     * Drops the binding so the destroyed view hierarchy is no longer referenced, and clears the
     * typed address. The view models and the other state holders keep their values across a view
     * recreation.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        inputState.value = ""
    }

    override fun onResume() {
        super.onResume()
        // The title is set on every resume, not only when the view is created.
        authActivity?.setAuthTitle(com.zalsafen.lantevex.baseui.R.string.enter_or_register_in_lantevex)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both values come from the arguments written by newInstance. A missing key becomes an
        // empty string before it reaches handleMagicLink.
        val uid = arguments?.getString("gig_i_code").orEmpty()
        val token = arguments?.getString("gig_i_vToken").orEmpty()
        singleEntryMailViewModel.handleMagicLink(uid, token)
        // Maps AccountViewModel states. Errors lead to the internet, generic or logout handling,
        // and all four auth success states call onAuthSuccess. The casts require that CustomError
        // carries an AccountErrorState and that Success carries an AccountSuccessState.
        handleState(accountViewModel.state, lifecycleScope, lifecycle) { state ->
            when (state) {
                // NetworkError is matched before the general error branch. Other errors that are
                // not CustomError fall to else and show the generic message.
                UiState.Error.NetworkError -> showInternetError()
                is UiState.Error -> when (state) {
                    is UiState.Error.CustomError<*> -> when (state.error as AccountErrorState) {
                        AccountErrorState.NetworkError -> showInternetError()
                        is AccountErrorState.SignInError -> showGenericError()
                        AccountErrorState.UnauthorizedError -> authActivity?.logout()
                        AccountErrorState.AcceptRegisterConsentsFailed -> showGenericError()
                    }

                    else -> showGenericError()
                }

                is UiState.Success<*> -> when (state.data as AccountSuccessState) {
                    AccountSuccessState.AcceptRegisterConsentsSuccess,
                    is AccountSuccessState.LinkAccountsCompleted,
                    AccountSuccessState.EmailLoginSuccess,
                    AccountSuccessState.SocialLoginSuccess,
                    -> onAuthSuccess()

                    // LogoutSuccess only shows the unauthorized message as a long toast; this
                    // screen does not navigate.
                    AccountSuccessState.LogoutSuccess -> {
                        authActivity?.longToast(com.zalsafen.lantevex.baseui.R.string.error_unauthorized)
                    }

                    is AccountSuccessState.OtpSent -> Unit
                }

                UiState.Initial -> Unit
            }
        }
        // Handles AccountViewModel side effects: the consent and account-link screens, social
        // sign-in launches, loading toggles and the disabled-account banner. Any effect not listed
        // falls to else and is ignored.
        handleSideEffect(accountViewModel.sideEffect, lifecycleScope, this) {
            when (it) {
                is AccountSideEffect.AcceptConsentsSideEffect.NeedAcceptRegisterConsents -> {
                    val acceptRegistrationConsentsRequestPresentationModel =
                        it.acceptRegistrationConsentsRequestPresentationModel
                    // The request model is rebuilt field by field from the received one.
                    // navigateToAcceptConsents uses the same constructor.
                    authActivity?.showAcceptConsents(
                        AcceptRegistrationConsentsRequestPresentationModel(
                            acceptRegistrationConsentsRequestPresentationModel.uid,
                            acceptRegistrationConsentsRequestPresentationModel.regToken,
                            acceptRegistrationConsentsRequestPresentationModel.socialLoginProvider,
                            acceptRegistrationConsentsRequestPresentationModel.isNewUser,

                            ),
                    )
                }

                is AccountSideEffect.LinkAccountsSideEffect.NeedLinkAccounts -> authActivity?.showLinkAccounts(
                    it.linkAccountsPresentationModel,
                )

                AccountSideEffect.SocialAccountSideEffect.FacebookEmailNotProvidedError -> {
                    // Replaces the whole screen content with the Facebook email error view. The
                    // only other setContent call in this fragment is the one in the state observer
                    // in onCreateView.
                    binding.screenComposeView.setContent {
                        RETheme {
                            val onHelpClicked = {
                                val title =
                                    requireContext().getString(com.zalsafen.lantevex.baseui.R.string.help_facebook_login_title)
                                val url =
                                    requireContext().getString(com.zalsafen.lantevex.baseui.R.string.help_facebook_login_url)
                                singleEntryMailViewModel.onFacebookEmailErrorHelpClicked(title, url)
                            }
                            LantevexFacebookEmailError(
                                onHelpClicked,
                                { singleEntryMailViewModel.onFacebookEmailErrorAlternativeClicked() },
                            )
                        }
                    }
                }

                // A canceled Facebook sign-in does nothing, and an error calls
                // onSignInWithFacebookFailed. Google results come back instead through
                // onActivityResult.
                AccountSideEffect.SocialAccountSideEffect.StartFacebookSignIn -> facebookSignInActivityDelegate.triggerSignIn(
                    this,
                ) { activityResult ->
                    when (activityResult) {
                        is FacebookSignInActivityDelegate.ActivityResult.SignedInWithFacebook ->
                            accountViewModel.onFacebookInfoReceived(activityResult)

                        FacebookSignInActivityDelegate.ActivityResult.SignInCanceled -> Unit // take no further action
                        is FacebookSignInActivityDelegate.ActivityResult.SignInError -> {
                            accountViewModel.onSignInWithFacebookFailed()
                        }
                    }
                }

                // Only the fragment is passed here. The Google outcome arrives in
                // onActivityResult, where handles(requestCode) routes it to this delegate.
                AccountSideEffect.SocialAccountSideEffect.StartGoogleSignIn -> googleSignInActivityDelegate.triggerSignIn(
                    this,
                )

                AccountSideEffect.OnLoginFailed,
                AccountSideEffect.OnGenericError,
                -> {
                    showGenericError()
                }

                // Stops loading and shows the banner. The flag is never cleared in this fragment,
                // so the banner stays for the fragment's lifetime.
                AccountSideEffect.AccountDisabled -> {
                    authActivity?.setLoading(false)
                    showAccountDisabledBanner.value = true
                }

                AccountSideEffect.HideLoading ->
                    authActivity?.setLoading(false)

                AccountSideEffect.ShowLoading ->
                    authActivity?.setLoading(true)

                // The other side effects need nothing from this screen.
                else -> Unit
            }
        }
        configureWidgets()
        checkKeyboardShown()
    }

    /**
     * Sets a listener on the activity's decor view, which replaces any listener already set on
     * that view through ViewCompat. Returning the insets unchanged passes them on to the normal
     * dispatch.
     */
    private fun checkKeyboardShown() {
        activity?.window?.decorView?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it) { _, insets ->
                val ime = insets.isVisible(WindowInsetsCompat.Type.ime())
                isKeyboardShown.value = ime
                insets
            }
        }
    }

    /**
     * Only results whose request code the Google delegate claims are decoded here; everything else
     * goes to the default handling. SignInCurrentlyInProgress is ignored, and an unknown error
     * passes the whole result on to AccountViewModel.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (googleSignInActivityDelegate.handles(requestCode)) {
            when (
                val activityResult = googleSignInActivityDelegate.onActivityResult(
                    requestCode,
                    resultCode,
                    data,
                )
            ) {
                is GoogleSignInActivityDelegate.ActivityResult.SignedInWithGoogle -> {
                    // Logs the whole result through its string form at info level.
                    Timber.i("Signed in: $activityResult")
                    accountViewModel.onGoogleInfoReceived(activityResult)
                }

                GoogleSignInActivityDelegate.ActivityResult.SignInCanceled -> accountViewModel.onSignInCanceled()
                GoogleSignInActivityDelegate.ActivityResult.SignInCurrentlyInProgress -> {}
                GoogleSignInActivityDelegate.ActivityResult.SignInError.Failed -> accountViewModel.onSignInWithGoogleFailed()
                is GoogleSignInActivityDelegate.ActivityResult.SignInError.Unknown -> {
                    accountViewModel.onUnknownErrorWhenSignInWithGoogle(activityResult)
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Asks the host to restore its content paddings and show its close button. Both calls do
     * nothing outside AuthActivity.
     */
    private fun configureWidgets() {
        authActivity?.restoreContentPaddings()
        authActivity?.showCloseButton()
    }

    private fun showMagicLinkInvalid() {
        // This local non-null copy shadows the property, so the dismiss lambda below acts on the
        // same activity. Outside AuthActivity the method returns without showing anything.
        val authActivity = activity as? AuthActivity? ?: return

        authActivity.showError(
            message = com.zalsafen.lantevex.account.ui.R.string.magic_link_timeout_error_description,
            rightButtonText = com.zalsafen.lantevex.baseui.R.string.banner_feedback_error_dismiss_button,
            rightButtonAction = {
                authActivity.dismissFeedback()
            },
            title = com.zalsafen.lantevex.account.ui.R.string.magic_link_timeout_error_title,
        )
    }

    /**
     * Runs on each Loaded state.
     */
    private fun clearInputEmailError() {
        inputErrorState.value = null
    }

    /**
     * Both error helpers stop loading first and then show a message with the same right button
     * text. They differ only in the message resource.
     */
    private fun showGenericError() {
        authActivity?.setLoading(false)
        authActivity?.showError(
            message = com.zalsafen.lantevex.baseui.R.string.error_generic_title,
            rightButtonText = com.zalsafen.lantevex.baseui.R.string.banner_feedback_understood_button,
        )
    }

    private fun showInternetError() {
        authActivity?.setLoading(false)
        authActivity?.showError(
            message = com.zalsafen.lantevex.baseui.R.string.connectionInternetFailedTitle,
            rightButtonText = com.zalsafen.lantevex.baseui.R.string.banner_feedback_understood_button,
        )
    }

    /**
     * Used for an UnauthorizedError from SingleEntryMailViewModel's state. AccountViewModel's
     * unauthorized error calls the activity directly instead.
     */
    private fun logout() {
        authActivity?.logout()
    }

    private fun onAuthSuccess() {
        authActivity?.onAuthSuccess()
    }

    private fun showSingleEntryLoginFlow(email: String) {
        authActivity?.showSingleEntryLoginFlow(email)
    }

    private fun showSingleEntryRegisterFlow(email: String) {
        authActivity?.showSingleEntryRegisterFlow(email)
    }

    /**
     * Builds the consent request from the GoToAcceptConsents fields in the same order as the
     * AccountViewModel path: uid, token, provider and the new-user flag.
     */
    private fun navigateToAcceptConsents(
        uid: String,
        regToken: String,
        provider: String,
        isNewUser: Boolean,
    ) {
        authActivity?.showAcceptConsents(
            AcceptRegistrationConsentsRequestPresentationModel(
                uid,
                regToken,
                provider,
                isNewUser,
            ),
        )
    }
}
