/*
 * Hosts the whole sign-in and sign-up flow in one activity, swapping screens into the authContent
 * container. The first screen comes from the launching or new intent: change-password keys win,
 * then an email-validation token, then the EXTRA_LOAD_LOGIN type, else the single-entry mail
 * screen, and deep-link query parameters or string extras are copied into its arguments. Later
 * screens are pushed onto the fragment back stack by the public go and show methods, and the
 * screens call back into the title, close button, loading, padding and error banner helpers. Back
 * presses run a registered action, else pop a screen, else close; login success finishes with
 * result 1800 and closing with 1801.
 */
package com.zalsafen.lantevex.account.view.ui

import android.content.Intent
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.fenlelia.android.extensions.activity.bindView
import com.fenlelia.android.extensions.lifecycle.addBackPressedCallback
import com.fenlelia.lantevex.account.presentation.AccountActionCallbacks
import com.fenlelia.lantevex.account.presentation.model.AcceptRegistrationConsentsRequestPresentationModel
import com.fenlelia.lantevex.account.presentation.model.BenefitsType
import com.fenlelia.lantevex.account.presentation.model.GuidedOnboardingUserType
import com.fenlelia.lantevex.account.presentation.model.LinkAccountsPresentationModel
import com.fenlelia.lantevex.user.domain.UserLogged
import com.zalsafen.lantevex.account.benefits.view.ui.BenefitsFragment
import com.zalsafen.lantevex.account.changepassword.utils.getChangePasswordToken
import com.zalsafen.lantevex.account.changepassword.utils.hasChangePasswordKeys
import com.zalsafen.lantevex.account.changepassword.utils.hasOtpCode
import com.zalsafen.lantevex.account.changepassword.view.ChangePasswordFragment
import com.zalsafen.lantevex.account.completeregister.view.ui.CompleteRegisterFragment
import com.zalsafen.lantevex.account.emailvalidation.view.EmailValidationFragment
import com.zalsafen.lantevex.account.guidedonboarding.view.GuidedOnboardingBenefitsFragment
import com.zalsafen.lantevex.account.linkaccounts.view.ui.LinkAccountsFragment
import com.zalsafen.lantevex.account.magiclink.view.MagicLinkFragment
import com.zalsafen.lantevex.account.recoverpassword.view.RecoverPasswordConfirmationFragment
import com.zalsafen.lantevex.account.ui.R
import com.zalsafen.lantevex.account.view.presenter.RememberPasswordViewModel
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.utils.extensions.urlQueryParams
import com.zalsafen.lantevex.navigation.account.model.AcceptConsentsArguments
import com.zalsafen.lantevex.navigation.account.model.AuthFragmentType
import com.zalsafen.lantevex.navigation.account.model.InitialFragmentType
import com.zalsafen.lantevex.navigation.account.model.LinkAccountsArguments
import com.zalsafen.lantevex.viewcomponents.banner.BannerViewComponent

/**
 * Reads the token query parameter of the intent's data URI; a null intent, no data or no such
 * parameter all give an empty string. For example, data ending in ?token=abc gives abc.
 */
fun Intent?.getValidateEmailToken(): String = this?.data?.getQueryParameter("token") ?: ""

/**
 * An empty token counts as absent, so getFragmentType routes to EmailValidation only when the
 * parameter has a value.
 */
fun Intent?.hasValidateEmailToken(): Boolean = getValidateEmailToken().isNotEmpty()

/**
 * Also implements AccountActionCallbacks, whose onAuthSuccess and onAuthError the hosted screens
 * call.
 */
class AuthActivity : BaseActivity(), AccountActionCallbacks {

    private val closeButton: View by bindView(R.id.authClose)
    private val authTitle: TextView by bindView(R.id.authTitle)
    private val registerBannerFeedback: BannerViewComponent by bindView(R.id.authBannerFeedback)
    private val progressBar: ComposeView by bindView(R.id.progress_bar)
    private val authContent: FrameLayout by bindView(R.id.authContent)

    // Side padding saved by removeContentPaddings; it stays null until that runs, and while null
    // restoreContentPaddings does nothing.
    private var contentPadding: Int? = null
    // Back-press override set by a screen; while non-null it replaces the default pop-or-close
    // handling entirely.
    private var onOnBackPressedAction: (() -> Unit)? = null

    // Builds a fresh screen for the start type. Missing extras fall back to empty strings, false
    // or a parameter map instead of failing, so an intent with no extras still yields a usable
    // screen.
    private fun getFragmentFromType(
        fragmentType: InitialFragmentType,
        intent: Intent?
    ): Fragment {
        return when (fragmentType) {
            InitialFragmentType.BenefitsFavorite -> BenefitsFragment.newInstance(BenefitsType.FAVORITE)
            InitialFragmentType.BenefitsDiscard -> BenefitsFragment.newInstance(BenefitsType.DISCARD)
            InitialFragmentType.BenefitsCreateAlert -> BenefitsFragment.newInstance(
                BenefitsType.CREATE_ALERT
            )
            InitialFragmentType.BenefitsConfigAlert -> BenefitsFragment.newInstance(
                BenefitsType.CONFIG_ALERT
            )
            InitialFragmentType.BenefitsPublishAd -> BenefitsFragment.newInstance(BenefitsType.PUBLISH_AD)
            InitialFragmentType.GuidedOnboardingBenefitsSeeker -> GuidedOnboardingBenefitsFragment.newInstance(
                GuidedOnboardingUserType.Seeker
            )

            InitialFragmentType.GuidedOnboardingBenefitsPublisher -> GuidedOnboardingBenefitsFragment.newInstance(
                GuidedOnboardingUserType.Publisher
            )

            InitialFragmentType.SingleEntryMail ->
                SingleEntryMailFragment.newInstance(intent?.extras.stringMap())

            // Login and SingleEntryLogin open the same screen; with EXTRA_EMAIL present it gets
            // only that email, otherwise every string extra of the intent.
            InitialFragmentType.SingleEntryLogin, InitialFragmentType.Login -> {
                val email = intent?.extras?.getString("EXTRA_EMAIL")
                if (email != null) {
                    SingleEntryLoginFragment.newInstance(email)
                } else {
                    SingleEntryLoginFragment.newInstance(intent?.extras.stringMap())
                }
            }

            // Same choice as the login branch, for the register screen.
            InitialFragmentType.SingleEntryRegister, InitialFragmentType.Register -> {
                val email = intent?.extras?.getString("EXTRA_EMAIL")
                if (email != null) {
                    SingleEntryRegisterFragment.newInstance(email)
                } else {
                    SingleEntryRegisterFragment.newInstance(intent?.extras.stringMap())
                }
            }

            // Reached when getFragmentType finds change-password keys, or when EXTRA_LOAD_LOGIN
            // names ChangePassword directly; the token is read from the same intent.
            InitialFragmentType.ChangePassword -> ChangePasswordFragment.newInstance(
                intent.getChangePasswordToken()
            )

            InitialFragmentType.RecoverPassword -> {
                val email: String =
                    intent?.extras?.getString("EXTRA_EMAIL")
                        ?: ""
                // Only the presence of a source screen matters: any EXTRA_SOURCE_SCREEN string,
                // even an empty one, makes isIntentionChat true.
                val isIntentionChat =
                    intent?.extras?.getString("EXTRA_SOURCE_SCREEN") != null

                RememberPasswordFragment.newInstance(
                    RememberPasswordViewModel.Arguments(email, isIntentionChat)
                )
            }

            InitialFragmentType.BenefitsScoreNeighbourhood ->
                BenefitsFragment.newInstance(BenefitsType.SCORE_NEIGHBOURHOOD)

            // Without the parcelable extra, every field of the model is an empty string.
            InitialFragmentType.LinkAccounts -> {
                val linkAccountsArguments =
                    intent?.extras?.getParcelable<LinkAccountsArguments>(
                        "EXTRA_LINK_ACCOUNT_ARGUMENTS"
                    )
                LinkAccountsFragment.newInstance(
                    LinkAccountsPresentationModel(
                        linkAccountsArguments?.email.orEmpty(),
                        linkAccountsArguments?.authToken.orEmpty(),
                        linkAccountsArguments?.provider.orEmpty()
                    )
                )
            }

            InitialFragmentType.EmailValidation -> {
                val email = intent?.extras?.getString("EXTRA_EMAIL") ?: ""
                val sourceScreen =
                    intent?.extras?.getString("EXTRA_SOURCE_SCREEN") ?: ""
                // The validation token comes from the data URI while email and source screen come
                // from extras; each of the three defaults to an empty string.
                val validateEmailToken = intent.getValidateEmailToken()
                EmailValidationFragment.newInstance(
                    mapOf(
                        "EXTRA_EMAIL" to email,
                        "EXTRA_SOURCE_SCREEN" to sourceScreen,
                        "EXTRA_VALIDATE_EMAIL_TOKEN" to validateEmailToken
                    )
                )
            }

            // Missing arguments give empty strings for uid, regToken and provider and false for
            // isNewUser.
            InitialFragmentType.AcceptConsents -> {
                val acceptConsentsArguments =
                    intent?.extras?.getParcelable<AcceptConsentsArguments>(
                        "EXTRA_ACCEPT_CONSENTS_ARGUMENTS"
                    )
                val acceptRegistrationConsentsRequestPresentationModel =
                    AcceptRegistrationConsentsRequestPresentationModel(
                        uid = acceptConsentsArguments?.uid.orEmpty(),
                        regToken = acceptConsentsArguments?.regToken.orEmpty(),
                        socialLoginProvider = acceptConsentsArguments?.socialLoginProvider.orEmpty(),
                        isNewUser = acceptConsentsArguments?.isNewUser ?: false
                    )
                CompleteRegisterFragment.newInstance(acceptRegistrationConsentsRequestPresentationModel)
            }
        }
    }

    // Shared by onCreate and onNewIntent: it picks the type, drops any fragment already tagged for
    // that type, builds the new one, overlays the parameters on its arguments and shows it.
    private fun loadNewFragment(intent: Intent?) {
        val fragmentType = getFragmentType(intent)
        val deeplinkParams = (intent?.dataString ?: "").urlQueryParams()

        // Deep link query parameters, or the string extras when the link has none
        val deeplinkParamsSource = if (deeplinkParams.isNotEmpty()) {
            deeplinkParams
        } else {
            intent?.extras.stringMap()
        }

        // The old fragment is removed in its own commit, ahead of the replace done in
        // showFragment.
        val tagFragmentToRemove =
            supportFragmentManager.findFragmentByTag(fragmentType.authFragmentType.fragmentTag)
        tagFragmentToRemove?.run {
            supportFragmentManager.beginTransaction().remove(this).commit()
        }
        val nextFragment = getFragmentFromType(fragmentType, intent)
        deeplinkParamsSource?.run {
            // Parameters are copied only when newInstance gave the fragment an arguments bundle.
            // Each goes in with putString, so a key already in the bundle is overwritten; for
            // example, a link with ?code=123 adds the string code=123.
            nextFragment.arguments?.run {
                deeplinkParamsSource.forEach {
                    nextFragment.arguments?.putString(it.key, it.value)
                }
            }
        }

        // An OTP code for the link accounts screen already shown is filled in there
        if (intent.hasOtpCode() && supportFragmentManager.findFragmentById(R.id.authContent) is LinkAccountsFragment) {
            (supportFragmentManager.findFragmentById(R.id.authContent) as LinkAccountsFragment)
                .autoFillOtpCode(deeplinkParamsSource["code"].toString())
        } else {
            // Passing false skips the slide animation for this screen. The transaction still lands
            // on the back stack, which is why the back handler pops only above one entry.
            showFragment(fragmentType.authFragmentType, { nextFragment }, false)
        }
    }

    /**
     * Defaults to SingleEntryMail, like getFragmentType, so a launch without EXTRA_LOAD_LOGIN
     * treats the mail screen it shows as the initial screen.
     */
    private val initialFragmentType: InitialFragmentType
        get() {
            // Reads only the activity's intent extras and skips getFragmentType's change-password
            // and token checks. A deep link to email validation therefore still reports the
            // EXTRA_LOAD_LOGIN type, or SingleEntryMail, here.
            return (intent?.extras?.getSerializable("EXTRA_LOAD_LOGIN") as InitialFragmentType?)
                ?: InitialFragmentType.SingleEntryMail
        }

    fun setLoading(value: Boolean) {
        // INVISIBLE rather than GONE keeps the indicator's space in the layout, so content does
        // not shift when loading toggles.
        progressBar.visibility = if (value) View.VISIBLE else View.INVISIBLE
    }

    // Pass null to bring back the default pop-or-close behaviour.
    fun setOnOnBackPressedAction(onOnBackPressedAction: (() -> Unit)?) {
        this.onOnBackPressedAction = onOnBackPressedAction
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)
        createElements()
        // Only a fresh start loads a screen; after recreation the fragment manager restores the
        // back stack itself, and loading again would stack a second copy.
        if (savedInstanceState == null) {
            loadNewFragment(intent)
        }

        addBackPressedCallback {
            // invoke() returns Unit, which is non-null, so the elvis fallback runs only when no
            // action is set. In the fallback, more than one back-stack entry pops the top screen,
            // while a single entry (the first screen) closes the activity through doClose instead
            // of leaving an empty container.
            onOnBackPressedAction?.invoke() ?: when (supportFragmentManager.backStackEntryCount > 1) {
                true -> supportFragmentManager.popBackStack()
                false -> doClose()
            }
        }

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent, such as a deep link arriving while the flow is open, pushes its screen on
        // top of the current back stack the same way.
        loadNewFragment(intent)
    }

    // Order matters: an intent with both change-password keys and a validation token opens
    // ChangePassword. An EXTRA_LOAD_LOGIN value that is not an InitialFragmentType falls back to
    // SingleEntryMail.
    private fun getFragmentType(intent: Intent?): InitialFragmentType {
        return when {
            intent.hasChangePasswordKeys() -> InitialFragmentType.ChangePassword
            intent.hasValidateEmailToken() -> InitialFragmentType.EmailValidation
            else -> {
                (intent?.extras?.getSerializable("EXTRA_LOAD_LOGIN") as? InitialFragmentType)
                    ?: InitialFragmentType.SingleEntryMail
            }
        }
    }

    // Puts the saved value back on the left and right; top and bottom keep their current values,
    // which removeContentPaddings has set to zero.
    fun restoreContentPaddings() {
        contentPadding?.run {
            authContent.setPadding(
                this,
                authContent.paddingTop,
                this,
                authContent.paddingBottom
            )
        }
    }

    // Only a UserLogged event reacts, finishing the flow as a success; any other event is ignored.
    override fun eventReceived(event: Any) {
        when (event) {
            is UserLogged -> onAuthSuccess()
        }
    }

    override fun onAuthSuccess() {
        // The caller can tell this result code, 1800, apart from the 1801 that doClose sets.
        setResult(1800)
        finish()
    }

    // The given texts are shown only when both are non-null; otherwise the generic title and the
    // understood button are used. For example, with a message and a null button the inner let
    // yields null, so the elvis shows the generic banner.
    override fun onAuthError(@StringRes authGenericError: Int?, @StringRes bannerFeedbackUnderstoodButton: Int?) {
        authGenericError?.let { safeAuthError ->
            bannerFeedbackUnderstoodButton?.let { safeBannerFeedbackUnderstoodButton ->
                showError(
                    safeAuthError,
                    safeBannerFeedbackUnderstoodButton
                )
            }
        } ?: showError(
            com.zalsafen.lantevex.baseui.R.string.error_generic_title,
            com.zalsafen.lantevex.baseui.R.string.banner_feedback_understood_button
        )
    }

    fun showRecoverPasswordConfirmation(args: RecoverPasswordConfirmationFragment.Arguments) {
        showFragment(AuthFragmentType.RecoverPasswordConfirmation, {
            RecoverPasswordConfirmationFragment.newInstance(args)
        })
    }

    // The map carries only email and source, while the intent path in getFragmentFromType also
    // adds EXTRA_VALIDATE_EMAIL_TOKEN.
    fun showEmailValidationFragment(email: String, source: String) {
        showFragment(AuthFragmentType.EmailValidation, {
            EmailValidationFragment.newInstance(
                mapOf(
                    "EXTRA_EMAIL" to email,
                    "EXTRA_SOURCE_SCREEN" to source
                )
            )
        })
    }

    // Sets the spinner once as the progress view's content; setLoading later only toggles its
    // visibility.
    private fun createElements() {
        progressBar.apply {
            setContent {
                CircularProgressIndicator()
            }
        }
        setCloseButtonDefaultClick()
    }

    private fun showMailFragment() {
        showFragment(AuthFragmentType.SingleEntryMail, {
            SingleEntryMailFragment.newInstance()
        })
    }

    private fun showRememberPasswordFragment(args: RememberPasswordViewModel.Arguments) {
        showFragment(AuthFragmentType.RecoverPassword, { RememberPasswordFragment.newInstance(args) })
    }

    private fun showMagicLinkFragment(email: String) {
        showFragment(AuthFragmentType.MagicLinkSend, { MagicLinkFragment.newInstance(email) })
    }

    // Central push used by most screens. The type's tag is what loadNewFragment looks up to remove
    // this screen when the same type arrives again.
    private fun showFragment(
        authFragmentType: AuthFragmentType,
        fragmentBuilder: () -> Fragment,
        animate: Boolean = true
    ) {
        val fragment = fragmentBuilder()
        supportFragmentManager.beginTransaction()
            .apply {
                // setTransitionTo picks the slide direction from whether the target is the initial
                // screen.
                if (animate) setTransitionTo(this, authFragmentType)
            }
            .replace(R.id.authContent, fragment, authFragmentType.fragmentTag)
            .addToBackStack(fragment.id.toString())
            .commit()
        // Any banner from the previous screen is dismissed so it does not carry over.
        onFragmentChanged()
    }

    fun setAuthTitle(@StringRes titleId: Int) {
        authTitle.visibility = View.VISIBLE
        authTitle.text = resources.getString(titleId)
    }

    // Same steps as showFragment, but it takes an already-built fragment and adds an unnamed
    // back-stack entry.
    private fun showCompleteRegisterFragment(completeRegisterFragment: CompleteRegisterFragment, animate: Boolean = true) {
        val fragmentType = AuthFragmentType.CompleteRegister
        supportFragmentManager.beginTransaction()
            .apply {
                if (animate) setTransitionTo(this, fragmentType)
            }
            .replace(R.id.authContent, completeRegisterFragment, fragmentType.fragmentTag)
            .addToBackStack(null)
            .commit()
        onFragmentChanged()
    }

    // Same pattern as showCompleteRegisterFragment, for the link-accounts screen.
    private fun showLinkAccountsFragment(linkAccountsFragment: LinkAccountsFragment, animate: Boolean = true) {
        val fragmentType = AuthFragmentType.LinkAccounts
        supportFragmentManager.beginTransaction()
            .apply {
                if (animate) setTransitionTo(this, fragmentType)
            }
            .replace(R.id.authContent, linkAccountsFragment, fragmentType.fragmentTag)
            .addToBackStack(null)
            .commit()
        onFragmentChanged()
    }

    private fun onFragmentChanged() {
        dismissFeedback()
    }

    fun hideCloseButton() {
        closeButton.visibility = View.GONE
    }

    fun hideTitle() {
        authTitle.visibility = View.GONE
    }

    fun showCloseButton() {
        closeButton.visibility = View.VISIBLE
    }

    fun goToRememberFragment(args: RememberPasswordViewModel.Arguments = RememberPasswordViewModel.Arguments()) {
        showRememberPasswordFragment(args)
    }

    // Without force, when the flow began on the mail screen this goes back through the dispatcher,
    // so the earlier mail screen reappears (or the registered back action runs) instead of a
    // second copy being pushed. For example, a launch without EXTRA_LOAD_LOGIN followed by
    // goToMailFragment() acts as a back press, while goToMailFragment(true) pushes a new mail
    // screen.
    fun goToMailFragment(force: Boolean = false) {
        if (!force && initialFragmentType == InitialFragmentType.SingleEntryMail) {
            onBackPressedDispatcher.onBackPressed()
            return
        }
        showMailFragment()
    }

    public fun goToMagicLinkFragment(email: String) {
        showMagicLinkFragment(email)
    }

    // Every exit (onAuthSuccess, doClose and goBackFromLinkAccount) goes through here, so the
    // close-login broadcast is sent before finishing, and the stay and slide_to_bottom animations
    // replace the default exit transition.
    override fun finish() {
        broadcastCloseLogin()
        super.finish()
        overridePendingTransition(
            com.zalsafen.lantevex.navigation.R.anim.stay,
            com.zalsafen.lantevex.baseui.R.anim.slide_to_bottom
        )
    }

    // Used by the back handler when only the first screen is left, so 1801 marks a close without
    // login.
    private fun doClose() {
        setResult(1801)
        finish()
    }

    // Moving to the initial screen's type slides in from the left, like going back, and any other
    // screen slides in from the right. setCustomAnimations takes enter, exit, popEnter and
    // popExit, so each helper reverses its pair for pops.
    private fun setTransitionTo(
        fragmentTransaction: FragmentTransaction,
        fragment: AuthFragmentType
    ): FragmentTransaction {
        when (fragment) {
            (initialFragmentType.authFragmentType) -> slideToInitialFragment(fragmentTransaction)
            else -> slideFromInitialFragment(fragmentTransaction)
        }
        return fragmentTransaction
    }

    private fun slideFromInitialFragment(fragmentTransaction: FragmentTransaction) {
        fragmentTransaction.setCustomAnimations(
            com.zalsafen.lantevex.baseui.R.anim.slide_from_right,
            com.zalsafen.lantevex.baseui.R.anim.slide_to_left,
            com.zalsafen.lantevex.baseui.R.anim.slide_from_left,
            com.zalsafen.lantevex.baseui.R.anim.slide_to_right
        )
    }

    private fun slideToInitialFragment(fragmentTransaction: FragmentTransaction) {
        fragmentTransaction.setCustomAnimations(
            com.zalsafen.lantevex.baseui.R.anim.slide_from_left,
            com.zalsafen.lantevex.baseui.R.anim.slide_to_right,
            com.zalsafen.lantevex.baseui.R.anim.slide_from_right,
            com.zalsafen.lantevex.baseui.R.anim.slide_to_left
        )
    }

    // Builds the error banner on registerBannerFeedback; the right button is required, while the
    // left button and title are added only when given.
    fun showError(
        message: Int,
        rightButtonText: Int,
        rightButtonAction: ((dialog: DialogInterface) -> Unit)? = null,
        leftButtonText: Int? = null,
        leftButtonAction: (() -> Unit)? = null,
        title: Int? = null
    ) {
        BannerViewComponent.Builder(registerBannerFeedback)
            .withMessage(message)
            .withRightButton(rightButtonText, rightButtonAction)
            .apply {
                if (leftButtonText != null) {
                    withLeftButton(leftButtonText, leftButtonAction)
                }
                if (title != null) {
                    withTitle(title)
                }
            }
            .showError()
    }

    // Also runs on every screen change through onFragmentChanged.
    fun dismissFeedback() {
        registerBannerFeedback.dismiss()
    }

    // Ends the whole activity, not just the link-accounts screen, through the overridden finish.
    fun goBackFromLinkAccount() {
        finish()
    }

    // Only email, authToken and provider are copied into a fresh model before the screen is built.
    fun showLinkAccounts(linkAccountsWithOTPPresentationModel: LinkAccountsPresentationModel) {
        val args =
            LinkAccountsPresentationModel(
                email = linkAccountsWithOTPPresentationModel.email,
                authToken = linkAccountsWithOTPPresentationModel.authToken,
                provider = linkAccountsWithOTPPresentationModel.provider
            )
        showLinkAccountsFragment(LinkAccountsFragment.newInstance(args))
    }

    fun showAcceptConsents(acceptRegistrationConsentsRequestPresentationModel: AcceptRegistrationConsentsRequestPresentationModel) {
        showCompleteRegisterFragment(
            CompleteRegisterFragment.newInstance(
                acceptRegistrationConsentsRequestPresentationModel
            )
        )
    }

    // Close then acts like a back press, following the same custom-action, pop or close rules
    // until onCloseButtonListener replaces it.
    fun setCloseButtonDefaultClick() {
        closeButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    fun onCloseButtonListener(action: () -> Unit) {
        closeButton.setOnClickListener { action() }
    }

    // Only the start padding is saved, and restoreContentPaddings applies it to both left and
    // right.
    fun removeContentPaddings() {
        contentPadding = authContent.paddingStart
        authContent.setPadding(0, 0, 0, 0)
    }

    // Pushes the login screen with just the email, whereas the intent path may pass every string
    // extra instead.
    fun showSingleEntryLoginFlow(email: String) {
        showFragment(AuthFragmentType.SingleEntryLogin, {
            SingleEntryLoginFragment.newInstance(email)
        })
    }

    fun showSingleEntryRegisterFlow(email: String) {
        showFragment(AuthFragmentType.SingleEntryRegister, {
            SingleEntryRegisterFragment.newInstance(email)
        })
    }

    companion object {
        /** The intent that opens this screen on [initialFragmentType]'s step (read back by the EXTRA_LOAD_LOGIN checks above). */
        fun getAuthIntent(context: android.content.Context, initialFragmentType: InitialFragmentType): Intent =
            Intent(context, AuthActivity::class.java).putExtra("EXTRA_LOAD_LOGIN", initialFragmentType)
    }
}

// String extras of the bundle by key; other values are left out
private fun Bundle?.stringMap(): Map<String, String> =
    this?.keySet()
        ?.map { key -> key to (get(key) as? String) }
        ?.mapNotNull { (key, value) -> value?.let { key to it } }
        ?.toMap()
        ?: emptyMap()
