/*
 * Shows the password-recovery confirmation screen as a Compose component inside a view-binding
 * layout held by a fragment. newInstance supplies the email as an Arguments value stored in a
 * field rather than in the fragment's Bundle, so it lives only in this instance. Both button
 * callbacks go to a Koin-injected view model built with the host activity. Each resume sets the
 * AuthActivity title.
 */
package com.zalsafen.lantevex.account.recoverpassword.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.fragment.app.Fragment
import com.fenlelia.lantevex.account.ui.components.RememberPasswordConfirmationComponent
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.account.recoverpassword.viewmodel.RecoverPasswordConfirmationViewModel
import com.zalsafen.lantevex.account.ui.R
import com.zalsafen.lantevex.account.ui.databinding.FragmentRecoverPasswordConfirmationBinding
import com.zalsafen.lantevex.account.view.ui.AuthActivity
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class RecoverPasswordConfirmationFragment : Fragment() {

    /**
     * Set in onCreateView, and reading binding before then throws a NullPointerException.
     */
    private var _binding: FragmentRecoverPasswordConfirmationBinding? = null
    private val binding
        get() = _binding!!

    /**
     * Starts with an empty email until setArguments replaces it.
     */
    private var arguments: Arguments = Arguments()

    private val viewModel: RecoverPasswordConfirmationViewModel by inject {
        // The view model receives the host activity; the delegate is lazy, so this first runs in
        // composition, after the fragment is attached. Each fragment builds its own.
        parametersOf(activity)
    }

    private val authActivity: AuthActivity?
        get() = activity as? AuthActivity

    companion object {

        fun newInstance(
            arguments: Arguments
        ): RecoverPasswordConfirmationFragment = RecoverPasswordConfirmationFragment().apply {
            // Resolves to this class's setArguments(Arguments) overload, not
            // Fragment.setArguments(Bundle), so nothing reaches the fragment's Bundle.
            setArguments(arguments)
        }
    }

    data class Arguments(
        val email: String = ""
    )

    fun setArguments(arguments: Arguments) {
        this.arguments = arguments
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentRecoverPasswordConfirmationBinding.inflate(inflater, container, false)
        binding.rememberPasswordConfirmationScreen.setContent {
            RETheme {
                // Keying remember on viewModel keeps one function reference across recompositions,
                // so the component is not handed a new lambda each time.
                val openMail: () -> Unit = remember(viewModel) { viewModel::openMail }
                // The email is read when the button is pressed, not when the lambda is built, so
                // it reflects the latest setArguments call.
                val goToLogin: () -> Unit =
                    remember(this) { { viewModel.goToLogin(arguments.email) } }

                RememberPasswordConfirmationComponent(
                    openMail,
                    goToLogin
                )
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back to this fragment restores its title in the
        // shared AuthActivity.
        authActivity?.setAuthTitle(R.string.remember_password_confirmation_title)
    }
}
