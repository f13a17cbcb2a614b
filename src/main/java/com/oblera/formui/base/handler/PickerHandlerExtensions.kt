/*
 * Finds a picker handler in a set by field type or by request code, returning null when nothing
 * matches.
 */
@file:JvmName("PickerHandlerExtensions")

package com.oblera.formui.base.handler

import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.entities.FieldType

/**
 * Takes the first match in iteration order; because T is erased, the cast checks only
 * PickerHandler, so T is not verified.
 */
fun <T : Field> Set<PickerHandler<out Field>>.handlerByType(fieldType:FieldType):PickerHandler<T>? =
  firstOrNull { it.fieldType == fieldType }?.let {it as? PickerHandler<T>  }

fun <T : Field> Set<PickerHandler<out Field>>.handlerByRequestCode(requestCode:Int):PickerHandler<T>? =
  firstOrNull { it.requestCode == requestCode }?.let {it as? PickerHandler<T>}
