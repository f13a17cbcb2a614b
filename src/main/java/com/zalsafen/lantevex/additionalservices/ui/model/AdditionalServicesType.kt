/*
 * Lists the four kinds of additional service a card can stand for.
 */
package com.zalsafen.lantevex.additionalservices.ui.model

enum class AdditionalServicesType {
    Mortgage,
    Insurance,
    EnergySaving,
    Renovation
}
