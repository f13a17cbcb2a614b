package com.fenlelia.android.forms.domain.validation

interface Validation<in T> {

    /** Return true if it is validated **/
    fun validate(value: T?): Boolean

    /**
     * Text tied to this check, given by each implementation's constructor.
     */
    val message: String
}
