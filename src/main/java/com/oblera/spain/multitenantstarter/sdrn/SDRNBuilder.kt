package com.oblera.spain.multitenantstarter.sdrn

import java.util.UUID

abstract class SDRNBuilder<T>(val sdrnNamespace: String) {

  abstract fun sdrn(resourceType: T, id: String?) : SDRN

  /**
   * A null id is passed on as null rather than as the string "null".
   */
  fun sdrn(resourceType: T, id: UUID?) : SDRN = sdrn(resourceType, id?.toString())

  fun sdrn(resourceType: T, id: Number?): SDRN = sdrn(resourceType, id?.toString())

}
