/*
 * A screen that lets a user set a new password using a token, with Compose UI hosted in a
 * view-binding ComposeView. The token goes from newInstance into arguments, is kept across
 * recreation by onSaveInstanceState and onCreate, and reaches viewModel.changePassword when the
 * user clicks continue. The view model's state and side effects come back as changes to three
 * Compose MutableState fields, which redraw the UI, or as calls on the host AuthActivity.
 * Lifecycle callbacks also set the activity's title and close-button behaviour.
 */
package com.zalsafen.lantevex.account.changepassword.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.fenlelia.lantevex.account.presentation.viewmodel.ChangePasswordSideEffect
import com.fenlelia.lantevex.account.presentation.viewmodel.ChangePasswordViewModel
import com.fenlelia.lantevex.account.ui.components.ChangePasswordComponent
import com.fenlelia.lantevex.account.ui.components.ChangePasswordInputError
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.account.ui.R
import com.zalsafen.lantevex.account.ui.databinding.FragmentChangePasswordBinding
import com.zalsafen.lantevex.account.view.ui.AuthActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ChangePasswordFragment : Fragment() {

    /**
     * newInstance sets this and the saved state restores it on recreation; the continue click
     * reads the token from it, so the fragment must be created through newInstance.
     */
    lateinit var arguments: Arguments

    data class Arguments(
        val token: String = ""
    )

    /**
     * The view model comes from Koin, which receives the host activity as a parameter.
     */
    private val viewModel: ChangePasswordViewModel by viewModel { parametersOf(activity) }

    private var _binding: FragmentChangePasswordBinding? = null
    /**
     * This getter throws outside the span from onCreateView to onDestroyView, because _binding is
     * null before and after it.
     */
    private val binding get() = _binding!!

    /**
     * Null means no input error is shown; side effects below set a specific error or clear it.
     */
    private val errorState = mutableStateOf<ChangePasswordInputError?>(null)

    private val isSuccessDialogVisibleState = mutableStateOf(false)

    private val isTokenErrorModalVisibleState = mutableStateOf(false)


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChangePasswordBinding.inflate(inflater, container, false)
        // Collection below is tied to the view lifecycle, not the fragment's, so it stops when the
        // view is destroyed.
        val viewLifecycle = viewLifecycleOwner

        binding.changePasswordComposeView.setContent {
            RETheme {
                // Combines the password typed in the component with the token from arguments.
                val onContinueClick = { password: String ->
                    viewModel.changePassword(password, arguments.token)
                }

                ChangePasswordComponent(
                    errorState = errorState,
                    onChangePassword = onContinueClick,
                )

                if (isSuccessDialogVisibleState.value) {
                    // Leaving the dialog goes to the mail screen with force = true.
                    PasswordChangedDialog(
                        onNavToLogin = {
                            getAuthActivity()?.goToMailFragment(force = true)
                        }
                    )
                }

                if (isTokenErrorModalVisibleState.value) {
                    // The modal receives the MutableState itself rather than a Boolean, so it can
                    // change its own visibility.
                    InvalidTokenModal(
                        modalState = isTokenErrorModalVisibleState,
                        onConfirmPressed = {
                            getAuthActivity()?.goToRememberFragment()
                        },
                        onClosedPressed = {
                            getAuthActivity()?.goToMailFragment(force = true)
                        },
                    )
                }
            }

            // Branch order matters: NetworkError and UnauthorizedError match before the generic
            // Error branch. For example, NetworkError shows the internet banner, and only other
            // Error subtypes get the generic banner. CustomError is ignored here, and so are
            // non-error states.
            viewModel.state.handleState(viewLifecycle.lifecycleScope, viewLifecycle.lifecycle) { state ->
                when (state) {
                    is BaseViewModel.UiState.Error.CustomError -> Unit // Do nothing
                    BaseViewModel.UiState.Error.NetworkError -> showInternetError()
                    BaseViewModel.UiState.Error.UnauthorizedError -> getAuthActivity()?.logout()
                    is BaseViewModel.UiState.Error -> showGenericError()
                    else -> Unit
                }
            }

            // Each validation side effect maps to exactly one ChangePasswordInputError, and
            // ClearFieldsError removes it. Loading toggles the activity's loading indicator, and
            // any effect not listed shows the generic error.
            viewModel.sideEffect.handleSideEffect(viewLifecycle.lifecycleScope, viewLifecycle) { sideEffect ->
                when (sideEffect) {
                    ChangePasswordSideEffect.ClearFieldsError -> errorState.value = null
                    ChangePasswordSideEffect.PasswordInvalidLength -> errorState.value =
                        ChangePasswordInputError.InvalidLength
                    ChangePasswordSideEffect.MissingNumber -> errorState.value =
                        ChangePasswordInputError.MissingNumber
                    ChangePasswordSideEffect.MissingLowercase -> errorState.value =
                        ChangePasswordInputError.MissingLowercase
                    ChangePasswordSideEffect.MissingUppercase -> errorState.value =
                        ChangePasswordInputError.MissingUppercase
                    ChangePasswordSideEffect.MissingSpecialCharacter -> errorState.value =
                        ChangePasswordInputError.MissingSpecialCharacter
                    ChangePasswordSideEffect.PasswordChangedSuccess ->
                        isSuccessDialogVisibleState.value = true
                    is ChangePasswordSideEffect.Loading -> getAuthActivity()?.setLoading(
                        sideEffect.visible
                    )
                    ChangePasswordSideEffect.ServerError -> showGenericError()
                    ChangePasswordSideEffect.InvalidTokenError ->
                        isTokenErrorModalVisibleState.value = true
                    else -> showGenericError()
                }
            }
        }


        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The token is restored only if one was saved. On first creation savedInstanceState is
        // null, so the value set by newInstance stays.
        savedInstanceState?.getString(KEY_TOKEN)?.let { arguments = Arguments(token = it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The guard is needed because reading an uninitialized lateinit property throws.
        if (::arguments.isInitialized) outState.putString(KEY_TOKEN, arguments.token)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after every view creation, including when the view is rebuilt after coming
        // back from the back stack.
        viewModel.onViewShown()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views after they are destroyed.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // The close button finishes the whole auth activity while this screen is started, and
        // onStop puts back the default behaviour.
        getAuthActivity()?.onCloseButtonListener {
            getAuthActivity()?.finish()
        }
    }

    override fun onStop() {
        super.onStop()
        // Puts back the default close-button handling that onStart replaced.
        getAuthActivity()?.setCloseButtonDefaultClick()
    }

    override fun onResume() {
        super.onResume()
        // The title is set on every resume, so it is correct again when this screen returns to the
        // front.
        getAuthActivity()?.setAuthTitle(R.string.change_password_title)
    }

    private fun showGenericError() {
        getAuthActivity()?.showError(
            message = com.zalsafen.lantevex.baseui.R.string.error_generic_title,
            rightButtonText = com.zalsafen.lantevex.baseui.R.string.banner_feedback_understood_button
        )
    }

    private fun showInternetError() {
        getAuthActivity()?.showError(
            message = com.zalsafen.lantevex.baseui.R.string.connectionInternetFailedTitle,
            rightButtonText = com.zalsafen.lantevex.baseui.R.string.banner_feedback_understood_button
        )
    }

    private fun getAuthActivity(): AuthActivity? {
        // Returns null when the fragment is detached or hosted by another activity, so every ?.
        // call that uses it is skipped in those cases.
        return activity as? AuthActivity
    }

    companion object {
        /**
         * Bundle key under which the token is saved and restored.
         */
        private const val KEY_TOKEN = "change_password_token"

        /**
         * The only shown way to set arguments before the fragment is first created.
         */
        fun newInstance(token: String) = ChangePasswordFragment().apply {
            arguments = Arguments(token = token)
        }
    }
}
