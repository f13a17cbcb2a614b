/*
 * Drives the contact bar view. It first turns one of three bar variants (phone and message,
 * external URL, message only) into phone visibility, button text and color calls, then handles
 * taps. A phone tap opens the dialer when the variant carries a phone, and reports the contact
 * through a use case, tracking on success. A message tap either opens the contact screen, or for
 * the URL variant reports the contact, tracks the result and opens the URL. Every view call goes
 * through the nullable view, so it does nothing while no view is attached.
 */
package com.zalsafen.lantevex.contact.view.presenter

import com.zalsafen.lantevex.base.presenter.BaseRxPresenter
import com.zalsafen.lantevex.contact.domain.model.InformationType
import com.zalsafen.lantevex.contact.domain.usecase.SendContactExternalUrlUseCase
import com.zalsafen.lantevex.contact.domain.usecase.SendContactPhoneCallUseCase
import com.zalsafen.lantevex.contact.view.model.ContactBarViewModel
import com.zalsafen.lantevex.contact.view.model.mapper.ContactViewDomainMapper
import com.zalsafen.lantevex.contact.view.navigator.mapper.ContactViewArgumentsMapper
import com.zalsafen.lantevex.contact.view.tracker.ContactBarTracker
import com.zalsafen.lantevex.contact.view.ui.ContactBarView
import com.zalsafen.lantevex.contact.view.ui.toContactViewModel
import com.zalsafen.lantevex.navigation.contact.ContactBarNavigator
import io.reactivex.rxjava3.core.Single

class ContactBarPresenter(
    private val sendContactPhoneCallUseCase: SendContactPhoneCallUseCase,
    private val sendContactExternalUrlUseCase: SendContactExternalUrlUseCase,
    private val contactViewDomainMapper: ContactViewDomainMapper,
    private val tracker: ContactBarTracker,
    private val contactBarNavigator: ContactBarNavigator,
    private val contactViewArgumentsMapper: ContactViewArgumentsMapper
) : BaseRxPresenter<ContactBarView>() {

    /**
     * Each branch reads the highlight flag from its own button, and showBar runs after whichever
     * branch matched, so the bar is shown only once its content is bound.
     */
    fun onBindViewModel(contactBarViewModel: ContactBarViewModel) {
        when (contactBarViewModel) {
            is ContactBarViewModel.PhoneAndMessage -> {
                bindPhone(contactBarViewModel.contactButtonPhone.phone)
                bindHighlight(contactBarViewModel.contactButtonPhone.isHighlight)
            }
            is ContactBarViewModel.ExternalUrl -> {
                // The URL and message-only variants carry no phone, so the phone is hidden
                // explicitly.
                view?.hidePhone()
                bindUrlButton()
                bindHighlight(contactBarViewModel.contactButtonUrl.isHighlight)
            }
            is ContactBarViewModel.Message -> {
                view?.hidePhone()
                bindHighlight(contactBarViewModel.contactButtonMessage.isHighlight)
            }
        }
        view?.showBar()
    }

    private fun bindHighlight(isHighlight: Boolean) {
        if (isHighlight) {
            view?.setHighlightColor()
        } else {
            view?.setBackgroundColor()
        }
    }

    /**
     * An empty phone hides the phone area. On a tablet the number is rendered before being shown;
     * otherwise the area is shown without rendering the number.
     */
    private fun bindPhone(phone: String) {
        view?.let { contactBarView ->
            if (phone.isEmpty()) {
                contactBarView.hidePhone()
            } else {
                if (contactBarView.isTabletDevice()) {
                    contactBarView.renderPhoneForTablet(phone)
                }
                contactBarView.showPhone()
            }
        }
    }

    private fun bindUrlButton() {
        view?.setExternalUrlText()
    }

    fun onClickContactPhoneCall(contactBarViewModel: ContactBarViewModel) {
        // The safe cast means the dialer opens only for the phone variant, but every variant is
        // still reported and tracked below.
        val phoneAndMessage = contactBarViewModel as? ContactBarViewModel.PhoneAndMessage
        phoneAndMessage?.let {
            contactBarNavigator.goToCallPhone(it.contactButtonPhone.phone)
        }

        val contactViewModel = contactBarViewModel.toContactViewModel(
            informationType = InformationType.UNDEFINED
        )

        // Maps with an empty string and false as the last two arguments, the same values the
        // external URL path uses.
        val contactDomainModel = contactViewDomainMapper.map(
            contactViewModel,
            "",
            false
        )

        // Tracking runs only in the success callback; no error callback is passed here.
        execute(
            sendContactPhoneCallUseCase.sendContactPhoneCallRx(contactDomainModel),
            {
                tracker.trackPhoneCalled(contactBarViewModel.contactTrack)
            }
        )
    }

    fun onClickSendContactMessage(contactBarViewModel: ContactBarViewModel) {
        // Only the URL variant goes through a reporting use case. The other variants are just
        // tracked and navigated.
        if (contactBarViewModel is ContactBarViewModel.ExternalUrl) {
            sendContactExternalUrl(contactBarViewModel)
        } else {
            sendContactMessage(contactBarViewModel)
        }
    }

    private fun sendContactMessage(contactBarViewModel: ContactBarViewModel) {
        // Tracking runs synchronously, before the navigation.
        tracker.trackAdContactButton(contactBarViewModel.contactTrack.fromPage)

        val contactViewArguments = contactViewArgumentsMapper
            .map(contactBarViewModel = contactBarViewModel)
        contactBarNavigator.goToContactActivity(contactViewArguments)
    }

    private fun sendContactExternalUrl(contactBarViewModel: ContactBarViewModel.ExternalUrl) {
        // The mapping runs inside the Single, so an exception thrown while mapping reaches the
        // error callback as an Rx error.
        execute(
            Single
                .just(contactBarViewModel)
                .map {
                    it.toContactViewModel(
                        informationType = InformationType.UNDEFINED
                    )
                }
                .map { contactViewModel ->
                    contactViewDomainMapper.map(contactViewModel, "", false)
                }
                .flatMapCompletable { contactDomainModel ->
                    sendContactExternalUrlUseCase.executeRx(contactDomainModel)
                },
            {
                tracker.trackContactExternalUrl(contactBarViewModel.contactTrack)
            },
            {
                tracker.trackErrorContactExternalUrl()
            }
        )
        // This call sits outside the callbacks, so the URL opens whatever the outcome of the
        // report.
        contactBarNavigator.goToExternalUrlContact(contactBarViewModel.contactButtonUrl.url)
    }
}
