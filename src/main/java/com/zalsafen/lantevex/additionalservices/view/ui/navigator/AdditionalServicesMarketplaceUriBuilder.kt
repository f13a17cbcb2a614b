/*
 * Builds the fixed partner links that the web-view navigator opens for the insurance, tenant
 * insurance, renovation and tenant fiber services. Each method starts a fresh Uri.Builder over
 * https with a hard-coded host and path, adds any query parameters, and returns the built Uri. The
 * class keeps no state, so its methods can be called in any order.
 */
package com.zalsafen.lantevex.additionalservices.view.ui.navigator

import android.net.Uri

class AdditionalServicesMarketplaceUriBuilder {

    fun buildInsuranceUri(isRent: Boolean?): Uri {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority("lantevex.es")
        builder.appendPath("seguro-impago")
        builder.appendQueryParameter("utm_source", "lantevex")
        // Only an explicit true selects the rent medium. False and null both fall through to the
        // sale value, so buildInsuranceUri(null) yields utm_medium=detalle_sale_app.
        builder.appendQueryParameter("utm_medium", if (isRent == true) "detalle_rent_app" else "detalle_sale_app")
        builder.appendQueryParameter("utm_campaign", "hogar")
        return builder.build()
    }

    fun buildTenantInsuranceUri(): Uri {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority("anyvan.com")
        builder.appendPath("es")
        builder.appendPath("socios")
        builder.appendPath("lantevex")
        return builder.build()
    }

    fun buildRenovateUri(
        province: String? //state
    ): Uri {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority("habitissimo.es")
        builder.appendQueryParameter("utm_source", "lantevex")
        builder.appendQueryParameter("service", "reformas-viviendas")
        builder.appendQueryParameter("state", province)
        builder.appendQueryParameter("utm_campaign", "B2C")
        return builder.build()
    }

    fun buildTenantFiberUri(): Uri {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority("digimobil.es")
        builder.appendPath("go")
        builder.appendPath("lantevex")
        return builder.build()
    }

}
