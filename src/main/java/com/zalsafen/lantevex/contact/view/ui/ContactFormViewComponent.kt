/*
 * A custom LinearLayout that inflates the contact form, draws whatever state its presenter pushes
 * into `uiModel`, and passes user actions and results back out. On creation it sets up the legal
 * conditions block, the debounced send button, field focus and error behaviour, then binds itself
 * to the presenter; `initialize` hands the contact to the presenter. Each new `uiModel` refills
 * the text fields and picks which inputs and header are visible from `formStatus`. Pressing send
 * collects the field values for the presenter, whose callbacks either mark fields with errors,
 * open dialogs, or forward results to the optional `ContactFormListener`. The hosting context is
 * cast to Activity, LifecycleOwner and BaseActivity, so the view only works inside such an
 * activity.
 */
package com.zalsafen.lantevex.contact.view.ui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo.IME_ACTION_DONE
import android.widget.LinearLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.fenlelia.lantevex.base.domain.enums.ClientType
import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.fenlelia.lantevex.contact.ui.components.model.ContactFormUserInfoEditableHeaderUiModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.ui.imageProvider.ImageLoader
import com.zalsafen.lantevex.base.ui.view.uiModel as uiModelDelegate
import com.zalsafen.lantevex.base.utils.extensions.longToast
import com.zalsafen.lantevex.base.utils.extensions.onClickListenerDebounced
import com.zalsafen.lantevex.base.utils.extensions.setErrorBehaviour
import com.zalsafen.lantevex.contact.ui.R
import com.zalsafen.lantevex.contact.ui.databinding.ContentContactViewBinding
import com.zalsafen.lantevex.contact.view.model.ContactFormStatus
import com.zalsafen.lantevex.contact.view.model.ContactFormUiModel
import com.zalsafen.lantevex.contact.view.model.ContactPresentationModel
import com.zalsafen.lantevex.contact.view.presenter.ContactFormPresenter
import com.zalsafen.lantevex.navigation.contact.CallPhoneLauncher
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.viewcomponents.hint.HintViewComponent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class ContactFormViewComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ContactFormView, KoinComponent {

    /**
     * Injected lazily. It is first read in `init` through `bindView`, so the context cast to
     * Activity runs during construction and fails there if the context is not an Activity.
     */
    private val presenter: ContactFormPresenter by inject { parametersOf(context as Activity) }
    /**
     * Stays null until `setContactFormListener` is called. Every forwarding callback uses `?.`, so
     * loading and result events that arrive earlier are dropped silently.
     */
    private var listener: ContactFormListener? = null
    private val callPhoneLauncher: CallPhoneLauncher by inject()
    /**
     * Inflating with `this` as root attaches the layout's children directly to this LinearLayout.
     * The property is declared before `init`, so it is ready when `init` runs.
     */
    private val binding = ContentContactViewBinding.bind(
        View.inflate(context, R.layout.content_contact_view, this)
    )

    /**
     * The loader receives this view as its injection parameter.
     */
    private val imageLoader: ImageLoader by inject(parameters = { parametersOf(this) })

    /**
     * `bindView` runs last, so the presenter only talks to the view after the buttons, focus and
     * error behaviour are set up.
     */
    init {
        binding.contactAcceptLegalConditions.showUserCreationLegalCondition()
        binding.buttonSendContact.onClickListenerDebounced { onSendMessageClicked() }
        clearEditTextsFocus()
        configureErrorHandlings()
        presenter.bindView(this)
    }

    /**
     * `modifyState` returns a copy whose online guided tour `checkboxChecked` comes from the
     * on-screen checkbox, so the user's current choice is kept. A null `onlineGuidedTour` stays
     * null.
     */
    override var uiModel by uiModelDelegate(
        modifyState = {
            it.copy(onlineGuidedTour = it.onlineGuidedTour?.copy(checkboxChecked = binding.checkOgt.isChecked))
        },
        onChangedState = {
            with(binding) {
                // Each state change overwrites name, phone and comments with the model's values,
                // replacing anything typed but not yet stored in the model.
                contactComments.setText(comments)
                contactName.setText(name)
                contactPhone.setText(phone)
            }
            renderForm(formStatus, acceptTermsCheckbox)
            bindExtraInfo()
            binding.contentOgt.isVisible = onlineGuidedTour != null
            onlineGuidedTour?.bind()
            if (hasQualitySeal) {
                // This code only ever makes the seal visible. Once shown, a later state with
                // `hasQualitySeal` false leaves it visible.
                binding.qualitySealLogo.isVisible = true
            }

            bind(email)
            bind(acceptTermsCheckbox)
        },
    )

    /**
     * Applies the shared error behaviour to the name, email, phone and comments input layouts, the
     * same four layouts that the validation methods below write errors into.
     */
    private fun configureErrorHandlings() {
        binding.contactNameLayout.setErrorBehaviour()
        binding.contactEmailLayout.setErrorBehaviour()
        binding.contactPhoneLayout.setErrorBehaviour()
        binding.contactCommentsLayout.setErrorBehaviour()
    }

    /**
     * The root takes focus first, then each field clears its own focus, so no input starts
     * focused.
     */
    private fun clearEditTextsFocus() {
        binding.root.requestFocus()
        binding.contactName.clearFocus()
        binding.contactEmail.clearFocus()
        binding.contactPhone.clearFocus()
        binding.contactComments.clearFocus()
    }

    /**
     * The advertiser link is hidden only for PRIVATE clients. The presenter is told the view is
     * shown only after both visibilities are set.
     */
    fun initialize(contact: ContactPresentationModel, showContactExtraInfo: Boolean = false) {
        binding.contactExtraInfo.isVisible = showContactExtraInfo
        binding.contactAdvertiserLink.isGone = contact.clientType == ClientType.PRIVATE
        presenter.onViewShown(contact)
    }

    fun setContactFormListener(contactFormListener: ContactFormListener) {
        this.listener = contactFormListener
    }

    /**
     * Visibility by status: FullExpanded shows name, phone and email and hides the header.
     * ExpandedWithEmailVisible shows only email. ExpandedWithPhoneVisible shows only phone.
     * FullCollapsed shows none of the three. The last three also show the editable header.
     */
    private fun renderForm(
        formStatus: ContactFormStatus,
        acceptTermsCheckbox: ContactFormUiModel.AcceptTermsCheckbox
    ) {
        when (formStatus) {
            ContactFormStatus.FullExpanded -> expandContactForm(acceptTermsCheckbox)
            is ContactFormStatus.ExpandedWithEmailVisible -> expandedWithEmailVisible(
                formStatus.editableHeaderUiModel
            )

            is ContactFormStatus.ExpandedWithPhoneVisible -> expandedWithPhoneVisible(
                formStatus.editableHeaderUiModel
            )

            is ContactFormStatus.FullCollapsed -> collapseContactForm(formStatus.editableHeaderUiModel)
        }
    }

    private fun expandedWithEmailVisible(editableHeaderUiModel: ContactFormUserInfoEditableHeaderUiModel) {
        binding.contactNameLayout.visibility = View.GONE
        binding.contactPhoneLayout.visibility = View.GONE
        binding.contactEmailLayout.visibility = View.VISIBLE
        // With email as the only visible contact field, its keyboard action becomes Done. No code
        // path here sets it back.
        binding.contactEmail.imeOptions = IME_ACTION_DONE
        showEditableHeader(editableHeaderUiModel)
    }

    private fun expandedWithPhoneVisible(editableHeaderUiModel: ContactFormUserInfoEditableHeaderUiModel) {
        binding.contactNameLayout.visibility = View.GONE
        binding.contactPhoneLayout.visibility = View.VISIBLE
        // Same as for email: the phone keyboard shows Done when phone is the only visible contact
        // field.
        binding.contactPhone.imeOptions = IME_ACTION_DONE
        binding.contactEmailLayout.visibility = View.GONE
        showEditableHeader(editableHeaderUiModel)
    }

    private fun collapseContactForm(editableHeaderUiModel: ContactFormUserInfoEditableHeaderUiModel) {
        binding.contactNameLayout.visibility = View.GONE
        binding.contactPhoneLayout.visibility = View.GONE
        binding.contactEmailLayout.visibility = View.GONE
        showEditableHeader(editableHeaderUiModel)
    }

    /**
     * Also part of ContactFormView, so the presenter can expand the form directly as well as
     * through a FullExpanded status.
     */
    override fun expandContactForm(acceptTermsCheckbox: ContactFormUiModel.AcceptTermsCheckbox) {
        binding.contactNameLayout.visibility = View.VISIBLE
        binding.contactPhoneLayout.visibility = View.VISIBLE
        binding.contactEmailLayout.visibility = View.VISIBLE
        binding.contactEditableHeaderCompose.visibility = View.GONE
        bind(acceptTermsCheckbox)
    }

    /**
     * Passed straight to the listener, if one is set.
     */
    override fun favoriteAddedAfterCallPhone(favoriteId: String) {
        listener?.favoriteAddedAfterCallPhone(favoriteId)
    }

    /**
     * Each call replaces the compose content with a header for the given model. The presenter is
     * passed in so the header can report back to it.
     */
    private fun showEditableHeader(editableHeaderUiModel: ContactFormUserInfoEditableHeaderUiModel) {
        binding.contactEditableHeaderCompose.setContent {
            EditableHeaderContent(contactFormUserInfoEditableHeaderUiModel = editableHeaderUiModel, presenter = presenter)
        }
        binding.contactEditableHeaderCompose.visibility = View.VISIBLE
    }

    private fun ContactFormUiModel.OnlineGuidedTour.bind() {
        with(binding) {
            // The listener is attached before `isChecked` is set, so a changed value refreshes the
            // hint through the listener. The explicit refresh below covers the case where the
            // value did not change.
            checkOgt.setOnCheckedChangeListener { _, isChecked ->
                refreshHintVisibility(isChecked)
            }

            checkOgt.isChecked = checkboxChecked
            refreshHintVisibility(checkboxChecked)
        }
    }

    /**
     * The hint shows only while the box is checked. Each time it is checked, the builder sets the
     * notify message again with the info marker turned off.
     */
    private fun ContentContactViewBinding.refreshHintVisibility(isChecked: Boolean) {
        hintOgt.isVisible = isChecked

        if (isChecked) hintOgt.apply {
            HintViewComponent.Builder(this)
                .withMessage(message = com.zalsafen.lantevex.baseui.R.string.ogt_publisher_will_notify_you)
                .showInfo(show = false)
        }
    }

    /**
     * Does nothing while `uiModel` is null. Otherwise it fills agency name, agency link click,
     * phone button and property image from the same extra-info model.
     */
    private fun bindExtraInfo() {
        uiModel?.let {
            binding.contactAdvertiserName.text = it.contactExtraInfoViewModel.agencyName
            binding.contactAdvertiserLink.setOnClickListener { presenter.onClickAgencyLink() }
            bindPhoneCallButton(it)
            val propertyImage = it.contactExtraInfoViewModel.propertyImage
            imageLoader.loadRemoteImage(propertyImage, binding.contactPropertyImage)
        }
    }

    /**
     * The button is visible only for a non-null, non-empty phone. For example, "" or null hides
     * it. The click falls back to "" if the phone is null.
     */
    private fun bindPhoneCallButton(it: ContactFormUiModel) {
        binding.contactAdvertiserPhone.isVisible = it.contactExtraInfoViewModel.contactPhone?.isNotEmpty() == true
        binding.contactAdvertiserPhone.setOnClickListener { _ ->
            onCallPressed(it.contactExtraInfoViewModel.contactPhone ?: "")
        }
    }

    fun onCallPressed(phoneNumber: String) {
        presenter.onCallPressed(phoneNumber)
    }

    /**
     * Sets the email text and enables or disables the field, so a model can lock the email in
     * place.
     */
    private fun bind(email: ContactFormUiModel.Email) {
        binding.contactEmail.setText(email.text)
        binding.contactEmail.isEnabled = email.enabled
    }

    /**
     * Applies both the checked state and the visibility of the legal checkbox from the model.
     */
    private fun bind(acceptTermsCheckbox: ContactFormUiModel.AcceptTermsCheckbox) {
        with(binding) {
            contactAcceptLegalConditions.setLegalCheckBoxChecked(acceptTermsCheckbox.checked)
            contactAcceptLegalConditions.setLegalCheckBoxVisible(acceptTermsCheckbox.visible)
        }
    }

    /**
     * Validation errors appear inline on the matching input layout rather than in a dialog.
     */
    override fun showErrorEmailEmpty() {
        val message = context.getString(com.zalsafen.lantevex.baseui.R.string.ContactValidateMailEmpty)
        binding.contactEmailLayout.error = message
    }

    override fun showErrorEmailFormat() {
        val message = context.getString(com.zalsafen.lantevex.baseui.R.string.ContactValidateMail)
        binding.contactEmailLayout.error = message
    }

    override fun showErrorPhoneFormat() {
        val message = context.getString(com.zalsafen.lantevex.baseui.R.string.ContactValidatePhone)
        binding.contactPhoneLayout.error = message
    }

    override fun showErrorCommentsEmpty() {
        val message = context.getString(com.zalsafen.lantevex.baseui.R.string.ContactValidateCommentEmpty)
        binding.contactCommentsLayout.error = message
    }

    /**
     * Unlike field errors, an unaccepted legal condition is shown in a dialog.
     */
    override fun showErrorLegalConditions() {
        showErrorDialog(com.zalsafen.lantevex.legalconditions.base.R.string.LegalConditionAccepted)
    }

    /**
     * Reads the current widget values rather than `uiModel`, so the presenter receives exactly
     * what is on screen.
     */
    private fun onSendMessageClicked() {
        val name = binding.contactName.text.toString()
        val email = binding.contactEmail.text.toString()
        // Spaces are stripped before validation, so "600 123 456" becomes "600123456".
        val phone = binding.contactPhone.text.toString().replace(" ", "")
        val comments = binding.contactComments.text.toString()
        val acceptLegalConditions =
            binding.contactAcceptLegalConditions.isLegalCheckBoxChecked()
        val alertCheck =
            binding.contactAcceptLegalConditions.isCreateAlertCheckBoxChecked()
        // When there is no model yet, both ad flags default to false.
        val isPremiumAd = uiModel?.contactExtraInfoViewModel?.isPremiumAd ?: false
        val isAdvancedAd = uiModel?.contactExtraInfoViewModel?.isAdvancedAd ?: false
        presenter.onClickContactButton(
            name,
            email,
            phone,
            comments,
            acceptLegalConditions,
            alertCheck,
            isPremiumAd,
            isAdvancedAd
        )
    }

    /**
     * Loading display belongs to the listener. With no listener, nothing shows.
     */
    override fun showLoading() {
        listener?.showLoading()
    }

    override fun hideLoading() {
        listener?.hideLoading()
    }

    override fun showGenericError() {
        showErrorDialog(com.zalsafen.lantevex.baseui.R.string.ContactSendMessageKO)
    }

    override fun showInternetError() {
        showErrorDialog(com.zalsafen.lantevex.baseui.R.string.connectionInternetFailed)
    }

    /**
     * Contact-limit errors use their own message. Generic, email-not-saved and spam errors below
     * all share the same message.
     */
    override fun showNumContactExceeded() {
        showErrorDialog(com.zalsafen.lantevex.baseui.R.string.ContactSendMessageKO0)
    }

    override fun showEmailNotSaved() {
        showErrorDialog(com.zalsafen.lantevex.baseui.R.string.ContactSendMessageKO)
    }

    override fun showSpamErrorMessage() {
        showErrorDialog(com.zalsafen.lantevex.baseui.R.string.ContactSendMessageKO)
    }

    /**
     * Uses the activity context for the dialog. When the activity is finishing, it logs a warning
     * and shows a long toast with the same message instead of a dialog.
     */
    private fun showErrorDialog(messageId: Int) {
        val activity = context as Activity
        if (!activity.isFinishing) {
            MaterialAlertDialogBuilder(context)
                .setTitle(com.zalsafen.lantevex.baseui.R.string.ContactSendTitle)
                .setMessage(messageId)
                .setPositiveButton(com.zalsafen.lantevex.baseui.R.string.DialogManagementBtn1) { dialog, _ ->
                    dialog.cancel()
                }
                .create().show()
        } else {
            Timber.w("Error no Activity when show Alert Error Dialog")
            context.longToast(messageId)
        }
    }

    /**
     * The success callback and the two message-sent callbacks below are passed to the listener
     * unchanged.
     */
    override fun contactSentSuccessfully() {
        listener?.contactSentSuccessfully()
    }

    override fun contactMessageNoUserSent(
        favoriteId: String?,
        isPremiumAd: Boolean,
        isAdvancedAd: Boolean,
        originPageType: PageType
    ) {
        listener?.contactMessageNoUserSent(favoriteId, isPremiumAd, isAdvancedAd, originPageType)
    }

    override fun contactMessageUserSent(
        email: String,
        favoriteId: String?,
        interestedUsersCounter: Int?,
        hasAlertCreated: Boolean,
        propertyKeyPresentationModel: PropertyKeyPresentationModel,
        purchaseType: PurchaseType,
        isPremiumAd: Boolean,
        isAdvancedAd: Boolean,
        originPageType: PageType
    ) {
        listener?.contactMessageUserSent(
            email,
            favoriteId,
            interestedUsersCounter,
            hasAlertCreated,
            propertyKeyPresentationModel,
            purchaseType,
            isPremiumAd,
            isAdvancedAd,
            originPageType
        )
    }

    /**
     * Lifecycle comes from the hosting context, which must implement LifecycleOwner or this cast
     * throws.
     */
    override fun getLifecycle(): Lifecycle = (context as LifecycleOwner).lifecycle

    /**
     * Logout is delegated to the hosting activity, which must be a BaseActivity.
     */
    override fun logout() {
        (context as BaseActivity).logout()
    }
}
