/*
 * Shows the password step of account registration, pairing an email passed in through the fragment
 * arguments with a Compose form. The form reads and writes two observable state holders, the typed
 * password and the current error, and sends its clicks to an injected presenter. The presenter is
 * bound in onViewCreated and then calls back through the view interface to toggle loading, show
 * one validation error at a time, or route to other auth screens through the hosting AuthActivity.
 * When the host is not an AuthActivity, those activity calls are skipped.
 */
package com.zalsafen.lantevex.account.view.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.Fragment
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.account.ui.databinding.FragmentSingleEntryRegisterBinding
import com.zalsafen.lantevex.account.view.presenter.RememberPasswordViewModel
import com.zalsafen.lantevex.account.view.presenter.SingleEntryRegisterPresenter
import com.zalsafen.lantevex.account.view.ui.singleentry.SingleEntryRegisterView
import com.zalsafen.lantevex.base.utils.view.hideKeyboard
import com.zalsafen.lantevex.baseui.R
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class SingleEntryRegisterFragment: Fragment(), SingleEntryRegisterView {
    
    /**
     * Koin creates the presenter lazily on first access, and requireContext throws if that first
     * access happens while the fragment is detached.
     */
    private val singleEntryRegisterPresenter: SingleEntryRegisterPresenter by inject {
        parametersOf(requireContext())
    }
    
    private var _binding: FragmentSingleEntryRegisterBinding? = null
    
    /**
     * The safe cast yields null when the host is another activity or the fragment is detached, so
     * every caller uses ?. or returns early.
     */
    private val authActivity get() = activity as? AuthActivity
    /**
     * Read again on every access, and throws IllegalStateException when the key is missing, for
     * example when the fragment was built without either newInstance overload.
     */
    private val emailArguments get() = arguments?.getString("EXTRA_EMAIL") ?: error("Email is not provided")
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = _binding!!
    /**
     * Compose state: writing value recomposes the form, and the create-account click reads it at
     * click time.
     */
    private val passwordInput = mutableStateOf("")
    /**
     * A single slot shared by every validation setter, so the most recent call wins; null shows no
     * error.
     */
    private val passwordInputError = mutableStateOf<SingleEntryPasswordInputError?>(null)
    
    /**
     * Each flag keeps the last value passed to its matching setter.
     */
    private var showEmptyPasswordError: Boolean = false
    private var showPasswordTooShortError: Boolean = false
    private var missingLowercase: Boolean = false
    private var missingUppercase: Boolean = false
    private var missingSpecialCharacters: Boolean = false
    private var missingNumber: Boolean = false
    
    override fun setLoading(visible: Boolean) {
        authActivity?.setLoading(visible)
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSingleEntryRegisterBinding.inflate(inflater, container, false)
        
        binding.registerComposeView.setContent {
            RETheme{
                // The email and both state holders are passed in, so the component and this
                // fragment see the same values.
                SingleEntryRegisterComponent(
                    emailArguments,
                    passwordInput,
                    passwordInputError,
                    onEditEmailClick = {
                        authActivity?.onBackPressedDispatcher?.onBackPressed()
                    },
                    onLegalNoticeClicked = { singleEntryRegisterPresenter.onLegalNoticeClicked() },
                    onPrivacyPolicyClicked = { singleEntryRegisterPresenter.onPrivacyPolicyClicked() },
                    onCreateAccountClicked = {
                        singleEntryRegisterPresenter.onCreateAccountPressed(
                            emailArguments,
                            passwordInput.value
                        )
                    }
                )
            }
        }
        
        return binding.root
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
    
    override fun onResume() {
        super.onResume()
        authActivity?.setAuthTitle(com.zalsafen.lantevex.baseui.R.string.title_create_your_account)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding comes before onViewShown so that callbacks triggered by onViewShown already have
        // a view.
        singleEntryRegisterPresenter.bindView(this)
        singleEntryRegisterPresenter.onViewShown()
        configureWidgets()
    }
    
    private fun configureWidgets() {
        authActivity?.restoreContentPaddings()
        authActivity?.showCloseButton()
    }
    
    /**
     * Passing false clears the shared slot whatever error it holds: setMissingNumber(true)
     * followed by setMissingLowercase(false) leaves no error shown.
     */
    override fun setShowEmptyPasswordError(showError: Boolean) {
        showEmptyPasswordError = showError
        if (showError) {
            passwordInputError.value = SingleEntryPasswordInputError.Blank
        } else {
            onClearPasswordError()
        }
    }
    
    override fun setShowPasswordTooShortError(showError: Boolean) {
        showPasswordTooShortError = showError
        when {
            showError -> {
                passwordInputError.value = SingleEntryPasswordInputError.TooShort
            }
            else -> {
                onClearPasswordError()
            }
        }
    }
    
    override fun setMissingLowercase(showError: Boolean) {
        missingLowercase = showError
        when {
            showError -> {
                passwordInputError.value = SingleEntryPasswordInputError.MissingLowercase
            }
            else -> {
                onClearPasswordError()
            }
        }
    }
    
    override fun setMissingUppercase(showError: Boolean) {
        missingUppercase = showError
        when {
            showError -> {
                passwordInputError.value = SingleEntryPasswordInputError.MissingUppercase
            }
            else -> {
                onClearPasswordError()
            }
        }
    }
    
    override fun setMissingSpecialCharacters(showError: Boolean) {
        missingSpecialCharacters = showError
        when {
            showError -> {
                passwordInputError.value = SingleEntryPasswordInputError.MissingSpecialCharacter
            }
            else -> {
                onClearPasswordError()
            }
        }
    }
    
    override fun setMissingNumber(showError: Boolean) {
        missingNumber = showError
        when {
            showError -> {
                passwordInputError.value = SingleEntryPasswordInputError.MissingNumber
            }
            else -> {
                onClearPasswordError()
            }
        }
    }
    
    override fun onClearPasswordError() {
        passwordInputError.value = null
    }
    
    override fun hideKeyboard() {
        // Uses the nullable binding, so it does nothing, rather than throwing, once the view is
        // destroyed.
        _binding?.root?.hideKeyboard()
    }
    
    override fun showEmailValidation() {
        authActivity?.showEmailValidationFragment(emailArguments, "email_validation_login")
    }
    
    override fun showGenericError() {
        authActivity?.showError(R.string.error_generic_title, R.string.banner_feedback_understood_button)
    }
    
    override fun showInternetError() {
        authActivity?.showError(R.string.connectionInternetFailedTitle, R.string.banner_feedback_understood_button)
    }
    
    override fun showErrorIdentifierExists() {
        // Captured once as a non-null local, so the retry lambda below uses the same activity even
        // if the property would later return null.
        val authActivity = this.authActivity ?: return
        
        authActivity.showError(
            com.zalsafen.lantevex.account.ui.R.string.register_error_user_identifier_exists,
            com.zalsafen.lantevex.account.ui.R.string.register_modify_password,
            {
                // The feedback banner is dismissed before navigating, and the current email is
                // carried to the password-reminder screen.
                authActivity.dismissFeedback()
                authActivity.goToRememberFragment(RememberPasswordViewModel.Arguments(emailArguments))
            },
            R.string.banner_feedback_no_thankyou_button
        )
    }
    
    override fun logout() {
        authActivity?.logout()
    }
    
    companion object {
        /**
         * Stores the email under the same key that emailArguments reads.
         */
        fun newInstance(email: String): SingleEntryRegisterFragment {
            val extras = mapOf("EXTRA_EMAIL" to email)
            return newInstance(extras)
        }
        
        /**
         * Only string values are supported; each pair becomes one string argument with its key
         * unchanged.
         */
        fun newInstance(params: Map<String, String>): SingleEntryRegisterFragment {
            val args = Bundle()
            params.forEach { (key, value) ->
                args.putString(key, value)
            }
            return SingleEntryRegisterFragment().apply { arguments = args }
        }
    }
    
}
