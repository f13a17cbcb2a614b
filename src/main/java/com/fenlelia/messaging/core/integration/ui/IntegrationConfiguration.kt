package com.fenlelia.messaging.core.integration.ui

/**
 * The classes that the Library user will use to specify the areas for their integration providers
 */
object IntegrationConfiguration {

    /**
     * This is process-wide state. It is shared by every IntegrationAreaFilter built with the
     * default configuration.
     */
    val mapper = IntegrationAreaMapper()

    var defaultArea: Int = 0

    /**
     * Associate an integration provider to an area.
     */
    fun add(integrationArea: Int, integrationName: String) {
        mapper.add(integrationArea, integrationName)
    }
}
