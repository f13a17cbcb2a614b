package com.oblera.formui.map.handler

import com.oblera.formbuilder.entities.FieldType
import com.oblera.formbuilder.entities.MapField
import com.oblera.formui.base.handler.PickerHandler

/**
 * Base of the handlers that open a location picker for a MAP field: a subclass opens its picker
 * with [requestCode] and sets the picked location on the field.
 */
abstract class MapFieldPickerHandler : PickerHandler<MapField> {

    override val fieldDisplay: String = ""
    override val fieldType: FieldType = FieldType.MAP
    override val requestCode: Int = REQUEST_CODE

    private companion object {
        const val REQUEST_CODE = 1
    }
}
