/*
 * Turns a coches resource type and id into an SDRN.
 */
package com.oblera.spain.multitenantstarter.sdrn.coches

import com.oblera.spain.multitenantstarter.sdrn.SDRN
import com.oblera.spain.multitenantstarter.sdrn.SDRNBuilder

object CochesSDRNBuilder : SDRNBuilder<CochesResourceType?>("coches.net") {

    /**
     * A null resourceType or id throws IllegalArgumentException, checked in that order, so no SDRN
     * is built from missing parts.
     */
    override fun sdrn(
        resourceType: CochesResourceType?,
        id: String?
    ): SDRN = sdrnNamespace.let { sdrnNamespace -> SDRN(sdrnNamespace, resourceType ?: throw IllegalArgumentException("Resource type is mandatory"), id ?: throw IllegalArgumentException("Id is mandatory")) }
}
