/*
 * Drives the contact bar: onBindViewModel uses the ContactBarViewModel subtype to choose which
 * buttons and which colour the bar shows, and the click handlers route phone calls, external links
 * and messages. For phone calls and external links, the bar model is turned into a contact view
 * model and then, through ContactViewDomainMapper, into a domain contact. The matching use case
 * sends that contact, and tracking runs when the send completes. Every view call goes through the
 * nullable view, so it is skipped when no view is bound.
 */
package com.zalsafen.lantevex.contact.ui.presenter

import com.zalsafen.lantevex.base.presenter.BaseRxPresenter
import com.zalsafen.lantevex.contact.domain.model.InformationType
import com.zalsafen.lantevex.contact.domain.usecase.SendContactExternalUrlUseCase
import com.zalsafen.lantevex.contact.domain.usecase.SendContactPhoneCallUseCase
import com.zalsafen.lantevex.contact.ui.model.mapper.ContactViewDomainMapper
import com.zalsafen.lantevex.contact.ui.screen.toContactViewModel
import com.zalsafen.lantevex.contact.ui.tracker.ContactBarTracker
import com.zalsafen.lantevex.contact.ui.view.ContactBarView
import com.zalsafen.lantevex.contact.view.model.ContactBarViewModel

import io.reactivex.rxjava3.core.Single

class ContactBarPresenter(
    private val sendContactPhoneCallUseCase: SendContactPhoneCallUseCase,
    private val sendContactExternalUrlUseCase: SendContactExternalUrlUseCase,
    private val contactViewDomainMapper: ContactViewDomainMapper,
    private val tracker: ContactBarTracker
) : BaseRxPresenter<ContactBarView>() {

    /**
     * Each of the three handled subtypes sets the highlight, and only PhoneAndMessage can show the
     * phone button. Any other type goes straight to showBar with no button or colour set.
     */
    fun onBindViewModel(contactBarViewModel: ContactBarViewModel) {
        if (contactBarViewModel is ContactBarViewModel.PhoneAndMessage) {
            bindPhone(contactBarViewModel.contactButtonPhone.phone)
            bindHighlight(contactBarViewModel.contactButtonPhone.isHighlight)
        } else if (contactBarViewModel is ContactBarViewModel.ExternalUrl) {
            view?.hidePhone()
            bindUrlButton()
            bindHighlight(contactBarViewModel.contactButtonUrl.isHighlight)
        } else if (contactBarViewModel is ContactBarViewModel.Message) {
            view?.hidePhone()
            bindHighlight(contactBarViewModel.contactButtonMessage.isHighlight)
        }

        view?.showBar()
    }

    private fun bindHighlight(highlight: Boolean) {
        if (highlight) {
            view?.setHighlightColor()
        } else {
            view?.setBackgroundColor()
        }
    }

    /**
     * An empty number hides the phone button and returns before showPhone runs. On tablets the
     * number is also rendered as text before the button is shown.
     */
    private fun bindPhone(telephoneNumber: String) {
        view?.let { contactBarView ->
            if (telephoneNumber.isEmpty()) {
                contactBarView.hidePhone()
                return
            }

            if (contactBarView.isTabletDevice()) {
                contactBarView.renderPhoneForTablet(telephoneNumber)
            }

            contactBarView.showPhone()
        }
    }

    private fun bindUrlButton() {
        view?.setExternalUrlText()
    }

    /**
     * The phone is dialled only for PhoneAndMessage, but every subtype is mapped and sent to the
     * phone-call use case, with an empty driverId and priceReduced false. The call is tracked only
     * after the send completes.
     */
    fun onClickContactPhoneCall(contactBarViewModel: ContactBarViewModel) {
        (contactBarViewModel as? ContactBarViewModel.PhoneAndMessage)?.apply {
            view?.doCallPhone(this.contactButtonPhone.phone)
        }

        val contactVM =
            contactBarViewModel.toContactViewModel(
                informationType = InformationType.UNDEFINED
            )
        val contact = contactViewDomainMapper.map(
            contactViewModel = contactVM,
            driverId = "",
            priceReduced = false
        )
        execute(
            completable = sendContactPhoneCallUseCase.sendContactPhoneCall(contact),
            onComplete = {
                tracker.trackPhoneCalled(contactBarViewModel.contactTrack)
            }
        )
    }

    /**
     * ExternalUrl goes through the use case and then opens the link. Every other subtype is
     * tracked and opened in the contact screen without any use case.
     */
    fun onClickSendContactMessage(contactBarViewModel: ContactBarViewModel) {
        if (contactBarViewModel is ContactBarViewModel.ExternalUrl) {
            sendContactExternalUrl(contactBarViewModel)
        } else {
            sendContactMessage((contactBarViewModel))
        }
    }

    private fun sendContactMessage(contactBarViewModel: ContactBarViewModel) {
        tracker.trackAdContactButton()
        view?.navigateToContactActivity(contactBarViewModel)
    }

    /**
     * The mapping runs inside the Single chain, so a failure in toContactViewModel or in the
     * mapper reaches onItemError and is tracked just like a use-case error.
     */
    private fun sendContactExternalUrl(contactBarViewModel: ContactBarViewModel.ExternalUrl) {
        execute(
            completable =
            Single.just(contactBarViewModel)
                .map {
                    contactBarViewModel.toContactViewModel(
                        InformationType.UNDEFINED
                    )
                }
                .map {
                    contactViewDomainMapper.map(
                        contactViewModel = it,
                        driverId = "",
                        priceReduced = false
                    )
                }
                .flatMapCompletable {
                    sendContactExternalUrlUseCase.execute(it)
                },
            onComplete = {
                tracker.trackContactExternalUrl(contactBarViewModel.contactTrack)
            },
            onItemError = {
                tracker.trackErrorContactExternalUrl()
            }
        )
        // Navigation sits outside the chain rather than in onComplete, so the URL opens whether
        // the send succeeds or fails.
        view?.navigateToExternalUrl(contactBarViewModel.contactButtonUrl.url)
    }
}
