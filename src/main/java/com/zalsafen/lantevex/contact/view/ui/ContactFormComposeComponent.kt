/*
 * Hosts a Compose contact form inside a classic Android LinearLayout and serves as the view that
 * ContactFormPresenter drives. Construction inflates the layout and binds the presenter. Each
 * assignment of presentationModel re-renders the form and wires its user actions to the presenter
 * or to the legal-conditions navigator. The presenter answers through the ContactFormView
 * overrides. Field errors are written into the current model, while loading, failure and success
 * outcomes go to the single ContactFormListener. The caller should set the listener and then call
 * initialize, because outcomes that arrive while no listener is set are silently dropped.
 */
package com.zalsafen.lantevex.contact.view.ui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.fenlelia.lantevex.contact.ui.components.model.DuplicateAdUiModel
import com.fenlelia.lantevex.contactform.presentation.model.ContactFormPresentationModel
import com.fenlelia.lantevex.contactform.ui.components.ContactForm
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.ui.view.uiModel
import com.zalsafen.lantevex.contact.ui.R
import com.zalsafen.lantevex.contact.ui.databinding.ContactFormComposeBinding
import com.zalsafen.lantevex.contact.view.model.ContactPresentationModel
import com.zalsafen.lantevex.contact.view.presenter.ContactFormPresenter
import com.zalsafen.lantevex.navigation.legalconditions.LegalConditionsNavigator
import com.zalsafen.lantevex.tracking.model.PageType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class ContactFormComposeComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ContactFormView, KoinComponent {

    /**
     * View.inflate with this as root attaches the layout to this view and returns this view, which
     * bind then searches for the contactForm child.
     */
    private val binding: ContactFormComposeBinding =
        ContactFormComposeBinding.bind(View.inflate(context, R.layout.contact_form_compose, this))

    /**
     * Only one listener is kept, and every forwarding method uses a safe call, so nothing happens
     * until setContactFormListener has run.
     */
    private var listener: ContactFormListener? = null

    /**
     * The cast throws ClassCastException if the view is inflated with a context that is not an
     * Activity, for example a wrapped theme context, once this lazy value is first read.
     */
    private val presenter: ContactFormPresenter by inject { parametersOf(context as Activity) }

    private val legalConditionsRouter: LegalConditionsNavigator by inject { parametersOf(context as Activity) }

    init {
        // Reading presenter here resolves both the lazy injection and the Activity cast during
        // construction, so a wrong context fails at inflation time rather than on first click.
        presenter.bindView(this)
    }

    /**
     * The block runs through the uiModel delegate and replaces the whole Compose content. The
     * agency, edit, call and contact actions go to the presenter, and the two legal links open
     * screens directly. The contact button passes every field of the submitted contact, including
     * the legal, alert and ogt flags, to onClickContactButton.
     */
    override var presentationModel: ContactFormPresentationModel? by uiModel {
        binding.contactForm.setContent {
            RETheme {
                ContactForm(
                    modifier = Modifier.padding(top = 16.dp),
                    model = uiModel,
                    onAgencyClick = {
                        presenter.onClickAgencyLink()
                    },
                    onUserInfoEditClick = {
                        presenter.onUserInfoEditClick()
                    },
                    onClickCallButton = {
                        presenter.onClickCallPhoneButton(advertiserPhoneNumber)
                    },
                    onLegalConditionClick = {
                        legalConditionsRouter.openLegalConditions()
                    },
                    onPrivacyTermsConditionClick = {
                        legalConditionsRouter.openPrivacyTerms()
                    },
                    onContactButtonClick = { contact ->
                        presenter.onClickContactButton(
                            userName = contact.name,
                            userMail = contact.email,
                            userPhone = contact.phone,
                            comment = contact.comment,
                            legalConditions = contact.legalCondition,
                            saveAlert = contact.receiveAlert,
                            checkboxOgT = contact.ogtCheckbox
                        )
                    }
                )
            }
        }
    }

    /**
     * fromDetail is passed straight to the presenter unchanged.
     */
    fun initialize(contact: ContactPresentationModel, fromDetail: Boolean) {
        presenter.onViewShown(contact, fromDetail)
    }

    fun setContactFormListener(contactFormListener: ContactFormListener) {
        // A later call replaces the previous listener instead of adding a second one.
        listener = contactFormListener
    }

    override fun onContactPhoneCallSend(favoriteId: String?) {
        listener?.onContactPhoneCallSend(favoriteId)
    }

    /**
     * The error flag and label are written into the email field of the current model rather than
     * kept in this view. If no model has been assigned yet, the safe-call chain makes this a
     * no-op.
     */
    override fun showErrorEmailEmpty() {
        presentationModel?.uiModel?.userInfo?.email?.showError?.value = true
        presentationModel?.uiModel?.userInfo?.email?.errorLabel?.value =
            context.getString(com.zalsafen.lantevex.baseui.R.string.ContactValidateMailEmpty)
    }

    /**
     * This shares the email field with showErrorEmailEmpty, so a later call overwrites the earlier
     * label.
     */
    override fun showErrorEmailFormat() {
        presentationModel?.uiModel?.userInfo?.email?.showError?.value = true
        presentationModel?.uiModel?.userInfo?.email?.errorLabel?.value =
            context.getString(com.zalsafen.lantevex.baseui.R.string.ContactValidateMail)
    }

    /**
     * Same pattern as the email errors, applied to the phone field.
     */
    override fun showErrorPhoneFormat() {
        presentationModel?.uiModel?.userInfo?.phone?.showError?.value = true
        presentationModel?.uiModel?.userInfo?.phone?.errorLabel?.value =
            context.getString(com.zalsafen.lantevex.baseui.R.string.ContactValidatePhone)
    }

    /**
     * Same pattern as the email errors, applied to the comment field.
     */
    override fun showErrorCommentsEmpty() {
        presentationModel?.uiModel?.userInfo?.comment?.showError?.value = true
        presentationModel?.uiModel?.userInfo?.comment?.errorLabel?.value =
            context.getString(com.zalsafen.lantevex.baseui.R.string.ContactValidateCommentEmpty)
    }

    /**
     * Unlike the field errors, this goes through the listener as a message because the form model
     * has no legal-conditions field here.
     */
    override fun showErrorLegalConditions() {
        showLeadMessageSentError(com.zalsafen.lantevex.legalconditions.base.R.string.LegalConditionAccepted)
    }

    override fun showLoading() {
        listener?.showLoading()
    }

    override fun hideLoading() {
        listener?.hideLoading()
    }

    override fun showGenericError() {
        showLeadMessageSentError(com.zalsafen.lantevex.baseui.R.string.ContactSendMessageKO)
    }

    override fun showInternetError() {
        showLeadMessageSentError(com.zalsafen.lantevex.baseui.R.string.connectionInternetFailed)
    }

    /**
     * This is the only send failure with its own string. Email-not-saved and spam below reuse the
     * generic ContactSendMessageKO text, so the user sees them as the same error.
     */
    override fun showNumContactExceeded() {
        showLeadMessageSentError(com.zalsafen.lantevex.baseui.R.string.ContactSendMessageKO0)
    }

    override fun showEmailNotSaved() {
        showLeadMessageSentError(com.zalsafen.lantevex.baseui.R.string.ContactSendMessageKO)
    }

    override fun showSpamErrorMessage() {
        showLeadMessageSentError(com.zalsafen.lantevex.baseui.R.string.ContactSendMessageKO)
    }

    /**
     * The resource is resolved with this view's context, so the listener receives display text
     * rather than an id.
     */
    private fun showLeadMessageSentError(messageId: Int) {
        listener?.showLeadMessageSentError(context.getString(messageId))
    }

    override fun showLoginNewUserAfterLeadMessageSentSuccessfully(
        favoriteId: String?,
        isPremiumAd: Boolean,
        isAdvancedAd: Boolean,
        originPageType: PageType,
        hasSuggestedAds: Boolean
    ) {
        // This only forwards, passing the arguments unchanged and in the same order.
        listener?.showLoginNewUserAfterLeadMessageSentSuccessfully(
            favoriteId,
            isPremiumAd,
            isAdvancedAd,
            originPageType,
            hasSuggestedAds
        )
    }

    override fun showLoginRegisterUserAfterLeadMessageSentSuccessfully(
        contactPresentationModel: ContactPresentationModel,
        favoriteId: String?,
        interestedUsersCounter: Int?,
        originPageType: PageType,
        duplicateAds: List<DuplicateAdUiModel>,
        hasSuggestedAds: Boolean
    ) {
        // This only forwards, passing all six arguments unchanged.
        listener?.showLoginRegisterUserAfterLeadMessageSentSuccessfully(
            contactPresentationModel, favoriteId, interestedUsersCounter, originPageType, duplicateAds,
            hasSuggestedAds
        )
    }

    override fun showLeadMessageSentSuccessfully(
        contactPresentationModel: ContactPresentationModel,
        favoriteId: String?,
        leadMessageSentSuccessBody: String,
        duplicateAds: List<DuplicateAdUiModel>,
        hasSuggestedAds: Boolean
    ) {
        // This only forwards; leadMessageSentSuccessBody is already text here and is not resolved
        // again.
        listener?.showLeadMessageSentSuccessfully(
            contactPresentationModel,
            favoriteId,
            leadMessageSentSuccessBody,
            duplicateAds,
            hasSuggestedAds
        )
    }

    override fun showCallNowAfterLeadMessageFeedback(
        contactPresentationModel: ContactPresentationModel,
        favoriteId: String?,
        interestedUsersCounter: Int?,
        originPageType: PageType,
        duplicateAds: List<DuplicateAdUiModel>
    ) {
        // This only forwards, passing all five arguments unchanged.
        listener?.showCallNowAfterLeadMessageFeedback(
            contactPresentationModel,
            favoriteId,
            interestedUsersCounter,
            originPageType,
            duplicateAds
        )
    }

    /**
     * The lifecycle comes from the hosting context, which must implement LifecycleOwner or this
     * cast throws.
     */
    override fun getLifecycle(): Lifecycle = (context as LifecycleOwner).lifecycle

    /**
     * Logout is delegated to the hosting activity, so this view only works inside a BaseActivity.
     * Any other host makes the cast throw.
     */
    override fun logout() {
        (context as BaseActivity).logout()
    }

}
