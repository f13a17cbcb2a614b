package com.zalsafen.lantevex.account.view.ui.singleentry

import android.os.Bundle
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.zalsafen.lantevex.account.ui.R
import com.zalsafen.lantevex.account.ui.databinding.ActivitySingleEntryRegisterBinding
import com.zalsafen.lantevex.account.view.presenter.SingleEntryRegisterPresenter
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.utils.extensions.setErrorOrDisable
import org.koin.android.ext.android.inject

class SingleEntryRegisterActivity : BaseActivity(), SingleEntryRegisterView {

    /**
     * Resolved from Koin on first use. SYNCHRONIZED makes concurrent first accesses share one
     * instance.
     */
    private val presenter: SingleEntryRegisterPresenter by
        inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    lateinit var binding: ActivitySingleEntryRegisterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned before bindViews and bindListeners run, because reading the
        // lateinit property earlier throws UninitializedPropertyAccessException.
        binding = ActivitySingleEntryRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        bindViews()

        bindListeners()
    }

    private fun bindViews() {
        binding.composeView.apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, not
            // when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SingleEntryRegisterActivity()
            }
        }
    }

    private fun bindListeners() {
        binding
            .header
            .authClose
            .setOnClickListener {
                onBackPressed()
            }
        binding
            .buttonCreate
            .setOnClickListener {
                // Null field text is passed through unchanged, and the presenter validates it.
                // Errors come back through the on...Error callbacks below.
                presenter.registerUser(
                    email = binding.emailInput.text?.toString(),
                    password = binding.passwordInput.text?.toString(),
                    isLegalCheckBoxChecked = binding.registerAcceptLegalConditions.isLegalCheckBoxChecked
                )
            }
    }

    override fun onNameEmptyError() {
        binding.nameInputLayout.setErrorOrDisable(getString(R.string.register_error_name_mandatory))
    }

    override fun onClearNameError() {
        // Passing null removes the error shown on the layout.
        binding.nameInputLayout.setErrorOrDisable(null)
    }

    override fun onPasswordEmptyError() {
        binding.passwordInputLayout.setErrorOrDisable(getString(R.string.register_error_password_mandatory))
    }

    override fun onPasswordLengthError() {
        binding.passwordInputLayout.setErrorOrDisable(
            getString(com.zalsafen.lantevex.baseui.R.string.register_error_min_password_length)
        )
    }

    override fun onClearPasswordError() {
        binding.passwordInputLayout.setErrorOrDisable(null)
    }

    override fun showInternetError() {

    }

    override fun showGenericError() {

    }

    companion object
}
