/*
 * Shows the registration consent screen as Compose content inside a view-binding layout. Button
 * taps go to the presenter, and link taps go to the router. The presenter's callbacks are
 * forwarded to the hosting AuthActivity. The request model comes from newInstance or, after
 * recreation, from the saved state. onViewCreated binds the presenter, hands it the model through
 * onLoad, then calls onViewShown, and each onStop calls onViewDismissed. A Compose state flag
 * decides whether the consent form or the Facebook email error is drawn.
 */
package com.zalsafen.lantevex.account.completeregister.view.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.fenlelia.lantevex.account.presentation.model.AcceptRegistrationConsentsRequestPresentationModel
import com.fenlelia.lantevex.account.router.AccountRouter
import com.fenlelia.lantevex.account.ui.components.LantevexFacebookEmailError
import com.fenlelia.lantevex.account.ui.components.screens.AcceptRegistrationConsents
import com.fenlelia.realestate.theme.RETheme
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zalsafen.lantevex.account.completeregister.view.presenter.CompleteRegisterPresenter
import com.zalsafen.lantevex.account.ui.R
import com.zalsafen.lantevex.account.ui.databinding.FragmentCompleteRegisterBinding
import com.zalsafen.lantevex.account.view.ui.AuthActivity
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class CompleteRegisterFragment : Fragment(), CompleteRegisterView {

    private var _binding: FragmentCompleteRegisterBinding? = null
    /**
     * Null when the fragment is detached or hosted by another activity type, and every call made
     * through it is then skipped without error.
     */
    private val authActivity get() = activity as? AuthActivity
    /**
     * Only valid between onCreateView and onDestroyView; outside that window checkNotNull throws
     * IllegalStateException.
     */
    private val binding
        get() = checkNotNull(_binding)
    private val presenter: CompleteRegisterPresenter by inject()
    /**
     * Resolved lazily on first use with the fragment's context, so first touching it while
     * detached makes requireContext throw.
     */
    private val accountRouter: AccountRouter by inject { parametersOf(requireContext()) }
    /**
     * newInstance sets this and the saved state restores it on recreation; reading it before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var acceptRegistrationConsentsRequestPresentationModel: AcceptRegistrationConsentsRequestPresentationModel
    /**
     * Read inside setContent, so setting it triggers recomposition; it is not written to the saved
     * state and starts false again after recreation.
     */
    private val showFacebookEmailError: MutableState<Boolean> = mutableStateOf(false)


    override fun setLoading(value: Boolean) {
        authActivity?.setLoading(value)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager inserts the returned root into the
        // container itself.
        _binding = FragmentCompleteRegisterBinding.inflate(inflater, container, false)

        authActivity?.hideCloseButton()
        binding.screenComposeView.setContent {
            RETheme {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The close cross does not navigate on its own; the presenter decides what
                    // dismissing the consents means.
                    IconButton(
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .size(28.dp),
                        onClick = {
                            presenter.onDismissAcceptConsentsClicked()
                        },
                    ) {
                        Icon(
                            painter = painterResource(id = com.zalsafen.lantevex.baseui.R.drawable.icon_cross),
                            contentDescription = null,
                            tint = RETheme.colors.colorOnSurface
                        )
                    }
                    // Nothing in this class sets the flag back to false, so once the error is
                    // shown the consent form stays replaced for this instance.
                    if (showFacebookEmailError.value) {
                        LantevexFacebookEmailError(
                            onOpenHelpClicked = {
                                accountRouter.goToHelpLink()
                            },
                            onAlternativeClicked = { accountRouter.goToAlternativeLogin() }
                        )
                    } else {
                        // The continue callback's argument is passed to the presenter unchanged,
                        // while the legal and privacy links go straight to the router.
                        AcceptRegistrationConsents(
                            onContinueClicked = {
                                presenter.onContinuePressed(it)
                            },
                            onLegalNoticeClicked = {
                                accountRouter.openLegalConditions()
                            },
                            onPrivacyPolicyClicked = {
                                accountRouter.openPrivacyTerms()
                            },
                        )
                    }
                }
            }
        }
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores only when the uid key exists; missing token or provider become empty strings
        // and a missing new-user flag reads false, e.g. a bundle holding only uid "u1" gives
        // regToken "" and isNewUser false.
        savedInstanceState?.getString(KEY_UID)?.let { uid ->
            acceptRegistrationConsentsRequestPresentationModel = AcceptRegistrationConsentsRequestPresentationModel(
                uid = uid,
                regToken = savedInstanceState.getString(KEY_REG_TOKEN).orEmpty(),
                socialLoginProvider = savedInstanceState.getString(KEY_PROVIDER).orEmpty(),
                isNewUser = savedInstanceState.getBoolean(KEY_IS_NEW_USER)
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The isInitialized check skips saving when neither newInstance nor a restore assigned the
        // model, which would otherwise throw on access.
        if (::acceptRegistrationConsentsRequestPresentationModel.isInitialized) {
            with(acceptRegistrationConsentsRequestPresentationModel) {
                outState.putString(KEY_UID, uid)
                outState.putString(KEY_REG_TOKEN, regToken)
                outState.putString(KEY_PROVIDER, socialLoginProvider)
                outState.putBoolean(KEY_IS_NEW_USER, isNewUser)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding first lets the presenter call view methods such as setLoading while handling
        // onLoad.
        presenter.bindView(this)

        // Throws if the model was never assigned, i.e. the fragment was created without
        // newInstance and with no saved uid.
        presenter.onLoad(acceptRegistrationConsentsRequestPresentationModel)

        presenter.onViewShown()
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, including backgrounding, while onViewShown only runs when the view
        // is created, so a return from background does not report a new showing.
        presenter.onViewDismissed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference keeps the fragment from holding the destroyed view hierarchy
        // while it stays on the back stack.
        _binding = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Repeats the close-button hiding from onCreateView and also hides the title once the
        // activity is available.
        authActivity?.hideTitle()
        authActivity?.hideCloseButton()
    }

    /**
     * The presenter learns of the dismissal through the dismiss listener, which fires whether the
     * button or an outside tap closed the dialog.
     */
    override fun showRegisterNotCompletedDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.must_accept_consent)
            .setPositiveButton(com.zalsafen.lantevex.baseui.R.string.banner_feedback_error_dismiss_button) { dialog, _ ->
                dialog.dismiss()
            }.setOnDismissListener {
                presenter.onRegisterNotCompletedDialogDismissed()
            }
            .show()
    }

    override fun showMustAcceptConsentsWarning() {
        authActivity?.showError(
            R.string.register_error_privacy_legal_conditions_mandatory,
            com.zalsafen.lantevex.baseui.R.string.banner_feedback_understood_button
        )
    }

    /**
     * Going through the dispatcher lets any registered back callbacks handle the press before
     * default back handling.
     */
    override fun goBack() {
        authActivity?.onBackPressedDispatcher?.onBackPressed()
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

    override fun logout() {
        authActivity?.logout()
    }

    override fun goBackFromAuthSuccess() {
        authActivity?.onAuthSuccess()
    }

    override fun showFacebookEmailError() {
        // Setting the state recomposes the screen, swapping the consent form for the error
        // component.
        showFacebookEmailError.value = true
    }

    companion object {
        /**
         * The keys below are this fragment's saved-state entries for each field of the request
         * model.
         */
        private const val KEY_UID = "complete_register_uid"
        private const val KEY_REG_TOKEN = "complete_register_reg_token"
        private const val KEY_PROVIDER = "complete_register_provider"
        private const val KEY_IS_NEW_USER = "complete_register_is_new_user"

        /**
         * Use this factory rather than the constructor, since the model is assigned here (and
         * restored from the saved state on recreation) and onViewCreated reads it.
         */
        fun newInstance(acceptRegistrationConsentsRequestPresentationModel: AcceptRegistrationConsentsRequestPresentationModel): CompleteRegisterFragment {
            val instance = CompleteRegisterFragment()
            // The model is assigned straight onto the new instance rather than passed as
            // arguments, and onSaveInstanceState carries it across recreation.
            instance.acceptRegistrationConsentsRequestPresentationModel =
                acceptRegistrationConsentsRequestPresentationModel
            return instance
        }
    }
}
