package com.zalsafen.lantevex.account.view.ui.singleentry

import android.os.Bundle
import com.zalsafen.lantevex.account.ui.R
import com.zalsafen.lantevex.account.ui.databinding.ActivitySingleEntryMailBinding
import com.zalsafen.lantevex.account.view.presenter.SingleEntryMailPresenter
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.utils.extensions.setErrorOrDisable
import org.koin.android.ext.android.inject

class SingleEntryMailActivity : BaseActivity(), SingleEntryMailView {
    // region View

    lateinit var binding: ActivitySingleEntryMailBinding

    // endregion

    // region injections
    private val presenter: SingleEntryMailPresenter by inject()

    // endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Assigned before bindView because the error callbacks read the lateinit binding, and
        // reading it unset throws.
        binding = ActivitySingleEntryMailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        presenter.bindView(this)

        binding.socialLoginComponentLogin.hideOrContent()

        bindListeners()
    }

    private fun bindListeners() {
        with(binding) {
            header.authClose.setOnClickListener { onBackPressed() }
            continueButton.setOnClickListener {
                // The text is read on each click, so the latest input is sent.
                presenter.onContinueWithEmail(mailInput.text.toString())
            }
        }
    }

    override fun showInternetError() {
        // No-op
    }

    override fun showGenericError() {
        // No-op
    }

    override fun onInputEmailInvalidError() {
        binding.mailInputLayout.setErrorOrDisable(getString(R.string.register_error_mail_format))
    }

    override fun onClearInputEmailError() {
        binding.mailInputLayout.setErrorOrDisable(null)
    }

    companion object
}
