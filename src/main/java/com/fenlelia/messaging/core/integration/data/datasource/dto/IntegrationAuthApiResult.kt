/*
 * Gson result holding a single URL read from the "flow_url" key.
 */
package com.fenlelia.messaging.core.integration.data.datasource.dto

import com.google.gson.annotations.SerializedName

data class IntegrationAuthApiResult(
    @SerializedName("flow_url")
    val flowUrl: String
)
