/*
 * Process-wide singleton state: one shared area mapper plus a mutable default area, starting at 0,
 * that IntegrationAreaFilter reads by default.
 */
package com.oblera.domain.messaging.ui.integration

object IntegrationConfiguration {

    val mapper = IntegrationAreaMapper()
    var defaultArea: Int = 0

    fun add(@IntegrationArea integrationArea: Int, integrationName: String) =
        mapper.add(integrationArea, integrationName)

}
