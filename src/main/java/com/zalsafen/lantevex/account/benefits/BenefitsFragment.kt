/*
 * Shows a login-benefits screen whose image and texts depend on a BenefitsType, and offers email
 * login plus Google and Facebook sign-in. newInstance stores the type in the arguments;
 * onViewCreated reads it back, fills the views, binds the presenter and reports the screen as
 * shown. The social login component reports sign-in steps through a listener that forwards errors,
 * consents, account linking and loading to the hosting AuthActivity. Google results come back
 * through onActivityResult and Facebook results through a callback, and both are handed back to
 * the same component. Successful social login goes through the presenter, which calls goBack to
 * finish authentication.
 */
package com.zalsafen.lantevex.account.benefits

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.fenlelia.lantevex.account.presentation.model.CompleteRegisterPresentationModel
import com.fenlelia.lantevex.account.presentation.model.LinkAccountsPresentationModel
import com.fenlelia.lantevex.account.presentation.model.LinkAccountsWithOTPPresentationModel
import com.fenlelia.lantevex.account.presentation.social.FacebookSignInActivityDelegate
import com.fenlelia.lantevex.account.presentation.social.GoogleSignInActivityDelegate
import com.zalsafen.lantevex.account.databinding.FragmentBenefitsBinding
import com.zalsafen.lantevex.account.view.SocialLoginViewComponent
import com.zalsafen.lantevex.account.view.ui.AuthActivity
import com.zalsafen.lantevex.baseui.R
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class BenefitsFragment : Fragment(), BenefitsView {

    private val presenter: BenefitsPresenter by inject()

    private val googleSignInActivityDelegate: GoogleSignInActivityDelegate by inject {
        parametersOf(3)
    }

    private val facebookSignInActivityDelegate: FacebookSignInActivityDelegate by inject()

    private lateinit var binding: FragmentBenefitsBinding

    /**
     * Null when the host is not an AuthActivity or the fragment is detached, so every host call
     * made through it then does nothing.
     */
    private val authActivity : AuthActivity?
        get() = activity as? AuthActivity

    /**
     * Each assignment is pushed to the host's loading indicator, even if the value has not
     * changed.
     */
    var loading: Boolean = false
        set(value) {
            field = value
            authActivity?.setLoading(value)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Only inflates the layout; the view binding is created later in onViewCreated.
        return inflater.inflate(com.zalsafen.lantevex.account.R.layout.fragment_benefits, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before bind and the click listeners, because they all read the lateinit
        // binding.
        binding = FragmentBenefitsBinding.bind(view)
        // The fragment has to be created through newInstance: if the argument is missing, the cast
        // of null to a non-null BenefitsType throws.
        val type = arguments?.get("benefitsType") as BenefitsType
        bind(type)
        presenter.bindView(this)
        presenter.onShown(type)

        binding.buttonLoginEmail.setOnClickListener {
            presenter.onLoginWithEmailPressed()
        }

        setUpSocialLoginComponent()
        authActivity?.hideTitle()
    }

    private fun bind(type: BenefitsType) {
        when (type) {
            BenefitsType.FAVORITE -> {
                // The drawable comes from the imported baseui R, while the title and the two list
                // texts come from a different module's R.
                bindViews(R.drawable.ic_favorites, com.zalsafen.fotocasaui.R.string.your_favourite_adverts_at_hand,
                    com.zalsafen.fotocasaui.R.string.we_will_let_you_know_if_the_price_drops,
                    com.zalsafen.fotocasaui.R.string.we_will_let_you_know_new_photos)
            }

            BenefitsType.DISCARD -> {
                bindViews(R.drawable.ic_benefits_discard,
                    com.zalsafen.fotocasaui.R.string.login_benefits_discard_title,
                    com.zalsafen.fotocasaui.R.string.login_benefits_discard_hidden_in_results,
                    com.zalsafen.fotocasaui.R.string.login_benefits_discard_can_recover)

            }

            // Creating an alert and configuring one show the same image and texts; only the
            // tracking event differs.
            BenefitsType.CREATE_ALERT, BenefitsType.CONFIG_ALERT -> {
                bindViews(R.drawable.ic_benefits_alert,
                    com.zalsafen.fotocasaui.R.string.login_benefits_alert_title,
                    com.zalsafen.fotocasaui.R.string.login_benefits_alert_receive_news,
                    com.zalsafen.fotocasaui.R.string.login_benefits_alert_frequency)
            }
            else -> {
                Unit
            }
        }
    }

    /**
     * Fills one image, one title and exactly two list items; a type with a different number of
     * points would need more views.
     */
    private fun bindViews(@DrawableRes imageRes: Int, @StringRes titleRes: Int,
        @StringRes item1Res: Int, @StringRes item2Res: Int) {
        binding.benefitsImage.setImageResource(imageRes)
        binding.benefitsTitle.setText(titleRes)
        binding.benefitsListItem1.setText(item1Res)
        binding.benefitsListItem2.setText(item2Res)
    }

    private fun setUpSocialLoginComponent() {
        with(binding.socialLoginComponent) {
            listener = (object : SocialLoginViewComponent.Listener {
                override fun startGoogleSignIn() {
                    // The Google result does not come back here; it arrives in onActivityResult,
                    // which the delegate recognises by its request code.
                    googleSignInActivityDelegate.triggerSignIn(this@BenefitsFragment)
                }

                // Success goes through the presenter, which calls goBack and so ends
                // authentication through the host.
                override fun onSocialLoginInLantevexSuccess() {
                    presenter.onSocialLoggedIn()
                }

                override fun showSignInError() {
                    authActivity?.showError(
                        com.zalsafen.lantevex.account.R.string.auth_generic_error,
                        com.zalsafen.lantevex.baseui.R.string.banner_feedback_understood_button
                    )
                }

                override fun startFacebookSignIn() {
                    // Unlike Google, the Facebook outcome comes back in this callback, and each of
                    // the three result kinds is passed to its own handler on the component.
                    facebookSignInActivityDelegate.triggerSignIn(this@BenefitsFragment) { result ->
                        when (result) {
                            is FacebookSignInActivityDelegate.ActivityResult.SignedInWithFacebook ->
                                binding.socialLoginComponent.onSignedInWithFacebook(result)
                            FacebookSignInActivityDelegate.ActivityResult.SignInCanceled -> binding.socialLoginComponent.onSignInCanceled()
                            is FacebookSignInActivityDelegate.ActivityResult.SignInError -> binding.socialLoginComponent.onSignInWithFacebookFailed()
                        }
                    }
                }

                override fun showAcceptConsents(completeRegisterPresentationModel: CompleteRegisterPresentationModel) {
                    // Only the consent request part of the registration model is passed on to the
                    // host.
                    authActivity?.showAcceptConsents(completeRegisterPresentationModel.acceptRegistrationConsentsRequestPresentationModel)
                }

                override fun showLinkAccounts(linkAccountsPresentationModel: LinkAccountsPresentationModel) {
                    authActivity?.showLinkAccounts(linkAccountsPresentationModel)
                }

                override fun showLinkAccountsWithOTP(linkAccountsWithOTPPresentationModel: LinkAccountsWithOTPPresentationModel) {
                    // The OTP variant is shown on the ordinary link-accounts screen, built from
                    // its email, auth token and provider.
                    authActivity?.showLinkAccounts(
                        LinkAccountsPresentationModel(
                            linkAccountsWithOTPPresentationModel.email,
                            linkAccountsWithOTPPresentationModel.authToken,
                            linkAccountsWithOTPPresentationModel.provider
                        )
                    )
                }

                // Forwards to the fragment so social sign-in drives the same host loading state as the
                // form.
                override fun setLoading(value: Boolean) {
                    this@BenefitsFragment.loading = value
                }

                // Reads the fragment's own field rather than asking the host, so it reports the
                // last value set through this fragment.
                override fun getLoading(): Boolean = loading
            })
            hideOrContent()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request codes that the Google delegate does not claim go to the default Fragment
        // handling.
        if (googleSignInActivityDelegate.handles(requestCode)) {
            val result = googleSignInActivityDelegate.onActivityResult(requestCode, resultCode, data)
            when (result) {
                is GoogleSignInActivityDelegate.ActivityResult.SignedInWithGoogle -> {
                    Timber.i("Signed in: $result")
                    binding.socialLoginComponent.onSignedInWithGoogle(result)
                }
                is GoogleSignInActivityDelegate.ActivityResult.SignInError.Failed -> {
                    binding.socialLoginComponent.onSignInWithGoogleFailed()
                }
                is GoogleSignInActivityDelegate.ActivityResult.SignInError.Unknown -> {
                    binding.socialLoginComponent.onUnknownErrorWhenSignInWithGoogle(result)
                }
                is GoogleSignInActivityDelegate.ActivityResult.SignInCanceled -> {
                    binding.socialLoginComponent.onSignInCanceled()
                }
                is GoogleSignInActivityDelegate.ActivityResult.SignInCurrentlyInProgress -> Unit
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun showGenericError() {
        authActivity?.showError(
            com.zalsafen.lantevex.baseui.R.string.error_generic_title,
            com.zalsafen.lantevex.baseui.R.string.banner_feedback_understood_button
        )
    }

    override fun showInternetError() {
        authActivity?.showError(
            com.zalsafen.lantevex.baseui.R.string.connectionInternetFailedTitle,
            com.zalsafen.lantevex.baseui.R.string.banner_feedback_understood_button
        )
    }

    /**
     * Logout is handled by the host activity and does nothing when there is no AuthActivity.
     */
    override fun logout() {
        authActivity?.logout()
    }

    override fun goBack() {
        // Reached after a successful social login: the host is told that authentication succeeded.
        authActivity?.onAuthSuccess()
    }

    override fun goToLogin() {
        // Reached from the email button, through the presenter, and asks the host to show the mail
        // login step.
        authActivity?.goToMailFragment()
    }

    companion object {
        fun newInstance(type: BenefitsType): BenefitsFragment {
            with(Bundle()) {
                // The key has to match the one read in onViewCreated; the enum is stored as a
                // Serializable.
                putSerializable("benefitsType", type)
                return BenefitsFragment().apply { arguments = this@with }
            }
        }
    }
}
