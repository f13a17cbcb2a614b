/*
 * Pairs a full formatted address with a shorter display version.
 */
package com.fenlelia.messaging.core.location.data.model

class LocationAddress(
  val formattedAddress: String,
  val shortAddress: String
)
