/*
 * Fragment that hosts a Compose MagicLinkComponent inside its view binding. The e-mail comes from
 * the arguments set by newInstance, and the open-mail tap goes to MagicLinkViewModel.openMail.
 * onResume sets the activity's title whenever the step comes back into view.
 */
package com.zalsafen.lantevex.account.magiclink.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.fenlelia.lantevex.account.presentation.viewmodel.MagicLinkViewModel
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.account.ui.R
import com.zalsafen.lantevex.account.ui.databinding.FragmentMagicLinkBinding
import com.zalsafen.lantevex.account.view.ui.AuthActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The step of AuthActivity shown after a magic link was sent: it shows the address the link went
 * to and opens the mail app.
 */
class MagicLinkFragment : Fragment() {

    private var _binding: FragmentMagicLinkBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding
        get() = _binding!!

    /**
     * The hosting activity is passed as a Koin parameter when the view model is first created, so
     * the fragment must be attached at that moment.
     */
    private val viewModel: MagicLinkViewModel by viewModel { parametersOf(requireActivity()) }

    private val authActivity: AuthActivity?
        get() = activity as? AuthActivity

    /**
     * A missing argument gives an empty address instead of null.
     */
    private val email: String
        get() = arguments?.getString(ARG_EMAIL).orEmpty()

    companion object {
        private const val ARG_EMAIL = "email"

        fun newInstance(email: String): MagicLinkFragment = MagicLinkFragment().apply {
            arguments = bundleOf(ARG_EMAIL to email)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMagicLinkBinding.inflate(inflater, container, false)
        binding.composeView.setContent {
            RETheme {
                MagicLinkComponent(
                    email = email,
                    onOpenEmailClick = viewModel::openMail
                )
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Done on every resume so the title comes back when the user returns to this step; it is
        // skipped when the host is not an AuthActivity.
        authActivity?.setAuthTitle(R.string.magic_link_email_sent_title)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped to let go of the old view
        // hierarchy.
        _binding = null
    }
}
