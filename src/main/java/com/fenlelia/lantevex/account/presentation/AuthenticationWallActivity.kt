/*
 * Hosts the authentication wall: it picks a starting screen from the launching intent, passes it
 * to the view model, and redraws Compose content on every state the view model emits. Side effects
 * are collected alongside the state. Back presses try a custom action first, then the fragment
 * back stack, then close the activity. Both a successful login and a dismissal end in finish(),
 * which broadcasts the close and plays the exit animation; the caller tells them apart by the
 * result code.
 */
package com.fenlelia.lantevex.account.presentation

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import com.fenlelia.android.extensions.lifecycle.addBackPressedCallback
import com.fenlelia.lantevex.account.presentation.extensions.getChangePasswordToken
import com.fenlelia.lantevex.account.presentation.extensions.hasChangePasswordKeys
import com.fenlelia.lantevex.account.presentation.model.AuthenticationWallSideEffect
import com.fenlelia.lantevex.account.presentation.model.AuthenticationWallState
import com.fenlelia.lantevex.account.presentation.viewmodel.AuthenticationWallViewModel
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel.UiState
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.navigation.account.model.AuthScreenType
import com.zalsafen.lantevex.navigation.account.model.InitialFragmentType
import com.zalsafen.lantevex.user.domain.model.UserLogged
import com.zalsafen.realestate.ui.components.RELoading
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class AuthenticationWallActivity : BaseActivity(), AuthenticationWallActionCallbacks {

    /**
     * When non-null, this action takes priority over both back-stack popping and closing in the
     * back-press handler.
     */
    private var onOnBackPressedAction: (() -> Unit)? = null

    /**
     * Resolved lazily through Koin, with this activity passed as the construction parameter.
     */
    private val authenticationWallViewModel by inject<AuthenticationWallViewModel> {
        parametersOf(
            this
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each emitted state replaces the whole Compose tree through setContent. Only Loading and
        // Initial draw anything (RELoading); every other state leaves the themed content empty.
        handleState(authenticationWallViewModel.state, lifecycleScope, lifecycle) { state ->
            setContent {
                RETheme {
                    when (state) {
                        is UiState.Success -> {
                            // The when over state data must list every state, so a new state added
                            // to AuthenticationWallState has to be handled here.
                            when (state.data) {
                                AuthenticationWallState.AcceptRegisterConsentsFailed -> Unit
                                AuthenticationWallState.AcceptRegisterConsentsDismissed -> Unit
                                AuthenticationWallState.LinkAccountsCompleted -> Unit
                                AuthenticationWallState.AcceptRegisterConsentsSuccess -> Unit
                                is AuthenticationWallState.AuthenticationWallShown -> Unit
                                is AuthenticationWallState.OtpSent -> Unit
                                AuthenticationWallState.Loading -> RELoading()
                                AuthenticationWallState.SocialLoginSuccess -> Unit
                            }
                        }
                        is UiState.Error.CustomError -> Unit
                        UiState.Error.GenericError -> Unit
                        UiState.Error.NetworkError -> Unit
                        UiState.Error.UnauthorizedError -> Unit
                        UiState.Initial -> RELoading()
                    }
                }
            }
        }

        // Every effect branch evaluates to Unit, so no effect produces any reaction from this
        // activity.
        handleSideEffect(authenticationWallViewModel.sideEffect, lifecycleScope, this) { effect ->
            when (effect) {
                AuthenticationWallSideEffect.EmailNotProvidedError -> Unit
                is AuthenticationWallSideEffect.NeedLinkAccounts -> Unit
                is AuthenticationWallSideEffect.NeedAcceptRegisterConsents -> Unit
                AuthenticationWallSideEffect.StartFacebookSignIn -> Unit
                AuthenticationWallSideEffect.StartGoogleSignIn -> Unit
                AuthenticationWallSideEffect.OnBlankEmailIntroduced -> Unit
                AuthenticationWallSideEffect.OnWrongEmailFormatError -> Unit
                AuthenticationWallSideEffect.OnInvalidPassword -> Unit
                AuthenticationWallSideEffect.OnPasswordTooShort -> Unit
                AuthenticationWallSideEffect.OnMissingPassword -> Unit
                AuthenticationWallSideEffect.OnLoginFailed -> Unit
                AuthenticationWallSideEffect.OnGenericError -> Unit
                AuthenticationWallSideEffect.OtpError -> Unit
                AuthenticationWallSideEffect.TooManyOtpRequestsError -> Unit
                AuthenticationWallSideEffect.IncorrectOrExpiredOtp -> Unit
            }
        }

        // Runs on every onCreate, including recreation after a configuration change, so showScreen
        // is called again with the same intent.
        loadNewScreen(intent)

        addBackPressedCallback {
            // Copied into a local val so the null check smart-casts; the mutable property itself
            // could not be invoked after the check.
            val onBackPressedAction = onOnBackPressedAction

            when {
                onBackPressedAction != null -> onBackPressedAction.invoke()
                // The check requires more than one entry, so the last fragment is never popped.
                // With one entry, back falls through to doClose, which returns result 1801.
                supportFragmentManager.backStackEntryCount > 1 -> supportFragmentManager.popBackStack()
                else -> doClose()
            }
        }
    }

    /**
     * A new intent delivered to a running instance picks its screen again, so a later
     * change-password intent still switches the wall to that screen.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        loadNewScreen(intent)
    }

    private fun loadNewScreen(intent: Intent?) {
        val screenType = getScreenType(intent)
        authenticationWallViewModel.showScreen(getScreenFromType(screenType, intent))
    }

    /**
     * A null intent, a missing "EXTRA_LOAD_LOGIN" extra, or a value of another type all fall back
     * to SingleEntryMail through the safe cast and the elvis operator.
     */
    private fun getScreenType(intent: Intent?): InitialFragmentType {
        // An intent carrying change password keys always opens the change password screen
        return if (intent.hasChangePasswordKeys())
            InitialFragmentType.ChangePassword
        else
            intent?.extras?.getSerializable("EXTRA_LOAD_LOGIN") as? InitialFragmentType
                ?: InitialFragmentType.SingleEntryMail
    }

    /**
     * Login and Register map to the same screens as their SingleEntry counterparts, so the result
     * depends only on the starting type.
     */
    private fun getScreenFromType(screenType: InitialFragmentType, intent: Intent?): AuthScreenType {
        return when (screenType) {
            InitialFragmentType.BenefitsFavorite -> AuthScreenType.BenefitsFavorite
            InitialFragmentType.BenefitsDiscard -> AuthScreenType.BenefitsDiscard
            InitialFragmentType.BenefitsCreateAlert -> AuthScreenType.BenefitsCreateAlert
            InitialFragmentType.BenefitsConfigAlert -> AuthScreenType.BenefitsConfigAlert
            InitialFragmentType.BenefitsPublishAd -> AuthScreenType.BenefitsPublishAd
            InitialFragmentType.BenefitsScoreNeighbourhood -> AuthScreenType.BenefitsScoreNeighbourhood
            InitialFragmentType.GuidedOnboardingBenefitsSeeker -> AuthScreenType.GuidedOnboardingBenefitsSeeker
            InitialFragmentType.GuidedOnboardingBenefitsPublisher -> AuthScreenType.GuidedOnboardingBenefitsPublisher
            InitialFragmentType.SingleEntryMail -> AuthScreenType.SingleEntryMail
            InitialFragmentType.SingleEntryLogin, InitialFragmentType.Login -> AuthScreenType.SingleEntryLogin
            InitialFragmentType.SingleEntryRegister, InitialFragmentType.Register -> AuthScreenType.SingleEntryRegister
            // The wall has no screen of its own for these; it opens at the single entry.
            InitialFragmentType.AcceptConsents, InitialFragmentType.EmailValidation -> AuthScreenType.SingleEntryMail
            // ChangePassword can also come from the "EXTRA_LOAD_LOGIN" extra, so the intent passed
            // here need not hold the change password keys that getScreenType checks.
            InitialFragmentType.ChangePassword -> AuthScreenType.ChangePassword(
                intent.getChangePasswordToken()
            )
            InitialFragmentType.RecoverPassword -> AuthScreenType.RecoverPassword
            InitialFragmentType.LinkAccounts -> AuthScreenType.LinkAccounts
        }
    }

    /**
     * A UserLogged event ends the flow exactly like onAuthSuccess; any other event is ignored.
     */
    override fun eventReceived(event: Any) {
        when (event) {
            is UserLogged -> onAuthSuccess()
            else -> {
                // Do nothing
            }
        }
    }

    override fun onAuthSuccess() {
        // Result 1800 is set only on success and 1801 only on close, so the caller can tell a
        // completed login from a dismissal.
        setResult(1800)
        finish()
    }

    /**
     * Both string resource ids are ignored and the method returns without any effect.
     */
    override fun onAuthError(
        @StringRes authGenericError: Int?,
        @StringRes bannerFeedbackUnderstoodButton: Int?
    ) {
        return
    }

    /**
     * Every exit goes through here, including onAuthSuccess and doClose, so the close broadcast is
     * sent before the activity finishes.
     */
    override fun finish() {
        broadcastCloseLogin()
        super.finish()
        // Called after super.finish() so it applies to this exit: the activity underneath stays
        // put while this one slides down.
        overridePendingTransition(com.zalsafen.lantevex.navigation.R.anim.stay, com.zalsafen.lantevex.baseui.R.anim.slide_to_bottom)
    }

    /**
     * Back-press exit when there is no custom action and no more than one back-stack entry.
     */
    private fun doClose() {
        setResult(1801)
        finish()
    }

}
