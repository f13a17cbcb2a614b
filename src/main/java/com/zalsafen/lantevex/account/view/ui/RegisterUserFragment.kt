/*
 * Runs a registration form: it gathers name, mail, password and legal consent into a
 * RegisterUserViewModel for the presenter, and the presenter answers through the RegisterUserView
 * overrides to show progress, field errors or banners on the host activity. Social sign-in goes
 * through a component whose listener sends Google and Facebook triggers to injected delegates.
 * Google results come back through onActivityResult and Facebook results through a callback. Every
 * view accessor reads the binding, which exists only between onCreateView and onDestroyView. The
 * presenter is bound and told the view is shown before the widgets are configured.
 */
package com.zalsafen.lantevex.account.view.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.fenlelia.lantevex.account.presentation.model.CompleteRegisterPresentationModel
import com.fenlelia.lantevex.account.presentation.model.LinkAccountsPresentationModel
import com.fenlelia.lantevex.account.presentation.model.LinkAccountsWithOTPPresentationModel
import com.fenlelia.lantevex.account.presentation.social.FacebookSignInActivityDelegate
import com.fenlelia.lantevex.account.presentation.social.GoogleSignInActivityDelegate
import com.fenlelia.lantevex.account.presentation.social.GoogleSignInActivityDelegate.ActivityResult
import com.zalsafen.lantevex.account.ui.R
import com.zalsafen.lantevex.account.ui.databinding.FragmentRegisterUserBinding
import com.zalsafen.lantevex.account.view.SmartLockSaveAccountActivityDelegate
import com.zalsafen.lantevex.account.view.SocialLoginViewComponent
import com.zalsafen.lantevex.account.view.model.FormTextViewModel
import com.zalsafen.lantevex.account.view.model.RegisterUserViewModel
import com.zalsafen.lantevex.account.view.presenter.RegisterUserPresenter
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.throwable.UnknownResultCodeException
import com.zalsafen.lantevex.base.utils.extensions.clearErrorOnFocused
import com.zalsafen.lantevex.base.utils.extensions.configureErrorIcon
import com.zalsafen.lantevex.baseui.R as BaseUiR
import com.zalsafen.lantevex.progressBar.setColor
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Objects
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class RegisterUserFragment : Fragment(), RegisterUserView {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no reference to a
     * destroyed view hierarchy.
     */
    private var _binding: FragmentRegisterUserBinding? = null

    private lateinit var registerButtonDisposable: Disposable

    /**
     * Resolved lazily from the fragment's Koin scope on first access, which happens in
     * onViewCreated.
     */
    internal val registerUserPresenter: RegisterUserPresenter by lazy {
        getKoinScope().get()
    }

    /**
     * Saved and cancelled outcomes are ignored. An unrecognised result code is only logged as a
     * warning wrapping an UnknownResultCodeException; it is not thrown.
     */
    private val smartlockActivityDelegate = SmartLockSaveAccountActivityDelegate(
            onCredentialsSaved = { },
            onCanceledByTheUser = { },
            onUnknownResultCode = { resultCode ->
                Timber.w(
                        UnknownResultCodeException("Unknown result code: $resultCode"),
                        "Unknown Smartlock path detected"
                )
            }
    )

    /**
     * Resolved lazily by Koin on first use, passing one parameter to its definition.
     */
    private val googleSignInActivityDelegate by inject<GoogleSignInActivityDelegate> { parametersOf(3) }

    private val facebookSignInActivityDelegate by inject<FacebookSignInActivityDelegate>()

    /**
     * Throws IllegalStateException when read while _binding is null, that is before onCreateView
     * or after onDestroyView. All the view getters below go through it.
     */
    private val binding
        get() = checkNotNull(_binding)
    private val registerProgress get() = binding.registerProgress
    private val registerButton get() = binding.registerButton
    private val registerLogin get() = binding.registerLogin
    private val registerUser get() = binding.registerUser
    private val registerUserLayout get() = binding.registerUserLayout
    private val registerPassword get() = binding.registerPassword
    private val registerPasswordLayout get() = binding.registerPasswordLayout
    private val registerAcceptLegalConditions get() = binding.registerAcceptLegalConditions
    private val registerMail get() = binding.registerMail
    private val registerMailLayout get() = binding.registerMailLayout
    private val socialLoginComponent get() = binding.socialLoginComponentRegister

    /**
     * Each assignment is mirrored onto the host AuthActivity. When the host is not an
     * AuthActivity, only the field changes. The social component reads and writes this through its
     * listener.
     */
    var loading: Boolean = false
        set(value) {
            field = value
            authActivity?.setLoading(value)
        }

    /**
     * Null when the fragment is detached or hosted by another activity type, so every call made
     * through it is skipped silently in those cases.
     */
    private val authActivity: AuthActivity?
        get() = activity as? AuthActivity

    // Trims control characters and spaces from both ends of the mail
    private val normalizedMail
        get() = registerMail.text.toString()
            .trim { it <= ' ' }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentRegisterUserBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle()
        // Binding comes first so the presenter can already call back into this view while handling
        // onViewShown.
        registerUserPresenter.bindView(this)
        registerUserPresenter.onViewShown()
        socialLoginComponent.listener = (object : SocialLoginViewComponent.Listener {
            override fun startGoogleSignIn() {
                googleSignInActivityDelegate.triggerSignIn(this@RegisterUserFragment)
            }

            override fun showSignInError() {
                authActivity?.showError(
                        R.string.auth_generic_error,
                        BaseUiR.string.banner_feedback_understood_button
                        )
            }

            override fun startFacebookSignIn() {
                // Facebook outcomes arrive through this callback instead of onActivityResult, and
                // each of the three cases is forwarded to the component.
                facebookSignInActivityDelegate.triggerSignIn(this@RegisterUserFragment) { result ->
                    when (result) {
                        is FacebookSignInActivityDelegate.ActivityResult.SignedInWithFacebook ->
                            socialLoginComponent.onSignedInWithFacebook(result)
                        FacebookSignInActivityDelegate.ActivityResult.SignInCanceled -> socialLoginComponent.onSignInCanceled()
                        is FacebookSignInActivityDelegate.ActivityResult.SignInError -> socialLoginComponent.onSignInWithFacebookFailed()
                    }
                }
            }

            override fun showAcceptConsents(completeRegisterPresentationModel: CompleteRegisterPresentationModel) {
                authActivity?.showAcceptConsents(completeRegisterPresentationModel.acceptRegistrationConsentsRequestPresentationModel)
            }

            override fun showLinkAccounts(linkAccountsPresentationModel: LinkAccountsPresentationModel) {
                authActivity?.showLinkAccounts(linkAccountsPresentationModel)
            }

            override fun showLinkAccountsWithOTP(linkAccountsWithOTPPresentationModel: LinkAccountsWithOTPPresentationModel) {
                // The OTP variant opens the same linking screen as plain linking. The activity
                // receives only the email, auth token and provider, repacked into a
                // LinkAccountsPresentationModel.
                authActivity?.showLinkAccounts(
                    LinkAccountsPresentationModel(
                        linkAccountsWithOTPPresentationModel.email,
                        linkAccountsWithOTPPresentationModel.authToken,
                        linkAccountsWithOTPPresentationModel.provider
                    )
                )
            }

            // Routes through the fragment's setter, so the host activity's loading state changes
            // as well.
            override fun setLoading(value: Boolean) {
                this@RegisterUserFragment.loading = value
            }

            override fun getLoading(): Boolean = loading

            // Once the social login completes, the presenter decides what happens next.
            override fun onSocialLoginInLantevexSuccess() {
                registerUserPresenter.onSocialLoggedIn()
            }
        })
        configureWidgets()
    }

    /**
     * Declared on the binding, so the unqualified registerProgress and registerButton inside
     * resolve against the binding's views.
     */
    private fun FragmentRegisterUserBinding.configureRegisterButton() {
        registerProgress.setColor(BaseUiR.color.white)
        registerButton.setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View) {
                // Works as a debounce. The click disables the button and re-enables it 300 ms
                // later, so further taps in that window fail this check and the presenter gets one
                // request per window.
                if (registerButton.isEnabled) {
                    registerButton.isEnabled = false
                    registerButton.postDelayed(
                            { view.isEnabled = true },
                            300
                    )
                    // The view model is built from the field contents at the moment of the click.
                    registerUserPresenter.onRegisterUser(initializeRegisterViewModel())
                }
            }
        })
    }

    override fun onDetach() {
        if (::registerButtonDisposable.isInitialized) registerButtonDisposable.dispose()
        super.onDetach()
    }

    /**
     * The Google delegate gets the first chance. If it claims the request code, its result is
     * dispatched and the method returns without asking Smart Lock or super. Otherwise Smart Lock
     * tries, and super is called only if neither handles the result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        with(googleSignInActivityDelegate) {
            if (handles(requestCode)) {
                val signedInResult = onActivityResult(requestCode, resultCode, data)
                when (signedInResult) {
                    is ActivityResult.SignedInWithGoogle -> {
                        Timber.i("Signed in: $signedInResult")
                        socialLoginComponent.onSignedInWithGoogle(signedInResult)
                    }
                    ActivityResult.SignInCanceled -> {
                        socialLoginComponent.onSignInCanceled()
                    }
                    // A sign-in still in progress leaves the component unchanged.
                    ActivityResult.SignInCurrentlyInProgress -> {
                        // Do nothing
                    }
                    ActivityResult.SignInError.Failed -> {
                        socialLoginComponent.onSignInWithGoogleFailed()
                    }
                    is ActivityResult.SignInError.Unknown -> {
                        // Unknown errors hand the whole result object to the component, unlike
                        // Failed, which carries nothing.
                        socialLoginComponent.onUnknownErrorWhenSignInWithGoogle(signedInResult)
                    }
                }
                return
            }
        }


        if (smartlockActivityDelegate.onActivityResult(requestCode, resultCode, data)) {
            Timber.d("Activity result handled by Smartlock")
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Shows only the progress indicator; the button's state is left as it is.
     */
    override fun showRegisterProgress() {
        binding.registerProgress.visibility = View.VISIBLE
    }

    /**
     * Only hides the progress indicator. The button's visibility and enabled state are not touched
     * here.
     */
    override fun showRegisterButton() {
        binding.registerProgress.visibility = View.GONE
    }

    /**
     * Each call here expects the binding to exist, so this must run after onCreateView.
     */
    private fun configureWidgets() {
        configureRegisterLogin()
        binding.configureRegisterButton()
        configureAcceptLegalConditions()
        configureEditTexts()
    }

    private fun configureRegisterLogin() {
        // Moves to the single-entry login flow, carrying over whatever normalized mail has been
        // typed so far.
        registerLogin?.setOnClickListener { goToLogin() }
    }

    internal fun initializeRegisterViewModel(): RegisterUserViewModel {
        return RegisterUserViewModel(
                name = FormTextViewModel(registerUser.text.toString()),
                mail = FormTextViewModel(normalizedMail),
                password = FormTextViewModel(registerPassword.text.toString()),
                legalConditionAccepted = registerAcceptLegalConditions.isLegalCheckBoxChecked
        )
    }

    private fun configureAcceptLegalConditions() {
        // The consent box starts unchecked every time the view is created.
        registerAcceptLegalConditions.isLegalCheckBoxChecked = false
    }

    /**
     * The password layout passes false, unlike the other two layouts.
     */
    private fun configureEditTexts() {
        registerUserLayout.clearErrorOnFocused()
        registerMailLayout.clearErrorOnFocused()
        registerPasswordLayout.clearErrorOnFocused(false)
    }

    private fun goToLogin() {
        authActivity?.showSingleEntryLoginFlow(normalizedMail)
    }

    private fun setTitle() {
        authActivity?.setAuthTitle(R.string.AddUserInformation)
    }

    companion object {

        fun newInstance(): RegisterUserFragment {
            return RegisterUserFragment()
        }
    }

    /**
     * Shows a generic error banner whose only button is the acknowledgement.
     */
    override fun showGenericError() {
        (activity as? AuthActivity)?.showError(
                R.string.auth_generic_error,
                BaseUiR.string.banner_feedback_understood_button
                )
    }

    /**
     * Network failures show the same banner as generic errors.
     */
    override fun showInternetError() {
        showGenericError()
    }

    /**
     * A null model is ignored. Each field is checked on its own, so several field errors can show
     * at once. Any name error shows the mandatory message. Mail and password errors other than the
     * two values checked for each show nothing. Nothing here clears errors; the layouts clear them
     * on focus.
     */
    override fun showErrors(viewModel: RegisterUserViewModel?) {
        viewModel ?: return
        if (viewModel.name.error != null) {
            showErrorValidateName()
        }
        viewModel.mail.error?.let { error ->
            if (error == FormTextViewModel.Error.Mandatory) {
                showErrorValidateMail()
            } else if (error == FormTextViewModel.Error.WrongFormat) {
                showErrorFormattedMail()
            }
        }
        viewModel.password.error?.let { error ->
            if (error == FormTextViewModel.Error.Mandatory) {
                showErrorValidatePassword()
            } else if (error == FormTextViewModel.Error.MinLength) {
                showErrorValidateShortPassword()
            }
        }
    }

    private fun showErrorValidateName() {
        registerUserLayout.error = context?.getString(R.string.register_error_name_mandatory)
    }

    private fun showErrorValidateMail() {
        registerMailLayout.error = context?.getString(R.string.register_error_mail_mandatory)
        // A missing mail removes the end icon, while a wrongly formatted mail sets the coloured
        // error icon instead.
        registerMailLayout.endIconDrawable = null
    }

    private fun showErrorFormattedMail() {
        registerMailLayout.error = context?.getString(R.string.register_error_mail_format)
        registerMailLayout.configureErrorIcon(R.drawable.icon_error_colored_m)
    }

    private fun showErrorValidatePassword() {
        registerPasswordLayout.error = context?.getString(R.string.register_error_password_mandatory)
    }

    private fun showErrorValidateShortPassword() {
        registerPasswordLayout.error =
                context?.getString(BaseUiR.string.register_error_min_password_length)
    }

    override fun showErrorValidateLegalConditions() {
        (activity as? AuthActivity)?.showError(
                R.string.register_error_privacy_legal_conditions_mandatory,
                BaseUiR.string.banner_feedback_understood_button
                )
    }

    /**
     * The banner offers an action to modify the password, which dismisses the banner and opens the
     * remember screen, plus a decline button.
     */
    override fun showErrorIdentifierExists() {
        (activity as? AuthActivity)?.let { authActivity ->
            authActivity.showError(
                    R.string.register_error_user_identifier_exists,
                    R.string.register_modify_password, {
                authActivity.dismissFeedback()
                authActivity.goToRememberFragment()
            }, BaseUiR.string.banner_feedback_no_thankyou_button
            )
        }
    }

    /**
     * Throws a NullPointerException with the given message when detached, and a ClassCastException
     * when the host is not a BaseActivity.
     */
    override fun logout() {
        (Objects.requireNonNull(
                activity,
                "null cannot be cast to non-null type com.zalsafen.lantevex.base.BaseActivity"
                ) as BaseActivity).logout()
    }

    /**
     * Going back is handled by reporting auth success to the host activity, not by popping a back
     * stack here.
     */
    override fun goBack() {
        authActivity?.onAuthSuccess()
    }
}
