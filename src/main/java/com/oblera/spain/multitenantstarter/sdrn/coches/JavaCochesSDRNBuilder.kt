/*
 * Exposes CochesSDRNBuilder to Java as static members, each forwarding to the object's matching
 * call.
 */
package com.oblera.spain.multitenantstarter.sdrn.coches

import com.oblera.spain.multitenantstarter.sdrn.SDRN
import java.util.UUID

class JavaCochesSDRNBuilder {
    companion object {
        @JvmStatic val sdrnNamespace: String = CochesSDRNBuilder.sdrnNamespace

        /**
         * UUID and Number ids resolve to SDRNBuilder's overloads for those types rather than the
         * String override below.
         */
        @JvmStatic fun sdrn(resourceType: CochesResourceType?, id: UUID?): SDRN = CochesSDRNBuilder.sdrn(resourceType, id)
        @JvmStatic fun sdrn(resourceType: CochesResourceType?, id: Number?): SDRN = CochesSDRNBuilder.sdrn(resourceType, id)
        @JvmStatic fun sdrn(resourceType: CochesResourceType?, id: String?): SDRN = CochesSDRNBuilder.sdrn(resourceType, id)
    }
}
