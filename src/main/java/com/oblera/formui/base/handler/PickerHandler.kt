package com.oblera.formui.base.handler

import android.content.Intent

import androidx.fragment.app.Fragment

import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.entities.FieldType
import com.oblera.formbuilder.presenters.FormPresenter

/**
 * Lets a handler open an external picker for one field type and route the matching result back
 * into a FormPresenter.
 */
interface PickerHandler<T : Field> {
  val fieldDisplay: String
  val fieldType: FieldType
  /**
   * Matched against incoming results to choose the handler, so it should be unique among
   * registered handlers.
   */
  val requestCode: Int

  fun onOpenPicker(
    fragment: Fragment,
    field: T
  )

  /**
   * Receives the raw result parameters; resultCode filtering is left to the caller.
   */
  fun onActivityResult(
    presenter: FormPresenter,
    requestCode: Int,
    resultCode: Int,
    data: Intent?
  )
}
