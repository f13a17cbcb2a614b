/*
 * Hosts the contact form as Compose content inside a classic LinearLayout and acts as the view for
 * the contact presenter. The presenter is injected with the hosting Activity and bound when the
 * view is constructed. Each assignment to presentationModel redraws the form and routes its
 * callbacks to the presenter or the legal-conditions navigator. Field validation errors are
 * written into the current model's field state, while loading, send errors and post-send outcomes
 * go to the ContactFormListener. Set the listener before initialize, because every forward uses a
 * null-safe call and events sent earlier are simply dropped.
 */
package com.zalsafen.lantevex.contact.view.ui.components

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.fenlelia.lantevex.contact.ui.components.model.DuplicateAdUiModel
import com.fenlelia.lantevex.contactform.presentation.model.ContactFormPresentationModel
import com.fenlelia.lantevex.contactform.ui.components.ContactForm
import com.fenlelia.lantevex.legalconditions.R
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.ui.view.uiModel
import com.zalsafen.lantevex.baseui.R.string
import com.zalsafen.lantevex.contact.ui.R.layout
import com.zalsafen.lantevex.contact.ui.databinding.ContactFormComposeBinding
import com.zalsafen.lantevex.contact.view.model.ContactPresentationModel
import com.zalsafen.lantevex.contact.view.presenter.ContactFormPresenter
import com.zalsafen.lantevex.contact.view.ui.ContactFormListener
import com.zalsafen.lantevex.contact.view.ui.ContactFormView
import com.zalsafen.lantevex.navigation.legalconditions.LegalConditionsNavigator
import com.zalsafen.lantevex.tracking.model.PageType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * The generated overloads let the view be built from code or from XML. The context must be an
 * Activity, a LifecycleOwner and a BaseActivity, because the casts below throw ClassCastException
 * otherwise.
 */
class LegacyContactFormComposeComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ContactFormView, KoinComponent {

    /**
     * Stays null until setContactFormListener is called, and each forward is skipped while it is
     * null.
     */
    private var listener: ContactFormListener? = null
    /**
     * Because this layout is passed as the root, the inflated views become its children and
     * View.inflate returns this layout, which is what gets bound.
     */
    private val binding = ContactFormComposeBinding.bind(
        View.inflate(context, layout.contact_form_compose, this)
    )
    /**
     * Resolved lazily by Koin on first access, which happens in init, so the Koin definitions must
     * be available when the view is constructed.
     */
    private val presenter: ContactFormPresenter by inject { parametersOf(context as Activity) }
    /**
     * Resolved only on the first legal-conditions or privacy click.
     */
    private val legalConditionsRouter: LegalConditionsNavigator by inject { parametersOf(context as Activity) }

    init {
        // Binding during construction lets the presenter call any ContactFormView method from the
        // moment the view exists.
        presenter.bindView(this)
    }

    /**
     * The lambda receives each new model and replaces the Compose content of contactForm. Every
     * callback captures that model, so a call click dials the phone number of the model that drew
     * the form.
     */
    override var presentationModel: ContactFormPresentationModel? by uiModel { model ->
        binding.contactForm.setContent {
            RETheme {
                ContactForm(
                    modifier = Modifier.padding(top = 16.dp),
                    uiModel = model.uiModel,
                    onSeeMoreProperties = { presenter.onClickAgencyLink() },
                    onUserInfoEditClick = { presenter.onUserInfoEditClick() },
                    onCallPhoneClick = { presenter.onClickCallPhoneButton(model.advertiserPhoneNumber) },
                    onLegalConditionClick = { legalConditionsRouter.openLegalConditions() },
                    onPrivacyTermClick = { legalConditionsRouter.openPrivacyTerms() },
                    onSendContactClick = { it ->
                        presenter.onClickContactButton(
                            it.name,
                            it.email,
                            it.phone,
                            it.comment,
                            it.legalCondition,
                            it.receiveAlert,
                            it.ogtCheckbox
                            )
                    }
                )
            }
        }
    }

    fun initialize(contact: ContactPresentationModel, fromDetail: Boolean) {
        // Starts the presenter flow. The presenter is expected to answer by assigning
        // presentationModel.
        presenter.onViewShown(contact, fromDetail)
    }

    fun setContactFormListener(contactFormListener: ContactFormListener) {
        listener = contactFormListener
    }

    override fun onContactPhoneCallSend(favoriteId: String?) {
        listener?.onContactPhoneCallSend(favoriteId)
    }

    override fun showErrorEmailEmpty() {
        // Updates the value holders inside the current model rather than assigning a new
        // presentationModel, so the form content is not rebuilt. If no model has been set, the
        // safe-call chain stops at null and nothing happens.
        presentationModel?.uiModel?.userInfo?.email?.showError?.value = true
        presentationModel?.uiModel?.userInfo?.email?.errorLabel?.value =
            context.getString(string.ContactValidateMailEmpty)
    }

    override fun showErrorEmailFormat() {
        // Targets the same email field as showErrorEmailEmpty, so whichever of the two runs last
        // sets the label.
        presentationModel?.uiModel?.userInfo?.email?.showError?.value = true
        presentationModel?.uiModel?.userInfo?.email?.errorLabel?.value =
            context.getString(string.ContactValidateMail)
    }

    override fun showErrorPhoneFormat() {
        presentationModel?.uiModel?.userInfo?.phone?.showError?.value = true
        presentationModel?.uiModel?.userInfo?.phone?.errorLabel?.value =
            context.getString(string.ContactValidatePhone)
    }

    override fun showErrorCommentsEmpty() {
        presentationModel?.uiModel?.userInfo?.comment?.showError?.value = true
        presentationModel?.uiModel?.userInfo?.comment?.errorLabel?.value =
            context.getString(string.ContactValidateCommentEmpty)
    }

    override fun showErrorLegalConditions() {
        // Shown as a send-error message through the listener, not as a field error. The text comes
        // from the legal-conditions module's resources.
        showLeadMessageSentError(R.string.LegalConditionAccepted)
    }

    override fun showLoading() {
        listener?.showLoading()
    }

    override fun hideLoading() {
        listener?.hideLoading()
    }

    override fun showGenericError() {
        showLeadMessageSentError(string.ContactSendMessageKO)
    }

    override fun showInternetError() {
        showLeadMessageSentError(string.connectionInternetFailed)
    }

    override fun showNumContactExceeded() {
        // The only send failure with its own message. Generic errors, unsaved email and spam
        // errors all show ContactSendMessageKO.
        showLeadMessageSentError(string.ContactSendMessageKO0)
    }

    override fun showEmailNotSaved() {
        showLeadMessageSentError(string.ContactSendMessageKO)
    }

    override fun showSpamErrorMessage() {
        showLeadMessageSentError(string.ContactSendMessageKO)
    }

    /**
     * Resolves the resource here, so the listener receives finished text instead of an id.
     */
    private fun showLeadMessageSentError(@StringRes messageId: Int) {
        listener?.showLeadMessageSentError(context.getString(messageId))
    }

    override fun showLoginNewUserAfterLeadMessageSentSuccessfully(
        favoriteId: String?,
        isPremiumAd: Boolean,
        isAdvancedAd: Boolean,
        originPageType: PageType,
        hasSuggestedAds: Boolean
    ) {
        // Passed through unchanged.
        listener?.showLoginNewUserAfterLeadMessageSentSuccessfully(favoriteId, isPremiumAd, isAdvancedAd, originPageType, hasSuggestedAds)
    }

    override fun showLoginRegisterUserAfterLeadMessageSentSuccessfully(
        contactPresentationModel: ContactPresentationModel,
        favoriteId: String?,
        interestedUsersCounter: Int?,
        originPageType: PageType,
        duplicateAds: List<DuplicateAdUiModel>,
        hasSuggestedAds: Boolean
    ) {
        listener?.showLoginRegisterUserAfterLeadMessageSentSuccessfully(contactPresentationModel, favoriteId, interestedUsersCounter, originPageType, duplicateAds, hasSuggestedAds)
    }

    override fun showLeadMessageSentSuccessfully(
        contactPresentationModel: ContactPresentationModel,
        favoriteId: String?,
        leadMessageSentSuccessBody: String,
        duplicateAds: List<DuplicateAdUiModel>,
        hasSuggestedAds: Boolean
    ) {
        listener?.showLeadMessageSentSuccessfully(
            contactPresentationModel = contactPresentationModel,
            favoriteId = favoriteId,
            leadMessageSentSuccessBody = leadMessageSentSuccessBody,
            duplicateAds = duplicateAds,
            hasSuggestedAds = hasSuggestedAds
        )
    }

    override fun showCallNowAfterLeadMessageFeedback(
        contactPresentationModel: ContactPresentationModel,
        favoriteId: String?,
        interestedUsersCounter: Int?,
        originPageType: PageType,
        duplicateAds: List<DuplicateAdUiModel>
    ) {
        listener?.showCallNowAfterLeadMessageFeedback(
            contactPresentationModel = contactPresentationModel,
            favoriteId = favoriteId,
            interestedUsersCounter = interestedUsersCounter,
            originPageType = originPageType,
            duplicateAds = duplicateAds
        )
    }

    /**
     * Taken from the hosting context, which throws if that context is not a LifecycleOwner.
     */
    override val lifecycle: Lifecycle
        get() = (context as LifecycleOwner).lifecycle

    /**
     * Logout is handled by the hosting BaseActivity, not by this view.
     */
    override fun logout() {
        (context as BaseActivity).logout()
    }
}
