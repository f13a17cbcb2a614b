/*
 * Collects an email and passes it to the injected presenter, which decides between the login and
 * register flows and reports errors and loading state back through SingleEntryMailView. Both flows
 * are started with the email under "EXTRA_EMAIL", the key SingleEntryLoginActivity reads. onCreate
 * inflates the binding, binds the presenter and only then calls onViewShown, so that callbacks
 * find a ready view.
 */
package com.zalsafen.lantevex.account.view.ui.singleentry

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.zalsafen.lantevex.account.ui.R
import com.zalsafen.lantevex.account.ui.databinding.ActivitySingleEntryMailBinding
import com.zalsafen.lantevex.account.view.presenter.SingleEntryMailPresenter
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.utils.extensions.setErrorOrDisable
import com.zalsafen.lantevex.navigation.account.AuthRouter
import com.zalsafen.lantevex.navigation.account.model.AcceptConsentsArguments
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class SingleEntryMailActivity : BaseActivity(), SingleEntryMailView {
    // region View

    lateinit var binding: ActivitySingleEntryMailBinding

    // endregion

    // region injections
    private val presenter: SingleEntryMailPresenter by inject { parametersOf(this) }

    /**
     * This activity is passed as a Koin parameter to the router, and the presenter above receives
     * it the same way.
     */
    private val authRouter: AuthRouter by inject { parametersOf(this) }

    // endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySingleEntryMailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        presenter.bindView(this)
        // Called after bindView, so any result it reports reaches this activity.
        presenter.onViewShown()

        binding.socialLoginComponentLogin.hideOrContent()

        bindListeners()
    }

    private fun bindListeners() {
        with(binding) {
            header.authClose.setOnClickListener { onBackPressed() }
            continueButton.setOnClickListener {
                // The text is read when the button is pressed, and validation is left to the
                // presenter.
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

    /**
     * Both email error setters share mailInputLayout, so show=false clears any error currently on
     * the field.
     */
    override fun setShowInvalidEmailError(show: Boolean) {
        binding.mailInputLayout.setErrorOrDisable(if (show) getString(R.string.register_error_mail_format) else null)
    }

    override fun setShowEmptyEmailError(show: Boolean) {
        binding.mailInputLayout.setErrorOrDisable(if (show) getString(R.string.register_error_mail_mandatory) else null)
    }

    override fun clearInputEmailError() {
        binding.mailInputLayout.setErrorOrDisable(null)
    }

    override fun setLoading(show: Boolean) {
        // The continue button is disabled while loading, which blocks repeat submissions.
        binding.continueButton.isEnabled = !show
    }

    override fun showSingleEntryLoginFlow(email: String) {
        // If this key differed from the one SingleEntryLoginActivity reads, that screen would fall
        // back to an empty email.
        startActivity(Intent(this, SingleEntryLoginActivity::class.java).putExtra("EXTRA_EMAIL", email))
    }

    override fun showSingleEntryRegisterFlow(email: String) {
        startActivity(Intent(this, SingleEntryRegisterActivity::class.java).putExtra("EXTRA_EMAIL", email))
    }

    override fun goBack() {
        finish()
    }

    override fun showMagicLinkInvalid() {
        Toast.makeText(this, R.string.magic_link_timeout_error_description, Toast.LENGTH_LONG).show()
    }

    override fun navigateToAcceptConsents(uid: String, regToken: String, provider: String) {
        // This path always passes isNewUser as false.
        authRouter.showAcceptConsents(AcceptConsentsArguments(uid, regToken, provider, isNewUser = false))
    }

    companion object
}
