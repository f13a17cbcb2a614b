/*
 * Lists resource types usable in coches SDRNs; each supplies its id string.
 */
package com.oblera.spain.multitenantstarter.sdrn.coches

import com.oblera.spain.multitenantstarter.sdrn.ResourceType

enum class CochesResourceType(override val id: String) : ResourceType {
    USER("user")
}
