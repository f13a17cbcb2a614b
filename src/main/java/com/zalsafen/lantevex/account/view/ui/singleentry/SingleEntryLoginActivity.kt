package com.zalsafen.lantevex.account.view.ui.singleentry

import android.os.Bundle
import com.zalsafen.lantevex.account.ui.databinding.ActivitySingleEntryLoginBinding
import com.zalsafen.lantevex.account.view.presenter.SingleEntryLoginPresenter
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.utils.extensions.setErrorOrDisable
import com.zalsafen.lantevex.baseui.R
import org.koin.android.ext.android.inject

class SingleEntryLoginActivity : BaseActivity(), SingleEntryLoginView {
    // region View

    lateinit var binding: ActivitySingleEntryLoginBinding

    // endregion

    // region injections
    private val presenter: SingleEntryLoginPresenter by inject()

    // endregion

    private val email: String by lazy {
        // Falls back to an empty string when the extras or the key are absent, so doLogin never
        // receives null.
        intent.extras?.getString("EXTRA_EMAIL") ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Assigned before bindView and bindListeners because the view callbacks and listeners read
        // the lateinit binding, and reading it unset throws.
        binding = ActivitySingleEntryLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The presenter is bound before any listener exists, so a click always reaches a presenter
        // that has this view.
        presenter.bindView(this)

        bindListeners()
    }

    private fun bindListeners() {
        with(binding) {
            header.authClose.setOnClickListener { onBackPressed() }

            buttonLogin.setOnClickListener {
                // The password is read at click time, so the latest input is sent with the email
                // from the intent.
                presenter.doLogin(email, passwordInput.text.toString())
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

    override fun onClearInputPasswordError() {
        binding.passwordInputLayout.setErrorOrDisable(null)
    }

    override fun onInputPasswordLengthError() {
        binding.passwordInputLayout.setErrorOrDisable(getString(R.string.register_error_min_password_length))
    }

    override fun onInputPasswordEmptyError() {
        binding.passwordInputLayout.setErrorOrDisable(getString(com.zalsafen.lantevex.account.ui.R.string.register_error_password_mandatory))
    }

    override fun onInvalidPassword() {
        binding.passwordInputLayout.setErrorOrDisable(text = "T_Contraseña incorrecta")
    }

    companion object
}
