package com.fenlelia.messaging.core.integration.data.datasource

/**
 * The integration that is to open when the conversation comes back.
 */
class OpenIntegrationRepository(private val dataSource: OpenIntegrationDataSource) {
    fun integrationToOpen(): String? = dataSource.integrationToOpen()

    fun persistIntegrationToOpen(integrationToOpen: String?) {
        dataSource.persistIntegrationToOpen(integrationToOpen)
    }
}
