/*
 * Function value the contact bar calls with a call-phone model; it forwards the model to the card
 * delegate adapter, which shows the call-me-back feedback.
 */
package com.fenlelia.lantevex.alerts.presentation.matches

import com.fenlelia.lantevex.contact.presentation.model.CallPhonePresentationModel
import com.zalsafen.lantevex.propertyCard.view.CardBaseDelegateAdapter

internal class ShowCallMeBackFeedbackReference(
    private val adapter: CardBaseDelegateAdapter
) : (CallPhonePresentationModel) -> Unit {
    override fun invoke(model: CallPhonePresentationModel) {
        adapter.onShowCallMeBackFeedback(model)
    }
}
