package com.oblera.spain.multitenantstarter.sdrn

/**
 * Defines the resource type of a [SDRN].
 *
 * A resource type has a single field [id].
 *
 * @see SDRN
 */
interface ResourceType {
    /**
     * Inserted verbatim as the third colon-separated segment of SDRN.value.
     */
    val id: String
}
