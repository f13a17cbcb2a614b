/*
 * Maps fields to picker handlers, starting pickers by field type and routing successful results to
 * a handler by request code. Handlers live in one mutable set, seeded with image and picker
 * handlers, and addPickerHandler can extend it.
 */
package com.oblera.formui.fragment

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.Fragment

import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.presenters.FormPresenter
import com.oblera.formui.base.fragment.OpenActivitiesManager
import com.oblera.formui.base.handler.PickerHandler
import com.oblera.formui.base.handler.handlerByRequestCode
import com.oblera.formui.base.handler.handlerByType
import com.oblera.formui.handler.ImageFieldPickerHandler
import com.oblera.formui.handler.PickerFieldPickerHandler

class DefaultOpenActivitiesManager : OpenActivitiesManager {

  /**
   * mutableSetOf keeps insertion order, so these built-in handlers win lookups over added handlers
   * sharing a type or request code.
   */
  private val pickerHandlers: MutableSet<PickerHandler<out Field>> = mutableSetOf(
      ImageFieldPickerHandler(),
      PickerFieldPickerHandler()
  )

  /**
   * A field type with no registered handler does nothing.
   */
  override fun onOpenActivity(fragment: Fragment, field: Field) {
      val handler = pickerHandlers.handlerByType<Field>(field.type)
      handler?.onOpenPicker(fragment,field)
  }

  override fun onActivityResult(
    presenter: FormPresenter,
    requestCode: Int,
    resultCode: Int,
    data: Intent?
  ) {
    // Results other than RESULT_OK, such as cancellations, are dropped before any handler sees
    // them.
    if (Activity.RESULT_OK == resultCode) {
      val handler = pickerHandlers.handlerByRequestCode<Field>(requestCode)
      handler?.onActivityResult(presenter,requestCode,resultCode,data)
    }
  }
  /**
   * Returns false when an equal handler is already in the set.
   */
  fun <T: Field> addPickerHandler(pickerHandler:PickerHandler<T>):Boolean = pickerHandlers.add(pickerHandler)
}
