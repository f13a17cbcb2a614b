/*
 * Keeps a map from area number to provider names, where add moves a name so that it sits in at
 * most one area. For example, add(1, a) followed by add(2, a) leaves area 1 empty and area 2
 * holding a.
 */
package com.fenlelia.messaging.core.integration.ui

class IntegrationAreaMapper {

    private val map = HashMap<Int, ArrayList<String>>()

    fun add(integrationArea: Int, integrationName: String) {

        //remove from other areas first
        map.forEach { entry -> entry.value.remove(integrationName) }

        if (map.containsKey(integrationArea)) {
            map[integrationArea]!!.add(integrationName)
        } else {
            map[integrationArea] = arrayListOf(integrationName)
        }
    }

    /**
     * Returns true for names found in no area, and for names found only in the given area.
     */
    fun isNotConfiguredToDifferentArea(area: Int, name: String): Boolean {

        var result = true

        map.forEach { entry ->
            if (entry.value.contains(name) && entry.key != area) {
                result = false
            }
        }

        return result
    }

    fun isConfiguredArea(area: Int, name: String): Boolean {

        // An area with no list yet counts as not configured.
        val list = map[area]
        return if (list != null) {
            list.contains(name)
        } else {
            false
        }
    }

    /**
     * Lists emptied by add are kept, so this stays false once any name has been added.
     */
    fun isEmpty() = map.isEmpty()
}
