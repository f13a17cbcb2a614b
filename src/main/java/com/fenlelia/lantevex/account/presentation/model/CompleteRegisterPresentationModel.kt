/*
 * Wraps one consents-request presentation model; equality follows that single field.
 */
package com.fenlelia.lantevex.account.presentation.model

data class CompleteRegisterPresentationModel(
    val acceptRegistrationConsentsRequestPresentationModel: AcceptRegistrationConsentsRequestPresentationModel,
)
