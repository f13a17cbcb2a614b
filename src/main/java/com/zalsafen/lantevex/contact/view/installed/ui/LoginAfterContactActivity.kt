/*
 * Shows a screen that asks the user to set a password after contacting an ad, and acts on the
 * results sent back by LoginAfterContactPresenter through the LoginAfterContactView callbacks.
 * Callers pass the ad's key, purchase type, premium and advanced flags and origin page type as
 * intent extras. These are read lazily and returned to the presenter only when the success modal
 * is dismissed. The password form and the success modal are two Compose views that read
 * isPasswordError and displayPasswordChanged, so a presenter callback that flips either value
 * recomposes the matching view.
 */
package com.zalsafen.lantevex.contact.view.installed.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.stringResource
import androidx.core.view.isVisible
import com.fenlelia.lantevex.theme.LantevexTheme
import com.fenlelia.realestate.presentation.putParcelableExtra
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.OptionalExtraDelegate
import com.zalsafen.lantevex.base.domain.enums.PurchaseType
import com.zalsafen.lantevex.base.ui.compose.view.components.ModalFullScreenWithBackground
import com.zalsafen.lantevex.contact.view.installed.R
import com.zalsafen.lantevex.contact.view.installed.databinding.ActivityLoginAfterContactBinding
import com.zalsafen.lantevex.contact.view.installed.presenter.LoginAfterContactPresenter
import com.zalsafen.lantevex.navigation.contact.model.DuplicateAdsArgumentsModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.suggested.view.model.SuggestedPropertyIntentModel
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.viewcomponents.banner.BannerViewComponent
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class LoginAfterContactActivity : BaseActivity(), LoginAfterContactView {
    companion object {

        private const val EXTRA_SUGGESTED_PROPERTY_PROPERTY_KEY = "EXTRA_SUGGESTED_PROPERTY_PROPERTY_KEY"
        private const val EXTRA_SUGGESTED_PROPERTY_PURCHASE_TYPE_ID = "EXTRA_SUGGESTED_PROPERTY_PURCHASE_TYPE_ID"
        private const val EXTRA_IS_PREMIUM = "EXTRA_IS_PREMIUM"
        private const val EXTRA_IS_ADVANCED = "EXTRA_IS_ADVANCED"
        private const val EXTRA_ORIGIN_PAGE_TYPE = "EXTRA_ORIGIN_PAGE_TYPE"

        /**
         * Writes every extra the activity reads back. originPageType must be set, because it is
         * read back with a cast that has no fallback.
         */
        fun getIntent(context: Context, suggestedProperties: SuggestedPropertyIntentModel): Intent =
            Intent(
                context,
                LoginAfterContactActivity::class.java
            ).apply {
                putExtra(
                    EXTRA_SUGGESTED_PROPERTY_PROPERTY_KEY,
                    suggestedProperties.propertyKeyPresentationModel
                )
                putExtra(
                    EXTRA_SUGGESTED_PROPERTY_PURCHASE_TYPE_ID,
                    suggestedProperties.purchaseType
                )
                putExtra(
                    EXTRA_IS_PREMIUM,
                    suggestedProperties.isPremiumAd
                )
                putExtra(
                    EXTRA_IS_ADVANCED,
                    suggestedProperties.isAdvancedAd
                )
                putExtra(
                    EXTRA_ORIGIN_PAGE_TYPE,
                    suggestedProperties.originPageType
                )
            }
    }

    /**
     * Koin builds the presenter with this activity as its parameter.
     */
    private val presenter: LoginAfterContactPresenter by inject { parametersOf(this) }
    private val propertyKeyPresentationModel: PropertyKeyPresentationModel? by OptionalExtraDelegate(EXTRA_SUGGESTED_PROPERTY_PROPERTY_KEY)
    /**
     * Falls back to SECOND_HAND when the extra is missing or is not a PurchaseType.
     */
    private val purchaseType: PurchaseType by lazy {
        intent.getSerializableExtra(EXTRA_SUGGESTED_PROPERTY_PURCHASE_TYPE_ID) as? PurchaseType
            ?: PurchaseType.SECOND_HAND
    }
    /**
     * A missing flag reads as false. The same applies to isAdvancedAd.
     */
    private val isPremiumAd: Boolean by lazy {
        intent.getBooleanExtra(EXTRA_IS_PREMIUM, false)
    }
    private val isAdvancedAd: Boolean by lazy {
        intent.getBooleanExtra(EXTRA_IS_ADVANCED, false)
    }
    /**
     * Set to true by onUpdatePasswordSuccessfully to show the success modal, and reset when the
     * modal is dismissed.
     */
    private val displayPasswordChanged = mutableStateOf(false)
    /**
     * Passed as isError to the password form. It is set by showInvalidPasswordError and nothing in
     * this class resets it.
     */
    private val isPasswordError = mutableStateOf(false)
    /**
     * The cast needs the extra to be present. It first runs when the success modal is dismissed.
     */
    private val originPageType: PageType by lazy {
        intent.getSerializableExtra(EXTRA_ORIGIN_PAGE_TYPE) as PageType
    }
    /**
     * Stays null until onCreate inflates the layout. The callbacks use safe calls, so they do
     * nothing before then.
     */
    private var binding: ActivityLoginAfterContactBinding?  = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view is bound before any content is built, so presenter callbacks made during setup
        // reach this activity.
        presenter.bindView(this)

        binding = ActivityLoginAfterContactBinding.inflate(layoutInflater)
        val view = binding!!.root
        setContentView(view)

        // Sets the modal content once. It renders nothing until displayPasswordChanged becomes
        // true.
        setPasswordUpdatedSuccessfullyModal()

        showAddPasswordScreen(binding!!)
        // Called last, once both Compose views are in place.
        presenter.onViewShowed()
    }

    private fun setPasswordUpdatedSuccessfullyModal() {
        binding?.loginAfterContactComposeView?.setContent {
            if (displayPasswordChanged.value) {
                ModalFullScreenWithBackground(
                    title = R.string.complete_password_success,
                    textButton = com.zalsafen.lantevex.baseui.R.string.DialogAddDemandBtn1,
                ) {
                    // The flag is cleared before the presenter is called, so the modal does not
                    // reappear on the next recomposition.
                    displayPasswordChanged.value = false
                    presenter.onDismissPasswordUpdated(
                        propertyKeyPresentationModel = propertyKeyPresentationModel,
                        purchaseType = purchaseType,
                        isPremiumAd = isPremiumAd,
                        isAdvancedAd = isAdvancedAd,
                        originPageType = originPageType
                    )
                }
            }
        }
    }

    private fun showAddPasswordScreen(binding: ActivityLoginAfterContactBinding) {
        // Closing ends the flow the same way as onLoginAfterContactCompleted, by finishing the
        // activity.
        binding.loginAfterContactClose.setOnClickListener {
            onLoginAfterContactCompleted()
        }

        binding.loginAfterContactComposeComponent.isVisible = true
        binding.loginAfterContactComposeComponent.setContent {
            LantevexTheme {
                // The form hands its value to presenter.onUpdatePassword. The body text joins two
                // string resources with a newline.
                LoginAfterContactRegister(
                    onRegisterSuccess = { presenter.onUpdatePassword(it) },
                    iconResId = R.drawable.ic_post_lead_register_variant_b,
                    title = stringResource(R.string.login_after_contact_define_password_title),
                    message = stringResource(R.string.login_after_contact_define_password_body1) + "\n" +
                            stringResource(R.string.login_after_contact_define_password_body2),
                    isError = isPasswordError
                )
            }
        }
    }

    /**
     * Flipping this state makes the modal content compose ModalFullScreenWithBackground.
     */
    override fun onUpdatePasswordSuccessfully() {
        displayPasswordChanged.value = true
    }

    override fun showInvalidPasswordError() {
        isPasswordError.value = true
    }

    override fun onLoginAfterContactCompleted() {
        finish()
    }

    override fun showLoading() {
        binding?.loginAfterActivityProgressBar?.progressBar?.isVisible = true
    }

    override fun hideLoading() {
        binding?.loginAfterActivityProgressBar?.progressBar?.isVisible = false
    }

    /**
     * Returns the duplicates to the caller under the key "duplicatesAds" with result code 3300,
     * then closes. The caller must check both the key and the code.
     */
    override fun showDuplicatesAfterContact(duplicateContacts: DuplicateAdsArgumentsModel) {
        val intent = Intent()
        intent.putParcelableExtra("duplicatesAds", duplicateContacts)
        setResult(3300, intent)
        finish()
    }

    /**
     * Generic errors and network errors show the same feedback banner.
     */
    override fun showGenericError() {
        showUnexpectedError()
    }

    override fun showInternetError() {
        showUnexpectedError()
    }

    private fun showUnexpectedError() {
        // Does nothing if called before onCreate has inflated the layout.
        binding?.let {
            BannerViewComponent
                .Builder(it.loginAfterContactBannerFeedback)
                .withMessage(com.zalsafen.lantevex.baseui.R.string.banner_feedback_error_message)
                .withRightButton(com.zalsafen.lantevex.baseui.R.string.banner_feedback_understood_button)
                .showError()
        }
    }

}
