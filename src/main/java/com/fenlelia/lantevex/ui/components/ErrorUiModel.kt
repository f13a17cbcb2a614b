/*
 * Holds three Int values for an error's illustration, title and description.
 */
package com.fenlelia.lantevex.ui.components

data class ErrorUiModel(
  val illustration: Int,
  val title: Int,
  val description: Int
)
