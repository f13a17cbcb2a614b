package com.oblera.formbuilder.entities

fun RangeField.isInverted(): Boolean {
  // check if any of the values is higher than the next one
  var lastValue = 0L
  dataItems.forEach { dataItem ->
    if (dataItem.value.isNotEmpty()) {
      // Only the text before the first comma counts; values that don't parse as Long are skipped.
      val min = dataItem.value.split(",")[0].toLongOrNull()
      min?.let {
        if (lastValue > it) {
          return true
        }
        lastValue = it
      }
    }
  }
  return false
}

fun RangeField.containHintElement() = dataItems[0]?.value == ""
