package com.oblera.spain.multitenantstarter.sdrn

/**
 * Represents a SDRN.
 *
 * The SDRN value is available in [value]. For namespace `MyNamespace`, a resource type
 * with id `SomeResource` and id `123` it would be `sdrn:MyNamespace:SomeResource:123`.
 *
 * @see ResourceType
 *
 */
data class SDRN(
    val namespace: String,
    val resourceType: ResourceType,
    val id: String
) {

  /**
   * The SDRN value.
   */
  val value: String = "sdrn:$namespace:${resourceType.id}:$id"

}
