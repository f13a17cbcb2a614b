package com.oblera.formui.base.view

import android.view.View

import com.oblera.formbuilder.entities.Field

/**
 * Dims a field's view when the field is disabled.
 */
object BaseFieldHook {
  @JvmStatic
  fun onBind(field: Field, parentView: View) {
    updateAlphaOnDisabledStateChange(field, parentView)
  }

  /**
   * Alpha is set in both branches so a reused view is restored when the field becomes enabled
   * again.
   */
  private fun updateAlphaOnDisabledStateChange(field: Field, parentView: View) {
    if (field.isDisabled) {
      parentView.alpha = 0.2f
    } else {
      parentView.alpha = 1f
    }
  }
}
