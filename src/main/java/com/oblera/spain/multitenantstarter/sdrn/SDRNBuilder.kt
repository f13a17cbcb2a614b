package com.oblera.spain.multitenantstarter.sdrn

import java.util.UUID

abstract class SDRNBuilder<T>(val sdrnNamespace: String) {

  abstract fun sdrn(resourceType: T, id: String?) : SDRN

  /**
   * A null id becomes the string "null", because toString on a null value returns "null".
   */
  fun sdrn(resourceType: T, id: UUID?) : SDRN = sdrn(resourceType, id.toString())

  fun sdrn(resourceType: T, id: Number?): SDRN = sdrn(resourceType, id.toString())

}
