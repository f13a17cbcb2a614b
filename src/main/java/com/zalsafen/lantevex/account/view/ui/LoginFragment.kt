/*
 * Runs the email-and-password login screen: it reads the two form fields, hands them to
 * LoginPresenter, and shows the presenter's callbacks as field errors, host banners or host
 * navigation. Social sign-in is run by SocialLoginViewComponent through a listener installed in
 * onViewCreated. Google results come back through onActivityResult and the Google delegate, while
 * Facebook results arrive in a callback passed to triggerSignIn. Every widget accessor reads the
 * view binding, so they only work between onCreateView and onDestroyView. The presenter is bound
 * to this fragment before any widget listener is set.
 */
package com.zalsafen.lantevex.account.view.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.fenlelia.lantevex.account.presentation.model.CompleteRegisterPresentationModel
import com.fenlelia.lantevex.account.presentation.model.LinkAccountsPresentationModel
import com.fenlelia.lantevex.account.presentation.model.LinkAccountsWithOTPPresentationModel
import com.fenlelia.lantevex.account.presentation.social.FacebookSignInActivityDelegate
import com.fenlelia.lantevex.account.presentation.social.GoogleSignInActivityDelegate
import com.zalsafen.lantevex.account.ui.R
import com.zalsafen.lantevex.account.ui.databinding.FragmentLoginBinding
import com.zalsafen.lantevex.account.view.SmartLockSaveAccountActivityDelegate
import com.zalsafen.lantevex.account.view.SocialLoginViewComponent
import com.zalsafen.lantevex.account.view.model.FormTextViewModel
import com.zalsafen.lantevex.account.view.model.LoginUserViewModel
import com.zalsafen.lantevex.account.view.presenter.LoginPresenter
import com.zalsafen.lantevex.base.throwable.UnknownResultCodeException
import com.zalsafen.lantevex.base.utils.extensions.clearErrorOnFocused
import com.zalsafen.lantevex.base.utils.extensions.configureErrorIcon
import com.zalsafen.lantevex.base.utils.view.hideKeyboard
import com.zalsafen.lantevex.baseui.R as BaseUiR
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber
import androidx.fragment.app.Fragment

class LoginFragment : Fragment(), LoginView {

    companion object {

        fun newInstance(): LoginFragment {
            return LoginFragment()
        }
    }

    /**
     * Set in onCreateView and nulled in onDestroyView, so the fragment keeps no view hierarchy
     * between a destroyed view and the next one.
     */
    private var _binding: FragmentLoginBinding? = null

    /**
     * Resolved lazily by Koin on first access, which happens in onViewCreated.
     */
    internal val loginPresenter: LoginPresenter by inject()

    /**
     * Only an unknown result code is logged, as a warning; saved and user-canceled outcomes are
     * ignored. onActivityResult asks this delegate only after the Google delegate has declined the
     * request code.
     */
    private val smartlockActivityDelegate =
        SmartLockSaveAccountActivityDelegate(
            onCredentialsSaved = {
                // NOOP
            },
            onCanceledByTheUser = {
                // NOOP
            },
            onUnknownResultCode = { unknownResultCode ->
                Timber.w(
                    UnknownResultCodeException("Unknown result code: $unknownResultCode"),
                    "Unknown Smartlock path detected"
                )
            }
        )

    /**
     * Resolved lazily by Koin with the given parameter. The same instance both starts sign-in and
     * decides, through handles(), which activity results belong to it.
     */
    private val googleSignInActivityDelegate by inject<GoogleSignInActivityDelegate> {
        parametersOf(3)
    }

    private val facebookSignInActivityDelegate by inject<FacebookSignInActivityDelegate>()

    /**
     * These getters go through binding each time, so reading them outside the view's lifetime
     * throws rather than returning a stale view.
     */
    internal val loginButton: TextView
        get() = binding.loginButton

    private val loginUser: TextInputEditText
        get() = binding.loginUser

    private val loginUserLayout: TextInputLayout
        get() = binding.loginUserLayout

    private val loginPassword: TextInputEditText
        get() = binding.loginPassword

    private val loginPasswordLayout: TextInputLayout
        get() = binding.loginPasswordInputLayout

    private val registerButton: TextView
        get() = binding.loginRegister

    private val rememberPasswordButton: TextView
        get() = binding.loginRememberPassword

    private val socialLoginComponent: SocialLoginViewComponent
        get() = binding.socialLoginComponentLogin

    private val authActivity: AuthActivity?
        get() = activity as? AuthActivity // the host activity may not be an AuthActivity

    /**
     * Starts false and changes only through setLoading. It lives on the fragment, not the view, so
     * it keeps its value when the view is recreated.
     */
    private var loading = false

    /**
     * Delegates to the host activity; the flag is kept here for the social buttons' reads.
     */
    override fun setLoading(loading: Boolean) {
        // Stored before forwarding, so getLoading reports the new value even when the host is not
        // an AuthActivity and the forward does nothing.
        this.loading = loading
        authActivity?.setLoading(loading)
    }

    /**
     * The non-null assertion throws NullPointerException if it is used before onCreateView or
     * after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment system adds the returned root to the
        // container itself.
        _binding = FragmentLoginBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The presenter needs the view bound before onViewShown, since it may call back into this
        // fragment right away.
        loginPresenter.bindView(view = this)
        loginPresenter.onViewShown()

        // The component calls back here for sign-in starts, outcomes and loading state.
        // Host-facing actions go through authActivity and are skipped when there is no
        // AuthActivity host.
        socialLoginComponent.listener = (object : SocialLoginViewComponent.Listener {
            override fun startGoogleSignIn() {
                googleSignInActivityDelegate.triggerSignIn(this@LoginFragment)
            }

            override fun onSocialLoginInLantevexSuccess() {
                loginPresenter.onSocialLoggedIn()
            }

            override fun showSignInError() {
                authActivity?.showError(
                    R.string.auth_generic_error,
                    BaseUiR.string.banner_feedback_understood_button
                )
            }

            override fun startFacebookSignIn() {
                // Each of the three Facebook outcomes is passed to the matching component method.
                // An error result drops its payload and reports only that Facebook sign-in failed.
                facebookSignInActivityDelegate.triggerSignIn(this@LoginFragment) { result ->
                    when (result) {
                        is FacebookSignInActivityDelegate.ActivityResult.SignedInWithFacebook ->
                            socialLoginComponent.onSignedInWithFacebook(result)
                        FacebookSignInActivityDelegate.ActivityResult.SignInCanceled -> socialLoginComponent.onSignInCanceled()
                        is FacebookSignInActivityDelegate.ActivityResult.SignInError -> socialLoginComponent.onSignInWithFacebookFailed()
                    }
                }
            }

            override fun showAcceptConsents(completeRegisterPresentationModel: CompleteRegisterPresentationModel) {
                authActivity?.showAcceptConsents(completeRegisterPresentationModel.acceptRegistrationConsentsRequestPresentationModel)
            }

            override fun showLinkAccounts(linkAccountsPresentationModel: LinkAccountsPresentationModel) {
                authActivity?.showLinkAccounts(linkAccountsPresentationModel)
            }

            override fun showLinkAccountsWithOTP(linkAccountsWithOTPPresentationModel: LinkAccountsWithOTPPresentationModel) {
                // Only email, authToken and provider are copied into a plain
                // LinkAccountsPresentationModel, so the OTP variant opens the same link-accounts
                // screen as the non-OTP path.
                authActivity?.showLinkAccounts(
                    LinkAccountsPresentationModel(
                        linkAccountsWithOTPPresentationModel.email,
                        linkAccountsWithOTPPresentationModel.authToken,
                        linkAccountsWithOTPPresentationModel.provider
                    )
                )
            }

            // Forwards to the fragment so social sign-in drives the same host loading state as the
            // form.
            override fun setLoading(value: Boolean) = this@LoginFragment.setLoading(value)

            // Lets the component read the shared flag, for example to ignore taps while a login is
            // in progress.
            override fun getLoading(): Boolean = loading
        })

        // Runs after the social listener is set, so all interactive parts are wired by the end of
        // onViewCreated.
        configureWidgets()
    }

    private fun configureLoginButton() {
        val button: View = loginButton
        button.setOnClickListener {
            // Debounce repeated taps by disabling the button for a short time
            if (button.isEnabled) {
                button.isEnabled = false
                // Example: a tap at t=0 disables the button; further taps until about t=300 ms
                // fail the isEnabled check and are dropped, and then the posted runnable enables
                // it again.
                button.postDelayed({ button.isEnabled = true }, 300L)
                loginButton.hideKeyboard()
                // The view model is built from the field text at the moment of the tap, after the
                // keyboard is hidden.
                loginPresenter.login(initializeLoginViewModel())
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The title goes through the host, so it is not set when the host is not an AuthActivity.
        setTitle()
    }

    /**
     * Routing order matters. A request code claimed by the Google delegate never reaches
     * Smartlock. Any other code goes to the Smartlock delegate, whose Boolean return decides
     * whether super still receives the result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            googleSignInActivityDelegate.handles(requestCode) -> {
                when (val result =
                    googleSignInActivityDelegate.onActivityResult(
                        requestCode,
                        resultCode,
                        data
                    )) {
                    is GoogleSignInActivityDelegate.ActivityResult.SignedInWithGoogle -> {
                        Timber.i("Signed in: $result")
                        socialLoginComponent.onSignedInWithGoogle(result)
                    }
                    GoogleSignInActivityDelegate.ActivityResult.SignInCanceled -> socialLoginComponent.onSignInCanceled()
                    // An in-progress result makes no UI change, so the component's state stays as
                    // it is.
                    GoogleSignInActivityDelegate.ActivityResult.SignInCurrentlyInProgress -> {
                    }
                    // Failed is a singleton case, while Unknown carries data and is passed to the
                    // component whole.
                    GoogleSignInActivityDelegate.ActivityResult.SignInError.Failed -> socialLoginComponent.onSignInWithGoogleFailed()
                    is GoogleSignInActivityDelegate.ActivityResult.SignInError.Unknown -> socialLoginComponent.onUnknownErrorWhenSignInWithGoogle(
                        result
                    )
                }
            }
            smartlockActivityDelegate.onActivityResult(requestCode, resultCode, data) -> Timber.i("Activity result handled by Smartlock")
            else ->
                super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun setTitle() {
        authActivity?.setAuthTitle(R.string.login_title)
    }

    private fun configureWidgets() {
        configureLoginButton()
        registerButton.setOnClickListener { goToRegister() }
        rememberPasswordButton.setOnClickListener { goToRememberPassword() }
        configureEditTexts()
    }

    internal fun initializeLoginViewModel(): LoginUserViewModel {
        return LoginUserViewModel(
            FormTextViewModel(loginUser.text.toString().trim()),
            FormTextViewModel(loginPassword.text.toString().trim())
        )
    }

    private fun configureEditTexts() {
        loginUserLayout.clearErrorOnFocused()
        // Clearing the password error leaves the field's end icon in place, unlike the user field,
        // which uses the default.
        loginPasswordLayout.clearErrorOnFocused(clearEndIcon = false)
    }

    private fun goToRegister() {
        // Pre-fills the registration flow with the trimmed email the user has typed so far, which
        // may be empty.
        authActivity?.showSingleEntryRegisterFlow(loginUser.text.toString().trim())
    }

    private fun goToRememberPassword() {
        authActivity?.goToRememberFragment()
    }

    private fun showErrorValidateMail() {
        // The missing-email case removes the end icon, while the bad-format case below sets an
        // error icon instead.
        loginUserLayout.error = context?.getString(R.string.register_error_mail_mandatory)
        loginUserLayout.endIconDrawable = null
    }

    private fun showErrorFormattedMail() {
        loginUserLayout.error = context?.getString(R.string.register_error_mail_format)
        loginUserLayout.configureErrorIcon(R.drawable.icon_error_colored_m)
    }

    private fun showErrorValidatePassword() {
        loginPasswordLayout.error =
            context?.getString(R.string.register_error_password_mandatory)
    }

    private fun showErrorValidateShortPassword() {
        loginPasswordLayout.error =
            context?.getString(BaseUiR.string.register_error_min_password_length)
    }

    /**
     * Each field is checked on its own. A null error leaves that field's current error untouched,
     * because errors are cleared on focus rather than here. Error kinds without a branch are
     * ignored, such as MinLength on the email.
     */
    override fun showErrors(viewModel: LoginUserViewModel) {
        viewModel.mail.error

            ?.let {

                when (it) {

                    FormTextViewModel.Error.Mandatory ->
                        showErrorValidateMail()

                    FormTextViewModel.Error.WrongFormat ->
                        showErrorFormattedMail()

                    else -> Unit
                }
            }


        viewModel.password.error

            ?.let {

                when (it) {

                    FormTextViewModel.Error.Mandatory ->
                        showErrorValidatePassword()

                    FormTextViewModel.Error.MinLength ->
                        showErrorValidateShortPassword()

                    else -> Unit
                }
            }
    }

    override fun showLoginOK() {
        //EMPTY
    }


    /**
     * All four error banners use the same button label and differ only in the message resource.
     * Each is skipped when the host is not an AuthActivity.
     */
    override fun showLoginMessageError() {
        authActivity?.showError(
            R.string.login_user_message_ko,
            BaseUiR.string.banner_feedback_understood_button
        )
    }

    override fun showLoginMessageGenericError() {
        authActivity?.showError(
            R.string.auth_generic_error,
            BaseUiR.string.banner_feedback_understood_button
        )
    }

    override fun showGenericError() {
        authActivity?.showError(
            BaseUiR.string.error_generic_title,
            BaseUiR.string.banner_feedback_understood_button
        )
    }

    override fun showInternetError() {
        authActivity?.showError(
            BaseUiR.string.connectionInternetFailedTitle,
            BaseUiR.string.banner_feedback_understood_button
        )
    }

    override fun goBack() {
        // Reports a successful login to the host rather than popping this fragment, so the host
        // decides where navigation goes next.
        authActivity?.onAuthSuccess()
    }

    override fun logout() {
        // Delegated to the host, so nothing happens here when the host is not an AuthActivity.
        authActivity?.logout()
    }
}
