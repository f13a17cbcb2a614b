/*
 * Gson-read integration context holding created and updated values as strings, a message, an
 * optional integration name and a list of IntegrationContextActionApiResult actions.
 */
package com.fenlelia.messaging.core.integration.data.datasource.dto

import com.google.gson.annotations.SerializedName

class IntegrationContextApiResult(
    @SerializedName("isCompleted")
    private val isCompleted: Boolean,

    @SerializedName("updated")
    val updated: String,

    @SerializedName("created")
    val created: String,

    @SerializedName("actions")
    val actionApiResults: List<IntegrationContextActionApiResult>,

    @SerializedName("integration_name")
    val integrationName: String?,

    @SerializedName("message")
    val message: String
) {
    /**
     * Because isCompleted is private, callers can test completion only through this negation.
     */
    fun isNotCompleted() = isCompleted.not()
}
