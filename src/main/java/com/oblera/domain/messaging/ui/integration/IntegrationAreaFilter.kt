/*
 * Picks which integration providers belong to an area, using the shared configuration's
 * name-to-area mapper and default area.
 */
package com.oblera.domain.messaging.ui.integration

import com.oblera.domain.messaging.model.IntegrationProvider

class IntegrationAreaFilter(
    private val cnf: IntegrationConfiguration = IntegrationConfiguration
) {

    /**
     * With an empty mapper, the whole list belongs to the default area and every other area gets
     * an empty list. Otherwise, the default area keeps providers that
     * isNotConfiguredToDifferentArea accepts, and any other area keeps only those that
     * isConfiguredArea accepts.
     */
    fun filter(
        list: List<IntegrationProvider>,
        @IntegrationArea area: Int
    ): List<IntegrationProvider> = cnf
        .mapper
        .takeUnless(IntegrationAreaMapper::isEmpty)
        ?.let { list
                .filter { integrationProvider ->
                    if (cnf.defaultArea == area) {
                        (cnf.mapper.isNotConfiguredToDifferentArea(area, integrationProvider.name))
                    } else {
                        (cnf.mapper.isConfiguredArea(area, integrationProvider.name))
                    }
                }
        } ?: list.takeIf { cnf.defaultArea == area } ?: emptyList()
}
