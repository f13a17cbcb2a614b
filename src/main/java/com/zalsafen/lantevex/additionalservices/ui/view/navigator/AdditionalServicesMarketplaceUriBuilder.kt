/*
 * Builds the https web addresses of the external marketplace pages, each with fixed tracking query
 * parameters. Every method starts a fresh Uri.Builder, so calls share no state and can run in any
 * order or repeatedly.
 */
package com.zalsafen.lantevex.additionalservices.ui.view.navigator

import android.net.Uri

class AdditionalServicesMarketplaceUriBuilder {

    fun buildInsuranceUri(isRent: Boolean?): Uri {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority("seguros.exampleportal.example")
        builder.appendQueryParameter("utm_id", "exampleportal")
        // isRent is nullable and only an explicit true selects the rent term, so both null and
        // false get the sale term.
        if (isRent == true) {
            builder.appendQueryParameter("utm_term", "detalle_rent_app")
        } else {
            builder.appendQueryParameter("utm_term", "detalle_venta_app")
        }
        builder.appendQueryParameter("utm_content", "crea1")
        return builder.build()
    }

    fun buildEnergySavingUri(): Uri {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority("energia.exampleportal.example")
        builder.appendQueryParameter("utm_id", "exampleportal")
        builder.appendQueryParameter("utm_term", "textlink_venta_app")
        builder.appendQueryParameter("utm_content", "v1")
        return builder.build()
    }

    fun buildRenovateUri(province: String?): Uri {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority("habitissimo.es")
        // This address uses utm_source and utm_campaign instead of the utm_id and utm_term pair
        // used by the other two methods.
        builder.appendQueryParameter("utm_source", "exampleportal")
        builder.appendQueryParameter("service", "reformas-viviendas")
        // The province is passed through as given, with no check for blank or unknown values.
        builder.appendQueryParameter("state", province)
        builder.appendQueryParameter("utm_campaign", "B2C")
        return builder.build()
    }
}
