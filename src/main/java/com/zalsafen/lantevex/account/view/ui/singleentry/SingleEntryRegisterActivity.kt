/*
 * Hosts the email-and-password registration screen. It inflates a view binding, hands itself to a
 * presenter, and sends the create button's field values on to that presenter. The presenter
 * answers through the view callbacks, which set or clear errors on the name and password layouts,
 * turn the button on or off, show a toast or open the email validation flow. All password messages
 * share one error slot on the password layout, so the latest callback decides what is shown.
 */
package com.zalsafen.lantevex.account.view.ui.singleentry

import android.os.Bundle
import android.widget.Toast
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.zalsafen.lantevex.account.ui.R
import com.zalsafen.lantevex.account.ui.databinding.ActivitySingleEntryRegisterBinding
import com.zalsafen.lantevex.account.view.presenter.SingleEntryRegisterPresenter
import com.zalsafen.lantevex.account.view.ui.AuthActivity
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.utils.extensions.setErrorOrDisable
import com.zalsafen.lantevex.base.utils.view.hideKeyboard
import com.zalsafen.lantevex.navigation.account.model.InitialFragmentType
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class SingleEntryRegisterActivity : BaseActivity(), SingleEntryRegisterView {

    /**
     * Resolved lazily on first use, which happens in onCreate. The activity is passed both as an
     * injection parameter and later through bindView.
     */
    private val presenter: SingleEntryRegisterPresenter by
        inject(mode = LazyThreadSafetyMode.SYNCHRONIZED) { parametersOf(this) }

    lateinit var binding: ActivitySingleEntryRegisterBinding

    /**
     * Order matters here. The binding must exist before bindView and onViewShown, because
     * presenter callbacks write straight into binding views. The listeners are attached before
     * onViewShown lets the presenter act.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySingleEntryRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        presenter.bindView(this)

        bindViews()

        bindListeners()
        presenter.onViewShown()
    }

    private fun bindViews() {
        binding.composeView.apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, not when
            // the view detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent(ComposableSingletonsSingleEntryRegisterActivity.themedAdviceCardLambda)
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
                // Empty field text is passed as "", and the presenter validates it.
                // Errors come back through the view callbacks below.
                presenter.onCreateAccountPressed(
                    email = binding.emailInput.text?.toString().orEmpty(),
                    password = binding.passwordInput.text?.toString().orEmpty()
                )
            }
    }

    fun onNameEmptyError() {
        binding.nameInputLayout.setErrorOrDisable(getString(R.string.register_error_name_mandatory))
    }

    fun onClearNameError() {
        binding.nameInputLayout.setErrorOrDisable(null)
    }

    override fun setShowEmptyPasswordError(show: Boolean) {
        binding.passwordInputLayout.setErrorOrDisable(if (show) getString(R.string.register_error_password_mandatory) else null)
    }

    override fun setShowPasswordTooShortError(show: Boolean) {
        binding.passwordInputLayout.setErrorOrDisable(
            if (show) getString(com.zalsafen.lantevex.baseui.R.string.register_error_min_password_length) else null
        )
    }

    override fun setMissingUppercase(missingUppercase: Boolean) = updateMissingRequirement("uppercase", missingUppercase)

    override fun setMissingLowercase(missingLowercase: Boolean) = updateMissingRequirement("lowercase", missingLowercase)

    override fun setMissingNumber(missingNumber: Boolean) = updateMissingRequirement("number", missingNumber)

    override fun setMissingSpecialCharacters(missingSpecialCharacters: Boolean) =
        updateMissingRequirement("special", missingSpecialCharacters)

    /**
     * Holds the names of password rules currently reported as unmet. The requirements error stays
     * up while any entry remains, so one rule passing does not hide others that still fail.
     */
    private val missingPasswordRequirements = mutableSetOf<String>()

    /**
     * Example: if uppercase and number are both missing, the set holds two names.
     * setMissingNumber(false) drops it to one and the error stays. setMissingUppercase(false) then
     * empties it and clears the error. This writes the same layout as the empty and too-short
     * messages, so a clear here removes those too.
     */
    private fun updateMissingRequirement(name: String, missing: Boolean) {
        if (missing) missingPasswordRequirements.add(name) else missingPasswordRequirements.remove(name)
        setPasswordRequirementsError(missingPasswordRequirements.isNotEmpty())
    }

    private fun setPasswordRequirementsError(show: Boolean) {
        binding.passwordInputLayout.setErrorOrDisable(if (show) getString(R.string.requirements_invalid_password_error) else null)
    }

    /**
     * Disabling the button while loading stops a second create request until the presenter turns
     * loading off.
     */
    override fun setLoading(loading: Boolean) {
        binding.buttonCreate.isEnabled = !loading
    }

    override fun showErrorIdentifierExists() {
        Toast.makeText(this, R.string.register_error_user_identifier_exists, Toast.LENGTH_LONG).show()
    }

    /**
     * The email is read from the field at the moment of navigation and passed to the validation
     * screen under EXTRA_EMAIL.
     */
    override fun showEmailValidation() {
        startActivity(
            AuthActivity.getAuthIntent(this, InitialFragmentType.EmailValidation)
                .putExtra("EXTRA_EMAIL", binding.emailInput.text?.toString().orEmpty())
        )
    }

    override fun hideKeyboard() {
        binding.root.hideKeyboard()
    }

    /**
     * Emptying the set means later requirement updates start from no unmet rules, instead of
     * keeping names from before the clear.
     */
    override fun onClearPasswordError() {
        missingPasswordRequirements.clear()
        binding.passwordInputLayout.setErrorOrDisable(null)
    }

    override fun showInternetError() {

    }

    override fun showGenericError() {

    }

    companion object
}
