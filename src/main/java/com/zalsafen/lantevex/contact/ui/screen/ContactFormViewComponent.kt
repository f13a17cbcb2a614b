/*
 * A contact form view that inflates its own layout, gets its presenter, dial navigator and image
 * loader from Koin, and binds itself to the presenter when constructed. The presenter pushes
 * ContactFormViewModel values through the viewModel delegate, whose renderer fills the text
 * fields, agency extra info, guided-tour checkbox and hint, email field and terms checkbox.
 * Pressing send reads the current field values and passes them to the presenter. The presenter
 * answers through the ContactFormView callbacks: errors on the input layouts, error dialogs, or
 * loading and result events forwarded to the optional listener. The hosting context is cast to
 * Activity, LifecycleOwner and BaseActivity, so it has to be all three.
 */
package com.zalsafen.lantevex.contact.ui.screen

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.ui.imageProvider.ImageLoader
import com.zalsafen.lantevex.base.ui.view.viewModel
import com.zalsafen.lantevex.base.utils.extensions.longToast
import com.zalsafen.lantevex.base.utils.extensions.setErrorBehaviour
import com.zalsafen.lantevex.baseui.R as BaseUiR
import com.zalsafen.lantevex.contact.R
import com.zalsafen.lantevex.contact.databinding.ContentContactViewBinding
import com.zalsafen.lantevex.contact.ui.model.ContactFormViewModel
import com.zalsafen.lantevex.contact.ui.model.ContactViewModel
import com.zalsafen.lantevex.contact.ui.navigator.PhoneCallDialNavigator
import com.zalsafen.lantevex.contact.ui.presenter.ContactFormPresenter
import com.zalsafen.lantevex.contact.ui.view.ContactFormView
import com.zalsafen.lantevex.viewcomponents.hint.HintViewComponent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class ContactFormViewComponent @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), ContactFormView, KoinComponent {

    /**
     * Stays null until setContactFormListener is called, and until then loading and result
     * callbacks are dropped without effect.
     */
    private var listener: ContactFormListener? = null

    /**
     * Declared above the init block, so the layout is inflated and bound before init touches any
     * widget.
     */
    private val binding: ContentContactViewBinding = ContentContactViewBinding.bind(inflate(context, R.layout.content_contact_view, this))

    private val presenter: ContactFormPresenter by inject()
    private val phoneCallDialNavigator: PhoneCallDialNavigator by inject()

    /**
     * The view itself is passed as the injection parameter when the loader is first resolved.
     */
    private val imageLoader: ImageLoader by inject { parametersOf(this) }


    init {
        binding.contactAcceptLegalConditions.showUserCreationLegalCondition()

        with(binding.buttonSendContact) {
            setOnClickListener {
                // Ignore further clicks until the button is re-enabled 300 ms later
                if (isEnabled) {
                    isEnabled = false
                    postDelayed({ isEnabled = true }, 300L)
                    // Sending comes after disabling, so a second tap within the 300 ms window is
                    // ignored and the message goes out once.
                    onSendMessageClicked()
                }
            }
        }

        // Focus moves to the root first, so none of the four edit texts holds focus when the form
        // appears.
        clearEditTextsFocus()
        configureErrorHandlings()
        // Binding comes last, so any call the presenter makes back reaches widgets whose click and
        // error handling is already set up.
        presenter.bindView(this)
    }

    /**
     * The diff lambda copies the model and writes the current checkOgt state into
     * onlineGuidedTour; a null tour stays null, so only the checkbox value changes.
     */
    override var viewModel: ContactFormViewModel? by viewModel(
            diff = {
                it.copy(onlineGuidedTour = it.onlineGuidedTour?.copy(checkboxChecked = binding.checkOgt.isChecked))
            },
            renderer = {
                val viewModel = this
                with(binding) {

                    contactComments.setText(viewModel.comments)
                    contactName.setText(viewModel.name)
                    contactPhone.setText(viewModel.phone)
                    // bindExtraInfo reads the component's viewModel property, not this renderer's
                    // receiver.
                    bindExtraInfo()

                    // A null tour hides the whole group, and the let below is skipped, so the
                    // checkbox keeps whatever state it had before.
                    contentOgt.isVisible = viewModel.onlineGuidedTour != null
                    viewModel.onlineGuidedTour?.let { bind(it) }
                    // Email and acceptTermsCheckbox are non-null here; the bind overload is picked
                    // by the argument type.
                    viewModel.email.let { bind(it) }
                    viewModel.acceptTermsCheckbox.let { bind(it) }
                }
            })

    private fun configureErrorHandlings() {
        with(binding) {
            contactNameLayout.setErrorBehaviour()
            contactEmailLayout.setErrorBehaviour()
            contactPhoneLayout.setErrorBehaviour()
            contactCommentsLayout.setErrorBehaviour()
        }
    }

    private fun clearEditTextsFocus() {
        with(binding) {
            root.requestFocus()
            contactName.clearFocus()
            contactEmail.clearFocus()
            contactPhone.clearFocus()
            contactComments.clearFocus()
        }
    }

    fun initialize(contact: ContactViewModel, forceContactInfoVisible: Boolean = false) {
        // This is the only place the extra-info block's visibility is set; the default false
        // leaves it gone.
        binding.contactExtraInfo.visibility = if (forceContactInfoVisible) VISIBLE else GONE
        presenter.onViewShown(contact)
    }

    fun setContactFormListener(contactFormListener: ContactFormListener) {
        this.listener = contactFormListener
    }

    private fun bind(viewModel: ContactFormViewModel.OnlineGuidedTour) {
        binding.run {
            // The listener is attached before isChecked is set, so a real change refreshes the
            // hint through it. The explicit refresh below covers an unchanged value, because
            // CompoundButton only notifies on an actual change.
            checkOgt.setOnCheckedChangeListener { _, isChecked -> refreshHintVisibility(isChecked = isChecked) }
            checkOgt.isChecked = viewModel.checkboxChecked
            refreshHintVisibility(isChecked = viewModel.checkboxChecked)
        }
    }

    private fun ContentContactViewBinding.refreshHintVisibility(isChecked: Boolean) {
        hintOgt.isVisible = isChecked
        // The hint content is built only when the box is checked; unchecking just hides it.
        if (isChecked) {
            HintViewComponent.Builder(hintOgt)
                    .withMessage(BaseUiR.string.ogt_publisher_will_notify_you)
                    .showInfo(false)
        }
    }

    private fun bindExtraInfo() = with(binding) {
        viewModel?.let { viewModel ->
            contactAdvertiserName.setText(viewModel.contactExtraInfoViewModel.agencyName)
            contactAdvertiserLink.setOnClickListener { presenter.onClickAgencyLink() }
            // A null contact phone is passed on as an empty string.
            contactAdvertiserPhone.setOnClickListener { phoneCallDialNavigator.open(this@ContactFormViewComponent, viewModel.contactExtraInfoViewModel.contactPhone ?: "") }
            with(viewModel.contactExtraInfoViewModel.propertyImage) {
                // Inside with, this is the property image, loaded into contactPropertyImage.
                imageLoader.loadRemoteImage(this, contactPropertyImage)
            }
        }
    }


    private fun bind(email: ContactFormViewModel.Email) = with(binding) {
        contactEmail.setText(email.text)
        // A disabled email field is still read by onSendMessageClicked, so its preset text is
        // sent.
        contactEmail.isEnabled = email.enabled
    }

    private fun bind(checkbox: ContactFormViewModel.AcceptTermsCheckbox) = with(binding) {
        contactAcceptLegalConditions.setLegalCheckBoxChecked(checkbox.checked)
        contactAcceptLegalConditions.setLegalCheckBoxVisible(checkbox.visible)
    }

    override fun showErrorEmailEmpty() {
        binding.contactEmailLayout.error = context.getString(BaseUiR.string.ContactValidateMailEmpty)
    }

    override fun showErrorEmailFormat() {
        binding.contactEmailLayout.error = context.getString(BaseUiR.string.ContactValidateMail)
    }

    override fun showErrorPhoneFormat() {
        binding.contactPhoneLayout.error = context.getString(BaseUiR.string.ContactValidatePhone)
    }

    override fun showErrorCommentsEmpty() {
        binding.contactCommentsLayout.error = context.getString(BaseUiR.string.ContactValidateCommentEmpty)
    }

    /**
     * Unlike the field errors, a missing legal acceptance is reported in a dialog.
     */
    override fun showErrorLegalConditions() {
        showErrorDialog(BaseUiR.string.LegalConditionAccepted)
    }

    private fun onSendMessageClicked() = with(binding) {
        // The raw text of every field is passed unchecked; validation and the choice of error
        // callback happen in the presenter.
        presenter.onClickContactButton(
                name = contactName.text.toString(),
                email = contactEmail.text.toString(),
                phone = contactPhone.text.toString(),
                comment = contactComments.text.toString(),
                termsIsChecked = contactAcceptLegalConditions.isLegalCheckBoxChecked,
                createAlert = contactAcceptLegalConditions.isCreateAlertCheckBoxChecked
        )
    }

    override fun showLoading() {
        listener?.showLoading()
    }

    override fun hideLoading() {
        listener?.hideLoading()
    }

    override fun showGenericError() {
        showErrorDialog(BaseUiR.string.ContactSendMessageKO)
    }

    override fun showInternetError() {
        showErrorDialog(BaseUiR.string.connectionInternetFailed)
    }

    override fun showNumContactExceeded() {
        showErrorDialog(BaseUiR.string.ContactSendMessageKO0)
    }

    /**
     * The generic, email-not-saved and spam cases all show the same ContactSendMessageKO text.
     */
    override fun showEmailNotSaved() {
        showErrorDialog(BaseUiR.string.ContactSendMessageKO)
    }

    override fun showSpamErrorMessage() {
        showErrorDialog(BaseUiR.string.ContactSendMessageKO)
    }

    private fun showErrorDialog(@StringRes message: Int) {
        // The cast needs the context to be an Activity. While that activity is finishing, no
        // dialog is built, and the same message falls back to a long toast.
        if (!(context as Activity).isFinishing) {
            MaterialAlertDialogBuilder(context).apply {
                setTitle(BaseUiR.string.ContactSendTitle)
                setMessage(message)
                // The only button cancels the dialog and does nothing else.
                setPositiveButton(BaseUiR.string.DialogManagementBtn1) { dialog, _ -> dialog.cancel() }
                create().show()
            }
        } else {
            Timber.w("Error no Activity when show Alert Error Dialog")
            context.longToast(message)
        }
    }

    override fun contactSentSuccessfully() {
        listener?.contactSentSuccessfully()
    }

    override fun contactMessageNoUserSent() {
        listener?.contactMessageNoUserSent()
    }

    override fun contactMessageUserSent() {
        listener?.contactMessageUserSent()
    }

    /**
     * The lifecycle is borrowed from the hosting context, which has to be a LifecycleOwner.
     */
    override fun getLifecycle(): Lifecycle {
        return (context as LifecycleOwner).lifecycle
    }

    override fun logout() {
        (context as BaseActivity).logout()
    }

    /**
     * Returns the context the view was inflated with, which is also the Activity used for dialogs.
     */
    override fun getNavigationContext(): Context {
        return context
    }
}
