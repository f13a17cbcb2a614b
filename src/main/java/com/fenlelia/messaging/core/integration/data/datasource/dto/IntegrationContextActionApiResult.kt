/*
 * One action in an integration context's actions list: a label, an href and an optional map of
 * extra string details.
 */
package com.fenlelia.messaging.core.integration.data.datasource.dto

import com.google.gson.annotations.SerializedName

class IntegrationContextActionApiResult(
    @SerializedName("label")
    val label: String,

    @SerializedName("href")
    val href: String,

    @SerializedName("extraInfo")
    val extraInfo: Map<String, String>?
)
