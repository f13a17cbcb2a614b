/*
 * Collects a password for the email passed in the intent and lets the injected presenter log in
 * with it. The presenter reports back through the SingleEntryLoginView callbacks, which set errors
 * on the password field, toggle the login button, finish the screen or navigate through
 * AuthRouter. onCreate must inflate the binding before binding the presenter, and bind it before
 * calling presenter.onCreate, because the callbacks touch the binding.
 */
package com.zalsafen.lantevex.account.view.ui.singleentry

import android.os.Bundle
import android.widget.Toast
import com.zalsafen.lantevex.account.ui.databinding.ActivitySingleEntryLoginBinding
import com.zalsafen.lantevex.account.view.presenter.SingleEntryLoginPresenter
import com.zalsafen.lantevex.account.view.ui.AuthActivity
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.utils.extensions.setErrorOrDisable
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.navigation.account.AuthRouter
import com.zalsafen.lantevex.navigation.account.model.AcceptConsentsArguments
import com.zalsafen.lantevex.navigation.account.model.InitialFragmentType
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class SingleEntryLoginActivity : BaseActivity(), SingleEntryLoginView {
    // region View

    lateinit var binding: ActivitySingleEntryLoginBinding

    // endregion

    // region injections
    private val presenter: SingleEntryLoginPresenter by inject()

    /**
     * The router receives this activity as a Koin parameter, so its navigation starts from this
     * screen.
     */
    private val authRouter: AuthRouter by inject { parametersOf(this) }

    // endregion

    private val email: String by lazy {
        // Read once, on first access; a missing extras bundle or a missing key gives an empty
        // string, which is then passed to the presenter, the router and the email-validation
        // intent.
        intent.extras?.getString("EXTRA_EMAIL") ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is lateinit, so any presenter callback that runs before this assignment
        // would throw.
        binding = ActivitySingleEntryLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The view is bound before onCreate(email) so that callbacks fired during that call have a
        // target.
        presenter.bindView(this)
        presenter.onCreate(email)

        bindListeners()
    }

    private fun bindListeners() {
        with(binding) {
            header.authClose.setOnClickListener { onBackPressed() }

            buttonLogin.setOnClickListener {
                // The password is read at click time; the presenter logs in with the email from
                // the intent (onCreate).
                presenter.onLoginPressed(passwordInput.text.toString())
            }

            buttonNewPassword.setOnClickListener {
                // No action yet
            }
        }
    }

    override fun showInternetError() {
        // No-op
    }

    override fun showGenericError() {
        // No-op
    }

    override fun clearInputPasswordError() {
        binding.passwordInputLayout.setErrorOrDisable(null)
    }

    /**
     * The password error setters all write to the same passwordInputLayout, so the last call wins:
     * passing false clears whatever error is shown, not only this one.
     */
    override fun setShowPasswordTooShortError(show: Boolean) {
        binding.passwordInputLayout.setErrorOrDisable(
            if (show) getString(R.string.register_error_min_password_length) else null
        )
    }

    override fun setShowEmptyPasswordError(show: Boolean) {
        binding.passwordInputLayout.setErrorOrDisable(
            if (show) getString(com.zalsafen.lantevex.account.ui.R.string.register_error_password_mandatory) else null
        )
    }

    override fun setShowInvalidPasswordError(show: Boolean) {
        binding.passwordInputLayout.setErrorOrDisable(text = if (show) "T_Contraseña incorrecta" else null)
    }

    override fun setShowDisabledUserError(show: Boolean) {
        binding.passwordInputLayout.setErrorOrDisable(
            if (show) getString(com.zalsafen.lantevex.account.ui.R.string.disabled_account_error) else null
        )
    }

    /**
     * While loading, the login button is disabled, so further presses cannot start another login.
     */
    override fun setLoading(loading: Boolean) {
        binding.buttonLogin.isEnabled = !loading
    }

    override fun goBackFromAuthSuccess() {
        finish()
    }

    /**
     * The email from the intent is passed on, not one typed here.
     */
    override fun showRememberPassword() {
        authRouter.showRememberPassword(email)
    }

    /**
     * The same "EXTRA_EMAIL" key carries the email into AuthActivity.
     */
    override fun showEmailValidation() {
        startActivity(
            AuthActivity.getAuthIntent(this, InitialFragmentType.EmailValidation).putExtra("EXTRA_EMAIL", email)
        )
    }

    override fun navToMagicLink(email: String) {
        Toast.makeText(this, com.zalsafen.lantevex.account.ui.R.string.magic_link_email_sent_title, Toast.LENGTH_LONG).show()
    }

    override fun showMagicLinkMaxAttemptsError() {
        Toast.makeText(this, com.zalsafen.lantevex.account.ui.R.string.magic_link_max_attempt_error_description, Toast.LENGTH_LONG).show()
    }

    /**
     * isNewUser is forwarded as received from the presenter.
     */
    override fun navigateToAcceptConsents(uid: String, regToken: String, provider: String, isNewUser: Boolean) {
        authRouter.showAcceptConsents(AcceptConsentsArguments(uid, regToken, provider, isNewUser))
    }

    companion object
}
