/*
 * Shows the guided onboarding benefits screen inside an auth activity and turns the output of two
 * view models into navigation, dialogs and sign-in flows. The benefits view model's state
 * re-renders a Compose screen. Its side effects close the activity, finish login or open the
 * consent step. Once the view exists, the user type is read from the arguments and handed to that
 * model. The account view model's state and side effects then drive loading, errors, Facebook
 * sign-in through a callback and Google sign-in through onActivityResult. Most UI actions go
 * through the host cast to AuthActivity, so they are skipped when another activity hosts the
 * fragment.
 */
package com.zalsafen.lantevex.account.guidedonboarding.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.fenlelia.lantevex.account.presentation.model.AcceptRegistrationConsentsRequestPresentationModel
import com.fenlelia.lantevex.account.presentation.model.AccountSideEffect
import com.fenlelia.lantevex.account.presentation.model.AccountSuccessState
import com.fenlelia.lantevex.account.presentation.model.GuidedOnboardingUserType
import com.fenlelia.lantevex.account.presentation.social.FacebookSignInActivityDelegate
import com.fenlelia.lantevex.account.presentation.social.GoogleSignInActivityDelegate
import com.fenlelia.lantevex.account.presentation.viewmodel.AccountViewModel
import com.fenlelia.lantevex.account.presentation.viewmodel.GuidedOnboardingBenefitsSideEffect
import com.fenlelia.lantevex.account.presentation.viewmodel.GuidedOnboardingBenefitsViewModel
import com.fenlelia.lantevex.account.ui.components.AutologinCredentialsErrorModal
import com.fenlelia.lantevex.account.ui.components.SocialLoginOption
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.account.ui.databinding.FragmentGuidedOnboardingBinding
import com.zalsafen.lantevex.account.view.ui.AuthActivity
import com.zalsafen.lantevex.base.utils.extensions.longToast
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.navigation.account.AuthRouter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class GuidedOnboardingBenefitsFragment : Fragment() {

    /**
     * Resolved lazily through Koin with the host activity as a parameter, so its first access
     * happens in onCreateView, once the fragment is attached.
     */
    internal val viewModel: GuidedOnboardingBenefitsViewModel by viewModel { parametersOf(activity) }
    /**
     * Injected lazily with requireContext(), so the first access must happen while the fragment is
     * attached, or it throws.
     */
    private val accountViewModel: AccountViewModel by inject { parametersOf(requireContext()) }
    internal val authRouter: AuthRouter by inject { parametersOf(activity) }
    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentGuidedOnboardingBinding
    // Both sign-in delegates share the same request code
    private val googleSignInActivityDelegate: GoogleSignInActivityDelegate by inject { parametersOf(1802) }
    /**
     * Same request code as the Google delegate, which is why onActivityResult checks only the
     * Google delegate and Facebook outcomes arrive through the triggerSignIn callback.
     */
    private val facebookSignInActivityDelegate: FacebookSignInActivityDelegate by inject { parametersOf(1802) }

    /**
     * Starts as Seeker and is overwritten in onViewCreated from the arguments. It is then sent to
     * the view model on login success.
     */
    internal var userType: GuidedOnboardingUserType = GuidedOnboardingUserType.Seeker
    /**
     * Compose state read by the credentials error modal. Setting it recomposes the modal without
     * waiting for a new uiState.
     */
    private val showCredentialLoginErrorModal = mutableStateOf(false)
    private val invalidCredentialsEmail = mutableStateOf("")

    /**
     * Each option only notifies the account view model. The sign-in flows themselves start from
     * the StartGoogleSignIn and StartFacebookSignIn side effects handled in onViewCreated.
     */
    private val socialLoginOptions = mutableListOf<SocialLoginOption>(
        SocialLoginOption.Google {
            accountViewModel.onSignInWithGooglePressed()
        },
        SocialLoginOption.Facebook {
            accountViewModel.onSignInWithFacebookPressed()
        }
    )
    
    /**
     * Returns null when the fragment is detached or hosted by another activity type. Every caller
     * uses a safe call, so the action is then silently dropped.
     */
    private fun getAuthActivity(): AuthActivity? {
        val activity = activity
        return activity as? AuthActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = FragmentGuidedOnboardingBinding.inflate(
            inflater, container, false
        ).apply {
            // Dispose the Composition when viewLifecycleOwner is destroyed
            composeViewContent.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(
                    this@GuidedOnboardingBenefitsFragment.viewLifecycleOwner
                )
            )

            // Each state emission calls setContent again, replacing the composition with the new
            // uiState. The modal values live in fragment fields, so they survive the swap.
            viewModel.state.handleState(viewLifecycleOwner.lifecycleScope, viewLifecycleOwner.lifecycle) { uiState ->

                composeViewContent.apply {
                    setContent {
                        RETheme {
                            AutologinCredentialsErrorModal(
                                invalidCredentialsEmail.value,
                                showCredentialLoginErrorModal
                            ) {
                                viewModel.onNavigateToChangePassword(it)
                            }

                            // A fresh listener wrapping this fragment is built on every emission.
                            GuidedOnboardingBenefitsScreen(
                                state = uiState,
                                actionsListener = GuidedOnboardingBenefitsActionsListenerImpl(this@GuidedOnboardingBenefitsFragment),
                                socialLoginOptions = socialLoginOptions
                            )
                        }
                    }
                }
            }

            viewModel.sideEffect.handleSideEffect(viewLifecycleOwner.lifecycleScope, this@GuidedOnboardingBenefitsFragment) { event ->
                when (event) {
                    // Finishes the activity with no exit animation: passing 0,0 right after finish
                    // suppresses the transition, while Close keeps the default one.
                    GuidedOnboardingBenefitsSideEffect.NavigateUp -> {
                        getAuthActivity()?.run {
                            finish()
                            overridePendingTransition(0, 0)
                        }
                    }

                    GuidedOnboardingBenefitsSideEffect.Close -> {
                        getAuthActivity()?.finish()
                    }

                    // Both login paths first report the user type to the view model, then let the
                    // activity complete authentication.
                    GuidedOnboardingBenefitsSideEffect.GoogleSignInSuccess,
                    GuidedOnboardingBenefitsSideEffect.AutoLoginSuccess -> {
                        viewModel.onUserLoggedIn(userType)
                        getAuthActivity()?.onAuthSuccess()
                    }

                    GuidedOnboardingBenefitsSideEffect.GoogleSignInError -> {
                        showError()
                    }

                    is GuidedOnboardingBenefitsSideEffect.NeedAcceptConsents -> {
                        // Renames the event fields (uID, provider) into the same request model
                        // that the account view model's NeedAcceptRegisterConsents path builds.
                        getAuthActivity()?.showAcceptConsents(
                            acceptRegistrationConsentsRequestPresentationModel = AcceptRegistrationConsentsRequestPresentationModel(
                                uid = event.uID,
                                regToken = event.regToken,
                                socialLoginProvider = event.provider,
                                isNewUser = event.isNewUser
                            )
                        )
                    }

                    is GuidedOnboardingBenefitsSideEffect.ShowCredentialManagerError -> {
                        // The email is set before the flag so the modal's first composition
                        // already shows the right address.
                        invalidCredentialsEmail.value = event.email
                        showCredentialLoginErrorModal.value = true
                    }
                }
            }
        }

        // Runs during onCreateView, when the activity is attached, so the host's chrome is
        // adjusted before the view is shown.
        adjustParentActivityLayout()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the arguments or the "userType" key are missing, this falls back to Seeker's type
        // string. newInstance stores the value under the same key.
        userType = GuidedOnboardingUserType.from(
            arguments?.getString("userType") ?: GuidedOnboardingUserType.Seeker.type
        )
        // Called after userType is resolved so the view model receives the argument value rather
        // than the default.
        viewModel.onViewShown(userType)

        accountViewModel.state.handleState(viewLifecycleOwner.lifecycleScope, viewLifecycleOwner.lifecycle) { uiState ->
            when (uiState) {
                is BaseViewModel.UiState.Success -> {
                    // LogoutSuccess shows an unauthorized toast, every login or linking success
                    // ends the auth flow, and OtpSent is ignored here.
                    when (uiState.data) {
                        AccountSuccessState.LogoutSuccess -> {
                            getAuthActivity()?.longToast(R.string.error_unauthorized)
                        }
                        AccountSuccessState.AcceptRegisterConsentsSuccess,
                        is AccountSuccessState.LinkAccountsCompleted,
                        AccountSuccessState.EmailLoginSuccess,
                        AccountSuccessState.SocialLoginSuccess -> {
                            onAuthSuccess()
                        }
                        is AccountSuccessState.OtpSent -> Unit
                    }
                }
                // An unauthorized error asks the host activity to log out. Other error states are
                // ignored.
                BaseViewModel.UiState.Error.UnauthorizedError -> {
                    logout()
                }
                else -> Unit
            }
        }

        accountViewModel.sideEffect.handleSideEffect(viewLifecycleOwner.lifecycleScope, this) { sideEffect ->
            when (sideEffect) {
                is AccountSideEffect.AcceptConsentsSideEffect.NeedAcceptRegisterConsents -> {
                    with(sideEffect.acceptRegistrationConsentsRequestPresentationModel) {
                        getAuthActivity()?.showAcceptConsents(
                            acceptRegistrationConsentsRequestPresentationModel = AcceptRegistrationConsentsRequestPresentationModel(
                                uid = uid,
                                regToken = regToken,
                                socialLoginProvider = socialLoginProvider,
                                isNewUser = isNewUser
                            )
                        )
                    }
                }

                is AccountSideEffect.LinkAccountsSideEffect.NeedLinkAccounts -> {
                    getAuthActivity()?.showLinkAccounts(sideEffect.linkAccountsPresentationModel)
                }

                // Facebook results come back through this callback. A cancel does nothing here,
                // unlike a Google cancel, which notifies the view model.
                AccountSideEffect.SocialAccountSideEffect.StartFacebookSignIn -> {
                    facebookSignInActivityDelegate.triggerSignIn(this) {
                        when (it) {
                            is FacebookSignInActivityDelegate.ActivityResult.SignedInWithFacebook -> {
                                accountViewModel.onFacebookInfoReceived(it)
                            }
                            is FacebookSignInActivityDelegate.ActivityResult.SignInError -> {
                                accountViewModel.onSignInWithFacebookFailed()
                            }
                            FacebookSignInActivityDelegate.ActivityResult.SignInCanceled -> {
                                // Nothing to do when the user cancels
                            }
                        }
                    }
                }
                AccountSideEffect.SocialAccountSideEffect.StartGoogleSignIn -> {
                    // Unlike Facebook, this passes no callback. The outcome is read later in
                    // onActivityResult.
                    googleSignInActivityDelegate.triggerSignIn(this@GuidedOnboardingBenefitsFragment)
                }

                AccountSideEffect.OnGenericError -> {
                    showError()
                }

                AccountSideEffect.OnLoginFailed -> {
                    showError()
                }

                // Loading is shown on the host activity, not in this screen. ShowLoading and
                // HideLoading toggle the same flag.
                AccountSideEffect.HideLoading -> {
                    getAuthActivity()?.setLoading(false)
                }

                AccountSideEffect.ShowLoading -> {
                    getAuthActivity()?.setLoading(true)
                }

                else -> {}
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results matching the shared request code go to the Google delegate. Any other code goes
        // to super.
        if (googleSignInActivityDelegate.handles(requestCode)) {
            when (val result = googleSignInActivityDelegate.onActivityResult(
                requestCode,
                resultCode,
                data
            )) {
                is GoogleSignInActivityDelegate.ActivityResult.SignedInWithGoogle -> {
                    Timber.i("Signed in: $result")
                    accountViewModel.onGoogleInfoReceived(result)
                }

                GoogleSignInActivityDelegate.ActivityResult.SignInCanceled -> {
                    accountViewModel.onSignInCanceled()
                }

                // A second trigger while one sign-in is running produces this result and is
                // deliberately ignored.
                GoogleSignInActivityDelegate.ActivityResult.SignInCurrentlyInProgress -> {
                    // A sign-in is already running, nothing to do
                }

                GoogleSignInActivityDelegate.ActivityResult.SignInError.Failed -> {
                    accountViewModel.onSignInWithGoogleFailed()
                }

                is GoogleSignInActivityDelegate.ActivityResult.SignInError.Unknown -> {
                    accountViewModel.onUnknownErrorWhenSignInWithGoogle(result)
                }
            }
            // Returns early so a consumed result is not also passed to super.
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * One generic error banner with an acknowledge button covers Google sign-in errors, generic
     * account errors and failed logins alike.
     */
    private fun showError() {
        getAuthActivity()?.showError(
            com.zalsafen.lantevex.account.ui.R.string.auth_generic_error,
            R.string.banner_feedback_understood_button
        )
    }

    private fun onAuthSuccess() {
        getAuthActivity()?.onAuthSuccess()
    }

    private fun logout() {
        getAuthActivity()?.logout()
    }

    /**
     * Hides the host's title and close button and removes its content paddings, so this screen
     * fills the activity.
     */
    private fun adjustParentActivityLayout() {
        getAuthActivity()?.run {
            hideTitle()
            hideCloseButton()
            removeContentPaddings()
        }
    }

    companion object {

        /**
         * Stores the type string under "userType", which onViewCreated reads back. Creating the
         * fragment any other way leaves the arguments null, and it falls back to Seeker.
         */
        fun newInstance(userType: GuidedOnboardingUserType) =
            GuidedOnboardingBenefitsFragment().apply {
                val args = bundleOf("userType" to userType.type)
                arguments = args
            }
    }
}
