package com.fenlelia.realestate.pta.data.mappers

/**
 * These exact strings are the field keys. The image picker key's value is not its constant name.
 */
const val IMAGE_PICKER = "IMAGEPICKERFC"
const val STREET = "street"
const val ZIP_CODE = "zipCode"
const val NUMBER = "number"
