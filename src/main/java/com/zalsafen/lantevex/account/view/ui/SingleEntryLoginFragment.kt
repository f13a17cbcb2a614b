/*
 * Runs the password step of an email login. It hosts a Compose password field and passes user
 * actions to an injected presenter. The presenter calls back through the SingleEntryLoginView
 * methods to set field errors, navigate or show banners. The email comes from the arguments that
 * newInstance sets, and a blank one sends the user back before the presenter is bound. Loading,
 * navigation and banners all go through the host activity, and each of these calls does nothing
 * when that host is not an AuthActivity.
 */
package com.zalsafen.lantevex.account.view.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.Fragment
import com.fenlelia.lantevex.account.presentation.model.AcceptRegistrationConsentsRequestPresentationModel
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.account.ui.databinding.FragmentSingleEntryLoginBinding
import com.zalsafen.lantevex.account.view.presenter.RememberPasswordViewModel.Arguments
import com.zalsafen.lantevex.account.view.presenter.SingleEntryLoginPresenter
import com.zalsafen.lantevex.account.view.ui.singleentry.SingleEntryLoginView
import com.zalsafen.lantevex.baseui.R
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import com.zalsafen.lantevex.account.ui.R as AccountR

class SingleEntryLoginFragment : Fragment(), SingleEntryLoginView {

    /**
     * Resolved lazily with the context as a parameter, so the first access must come after the
     * fragment is attached, because requireContext throws before that.
     */
    private val presenter: SingleEntryLoginPresenter by inject {
        parametersOf(requireContext())
    }

    private var _binding: FragmentSingleEntryLoginBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Null when the host is not an AuthActivity, which turns every activity call below into a
     * no-op.
     */
    private val authActivity get() = activity as? AuthActivity

    /**
     * Gives an empty string when the arguments or the key are missing, so callers only need a
     * blank check.
     */
    private val emailArguments
        get() = arguments?.getString(BUNDLE_EXTRA_EMAIL_ID).orEmpty()

    private var showDisabledUserError = false
    private var showEmptyPasswordError = false
    private var showInvalidPasswordError = false
    private var showPasswordTooShortError = false
    /**
     * The fragment owns this state and hands it to the composable, so the typed text lives here
     * rather than inside the component.
     */
    private val passwordInput = mutableStateOf("")
    /**
     * Null means no error is shown. Each setShow call writes one value here, so the latest true
     * call decides which error appears.
     */
    private val passwordInputError = mutableStateOf<SingleEntryPasswordInputError?>(value = null)

    public override fun setLoading(value: Boolean) {
        authActivity?.setLoading(value)
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSingleEntryLoginBinding.inflate(
            /* inflater = */ inflater,
            /* parent = */ container,
            /* attachToParent = */ false
        )
        // The component gets the state holders, not their values, so later writes from presenter
        // callbacks redraw the field without calling setContent again.
        binding
            .loginComposeView
            .setContent {
                RETheme {
                    SingleEntryLoginComponent(
                        password = passwordInput,
                        errorState = passwordInputError,
                        onForgotPasswordClick = presenter::onForgotPasswordPressed,
                        onLoginClick = presenter::onLoginPressed,
                        onMagicLinkClick = presenter::onSendMagicLinkEmailPressed
                    )
                }
            }

        return binding.root
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view hierarchy is not kept alive by the fragment.
        _binding = null
    }

    public override fun onResume() {
        super.onResume()
        // Set on every resume so the title comes back when the user returns from another auth
        // screen.
        authActivity?.setAuthTitle(titleId = R.string.welcome_back)
    }

    public override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Without an email there is nothing to log in with, so go back to the email step
        if (emailArguments.isBlank()) {
            authActivity?.goToMailFragment()
            return
        }

        // The view is bound before onCreate and onViewShown, so any callbacks fired during those
        // calls reach this fragment.
        presenter.bindView(view = this)
        presenter.onCreate(email = emailArguments)
        presenter.onViewShown()

        configureWidgets()
    }

    private fun configureWidgets() {
        authActivity?.run {
            restoreContentPaddings()
            showCloseButton()
        }
    }

    /**
     * Passing false clears the shared error even when a different setter put it there; for
     * example, setShowInvalidPasswordError(true) followed by setShowEmptyPasswordError(false)
     * hides Invalid.
     */
    public override fun setShowEmptyPasswordError(value: Boolean) {
        showEmptyPasswordError = value
        when (value) {
            true -> passwordInputError.value = SingleEntryPasswordInputError.Blank
            else -> clearInputPasswordError()
        }
    }

    public override fun setShowPasswordTooShortError(value: Boolean) {
        showPasswordTooShortError = value
        when (value) {
            true -> passwordInputError.value = SingleEntryPasswordInputError.TooShort
            else -> clearInputPasswordError()
        }
    }

    public override fun setShowDisabledUserError(value: Boolean) {
        showDisabledUserError = value
        when (value) {
            true -> passwordInputError.value = SingleEntryPasswordInputError.DisabledAccount
            else -> clearInputPasswordError()
        }
    }

    public override fun setShowInvalidPasswordError(value: Boolean) {
        showInvalidPasswordError = value
        when (value) {
            true -> passwordInputError.value = SingleEntryPasswordInputError.Invalid
            else -> clearInputPasswordError()
        }
    }

    public override fun showMagicLinkMaxAttemptsError() {
        (activity as? AuthActivity)?.run {
            showError(
                AccountR.string.magic_link_max_attempt_error_description,
                rightButtonText = R.string.banner_feedback_error_dismiss_button,
                rightButtonAction = { dismissFeedback() },
                title = AccountR.string.magic_link_max_attempt_error_title
            )
        }
    }

    public override fun clearInputPasswordError() {
        passwordInputError.value = null
    }

    public override fun showGenericError() {
        authActivity?.showError(
            R.string.error_generic_title,
            rightButtonText = R.string.banner_feedback_understood_button
        )
    }

    public override fun showInternetError() {
        authActivity?.showError(
            R.string.connectionInternetFailedTitle,
            rightButtonText = R.string.banner_feedback_understood_button
        )
    }

    /**
     * Forwards the stored email when the key is present, even an empty one, and falls back to a
     * default Arguments when the key is absent.
     */
    public override fun showRememberPassword() {
        authActivity?.goToRememberFragment(
            args = arguments?.getString(BUNDLE_EXTRA_EMAIL_ID)?.let(::Arguments)
                ?: Arguments()
        )
    }

    public override fun navToMagicLink(email: String) {
        authActivity?.goToMagicLinkFragment(email = email)
    }

    public override fun navigateToAcceptConsents(
        uid: String,
        regToken: String,
        provider: String,
        isNewUser: Boolean
    ) {
        // Packs the social-login registration data for the consent screen, with provider passed as
        // socialLoginProvider.
        authActivity?.showAcceptConsents(
            acceptRegistrationConsentsRequestPresentationModel = AcceptRegistrationConsentsRequestPresentationModel(
                uid = uid,
                regToken = regToken,
                socialLoginProvider = provider,
                isNewUser = isNewUser
            )
        )
    }

    public override fun showEmailValidation() {
        authActivity?.showEmailValidationFragment(emailArguments, "email_validation_login")
    }

    public override fun goBackFromAuthSuccess() {
        authActivity?.onAuthSuccess()
    }

    public override fun logout() {
        authActivity?.logout()
    }

    companion object {
        private const val BUNDLE_EXTRA_EMAIL_ID = "email"

        fun newInstance(email: String) = newInstance(params = mapOf(BUNDLE_EXTRA_EMAIL_ID to email))
        /**
         * Every map entry becomes a string argument, but this fragment reads only the email key.
         */
        fun newInstance(params: Map<String, String>) = SingleEntryLoginFragment().apply {
            arguments = Bundle().apply {
                params.forEach { (key, value) -> putString(key, value) }
            }
        }
    }
}
