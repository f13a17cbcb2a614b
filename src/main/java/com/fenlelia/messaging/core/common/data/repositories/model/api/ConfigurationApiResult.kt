/*
 * Gson-mapped configuration response holding an optional image service configuration and an
 * optional integration list, read from the JSON key "integrations"; either may be null.
 */
package com.fenlelia.messaging.core.common.data.repositories.model.api

import com.fenlelia.messaging.core.integration.data.datasource.dto.ImageServiceConfiguration
import com.fenlelia.messaging.core.integration.data.datasource.dto.IntegrationApiResult
import com.google.gson.annotations.SerializedName

class ConfigurationApiResult(
    @SerializedName("imageServiceConfiguration")
    val imageServiceConfiguration: ImageServiceConfiguration?,
    @SerializedName("integrations")
    val integrationApiResultList: List<IntegrationApiResult>?
)
