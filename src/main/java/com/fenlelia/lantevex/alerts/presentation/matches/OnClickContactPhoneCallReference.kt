/*
 * Binds ContactBarViewModel.onClickContactPhoneCall to a receiver as a callback that takes a
 * ContactBarPresentationModel.
 */
package com.fenlelia.lantevex.alerts.presentation.matches

import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnClickContactPhoneCallReference(private val receiver: Any) : FunctionReferenceImpl(
    1,
    receiver,
    ContactBarViewModel::class.java,
    "onClickContactPhoneCall",
    "onClickContactPhoneCall(Lcom/zalsafen/lantevex/contact/view/model/ContactBarPresentationModel;)V",
    0,
), (ContactBarPresentationModel) -> Unit {
    /**
     * The receiver is held as Any and cast on each call. A receiver that is not a
     * ContactBarViewModel therefore fails with ClassCastException only when the callback fires,
     * not at construction.
     */
    override fun invoke(contact: ContactBarPresentationModel) {
        (receiver as ContactBarViewModel).onClickContactPhoneCall(
            contact,
        )
    }
}
