/*
 * Runs a Compose screen where the user sets a password, driven by LoginAfterContactViewModel's
 * state and side effects. onCreate resolves a router, renders LoginAfterContactScreen for the
 * Shown success state, and maps each side effect onto four Compose state holders that the screen
 * reads. The email from a successful password update is later passed to the router's email
 * validation step. When that step reports it was closed, the extras written by getIntent go to the
 * view model. A duplicate-ads side effect ends the activity with a result.
 */
package com.zalsafen.lantevex.contact.view.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.fenlelia.lantevex.contact.ui.components.R
import com.fenlelia.lantevex.ui.components.LantevexScaffold
import com.fenlelia.realestate.presentation.putParcelableExtra
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.OptionalExtraDelegate
import com.zalsafen.lantevex.contact.view.navigator.LoginAfterContactResult
import com.zalsafen.lantevex.contact.view.navigator.LoginAfterContactRouter
import com.zalsafen.lantevex.contact.view.ui.screen.LoginAfterContactScreen
import com.zalsafen.lantevex.contact.view.viewmodel.LoginAfterContactSideEffect
import com.zalsafen.lantevex.contact.view.viewmodel.LoginAfterContactSuccess
import com.zalsafen.lantevex.contact.view.viewmodel.LoginAfterContactViewModel
import com.zalsafen.lantevex.navigation.contact.model.DuplicateAdsArgumentsModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.suggested.view.model.SuggestedPropertyIntentModel
import com.zalsafen.lantevex.tracking.model.PageType
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class LoginAfterContactActivity : BaseActivity() {

    /**
     * Koin builds the view model lazily and receives this activity as its parameter.
     */
    private val viewModel by inject<LoginAfterContactViewModel> { parametersOf(this) }
    /**
     * Stays null when the intent has no extra under this key.
     */
    private val propertyKeyPresentationModel: PropertyKeyPresentationModel? by OptionalExtraDelegate(
        "EXTRA_SUGGESTED_PROPERTY_PROPERTY_KEY"
    )
    /**
     * Falls back to SECOND_HAND when the extra is missing or is not a PurchaseType.
     */
    private val purchaseType by lazy {
        intent.getSerializableExtra("EXTRA_SUGGESTED_PROPERTY_PURCHASE_TYPE_ID") as? PurchaseType
            ?: PurchaseType.SECOND_HAND
    }
    /**
     * Defaults to false when the extra is absent. The same holds for isAdvancedAd.
     */
    private val isPremiumAd by lazy { intent.getBooleanExtra("EXTRA_IS_PREMIUM", false) }
    private val isAdvancedAd by lazy { intent.getBooleanExtra("EXTRA_IS_ADVANCED", false) }
    /**
     * Unlike purchaseType, this cast has no fallback, so callers must supply the extra; getIntent
     * always does.
     */
    private val originPageType by lazy { intent.getSerializableExtra("EXTRA_ORIGIN_PAGE_TYPE") as PageType }

    /**
     * Assigned in onCreate before any side effect can call goToEmailValidation.
     */
    private lateinit var router: LoginAfterContactRouter

    /**
     * These holders are passed to the screen by reference, so side effects can change them and the
     * screen recomposes without a new UiState.
     */
    private val displayPasswordChanged = mutableStateOf(false)
    private val isPasswordError = mutableStateOf(false)
    private val showLoading = mutableStateOf(false)
    /**
     * Starts empty and is only filled by UpdatePasswordSuccessfully.
     */
    private val email = mutableStateOf("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing onActivityResultCallback lets the router report back when the email validation
        // flow returns.
        router = getKoinScope().get { parametersOf(this, ::onActivityResultCallback) }

        // Each Success state calls setContent again. Any other state is ignored, which leaves the
        // current content in place.
        viewModel.state.handleState(lifecycleScope, lifecycle) { state ->
            when (state) {
                is BaseViewModel.UiState.Success -> setContent {
                    RETheme {
                        LantevexScaffold(
                            modifier = Modifier.padding(top = topPadding),
                            uiState = state,
                            { _: LoginAfterContactSuccess ->
                                when (state.data) {
                                    // Shown is the only success value handled, so any other data
                                    // renders nothing in the scaffold body.
                                    LoginAfterContactSuccess.Shown -> {
                                        // Before calling onUpdatePassword, the create-password
                                        // callback sets showLoading so the screen shows progress
                                        // at once. The side effects below clear it again.
                                        LoginAfterContactScreen(
                                            code = R.drawable.ic_post_lead_register_variant_b,
                                            title = stringResource(id = R.string.login_after_contact_define_password_title),
                                            body = stringResource(id = R.string.login_after_contact_define_password_body1) + "\n" + stringResource(
                                                id = R.string.login_after_contact_define_password_body2
                                            ),
                                            isPasswordError = isPasswordError,
                                            displayPasswordChanged = displayPasswordChanged,
                                            showLoading = showLoading,
                                            onDismissModal = { viewModel.onDismissModal() },
                                            onCreatePasswordClicked = { password ->
                                                showLoading.value = true
                                                viewModel.onUpdatePassword(password)
                                            },
                                            onCloseClicked = { finish() }
                                        )
                                    }
                                }
                            },
                            { }
                        )
                    }
                }
                else -> Unit
            }
        }

        viewModel.sideEffect.handleSideEffect(lifecycleScope, this) { sideEffect ->
            when (sideEffect) {
                // Only clears loading and does not set isPasswordError, so the screen shows no
                // validation error for this case.
                LoginAfterContactSideEffect.UpdatePasswordError -> {
                    showLoading.value = false
                }
                is LoginAfterContactSideEffect.UpdatePasswordSuccessfully -> {
                    // Stores the email for a later EmailValidation side effect, which reads it
                    // from this state.
                    showLoading.value = false
                    displayPasswordChanged.value = true
                    email.value = sideEffect.email
                }
                // All five password-rule failures set the same error flag, so the screen cannot
                // tell which rule failed.
                LoginAfterContactSideEffect.InvalidPasswordError,
                LoginAfterContactSideEffect.MissingLowercase,
                LoginAfterContactSideEffect.MissingNumber,
                LoginAfterContactSideEffect.MissingSpecialCharacter,
                LoginAfterContactSideEffect.MissingUppercase -> {
                    showLoading.value = false
                    isPasswordError.value = true
                }
                // Ends the activity without calling setResult.
                LoginAfterContactSideEffect.LoginAfterContactCompleted -> finish()
                is LoginAfterContactSideEffect.Loading -> showLoading.value = sideEffect.showLoading
                is LoginAfterContactSideEffect.ShowDuplicatedAfterContact -> {
                    showLoading.value = false
                    // Clears loading first, then hands the model back to the caller as an activity
                    // result.
                    showDuplicatesAfterContact(sideEffect.duplicateAdsArgumentsModel)
                }
                is LoginAfterContactSideEffect.EmailValidation -> {
                    showLoading.value = false
                    // Uses the stored email. If no successful update came first, this passes the
                    // initial empty string.
                    router.goToEmailValidation(email.value)
                }
            }
        }
        // Edge-to-edge setup runs only when currentView is non-null.
        currentView?.let(::configureEdgeToEdge)
        // Called after both collectors are registered, so whatever the view model emits in
        // response is handled.
        viewModel.onViewShowed()
    }

    /**
     * The caller receives result code 3300 with the model under "duplicatesAds". finish() follows
     * so the result is delivered immediately.
     */
    private fun showDuplicatesAfterContact(duplicateContacts: DuplicateAdsArgumentsModel) {
        val intent = Intent()
        intent.putParcelableExtra("duplicatesAds", duplicateContacts)
        setResult(3300, intent)
        finish()
    }

    /**
     * EmailValidationClosed is the only result. It forwards every intent-derived value to the view
     * model, reading the lazy extras here if they were not read before.
     */
    private fun onActivityResultCallback(result: LoginAfterContactResult) {
        when (result) {
            LoginAfterContactResult.EmailValidationClosed -> {
                viewModel.onEmailValidationClosed(
                    propertyKeyPresentationModel = propertyKeyPresentationModel,
                    purchaseType = purchaseType,
                    isPremiumAd = isPremiumAd,
                    isAdvancedAd = isAdvancedAd,
                    originPageType = originPageType
                )
            }
        }
    }

    companion object {
        /**
         * The extra keys must match the ones the properties above read. Otherwise those properties
         * fall back to their defaults, or the originPageType cast fails.
         */
        fun getIntent(context: Context, suggestedProperties: SuggestedPropertyIntentModel): Intent =
            Intent(context, LoginAfterContactActivity::class.java)
                .putExtra(
                    "EXTRA_SUGGESTED_PROPERTY_PROPERTY_KEY",
                    suggestedProperties.propertyKeyPresentationModel
                )
                .putExtra(
                    "EXTRA_SUGGESTED_PROPERTY_PURCHASE_TYPE_ID",
                    suggestedProperties.purchaseType
                )
                .putExtra("EXTRA_IS_PREMIUM", suggestedProperties.isPremiumAd)
                .putExtra("EXTRA_IS_ADVANCED", suggestedProperties.isAdvancedAd)
                .putExtra("EXTRA_ORIGIN_PAGE_TYPE", suggestedProperties.originPageType)
    }
}
