/*
 * Shows the password-recovery screen inside its host auth activity and passes the user's email to
 * RememberPasswordViewModel. Arguments set through newInstance supply the starting email and the
 * isMyAccount flag, which onViewShown receives once the view exists. Each state from the view
 * model redraws a Compose view, switches the activity's loading overlay or shows an error banner.
 * Side effects become field errors held in mailInputError, banners, or navigation to the
 * confirmation or magic-link screens. The email text lives in mailInput, which the composable and
 * the request builder share.
 */
package com.zalsafen.lantevex.account.view.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.fenlelia.lantevex.account.presentation.model.FormTextViewModel
import com.fenlelia.lantevex.account.presentation.model.RecoverPasswordUiModel
import com.fenlelia.lantevex.account.ui.components.RememberPasswordComponent
import com.fenlelia.lantevex.account.ui.components.RememberPasswordMailInputError
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.account.recoverpassword.view.RecoverPasswordConfirmationFragment
import com.zalsafen.lantevex.account.ui.R
import com.zalsafen.lantevex.account.ui.databinding.FragmentRememberPasswordBinding
import com.zalsafen.lantevex.account.view.presenter.RememberPasswordSideEffect
import com.zalsafen.lantevex.account.view.presenter.RememberPasswordState
import com.zalsafen.lantevex.account.view.presenter.RememberPasswordViewModel
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.realestate.ui.components.RELoading
import org.koin.android.ext.android.inject

class RememberPasswordFragment : Fragment() {

    companion object {

        /**
         * Stores the Arguments object in this class's own private field, not in a Bundle.
         */
        fun newInstance(arguments: RememberPasswordViewModel.Arguments): RememberPasswordFragment = RememberPasswordFragment().apply {
            this.arguments = arguments
        }

    }

    private var _binding: FragmentRememberPasswordBinding? = null
    /**
     * Non-null accessor, valid only between onCreateView, which sets _binding, and onDestroyView,
     * which clears it.
     */
    private val binding get() = _binding!!

    /**
     * Null when the fragment is created without newInstance; onViewCreated then uses default
     * Arguments.
     */
    private var arguments: RememberPasswordViewModel.Arguments? = null

    private val viewModel: RememberPasswordViewModel by inject()

    /**
     * Compose state handed to RememberPasswordComponent, so typing updates it and the value seeded
     * in onViewCreated appears in the field.
     */
    private val mailInput = mutableStateOf("")
    /**
     * Null means no error under the field; the showError* helpers set one of three errors.
     */
    private val mailInputError = mutableStateOf<RememberPasswordMailInputError?>(null)

    /**
     * Null when the fragment is detached or hosted by another activity, and every call made
     * through it is then skipped.
     */
    private val authActivity: AuthActivity?
        get() = activity as? AuthActivity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentRememberPasswordBinding.inflate(inflater, container, false).also {
        _binding = it

        // Each emitted state replaces the whole content of the Compose view.
        viewModel.state.handleState(lifecycleScope, lifecycle) { state ->
            binding.rememberPasswordComposeView.setContent {
                RETheme {
                    when (state) {
                        is BaseViewModel.UiState.Success -> when (state.data) {
                            is RememberPasswordState.RememberPasswordLoaded -> RememberPasswordComponent(
                                inputState = mailInput,
                                errorState = mailInputError,
                                onRecoverPasswordClick = {
                                    viewModel.onRememberPassword(initializeRecoverPasswordUiModel())
                                },
                                onMagicLinkClick = {
                                    viewModel.onMagicLink(initializeRecoverPasswordUiModel())
                                }
                            )
                            // Loading and Idle draw nothing themselves; they only switch the host
                            // activity's loading overlay on or off.
                            RememberPasswordState.Loading -> authActivity?.setLoading(true)
                            RememberPasswordState.Idle -> authActivity?.setLoading(false)
                        }
                        BaseViewModel.UiState.Error.GenericError -> showGenericError()
                        is BaseViewModel.UiState.Error.CustomError -> showGenericError()
                        BaseViewModel.UiState.Error.NetworkError -> showInternetError()
                        // Only an unauthorized error ends the session; CustomError gets the same
                        // generic banner as GenericError.
                        BaseViewModel.UiState.Error.UnauthorizedError -> logout()
                        // Shows a local spinner until the first non-initial state arrives.
                        BaseViewModel.UiState.Initial -> RELoading()
                    }
                }
            }

            // Validation errors from a request come through here as one-off events and go to the
            // field error, while GenericError shows a banner.
            viewModel.sideEffect.handleSideEffect(lifecycleScope, this) { uiEvent ->
                when (uiEvent) {
                    is RememberPasswordSideEffect.GenericError -> showGenericError()
                    is RememberPasswordSideEffect.Error -> showErrors(uiEvent.recoverPasswordUiModel)
                    is RememberPasswordSideEffect.ShowRecoverPasswordConfirmation -> {
                        // The confirmation gets the current field text untrimmed, while the
                        // request was built from the trimmed value.
                        authActivity?.showRecoverPasswordConfirmation(RecoverPasswordConfirmationFragment.Arguments(mailInput.value))
                    }
                    is RememberPasswordSideEffect.NavigateToMagicLink -> navigateToMagicLink(uiEvent.email)
                    RememberPasswordSideEffect.MagicLinkMaxAttempsError -> showMagicLinkMaxAttemptsError()
                }
            }
        }
    }.root

    private fun navigateToMagicLink(email: String) {
        authActivity?.goToMagicLinkFragment(email)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference; binding throws if it is read after this point.
        _binding = null

    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, so the title comes back when this screen is shown again.
        authActivity?.setAuthTitle(R.string.remember_password_title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Defaults apply when newInstance was not used.
        val arguments = this.arguments ?: RememberPasswordViewModel.Arguments()
        viewModel.onViewShown(arguments.isMyAccount)
        // Runs on each view creation, so the field is reset to the initial email whenever the view
        // is rebuilt.
        mailInput.value = arguments.initialEmail
    }

    private fun initializeRecoverPasswordUiModel(): RecoverPasswordUiModel {
        return RecoverPasswordUiModel(
            FormTextViewModel(mailInput.value.trim())
        )
    }

    private fun showErrors(uiModel: RecoverPasswordUiModel) {
        val error = uiModel.mail.error
        // A null error sets nothing, so an error already shown under the field stays there.
        if (error != null) {
            when (error) {
                FormTextViewModel.Error.Mandatory -> showErrorValidateMail()
                FormTextViewModel.Error.WrongFormat -> showErrorFormattedMail()
                FormTextViewModel.Error.InvalidLoginId -> showErrorMailDoesNotExist()
                // MinLength has no message for this field and is ignored.
                FormTextViewModel.Error.MinLength -> Unit
            }
        }
    }

    private fun showErrorValidateMail() {
        mailInputError.value = RememberPasswordMailInputError.Blank
    }

    private fun showErrorFormattedMail() {
        mailInputError.value = RememberPasswordMailInputError.BadFormatted
    }

    private fun showErrorMailDoesNotExist() {
        mailInputError.value = RememberPasswordMailInputError.NotExists
    }

    private fun showGenericError() {
        authActivity?.showError(
            R.string.auth_generic_error,
            com.zalsafen.lantevex.baseui.R.string.banner_feedback_understood_button
        )
    }

    private fun showInternetError() {
        authActivity?.showError(
            com.zalsafen.lantevex.baseui.R.string.connectionInternetFailedTitle,
            com.zalsafen.lantevex.baseui.R.string.banner_feedback_understood_button
        )
    }

    private fun showMagicLinkMaxAttemptsError() {
        // The activity is needed twice, for the banner and for the dismiss callback, so it is
        // captured once; the method returns without showing anything if the host is not an
        // AuthActivity.
        val activity = activity as? AuthActivity ?: return
        activity.showError(
            R.string.magic_link_max_attempt_error_description,
            com.zalsafen.lantevex.baseui.R.string.banner_feedback_error_dismiss_button,
            { activity.dismissFeedback() },
            title = R.string.magic_link_max_attempt_error_title
        )
    }

    private fun logout() {
        (activity as BaseActivity).logout()
    }
}
