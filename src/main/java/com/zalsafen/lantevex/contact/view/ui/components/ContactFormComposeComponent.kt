/*
 * Hosts a Compose contact form inside a classic LinearLayout and connects it to a
 * ContactFormViewModel and a legal-conditions navigator, both injected with Koin. Observation of
 * the view model's state and side-effect streams starts at construction and is tied to the host's
 * lifecycle. A successful state replaces presentationModel, and the form is recomposed from that
 * model. Each form action calls back into the view model. Errors either mark a single form field
 * or become a text message. Success, loading and navigation results are forwarded to an optional
 * ContactFormListener, so nothing reaches the screen's owner until a listener is set.
 */
package com.zalsafen.lantevex.contact.view.ui.components

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.fenlelia.lantevex.contact.ui.components.model.DuplicateAdUiModel
import com.fenlelia.lantevex.contactform.presentation.model.ContactFormPresentationModel
import com.fenlelia.lantevex.contactform.ui.components.ContactForm
import com.fenlelia.lantevex.contactform.ui.components.model.ContactFormUiModel
import com.fenlelia.lantevex.legalconditions.R
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.ui.view.uiModel
import com.zalsafen.lantevex.baseui.R as BaseUiR
import com.zalsafen.lantevex.contact.ui.R as ContactUiR
import com.zalsafen.lantevex.contact.ui.databinding.ContactFormComposeBinding
import com.zalsafen.lantevex.contact.view.model.ContactPresentationModel
import com.zalsafen.lantevex.contact.view.ui.ContactFormListener
import com.zalsafen.lantevex.contact.view.ui.ContactFormView
import com.zalsafen.lantevex.contact.view.viewmodel.ContactFormError
import com.zalsafen.lantevex.contact.view.viewmodel.ContactFormSideEffect
import com.zalsafen.lantevex.contact.view.viewmodel.ContactFormState
import com.zalsafen.lantevex.contact.view.viewmodel.ContactFormViewModel
import com.zalsafen.lantevex.navigation.legalconditions.LegalConditionsNavigator
import com.zalsafen.lantevex.tracking.model.PageType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * The host context must be an Activity, a LifecycleOwner and, for logout, a BaseActivity, because
 * the code below casts it to all three. Any other context fails with a ClassCastException.
 */
class ContactFormComposeComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ContactFormView, KoinComponent {

    /**
     * The block receives the new model and sets the Compose content of the inflated ComposeView.
     * Every callback is built from that model, so onCallPhoneClick dials the advertiser number of
     * the model that was current when the content was set.
     */
    override var presentationModel: ContactFormPresentationModel? by uiModel { model ->
        binding.contactForm.setContent {
            // RETheme wraps the form so it takes the app's Compose theme.
            RETheme {
                // Field errors are written into state holders inside this uiModel, which is why
                // the showError methods below change the form without rebuilding the content.
                val uiModel: ContactFormUiModel = model.uiModel
                // Agency link, user-info edit, call and send clicks go to the view model. Legal
                // conditions and privacy terms links go to the navigator.
                ContactForm(
                    uiModel = uiModel,
                    modifier = Modifier.padding(top = 16.dp),
                    onSeeMoreProperties = {
                        viewModel.onClickAgencyLink()
                    },
                    onUserInfoEditClick = {
                        viewModel.onUserInfoEditClick()
                    },
                    onCallPhoneClick = {
                        viewModel.onClickCallPhoneButton(model.advertiserPhoneNumber)
                    },
                    onLegalConditionClick = {
                        legalConditionsRouter.openLegalConditions()
                    },
                    onPrivacyTermClick = {
                        legalConditionsRouter.openPrivacyTerms()
                    },
                    onSendContactClick = {
                        viewModel.onClickContactButton(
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

    /**
     * This property and the next are resolved through Koin with the host Activity as a parameter.
     * The cast runs when Koin builds the parameters, so a non-Activity context fails at that
     * point.
     */
    private val legalConditionsRouter: LegalConditionsNavigator by inject { parametersOf(context as Activity) }
    private val viewModel: ContactFormViewModel by inject { parametersOf(context as Activity) }
    /**
     * The layout is inflated with this view as its root, so it is attached here. The generated
     * binding then gives access to the contactForm ComposeView.
     */
    private val binding: ContactFormComposeBinding =
        ContactFormComposeBinding.bind(inflate(context, ContactUiR.layout.contact_form_compose, this))

    /**
     * Stays null until setContactFormListener is called. Until then, every forwarded callback and
     * error message is dropped through the safe call.
     */
    private var listener: ContactFormListener? = null

    /**
     * Both observers start in the constructor. They run after the fields above, so binding is
     * already inflated when the first state arrives.
     */
    init {
        observeUiState()
        observeSideEffects()
    }

    /**
     * The view reports its host's lifecycle as its own. The lifecycleScope used by the observers
     * is therefore bound to the Activity, and collection stops when the Activity is destroyed.
     */
    override val lifecycle: Lifecycle
        get() = (context as LifecycleOwner).lifecycle

    /**
     * Passes the contact and the fromDetail flag to the view model. The form content appears once
     * the view model emits a Success state with a presentation model.
     */
    fun initialize(contact: ContactPresentationModel, fromDetail: Boolean) {
        viewModel.onViewShown(contact = contact, fromDetail = fromDetail)
    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one.
     */
    fun setContactFormListener(contactFormListener: ContactFormListener) {
        listener = contactFormListener
    }

    /**
     * This method and the four success or feedback methods below only forward their arguments
     * unchanged to the listener.
     */
    override fun onContactPhoneCallSend(favoriteId: String?) {
        listener?.onContactPhoneCallSend(favoriteId)
    }

    override fun showLoginNewUserAfterLeadMessageSentSuccessfully(
        favoriteId: String?,
        isPremiumAd: Boolean,
        isAdvancedAd: Boolean,
        originPageType: PageType,
        hasSuggestedAds: Boolean
    ) {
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
        listener?.showLoginRegisterUserAfterLeadMessageSentSuccessfully(
            contactPresentationModel,
            favoriteId,
            interestedUsersCounter,
            originPageType,
            duplicateAds,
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
        listener?.showCallNowAfterLeadMessageFeedback(
            contactPresentationModel,
            favoriteId,
            interestedUsersCounter,
            originPageType,
            duplicateAds
        )
    }

    /**
     * The field error methods set showError before errorLabel on the current model's field. If
     * presentationModel or any link in the chain is null, the safe calls skip both writes and no
     * error is shown.
     */
    override fun showErrorEmailEmpty() {
        presentationModel?.uiModel?.userInfo?.email?.showError?.value = true
        presentationModel?.uiModel?.userInfo?.email?.errorLabel?.value =
            context.getString(BaseUiR.string.ContactValidateMailEmpty)
    }

    override fun showErrorEmailFormat() {
        presentationModel?.uiModel?.userInfo?.email?.showError?.value = true
        presentationModel?.uiModel?.userInfo?.email?.errorLabel?.value =
            context.getString(BaseUiR.string.ContactValidateMail)
    }

    override fun showErrorPhoneFormat() {
        presentationModel?.uiModel?.userInfo?.phone?.showError?.value = true
        presentationModel?.uiModel?.userInfo?.phone?.errorLabel?.value =
            context.getString(BaseUiR.string.ContactValidatePhone)
    }

    override fun showErrorCommentsEmpty() {
        presentationModel?.uiModel?.userInfo?.comment?.showError?.value = true
        presentationModel?.uiModel?.userInfo?.comment?.errorLabel?.value =
            context.getString(BaseUiR.string.ContactValidateCommentEmpty)
    }

    /**
     * A legal-conditions error is shown as a message through the listener, not on a form field.
     */
    override fun showErrorLegalConditions() {
        showLeadMessageSentError(R.string.LegalConditionAccepted)
    }

    /**
     * Resolves the string resource with this view's context and gives the listener plain text.
     */
    private fun showLeadMessageSentError(messageId: Int) {
        listener?.showLeadMessageSentError(context.getString(messageId))
    }

    override fun showLoading() {
        listener?.showLoading()
    }

    override fun hideLoading() {
        listener?.hideLoading()
    }

    /**
     * Generic, email-not-saved and spam errors all show the same ContactSendMessageKO text. Only
     * network and contact-limit errors get their own strings.
     */
    override fun showGenericError() {
        showLeadMessageSentError(BaseUiR.string.ContactSendMessageKO)
    }

    override fun showInternetError() {
        showLeadMessageSentError(BaseUiR.string.connectionInternetFailed)
    }

    override fun showNumContactExceeded() {
        showLeadMessageSentError(BaseUiR.string.ContactSendMessageKO0)
    }

    override fun showEmailNotSaved() {
        showLeadMessageSentError(BaseUiR.string.ContactSendMessageKO)
    }

    override fun showSpamErrorMessage() {
        showLeadMessageSentError(BaseUiR.string.ContactSendMessageKO)
    }

    /**
     * Requires the host to be a BaseActivity. The cast fails for any other Activity.
     */
    override fun logout() {
        (context as BaseActivity).logout()
    }

    private fun observeUiState() {
        // The state stream is collected within lifecycleScope and gated by the lifecycle returned
        // above.
        viewModel.state.handleState(lifecycleScope, lifecycle) { state ->
            when (state) {
                is BaseViewModel.UiState.Error.CustomError -> showGenericError()

                BaseViewModel.UiState.Error.GenericError -> showGenericError()

                BaseViewModel.UiState.Error.NetworkError -> showInternetError()

                BaseViewModel.UiState.Error.UnauthorizedError -> showGenericError()

                // The Initial state changes nothing, so the form keeps whatever content it had.
                BaseViewModel.UiState.Initial -> Unit

                is BaseViewModel.UiState.Success -> {
                    // Success wraps a ContactFormState. Its Error branch reports a problem, and
                    // only its Success branch replaces the form's model.
                    when (val data: ContactFormState = state.data) {
                        is ContactFormState.Error -> {
                            // Email and comment problems and the phone format error mark a field
                            // on the form. Every other error is sent to the listener as text. For
                            // example, LimitExceeded and ExceededDailyLimit both lead to
                            // showNumContactExceeded, which shows the ContactSendMessageKO0 text.
                            when (data.error) {
                                ContactFormError.ContactNotAdded -> showGenericError()

                                ContactFormError.LimitExceeded -> showNumContactExceeded()

                                ContactFormError.SpamError -> showSpamErrorMessage()

                                ContactFormError.LegalConditions -> showErrorLegalConditions()

                                ContactFormError.EmailNotSaved -> showEmailNotSaved()

                                ContactFormError.EmailEmpty -> showErrorEmailEmpty()

                                ContactFormError.EmailFormat -> showErrorEmailFormat()

                                ContactFormError.CommentsEmpty -> showErrorCommentsEmpty()

                                ContactFormError.PhoneFormat -> showErrorPhoneFormat()

                                ContactFormError.GenericError -> showGenericError()

                                ContactFormError.ExceededDailyLimit -> showNumContactExceeded()

                                ContactFormError.Generic -> showGenericError()

                                ContactFormError.Network -> showInternetError()

                                ContactFormError.Spam -> showSpamErrorMessage()
                            }
                        }

                        is ContactFormState.Success -> {
                            // Assigning the model goes through the uiModel delegate, which runs
                            // the content block above with the new model.
                            presentationModel = data.presentationModel
                        }
                    }
                }
            }
        }
    }

    private fun observeSideEffects() {
        // This view is passed as the LifecycleOwner, and its lifecycle is the host Activity's.
        viewModel.sideEffect.handleSideEffect(lifecycleScope, this) { sideEffect ->
            when (sideEffect) {
                // Loading side effects are forwarded to the listener, which owns any progress
                // indicator.
                ContactFormSideEffect.HideLoading -> hideLoading()
                ContactFormSideEffect.ShowLoading -> showLoading()
                is ContactFormSideEffect.GoToPhoneCall -> {
                    // Same call as onContactPhoneCallSend, made directly on the listener.
                    listener?.onContactPhoneCallSend(sideEffect.favoriteId)
                }

                is ContactFormSideEffect.ShowAutoLoginError -> {
                    // An auto-login failure shows the generic ContactSendMessageKO message.
                    showGenericError()
                }

                is ContactFormSideEffect.ShowLeadMessageSuccessForRegisteredUser -> {
                    // The registered-user success effect and ContactSent further down both call
                    // showLeadMessageSentSuccessfully with the same five fields.
                    listener?.showLeadMessageSentSuccessfully(
                        contactPresentationModel = sideEffect.contactPresentationModel,
                        favoriteId = sideEffect.favoriteId,
                        leadMessageSentSuccessBody = sideEffect.leadMessageSentSuccessBody,
                        duplicateAds = sideEffect.duplicateAds,
                        hasSuggestedAds = sideEffect.hasSuggestedAds
                    )
                }

                is ContactFormSideEffect.ShowLeadMessageSuccessForNewUser -> {
                    // New users get the login prompt with ad type flags but without the contact
                    // model or duplicate ads.
                    listener?.showLoginNewUserAfterLeadMessageSentSuccessfully(
                        favoriteId = sideEffect.favoriteId,
                        isPremiumAd = sideEffect.isPremiumAd,
                        isAdvancedAd = sideEffect.isAdvancedAd,
                        originPageType = sideEffect.originPageType,
                        hasSuggestedAds = sideEffect.hasSuggestedAds
                    )
                }

                is ContactFormSideEffect.ShowLoginAfterLeadMessage -> {
                    // Unlike the new-user case, this login prompt carries the contact model, the
                    // interested-users counter and the duplicate ads.
                    listener?.showLoginRegisterUserAfterLeadMessageSentSuccessfully(
                        contactPresentationModel = sideEffect.contactPresentationModel,
                        favoriteId = sideEffect.favoriteId,
                        interestedUsersCounter = sideEffect.interestedUsersCounter,
                        originPageType = sideEffect.originPageType,
                        duplicateAds = sideEffect.duplicateAds,
                        hasSuggestedAds = sideEffect.hasSuggestedAds
                    )
                }

                is ContactFormSideEffect.ContactSent -> {
                    listener?.showLeadMessageSentSuccessfully(
                        contactPresentationModel = sideEffect.contactPresentationModel,
                        favoriteId = sideEffect.favoriteId,
                        leadMessageSentSuccessBody = sideEffect.leadMessageSentSuccessBody,
                        duplicateAds = sideEffect.duplicateAds,
                        hasSuggestedAds = sideEffect.hasSuggestedAds
                    )
                }

                is ContactFormSideEffect.ShowCallNowDialog -> {
                    // The call-now feedback gets no hasSuggestedAds value, unlike the success
                    // effects above.
                    listener?.showCallNowAfterLeadMessageFeedback(
                        contactPresentationModel = sideEffect.contactPresentationModel,
                        favoriteId = sideEffect.favoriteId,
                        interestedUsersCounter = sideEffect.interestedUsersCounter,
                        originPageType = sideEffect.originPageType,
                        duplicateAds = sideEffect.duplicateAds
                    )
                }

                is ContactFormSideEffect.ShowValidationError -> {
                    // Validation errors delivered as a side effect use the same error-to-display
                    // mapping as the state Error branch. If one mapping changes, the other must
                    // change with it to keep both paths consistent. For example, PhoneFormat marks
                    // the phone field in both places.
                    when (sideEffect.error) {
                        ContactFormError.ContactNotAdded -> showGenericError()

                        ContactFormError.LimitExceeded -> showNumContactExceeded()

                        ContactFormError.SpamError -> showSpamErrorMessage()

                        ContactFormError.LegalConditions -> showErrorLegalConditions()

                        ContactFormError.EmailNotSaved -> showEmailNotSaved()

                        ContactFormError.EmailEmpty -> showErrorEmailEmpty()

                        ContactFormError.EmailFormat -> showErrorEmailFormat()

                        ContactFormError.CommentsEmpty -> showErrorCommentsEmpty()

                        ContactFormError.PhoneFormat -> showErrorPhoneFormat()

                        ContactFormError.GenericError -> showGenericError()

                        ContactFormError.ExceededDailyLimit -> showNumContactExceeded()

                        ContactFormError.Generic -> showGenericError()

                        ContactFormError.Network -> showInternetError()

                        ContactFormError.Spam -> showSpamErrorMessage()
                    }
                }
            }
        }
    }
}
