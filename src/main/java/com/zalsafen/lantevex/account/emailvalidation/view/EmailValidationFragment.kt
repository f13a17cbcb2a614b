/*
 * Shows the email-validation screen inside an AuthActivity and turns view-model side effects into
 * banners or navigation. onCreateView reads the email, source and optional token from the
 * arguments, resolves the router and builds the Compose UI. It then reports the screen to the view
 * model. A LaunchedEffect watches the side-effect flow: a sent email shows the success banner, an
 * error shows the generic error banner and a validated email opens home. The banner flags live in
 * fields shared by that effect, the open-email fallback and the auto-dismissing banners.
 */
package com.zalsafen.lantevex.account.emailvalidation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenlelia.lantevex.account.presentation.viewmodel.EmailValidationSideEffect
import com.fenlelia.lantevex.account.presentation.viewmodel.EmailValidationViewModel
import com.fenlelia.lantevex.account.router.EmailValidationRouter
import com.fenlelia.lantevex.account.ui.components.EmailValidationComponent
import com.fenlelia.lantevex.ui.components.BannerType
import com.fenlelia.lantevex.ui.components.LantevexBanner
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.account.ui.R
import com.zalsafen.lantevex.account.ui.databinding.FragmentEmailValidationBinding
import com.zalsafen.lantevex.account.view.ui.AuthActivity
import com.zalsafen.realestate.ui.components.REAutoDismiss
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class EmailValidationFragment : Fragment() {

    /**
     * Created lazily on first use, with the host activity passed as the Koin parameter.
     */
    private val emailValidationViewModel by viewModel<EmailValidationViewModel> { parametersOf(activity) }

    private lateinit var binding: FragmentEmailValidationBinding
    private lateinit var router: EmailValidationRouter

    /**
     * The state holders themselves, not their values, go to REAutoDismiss and LantevexBanner, so
     * those composables read the same objects the side-effect handler sets.
     */
    private val showErrorBanner = mutableStateOf(false)
    private val showSuccessBanner = mutableStateOf(false)

    private fun getAuthActivity(): AuthActivity? = activity as? AuthActivity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEmailValidationBinding.inflate(inflater, container, false)

        // Email and source are required, so a missing key throws IllegalStateException and the
        // view is never built. The token may be absent and then reaches onViewShown as null.
        val email = arguments?.getString("EXTRA_EMAIL") ?: error("Email is not provided")
        val source = arguments?.getString("EXTRA_SOURCE_SCREEN") ?: error("Source is not provided")
        val token = arguments?.getString("EXTRA_VALIDATE_EMAIL_TOKEN")

        // One holder serves every error case, so each path that shows the error banner writes its
        // own message first.
        val bannerText = mutableStateOf(getString(R.string.email_validation_generic_error))

        // Assigned before setContent, so the lateinit field is set before any click or effect can
        // use it.
        router = getKoinScope().get { parametersOf(activity) }

        binding.composeView.setContent {
            // With null as the start value, the first composition takes the empty null branch.
            val sideEffect = emailValidationViewModel.sideEffect.collectAsStateWithLifecycle(initialValue = null)
            RETheme {
                Box(contentAlignment = Alignment.TopStart) {
                    // The effect restarts only when the collected value changes, so an emission
                    // equal to the previous one does not run its branch again.
                    LaunchedEffect(sideEffect.value) {
                        when (sideEffect.value) {
                            is EmailValidationSideEffect.EmailSent -> showSuccessBanner.value = true
                            is EmailValidationSideEffect.EmailError -> {
                                // Resets the text because an earlier open-email failure may have
                                // left the no-email-app message in the shared holder.
                                bannerText.value = getString(R.string.email_validation_generic_error)
                                showErrorBanner.value = true
                            }
                            is EmailValidationSideEffect.EmailValidated -> {
                                router.openHome()
                            }
                            null -> {
                            }
                        }
                    }

                    EmailValidationComponent(
                        email = email,
                        onCloseClicked = {
                            emailValidationViewModel.onEmailValidationClosed()
                            // Result code returned to the caller when the screen is closed
                            getAuthActivity()?.setResult(1801)
                            getAuthActivity()?.finish()
                        },
                        onOpenEmailClicked = {
                            emailValidationViewModel.onOpenEmailClicked()
                            router.openEmail {
                                // Runs only when the router calls the fallback passed to
                                // openEmail. It reuses the error banner with a different message.
                                bannerText.value = getString(R.string.email_validation_no_email_app_error)
                                showErrorBanner.value = true
                            }
                        },
                        onResendEmailClicked = {
                            emailValidationViewModel.onResendEmailClicked()
                        },
                        onContactClicked = {
                            router.openContactForm()
                        }
                    )

                    // Error and success each have their own banner and flag, so both can be
                    // visible at once.
                    REAutoDismiss(visible = showErrorBanner) {
                        LantevexBanner(
                            bannerType = BannerType.topError,
                            visible = showErrorBanner,
                            content = {
                                Text(text = bannerText.value)
                            },
                        )
                    }
                    REAutoDismiss(visible = showSuccessBanner) {
                        LantevexBanner(
                            bannerType = BannerType.topSuccess,
                            visible = showSuccessBanner,
                            content = {
                                Text(text = stringResource(id = R.string.email_validation_resend_success_banner_label))
                            },
                        )
                    }
                }
            }
        }

        // Called on every view creation, so a view rebuilt after returning from the back stack
        // reports again.
        emailValidationViewModel.onViewShown(
            formName = source,
            emailValidationToken = token
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe cast means that under any other host activity the title, close button and
        // loading state stay as they are.
        getAuthActivity()?.apply {
            hideTitle()
            hideCloseButton()
            setLoading(false)
        }
    }

    override fun onStart() {
        super.onStart()
        getAuthActivity()?.run {
            // The handler clears itself before popping, so the next screen does not inherit it.
            // Because onStart sets it again, it comes back each time the fragment restarts.
            setOnOnBackPressedAction {
                setOnOnBackPressedAction(null)
                supportFragmentManager.popBackStack()
            }
        }
    }

    companion object {
        /**
         * Each map entry becomes a string argument. Keys must match the EXTRA_EMAIL and
         * EXTRA_SOURCE_SCREEN names read in onCreateView, or that call throws.
         */
        fun newInstance(params: Map<String, String>): EmailValidationFragment {
            val fragment = EmailValidationFragment()
            fragment.arguments = Bundle().apply {
                params.forEach {
                    putString(it.key, it.value)
                }
            }
            return fragment
        }
    }
}
