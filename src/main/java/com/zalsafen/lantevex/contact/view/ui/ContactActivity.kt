/*
 * Hosts a contact form for an ad, then leads the user through follow-up modals and finishes with a
 * result. The activity inflates its binding and sets itself as the Compose form's
 * ContactFormListener. It then initializes a Koin-scoped ContactViewModel with the model read from
 * the "contact" extra. Form callbacks either draw a modal into composeView or pass the work to the
 * view model, which answers through side effects collected on lifecycleScope. The exits put
 * favoriteId into a result Intent, set code 20004, 20005 or 20006, and call finish().
 */
package com.zalsafen.lantevex.contact.view.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import com.fenlelia.android.extensions.view.RawString
import com.fenlelia.lantevex.contact.ui.components.ContactsSentErrorBanner
import com.fenlelia.lantevex.contact.ui.components.DuplicateContactsModal
import com.fenlelia.lantevex.contact.ui.components.LantevexCallNowModal
import com.fenlelia.lantevex.contact.ui.components.LeadMessageSentModal
import com.fenlelia.lantevex.contact.ui.components.model.DuplicateAdUiModel
import com.fenlelia.lantevex.ui.components.TopBarComponent
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.ExtraDelegate
import com.zalsafen.lantevex.base.utils.extensions.longToast
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.contact.ui.databinding.ActivityContactBinding
import com.zalsafen.lantevex.contact.view.model.ContactPresentationModel
import com.zalsafen.lantevex.contact.view.viewmodel.ContactViewModel
import com.zalsafen.lantevex.contact.view.viewmodel.ContractSideEffect
import com.zalsafen.lantevex.navigation.contact.model.DuplicateAdsArgumentsModel
import com.zalsafen.lantevex.tracking.model.PageType
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class ContactActivity : BaseActivity(), ContactFormListener {

    private val binding by lazy {
        ActivityContactBinding.inflate(layoutInflater)
    }

    /**
     * Created once under a lock on first access; parametersOf(this) hands this activity to the
     * Koin definition that builds the view model.
     */
    private val viewModel: ContactViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<ContactViewModel>(parameters = { parametersOf(this) })
    }

    /**
     * Read through ExtraDelegate under the key "contact". The same instance goes to the form in
     * initUI and to the view model in onCreate.
     */
    private val contactPresentationModel by ExtraDelegate<ContactPresentationModel>("contact")

    /**
     * These three states are fields, so the modals and the banner observe the same objects.
     * Setting value after setContent shows them, and a click handler can hide them again by
     * writing false.
     */
    private val leadMessageSentModalFeedback: MutableState<Boolean> = mutableStateOf(false)
    private val callNowAfterLeadMessageSentFeedback: MutableState<Boolean> = mutableStateOf(false)
    private val leadMessageSentErrorVisibility: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Request codes 3300 and 3301 are handled the same way: the DuplicateAdsArgumentsModel is read
     * from the "duplicatesAds" extra and passed to the view model. Any other code is ignored. For
     * example, code 3300 with a null Intent, or with no such extra, ends in finish().
     */
    private fun getDuplicatesAdsAfterContactWithLogin(requestCode: Int, data: Intent?) {
        when (requestCode) {
            3300 -> {
                data?.let {
                    // API 33 and above use the typed getParcelableExtra overload; older versions
                    // fall back to the untyped generic call.
                    val duplicatesAds = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getParcelableExtra(
                            "duplicatesAds",
                            DuplicateAdsArgumentsModel::class.java
                        )
                    } else {
                        it.getParcelableExtra<DuplicateAdsArgumentsModel>("duplicatesAds")
                    }
                    // The let block yields the parsed model, so a null here reaches the run {
                    // finish() } branch below.
                    duplicatesAds
                }?.let { viewModel.showDuplicatesAfterContactWithLogin(it) } ?: run { finish() }
            }

            3301 -> {
                data?.let {
                    val duplicatesAds = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getParcelableExtra(
                            "duplicatesAds",
                            DuplicateAdsArgumentsModel::class.java
                        )
                    } else {
                        it.getParcelableExtra<DuplicateAdsArgumentsModel>("duplicatesAds")
                    }
                    duplicatesAds
                }?.let { viewModel.showDuplicatesAfterContactWithLogin(it) } ?: run { finish() }
            }
        }
    }

    /**
     * setContentView must come before configureEdgeToEdge and initUI, because both work on views
     * of the inflated binding. The form is set up before the view model receives the same contact
     * model.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        configureEdgeToEdge(binding.root)
        initUI()
        viewModel.initialize(contactPresentationModel)
        // Collection is tied to lifecycleScope. Each side effect maps to a local handler, and two
        // of those handlers end the activity with a result code.
        viewModel.sideEffect.handleSideEffect(lifecycleScope, this) { sideEffect ->
            when (sideEffect) {
                is ContractSideEffect.OnContactSentUserConfirmation -> {

                    onContactSentUserConfirmation(sideEffect.confirmDialog, sideEffect.favoriteId)
                }

                is ContractSideEffect.OnDuplicatesContactsSent -> {
                    onDuplicatesContactsSent(sideEffect.favoriteId)
                }

                is ContractSideEffect.OnNoDuplicatesContactsSent -> {
                    onNoDuplicatesContactsSent(sideEffect.favoriteId)
                }

                is ContractSideEffect.ShowDuplicatesAfterContact -> {
                    showDuplicatesAfterContact(
                        sideEffect.confirmDialog,
                        sideEffect.duplicateContacts,
                        sideEffect.favoriteId
                    )
                }
            }
        }
    }

    /**
     * Returns true for every item, so all menu selections are consumed. Only home finishes the
     * activity, and it does so directly rather than through the back dispatcher.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }

    /**
     * Back from the top bar goes through onBackPressedDispatcher, so any registered back callbacks
     * run before the default handling.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    /**
     * Fills three Compose hosts: the toolbar with an empty title, the contact form, and the
     * loading indicator. The loading indicator stays in progressBarLayout, whose visibility
     * showLoading and hideLoading toggle.
     */
    private fun initUI() {
        binding.toolBar.setContent {
            RETheme {
                TopBarComponent(
                    title = RawString(""),
                    modifier = Modifier.fillMaxWidth(),
                    onBackClick = { onSupportNavigateUp() },
                )
            }
        }

        with(binding.contactFormCompose) {
            // The listener is attached before initialize, so callbacks raised while the form sets
            // itself up reach this activity.
            setContactFormListener(this@ContactActivity)
            initialize(contactPresentationModel, false)
        }

        binding.progressBarLayout.setContent {
            ContactActivityLoadingComponent()
        }
    }

    /**
     * Uses the top inset as top padding on the root view and keeps the existing left, right and
     * bottom padding.
     */
    override fun onConfigureTopInsets(topInsets: Int) {
        super.onConfigureTopInsets(topInsets)
        binding.root.setPadding(
            binding.root.paddingLeft,
            topInsets,
            binding.root.paddingRight,
            binding.root.paddingBottom
        )
    }

    override fun showLoginNewUserAfterLeadMessageSentSuccessfully(
        favoriteId: String?,
        isPremiumAd: Boolean,
        isAdvancedAd: Boolean,
        originPageType: PageType,
        hasSuggestedAds: Boolean
    ) {
        // While the activity is finishing, the view model step is skipped and only a success toast
        // appears. hasSuggestedAds is accepted here but not passed on.
        if (!isFinishing) {
            viewModel.showLoginNewUserAfterLeadMessageSentSuccessfully(
                favoriteId,
                isPremiumAd,
                isAdvancedAd,
                originPageType
            )
        } else {
            Timber.w("Error no Activity when show Alert Contact sent successfully")
            this.longToast(R.string.contact_send_ok)
        }
    }

    override fun showLoginRegisterUserAfterLeadMessageSentSuccessfully(
        contactPresentationModel: ContactPresentationModel,
        favoriteId: String?,
        interestedUsersCounter: Int?,
        originPageType: PageType,
        duplicateAds: List<DuplicateAdUiModel>,
        hasSuggestedAds: Boolean
    ) {
        // Same guard as the new-user path: when the activity is finishing, the success is only
        // reported by a toast.
        if (!isFinishing) {
            viewModel.goToLoginRegisterUserAfterLeadMessageSentSuccessfully(
                contactPresentationModel = contactPresentationModel,
                favoriteId = favoriteId,
                interestedUsersCounter = interestedUsersCounter,
                originPageType = originPageType,
                duplicateAds = duplicateAds
            )
        } else {
            Timber.w("Error no Activity when show Alert Contact sent successfully")
            this.longToast(R.string.contact_send_ok)
        }
    }

    override fun onContactPhoneCallSend(favoriteId: String?) {
        // A phone-call contact takes the same exit as a confirmed contact, with no dialog to
        // dismiss.
        onContactSentUserConfirmation(null, favoriteId)
    }

    /**
     * Closes the confirm dialog if there is one, then returns result code 20004 with favoriteId
     * and finishes.
     */
    private fun onContactSentUserConfirmation(
        confirmDialog: DialogInterface?,
        favoriteId: String?
    ) {
        dismissConfirmDialog(confirmDialog)
        val resultIntent = Intent()
        resultIntent.putExtra("favoriteId", favoriteId)
        setResult(20004, resultIntent)
        finish()
    }

    override fun showCallNowAfterLeadMessageFeedback(
        contactPresentationModel: ContactPresentationModel,
        favoriteId: String?,
        interestedUsersCounter: Int?,
        originPageType: PageType,
        duplicateAds: List<DuplicateAdUiModel>
    ) {
        // Each setContent call replaces whatever composeView showed before, so this host holds one
        // modal at a time. The OK, cancel and close lambdas capture the same arguments, so the
        // view model gets the same context whichever button is pressed.
        binding.composeView.setContent {
            LantevexCallNowModal(
                callNowAfterLeadMessageSentFeedback,
                interestedUsersCounter,
                {
                    viewModel.onCallNowModalOkClick(
                        contactPresentationModel,
                        favoriteId,
                        duplicateAds
                    )
                },
                {
                    viewModel.onCallNowModalCancelClick(
                        contactPresentationModel,
                        favoriteId,
                        duplicateAds
                    )
                },
                {
                    viewModel.onCallNowModalCloseClick(
                        contactPresentationModel,
                        favoriteId,
                        duplicateAds
                    )
                }
            )
        }
        // Visibility is raised only after the content is set. After that, the view model is told
        // that the modal was shown.
        callNowAfterLeadMessageSentFeedback.value = true
        viewModel.onCallNowAfterLeadMessageShown(contactPresentationModel)
    }

    /**
     * Dismisses the confirm dialog first, then offers the duplicate ads. A selection goes to the
     * view model together with favoriteId. The other lambda exits directly through
     * onNoDuplicatesContactsSent, which finishes with 20006.
     */
    private fun showDuplicatesAfterContact(
        confirmDialog: DialogInterface?,
        duplicateContacts: List<DuplicateAdUiModel>,
        favoriteId: String?
    ) {
        dismissConfirmDialog(confirmDialog)
        binding.composeView.setContent {
            val showDialog = mutableStateOf(true)
            DuplicateContactsModal(
                showDialog,
                duplicateContacts,
                { selectedDuplicates ->
                    viewModel.onContactSelectedDuplicatesClicked(selectedDuplicates, favoriteId)
                },
                { onNoDuplicatesContactsSent(favoriteId) }
            )
        }
    }

    /**
     * Exit after duplicates were also contacted: result code 20005 with favoriteId.
     */
    private fun onDuplicatesContactsSent(favoriteId: String?) {
        val resultIntent = Intent()
        resultIntent.putExtra("favoriteId", favoriteId)
        setResult(20005, resultIntent)
        finish()
    }

    /**
     * Exit when no duplicates were contacted: result code 20006 with favoriteId.
     */
    private fun onNoDuplicatesContactsSent(favoriteId: String?) {
        val resultIntent = Intent()
        resultIntent.putExtra("favoriteId", favoriteId)
        setResult(20006, resultIntent)
        finish()
    }

    override fun showLeadMessageSentSuccessfully(
        contactPresentationModel: ContactPresentationModel,
        favoriteId: String?,
        leadMessageSentSuccessBody: String,
        duplicateAds: List<DuplicateAdUiModel>,
        hasSuggestedAds: Boolean,
    ) {
        binding.composeView.setContent {
            LeadMessageSentModal(
                leadMessageSentModalFeedback,
                leadMessageSentSuccessBody,
                {
                    // The view model is notified before the modal's visibility is set back to
                    // false.
                    viewModel.onLeadMessageSentModalClick(favoriteId, duplicateAds)
                    leadMessageSentModalFeedback.value = false
                },
            )
        }
        leadMessageSentModalFeedback.value = true
    }

    private fun dismissConfirmDialog(confirmDialog: DialogInterface?) {
        // Dismissal is skipped when there is no dialog or once the activity is destroyed.
        if (!isDestroyed && null != confirmDialog) {
            confirmDialog.dismiss()
        }
    }

    override fun showLoading() {
        // progressBarLayout already holds the loading composable from initUI, so changing its
        // visibility is enough to show or hide it.
        binding.progressBarLayout.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding.progressBarLayout.visibility = View.GONE
    }

    override fun showLeadMessageSentError(message: String) {
        // Each error replaces the banner content with the new message. The shared flag then makes
        // the banner visible.
        binding.bannerFeedbackCompose.setContent {
            ContactsSentErrorBanner(
                visible = leadMessageSentErrorVisibility,
                errorDescription = message
            )
        }
        leadMessageSentErrorVisibility.value = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded, and the helper filters by requestCode alone; resultCode is
        // not consulted.
        getDuplicatesAdsAfterContactWithLogin(requestCode, data)
    }
}
