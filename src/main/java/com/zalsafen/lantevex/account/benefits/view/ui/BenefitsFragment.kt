/*
 * Shows a sign-in wall for one BenefitsType and passes the user's sign-in choices to an injected
 * AccountDelegate. The type is stored as a serializable argument by newInstance and read back in
 * onViewCreated to fill the Compose screen's image, title and two bullets. Errors from the
 * delegate's init flow go to BenefitsFragmentResultCollector while the view lifecycle is at least
 * CREATED. Google sign-in results come back through onActivityResult. Compose state fields hold
 * the banner text, banner visibility and close-button visibility, and error reports go to the
 * hosting activity when it implements AccountActionCallbacks.
 */
package com.zalsafen.lantevex.account.benefits.view.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.fenlelia.lantevex.account.presentation.AccountActionCallbacks
import com.fenlelia.lantevex.account.presentation.model.BenefitsType
import com.fenlelia.lantevex.account.presentation.model.BenefitsUiModel
import com.fenlelia.lantevex.account.presentation.social.FacebookSignInActivityDelegate
import com.fenlelia.lantevex.account.presentation.social.GoogleSignInActivityDelegate
import com.fenlelia.lantevex.account.presentation.social.GoogleSignInActivityDelegate.ActivityResult.SignInCanceled
import com.fenlelia.lantevex.account.presentation.social.GoogleSignInActivityDelegate.ActivityResult.SignInCurrentlyInProgress
import com.fenlelia.lantevex.account.presentation.social.GoogleSignInActivityDelegate.ActivityResult.SignInError
import com.fenlelia.lantevex.account.presentation.social.GoogleSignInActivityDelegate.ActivityResult.SignedInWithGoogle
import com.fenlelia.lantevex.account.presentation.viewmodel.AccountDelegate
import com.fenlelia.lantevex.account.ui.components.screens.AuthenticationWallScreen
import com.fenlelia.lantevex.account.ui.components.screens.LinkAccountEmailInputError
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.account.ui.R
import com.zalsafen.lantevex.account.ui.databinding.FragmentBenefitsBinding
import com.zalsafen.lantevex.account.view.ui.AuthActivity
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class BenefitsFragment : Fragment() {

    /**
     * Assigned in onViewCreated, so bindSideEffectView, which reads it, must run after the view
     * exists or lateinit access throws.
     */
    internal lateinit var binding: FragmentBenefitsBinding

    /**
     * Koin resolves this lazily on first access. requireContext throws if the fragment is not
     * attached, so that first access must happen while attached.
     */
    internal val accountDelegate: AccountDelegate by inject {
        parametersOf(requireContext(), 1802)
    }

    /**
     * Null means no email input error is shown.
     */
    internal val linkAccountErrorState = mutableStateOf<LinkAccountEmailInputError?>(null)
    /**
     * Held as Compose state so any composable reading these values recomposes when they change.
     */
    private val showErrorBanner = mutableStateOf(false)
    private val showCloseButton = mutableStateOf(false)

    private val errorBannerText = mutableStateOf("")

    internal val googleSignInActivityDelegate: GoogleSignInActivityDelegate by inject {
        parametersOf(1802)
    }
    internal val facebookSignInActivityDelegate: FacebookSignInActivityDelegate by inject {
        parametersOf(1802)
    }

    /**
     * Re-read from the arguments on every access. The cast is not a safe cast, so missing
     * arguments or a missing key throw instead of returning null.
     */
    private val benefitsType: BenefitsType
        get() = arguments?.getSerializable("benefitsType") as BenefitsType

    /**
     * Null when the host activity does not implement AccountActionCallbacks, which turns
     * showGenericError and showInternetError into no-ops.
     */
    internal val accountActionCallbacks: AccountActionCallbacks?
        get() = activity as? AccountActionCallbacks

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_benefits, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentBenefitsBinding.bind(view)

        // Local read of the same argument key that shadows the property, with the same throwing
        // cast.
        val benefitsType = arguments?.get("benefitsType") as BenefitsType

        // init returns the error flow. Tracking runs once per view creation, so recreating the
        // view tracks the page again.
        accountDelegate.init().also { errorFlow ->
            accountDelegate.trackBenefitsPageShown(benefitsType)

            lifecycleScope.launch {
                // Collection starts each time the view lifecycle reaches CREATED and is cancelled
                // when the view is destroyed, so no collector outlives the view.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    errorFlow.collect(BenefitsFragmentResultCollector(this@BenefitsFragment))
                }
            }
        }


        binding.composeView.setContent {
            RETheme {
                // Fixes the column to the full screen height from the configuration, whatever the
                // parent offers; an 800 dp tall screen gives an 800 dp column.
                val height = LocalConfiguration.current.screenHeightDp.dp
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.height(height)
                ) {
                    // All three buttons only forward to the delegate; the email button calls
                    // onContinueWithoutEmailPressed.
                    AuthenticationWallScreen(
                        imageId = benefitsType.uiModel.image,
                        titleId = benefitsType.uiModel.title,
                        firstBulletId = benefitsType.uiModel.firstBenefit,
                        secondBulletId = benefitsType.uiModel.secondBenefit,
                        onLoginWithEmailPressed = { accountDelegate.onContinueWithoutEmailPressed() },
                        onSignInWithFacebookPressed = { accountDelegate.onSignInWithFacebookPressed() },
                        onSignInWithGooglePressed = { accountDelegate.onSignInWithGooglePressed() },
                    )
                }
            }
        }

        (activity as? AuthActivity)?.hideTitle()
    }

    /**
     * Draws nothing unless showCloseButton is true, which only bindSideEffectView sets. The 32 dp
     * box minus 8 dp start and top padding leaves 24 dp for the 20 dp icon.
     */
    @Composable
    internal fun ShowCloseButton(onClick: () -> Unit) {
        if (showCloseButton.value) {
            IconButton(
                onClick = { onClick() },
                modifier = Modifier
                    .size(32.dp)
                    .padding(
                        start = 8.dp,
                        top = 8.dp
                    ),
            ) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp)
                )
            }
        }
    }

    /**
     * Each banner method overwrites the text before making the banner visible, so the latest
     * call's message wins. getString needs an attached fragment.
     */
    internal fun showOtpErrorBanner() {
        errorBannerText.value = getString(com.fenlelia.lantevex.account.ui.components.R.string.otp_link_error)
        showErrorBanner.value = true
    }

    internal fun showTooManyRequestsBanner() {
        errorBannerText.value = getString(com.fenlelia.lantevex.account.ui.components.R.string.too_many_otp_requests)
        showErrorBanner.value = true
    }

    internal fun showIncorrectOtpBanner() {
        errorBannerText.value = getString(com.fenlelia.lantevex.account.ui.components.R.string.incorrect_otp_code)
        showErrorBanner.value = true
    }

    /**
     * A when expression must be exhaustive, so a new BenefitsUiModel value needs a branch here.
     * For example, Inbox shows the close button and Favourite hides it.
     */
    internal fun bindSideEffectView() {
        with(binding) {
            val benefitsType = benefitsType
            showCloseButton.value = when (benefitsType.uiModel) {
                BenefitsUiModel.CreateAlert,
                BenefitsUiModel.Discard,
                BenefitsUiModel.Favourite,
                BenefitsUiModel.MyAds,
                BenefitsUiModel.ConfigAlert,
                BenefitsUiModel.ScoreNeighbourhood,
                BenefitsUiModel.PublishAd -> false

                BenefitsUiModel.Alerts,
                BenefitsUiModel.Inbox,
                BenefitsUiModel.Lists -> true
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request codes the Google delegate claims are handled here. Every other code,
        // Facebook included, goes to super unchanged.
        val handledByGoogle = googleSignInActivityDelegate.handles(requestCode)

        when {
            handledByGoogle -> {
                when (
                    val result =
                        googleSignInActivityDelegate.onActivityResult(requestCode, resultCode, data)
                ) {
                    is SignedInWithGoogle -> {
                        // The logged message has no user data, and the full result is passed to
                        // the delegate.
                        Timber.i("Signed in with Google")
                        accountDelegate.onGoogleInfoReceived(result)
                    }

                    is SignInError.Unknown -> {
                        accountDelegate.onGoogleSignInError(result)
                    }

                    SignInCanceled -> {
                        accountDelegate.onGoogleSignInCancelled()
                    }

                    SignInError.Failed -> {
                        accountDelegate.onGoogleSignInFailed()
                    }

                    // An in-progress result needs no delegate call, since a later result will
                    // report the outcome.
                    SignInCurrentlyInProgress -> {
                        // do nothing
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {

        /**
         * Stores the type under the same key that benefitsType and onViewCreated read, so
         * fragments built without this factory throw on first read.
         */
        fun newInstance(type: BenefitsType): BenefitsFragment {
            val bundle = Bundle().apply {
                putSerializable("benefitsType", type)
            }
            return BenefitsFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Both error methods pass the same acknowledgement button text and differ only in the title
     * string.
     */
    fun showGenericError() {
        accountActionCallbacks?.onAuthError(
            authGenericError = com.zalsafen.lantevex.baseui.R.string.error_generic_title,
            bannerFeedbackUnderstoodButton = com.zalsafen.lantevex.baseui.R.string.banner_feedback_understood_button
        )
    }

    fun showInternetError() {
        accountActionCallbacks?.onAuthError(
            authGenericError = com.zalsafen.lantevex.baseui.R.string.connectionInternetFailedTitle,
            bannerFeedbackUnderstoodButton = com.zalsafen.lantevex.baseui.R.string.banner_feedback_understood_button
        )
    }
}
