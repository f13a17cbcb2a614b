/*
 * Names the kind of service a card represents; each AdditionalServiceBuilder method sets one.
 */
package com.zalsafen.lantevex.additionalservices.view.model

enum class AdditionalServicesType {
    Mortgage,
    Insurance,
    Renovation,
    TenantInsurance,
    TenantFiber
}
