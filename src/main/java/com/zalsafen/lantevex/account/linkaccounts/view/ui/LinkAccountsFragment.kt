/*
 * Runs the account-linking flow as a series of Compose screens inside an inflated layout, driven
 * by LinkAccountsViewModel. Once the view exists, it passes the linking info from the fragment
 * arguments to the view model, then observes the view model's state and side effects. State picks
 * the loading indicator, the send-code screen or a logout. Side effects either raise errors
 * through the host AuthActivity or swap in the code-entry or success screen. Each swap replaces
 * the whole ComposeView content, and the fragment-held MutableState fields are shared with those
 * composables so values pushed from outside reach the current screen.
 */
package com.zalsafen.lantevex.account.linkaccounts.view.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.fenlelia.android.extensions.fragment.bindView
import com.fenlelia.lantevex.account.presentation.model.LinkAccountsPresentationModel
import com.fenlelia.lantevex.account.presentation.viewmodel.LinkAccountsSideEffect
import com.fenlelia.lantevex.account.presentation.viewmodel.LinkAccountsSuccessState
import com.fenlelia.lantevex.account.presentation.viewmodel.LinkAccountsViewModel
import com.fenlelia.lantevex.account.ui.components.LantevexLinkAccountsIntroduceCodeModal
import com.fenlelia.lantevex.account.ui.components.LantevexLinkAccountsSendEmailModal
import com.fenlelia.lantevex.account.ui.components.LantevexLinkAccountsSuccess
import com.fenlelia.lantevex.account.ui.components.screens.LinkAccountEmailInputError
import com.fenlelia.lantevex.ui.components.BannerType
import com.fenlelia.lantevex.ui.components.LantevexBanner
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel.UiState
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.zalsafen.lantevex.account.linkaccounts.view.model.LinkAccountArguments
import com.zalsafen.lantevex.account.linkaccounts.view.model.toArguments
import com.zalsafen.lantevex.account.linkaccounts.view.model.toUiModel
import com.zalsafen.lantevex.account.ui.R
import com.zalsafen.lantevex.account.view.presenter.RememberPasswordViewModel
import com.zalsafen.lantevex.account.view.ui.AuthActivity
import com.zalsafen.lantevex.baseui.R as BaseUiR
import org.koin.android.ext.android.inject

class LinkAccountsFragment : Fragment() {

    /**
     * Resolved from the layout inflated in onCreateView, so it can only be touched once the view
     * exists.
     */
    private val linkAccountsComposeView by bindView<ComposeView>(R.id.linkAccountsComposeView)

    private val linkAccountsViewModel: LinkAccountsViewModel by inject()

    /**
     * Banner visibility and text are handed to the LantevexBanner of both the send-code and
     * code-entry screens as the same state objects, so one banner state serves whichever screen is
     * shown.
     */
    private val showErrorBanner: MutableState<Boolean> = mutableStateOf(false)
    private val errorBannerText: MutableState<String> = mutableStateOf("")
    /**
     * Both OTP states are written by autoFillOtpCode and read by the code-entry modal, so a code
     * pushed in from outside shows up in that screen.
     */
    private val otpCode: MutableState<String> = mutableStateOf("")
    private val otpAutomaticallyIntroduced: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Holds the input error for a blank or too-short entry, set from side effects rather than
     * shown as a banner.
     */
    private val linkAccountErrorState: MutableState<LinkAccountEmailInputError?> = mutableStateOf(null)

    /**
     * Rebuilt from the parcelable on every access; the !! throws if the fragment was created
     * without the "Arguments" entry that newInstance writes.
     */
    private val accountLinkingInfo: LinkAccountsPresentationModel
        get() = arguments?.getParcelable<LinkAccountArguments>("Arguments")!!.toUiModel()
    /**
     * Null when the host is any other activity, in which case every loading, title, error and
     * navigation call below is skipped.
     */
    private val authActivity: AuthActivity?
        get() = (activity as? AuthActivity)

    companion object {
        // Stores the model under the same "Arguments" key that accountLinkingInfo reads back.
        fun newInstance(linkAccountsPresentationModel: LinkAccountsPresentationModel): LinkAccountsFragment {
            return LinkAccountsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("Arguments", linkAccountsPresentationModel.toArguments())
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_link_accounts, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model gets the linking info before the state and side-effect collectors below
        // are attached.
        linkAccountsViewModel.onLoad(accountLinkingInfo)
        linkAccountsViewModel.onViewShown()

        handleState(linkAccountsViewModel.state, lifecycleScope, lifecycle) { state ->
            when (state) {
                // Error states are deliberately ignored here; user-facing errors arrive as side
                // effects instead.
                UiState.Error.NetworkError, UiState.Error.GenericError, is UiState.Error.CustomError -> {
                    // do nothing
                }
                is UiState.Success -> {
                    when (state.data) {
                        // NeedLinkAccount shows the first screen, where the user asks for a code
                        // to be sent to their email.
                        LinkAccountsSuccessState.NeedLinkAccount -> showLinkAccountsWithOTPView()
                        LinkAccountsSuccessState.ShowLoading -> authActivity?.setLoading(true)
                        LinkAccountsSuccessState.HideLoading -> authActivity?.setLoading(false)
                    }
                }
                // An unauthorized state ends the session through the host activity rather than
                // showing an error.
                UiState.Error.UnauthorizedError -> authActivity?.logout()
                UiState.Initial -> Unit
            }
        }
        handleSideEffect(linkAccountsViewModel.sideEffect, lifecycleScope, this) { sideEffect ->
            when (sideEffect) {
                is LinkAccountsSideEffect.GoToRememberPassword -> {
                    authActivity?.goToRememberFragment(RememberPasswordViewModel.Arguments(sideEffect.email))
                }
                // Each error side effect maps to a title string and the shared "understood" button
                // text, shown by the host activity.
                LinkAccountsSideEffect.OnGenericError -> authActivity?.showError(BaseUiR.string.error_generic_title, BaseUiR.string.banner_feedback_understood_button)
                LinkAccountsSideEffect.OnInternetError -> authActivity?.showError(BaseUiR.string.connectionInternetFailedTitle, BaseUiR.string.banner_feedback_understood_button)
                LinkAccountsSideEffect.LinkAccountsError -> authActivity?.showError(R.string.link_accounts_otp_error, BaseUiR.string.banner_feedback_understood_button)
                LinkAccountsSideEffect.OTPError -> authActivity?.showError(R.string.otp_code_error, BaseUiR.string.banner_feedback_understood_button)
                LinkAccountsSideEffect.OnInvalidPasswordError -> authActivity?.showError(R.string.invalid_password_error, BaseUiR.string.banner_feedback_understood_button)
                // Blank and too-short input only update linkAccountErrorState; no banner or host
                // call is made.
                LinkAccountsSideEffect.OnEmptyPasswordIntroduced -> linkAccountErrorState.value = LinkAccountEmailInputError.Blank
                LinkAccountsSideEffect.OnPasswordTooShortIntroduced -> linkAccountErrorState.value = LinkAccountEmailInputError.TooShort
                LinkAccountsSideEffect.TooManyRequestsError -> authActivity?.showError(R.string.otp_requested_many_times, BaseUiR.string.banner_feedback_understood_button)
                is LinkAccountsSideEffect.OTPSentSuccess -> linkAccountsComposeView.setContent {
                    LantevexLinkAccountsIntroduceCodeModal(
                        bannerContent = {
                            LantevexBanner(
                                visible = showErrorBanner,
                                bannerType = BannerType.topError,
                                content = { Text(errorBannerText.value) }
                            )
                        },
                        onLinkAccountsClicked = { otp: String, autoLinked: Boolean ->
                            linkAccountsViewModel.onLinkAccountsPressed(sideEffect.vToken, otp, sideEffect.authToken, sideEffect.provider, autoLinked)
                        },
                        onRequestNewCodeClicked = {
                            linkAccountsViewModel.onSendOtpCodePressed(sideEffect.email)
                        },
                        userEmail = sideEffect.email,
                        otpCodeIntroduced = otpCode,
                        otpAutomaticallyIntroduced = otpAutomaticallyIntroduced,
                    )
                }
                is LinkAccountsSideEffect.OTPLinkedSuccess -> {
                    // Success is tracked first, then the host close button is rebound to track
                    // "linked_close" before navigating back.
                    linkAccountsViewModel.trackLinkedAccountsSuccess(sideEffect.source)
                    authActivity?.onCloseButtonListener {
                        linkAccountsViewModel.trackLinkedAccountsClicked("linked_close")
                        authActivity?.goBackFromLinkAccount()
                    }
                    // The success screen replaces the code-entry screen; accepting it hands
                    // control back to the view model.
                    linkAccountsComposeView.setContent {
                        LantevexLinkAccountsSuccess(
                            userEmail = sideEffect.user.userName,
                            provider = sideEffect.provider,
                            onAcceptClicked = { linkAccountsViewModel.onLinkedSuccessClosed() }
                        )
                    }
                }
            }
        }
    }

    /**
     * Clears loading and hides the title, which onActivityCreated set earlier, before showing the
     * send-code screen. The send action reads accountLinkingInfo at click time, so the arguments
     * are parsed again on every click.
     */
    private fun showLinkAccountsWithOTPView() {
        authActivity?.setLoading(false)
        authActivity?.hideTitle()
        linkAccountsComposeView.setContent {
            LantevexLinkAccountsSendEmailModal(
                bannerContent = {
                    LantevexBanner(
                        visible = showErrorBanner,
                        bannerType = BannerType.topError,
                        content = { Text(errorBannerText.value) }
                    )
                },
                onSendOtpCodeClicked = { linkAccountsViewModel.onSendOtpCodePressed(accountLinkingInfo.email) }
            )
        }
    }

    /**
     * Sets the title once the host activity is available; showLinkAccountsWithOTPView hides it
     * again when NeedLinkAccount arrives.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        authActivity?.setAuthTitle(R.string.login_title)
    }

    /**
     * Sets the code and marks it as auto-filled. If called before the code-entry screen exists,
     * the values wait in state and are read once that screen is composed.
     */
    fun autoFillOtpCode(code: String) {
        otpCode.value = code
        otpAutomaticallyIntroduced.value = true
    }
}
