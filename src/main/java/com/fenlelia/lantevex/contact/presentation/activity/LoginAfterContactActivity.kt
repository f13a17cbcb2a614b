/*
 * Shows a screen after a contact action that invites the user to define a password, driven by a
 * view model's UI state and one-off side effects. onCreate first collects state and renders the
 * Compose screen only for a Success state carrying Shown. It then collects side effects that flip
 * three shared mutable-state flags the screen reads, and finally calls onViewShowed. Intent extras
 * built by getIntent supply the property key, purchase type, ad flags and origin page, which go to
 * the view model when the modal is dismissed. A duplicates side effect ends the screen with result
 * code 3300 and the duplicates attached.
 */
package com.fenlelia.lantevex.contact.presentation.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.fenlelia.lantevex.contact.presentation.screen.LoginAfterContactScreen
import com.fenlelia.lantevex.contact.presentation.viewmodel.LoginAfterContactSideEffect
import com.fenlelia.lantevex.contact.presentation.viewmodel.LoginAfterContactSuccess
import com.fenlelia.lantevex.contact.presentation.viewmodel.LoginAfterContactViewModel
import com.fenlelia.lantevex.contact.ui.components.R
import com.fenlelia.lantevex.ui.components.LantevexScaffold
import com.fenlelia.realestate.presentation.putParcelableExtra
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.OptionalExtraDelegate
import com.zalsafen.lantevex.navigation.contact.model.DuplicateAdsArgumentsModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.suggested.view.model.SuggestedPropertyIntentModel
import com.zalsafen.lantevex.tracking.model.PageType
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class LoginAfterContactActivity : BaseActivity() {

    /**
     * The view model is resolved through Koin with this activity as its parameter, on first access
     * in onCreate.
     */
    private val viewModel by inject<LoginAfterContactViewModel> { parametersOf(this) }

    private val propertyKeyPresentationModel by OptionalExtraDelegate<PropertyKeyPresentationModel?>(
        EXTRA_PROPERTY_KEY
    )

    /**
     * Falls back to SECOND_HAND when the extra is absent or holds something other than a
     * PurchaseType.
     */
    private val purchaseType: PurchaseType by lazy {
        (intent.getSerializableExtra(EXTRA_PURCHASE_TYPE_ID) as? PurchaseType)
            ?: PurchaseType.SECOND_HAND
    }

    /**
     * Defaults to false when the extra is absent, and likewise for the advanced flag below.
     */
    private val isPremiumAd: Boolean by lazy {
        intent.getBooleanExtra(EXTRA_IS_PREMIUM, false)
    }

    private val isAdvancedAd: Boolean by lazy {
        intent.getBooleanExtra(EXTRA_IS_ADVANCED, false)
    }

    /**
     * These three state holders are shared with the composable. Side effects write them and the
     * screen reads them, so each change triggers recomposition without a new state emission.
     */
    private val displayPasswordChanged = mutableStateOf(false)
    private val isPasswordError = mutableStateOf(false)
    private val showLoading = mutableStateOf(false)

    /**
     * Read lazily, so the extra is only touched when the modal-dismiss callback first runs.
     */
    private val originPageType: PageType by lazy {
        intent.getSerializableExtra(EXTRA_ORIGIN_PAGE_TYPE) as PageType
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.state.handleState(
            lifecycleScope,
            lifecycle,
        ) { uiState ->
            if (uiState is BaseViewModel.UiState.Success) {
                // Runs again on every Success emission, replacing the whole content each time.
                setContent {
                    LantevexScaffold(uiState = uiState, errorContent = {}, successContent = {
                        when (uiState.data) {
                            // Only the Shown payload has a screen; any other Success data throws
                            // NoWhenBranchMatchedException.
                            LoginAfterContactSuccess.Shown -> LoginAfterContactScreen(
                                image = R.drawable.ic_post_lead_register_variant_b,
                                title = stringResource(R.string.login_after_contact_define_password_title),
                                body = stringResource(R.string.login_after_contact_define_password_body1) +
                                        "\n" +
                                        stringResource(R.string.login_after_contact_define_password_body2),
                                isPasswordError = isPasswordError,
                                displayPasswordChanged = displayPasswordChanged,
                                showLoading = showLoading,
                                onDismissModal = {
                                    viewModel.onDismissModal(
                                        propertyKeyPresentationModel,
                                        purchaseType,
                                        isPremiumAd,
                                        isAdvancedAd,
                                        originPageType,
                                    )
                                },
                                onCreatePasswordClicked = {
                                    showLoading.value = true
                                    viewModel.onUpdatePassword(it)
                                },
                                onCloseClicked = {
                                    finish()
                                },
                            )
                            else -> throw NoWhenBranchMatchedException()
                        }
                    })
                }
            }
        }
        viewModel.sideEffect.handleSideEffect(
            lifecycleScope,
            this,
        ) {
            when (it) {
                // Every password-rule failure maps to the same single error flag, so the screen
                // cannot tell which rule failed. Loading is cleared because
                // onCreatePasswordClicked set it before calling the view model.
                LoginAfterContactSideEffect.InvalidPasswordError,
                LoginAfterContactSideEffect.MissingLowercase,
                LoginAfterContactSideEffect.MissingNumber,
                LoginAfterContactSideEffect.MissingSpecialCharacter,
                LoginAfterContactSideEffect.MissingUppercase,
                -> {
                    showLoading.value = false
                    isPasswordError.value = true
                }

                is LoginAfterContactSideEffect.Loading -> showLoading.value = it.showLoading
                // Finishes without calling setResult, so the caller gets the default result and no
                // data.
                LoginAfterContactSideEffect.LoginAfterContactCompleted -> finish()
                is LoginAfterContactSideEffect.ShowDuplicatedAfterContact -> {
                    showLoading.value = false
                    showDuplicatesAfterContact(it.duplicateAdsArgumentsModel)
                }
                // Only stops the spinner; no error flag is set, so the screen shows no password
                // error for this case.
                LoginAfterContactSideEffect.UpdatePasswordError -> {
                    showLoading.value = false
                }
                // The password-changed flag is set to true and is never reset to false here, so
                // the confirmation stays visible for the life of this activity.
                LoginAfterContactSideEffect.UpdatePasswordSuccessfully -> {
                    showLoading.value = false
                    displayPasswordChanged.value = true
                }
            }.run { /* exhaustive */ }
        }
        // Called only after both collectors are registered, so the handlers are in place before
        // the view model reacts to the screen being shown.
        viewModel.onViewShowed()
    }

    /**
     * Returns the duplicates to the caller under the key "duplicatesAds" with result code 3300 and
     * closes. The caller must check that same code and key to read them.
     */
    fun showDuplicatesAfterContact(duplicateContacts: DuplicateAdsArgumentsModel) {
        val data = Intent()
        data.putParcelableExtra("duplicatesAds", duplicateContacts)
        setResult(3300, data)
        finish()
    }

    companion object {
        /**
         * Each constant is used both by getIntent to write an extra and by the lazy properties to
         * read it back, so the two sides always agree on the key.
         */
        private const val EXTRA_PROPERTY_KEY =
            "EXTRA_SUGGESTED_PROPERTY_PROPERTY_KEY"
        private const val EXTRA_PURCHASE_TYPE_ID =
            "EXTRA_SUGGESTED_PROPERTY_PURCHASE_TYPE_ID"
        private const val EXTRA_IS_PREMIUM =
            "EXTRA_IS_PREMIUM"
        private const val EXTRA_IS_ADVANCED =
            "EXTRA_IS_ADVANCED"
        private const val EXTRA_ORIGIN_PAGE_TYPE =
            "EXTRA_ORIGIN_PAGE_TYPE"
        /**
         * Copies the five fields of the suggested-property model into the extras this activity
         * reads lazily later. Because the activity reads the origin page type with a hard cast,
         * callers should start it through this builder.
         */
        fun getIntent(context: Context, suggestedProperties: SuggestedPropertyIntentModel): Intent {
            return Intent(
                context,
                LoginAfterContactActivity::class.java,
            ).apply {
                putExtra(EXTRA_PROPERTY_KEY, suggestedProperties.propertyKeyPresentationModel)
                putExtra(EXTRA_PURCHASE_TYPE_ID, suggestedProperties.purchaseType)
                putExtra(EXTRA_IS_PREMIUM, suggestedProperties.isPremiumAd)
                putExtra(EXTRA_IS_ADVANCED, suggestedProperties.isAdvancedAd)
                putExtra(EXTRA_ORIGIN_PAGE_TYPE, suggestedProperties.originPageType)
            }
        }
    }
}
