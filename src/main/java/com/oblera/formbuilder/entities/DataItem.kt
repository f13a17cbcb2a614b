package com.oblera.formbuilder.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * A DataItem has a value, a display text, an optional image and an optional description.
 */
@Parcelize
data class DataItem @JvmOverloads constructor(
  val value: String,
  val text: String,
  val image: String = "",
  val description: String = "",
) : Parcelable, Serializable {
  /**
   * Only the display text, so anything rendering via toString shows text, not value.
   */
  override fun toString(): String = text
}
