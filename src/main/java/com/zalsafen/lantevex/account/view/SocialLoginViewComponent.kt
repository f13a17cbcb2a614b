/*
 * Shows the Google and Facebook sign-in buttons as Compose content inside an inflated view layout,
 * and acts as the SocialLoginView of an injected presenter. Button taps go to the presenter. The
 * presenter answers through the view methods here, which pass each call on to an optional
 * Listener, normally the host screen. Results of the external sign-in flows come back in through
 * the signed-in, failure, unknown-error and cancel methods, which hand them to the presenter. The
 * loading state is not kept here; it is read from and written to the Listener.
 */
package com.zalsafen.lantevex.account.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.fenlelia.lantevex.account.presentation.model.CompleteRegisterPresentationModel
import com.fenlelia.lantevex.account.presentation.model.LinkAccountsPresentationModel
import com.fenlelia.lantevex.account.presentation.model.LinkAccountsWithOTPPresentationModel
import com.fenlelia.lantevex.account.presentation.social.FacebookSignInActivityDelegate
import com.fenlelia.lantevex.account.presentation.social.GoogleSignInActivityDelegate
import com.fenlelia.lantevex.account.ui.components.LantevexSocialLoginButtonsComposeContent
import com.fenlelia.lantevex.account.ui.components.R
import com.fenlelia.lantevex.account.ui.components.SocialLoginOption
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.abtestingbase.feature.ShowSocialLoginFirstFeature
import com.zalsafen.lantevex.account.ui.databinding.ViewSocialLoginButtonsBinding
import com.zalsafen.lantevex.account.view.presenter.SocialLoginPresenter
import com.zalsafen.lantevex.account.view.ui.SocialLoginView
import com.zalsafen.lantevex.base.BaseActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class SocialLoginViewComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr), SocialLoginView, KoinComponent {

    /**
     * Receives every relayed callback; while it is null, the relays do nothing and getLoading
     * reports false.
     */
    var listener: Listener? = null

    /**
     * Inflating with this view as parent attaches the layout to it at construction.
     */
    private val binding: ViewSocialLoginButtonsBinding =
        ViewSocialLoginButtonsBinding.inflate(LayoutInflater.from(context), this)

    private val showSocialLoginFirstFeature: ShowSocialLoginFirstFeature by inject()

    /**
     * Compose state read while the buttons compose, so hideOrContent hides the divider whether it
     * is called before or after attach.
     */
    private val showContentOr = mutableStateOf(true)

    private val presenter: SocialLoginPresenter by inject()

    /**
     * In edit mode (layout preview) binding is skipped, so the lazily injected presenter is not
     * resolved during construction there.
     */
    init {
        if (!isInEditMode) {
            presenter.bindView(this)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Binds again on each attach, not only at construction, and rebuilds the content with new
        // option lambdas each time.
        presenter.bindView(this)
        binding.composeView.setContent {
            RETheme {
                LantevexSocialLoginButtonsComposeContent(
                    socialLoginOptions = mutableListOf(
                        SocialLoginOption.Google { presenter.onSignInWithGooglePressed() },
                        SocialLoginOption.Facebook { presenter.onSignInWithFacebookPressed() }
                    ),
                    orDividerText = stringResource(R.string.social_login_o),
                    showDivider = showContentOr.value
                )
            }
        }
    }

    fun hideOrContent() {
        showContentOr.value = false
    }

    override fun startGoogleSignIn() {
        listener?.startGoogleSignIn()
    }

    override fun startFacebookSignIn() {
        listener?.startFacebookSignIn()
    }

    override fun onSignedIn() {
        listener?.onSocialLoginInLantevexSuccess()
    }

    fun onSignedInWithGoogle(result: GoogleSignInActivityDelegate.ActivityResult.SignedInWithGoogle) {
        presenter.onGoogleInfoReceived(result)
    }

    fun onSignedInWithFacebook(result: FacebookSignInActivityDelegate.ActivityResult.SignedInWithFacebook) {
        presenter.onFacebookInfoReceived(result)
    }

    /**
     * Only logs; nothing is shown to the user for this error or the connectivity one below.
     */
    override fun showGenericError() {
        Timber.e("Error happened")
    }

    override fun showInternetError() {
        Timber.e("Connectivity error")
    }

    /**
     * Safe cast: outside a BaseActivity, logout does nothing.
     */
    override fun logout() {
        (context as? BaseActivity)?.logout()
    }

    /**
     * Hard cast: the context must be a LifecycleOwner, or reading this throws ClassCastException.
     */
    override val lifecycle: Lifecycle
        get() = (context as LifecycleOwner).lifecycle

    fun onSignInWithGoogleFailed() {
        presenter.onSignInWithGoogleFailed()
    }

    fun onSignInWithFacebookFailed() {
        presenter.onSignInWithFacebookFailed()
    }

    fun onUnknownErrorWhenSignInWithGoogle(unknownError: GoogleSignInActivityDelegate.ActivityResult.SignInError.Unknown) {
        presenter.onUnknownErrorWhenSignInWithGoogle(unknownError)
    }

    override fun showSignInError() {
        listener?.showSignInError()
    }

    override fun showAcceptConsents(completeRegisterPresentationModel: CompleteRegisterPresentationModel) {
        listener?.showAcceptConsents(completeRegisterPresentationModel)
    }

    override fun showLinkAccounts(linkAccountsPresentationModel: LinkAccountsPresentationModel) {
        listener?.showLinkAccounts(linkAccountsPresentationModel)
    }

    override fun showLinkAccountsWithOTP(linkAccountsWithOTPPresentationModel: LinkAccountsWithOTPPresentationModel) {
        listener?.showLinkAccountsWithOTP(linkAccountsWithOTPPresentationModel)
    }

    fun onSignInCanceled() {
        presenter.onSignInCanceled()
    }

    /**
     * Delegates to the Listener and defaults to false when none is set.
     */
    fun getLoading(): Boolean = listener?.getLoading() ?: false

    override fun setLoading(value: Boolean) {
        listener?.setLoading(value)
    }

    /**
     * Implemented by the host to run the platform sign-in flows, open the consent or link screens
     * and own the loading flag.
     */
    interface Listener {
        fun startGoogleSignIn()
        fun startFacebookSignIn()
        fun onSocialLoginInLantevexSuccess()
        fun showSignInError()
        fun showAcceptConsents(completeRegisterPresentationModel: CompleteRegisterPresentationModel)
        fun showLinkAccounts(linkAccountsPresentationModel: LinkAccountsPresentationModel)
        fun showLinkAccountsWithOTP(linkAccountsWithOTPPresentationModel: LinkAccountsWithOTPPresentationModel)
        fun setLoading(value: Boolean)
        fun getLoading(): Boolean
    }
}
