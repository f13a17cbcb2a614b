/*
 * Picks the providers that belong in one area, using the shared configuration's mapper and default
 * area, and keeps the input order. For example, with default area 0 and name a mapped to area 1,
 * the list [a, b] gives [b] for area 0, [a] for area 1 and nothing for area 2.
 */
package com.fenlelia.messaging.core.integration.ui

import com.fenlelia.messaging.core.integration.data.model.IntegrationProvider

class IntegrationAreaFilter(
    private val cnf: IntegrationConfiguration = IntegrationConfiguration
) {

    fun filter(list: List<IntegrationProvider>, area: Int): List<IntegrationProvider> {

        // With no mappings at all, every provider goes to the default area and every other area
        // gets none.
        if (cnf.mapper.isEmpty()) {
            return if (cnf.defaultArea == area) {
                list
            } else {
                listOf()
            }
        }

        val result = mutableListOf<IntegrationProvider>()

        list.forEach { integration ->

            val check = if (cnf.defaultArea == area) {
                // In the default area unmapped providers stay, so only names mapped to another
                // area drop out.
                cnf.mapper.isNotConfiguredToDifferentArea(area, integration.name)
            } else {
                // Any other area takes only the names mapped to it.
                cnf.mapper.isConfiguredArea(area, integration.name)
            }

            if (check) {
                result.add(integration)
            }
        }

        return result
    }
}
