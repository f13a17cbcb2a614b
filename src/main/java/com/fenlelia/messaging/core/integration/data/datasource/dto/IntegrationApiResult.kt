/*
 * Gson-read description of one integration; every field is nullable, so any absent JSON key simply
 * yields null.
 */
package com.fenlelia.messaging.core.integration.data.datasource.dto

import com.google.gson.annotations.SerializedName

/**
 * Property names can differ from their keys, e.g. iconUrl reads icons_url and isHtml reads html.
 */
class IntegrationApiResult(
    @SerializedName("name")
    val name: String?,

    @SerializedName("icons_url")
    val iconUrl: String?,

    @SerializedName("html")
    val isHtml: Boolean?,

    @SerializedName("display_name")
    val displayName: String?,

    @SerializedName("initial_cta_text")
    val initialCtaText: String?,

    @SerializedName("style")
    val style: String?,

    @SerializedName("presentationStyleMobile")
    val presentationStyleMobile: String?
)
