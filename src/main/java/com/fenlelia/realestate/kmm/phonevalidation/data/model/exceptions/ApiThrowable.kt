/*
 * Wraps an ErrorApiModel in an unchecked exception; its message is the cause-derived message plus
 * " -> " and the model, or just the model when there is no cause.
 */
package com.fenlelia.realestate.kmm.phonevalidation.data.model.exceptions

import com.fenlelia.realestate.kmm.phonevalidation.data.model.error.ErrorApiModel

open class ApiThrowable(val errorApiModel: ErrorApiModel, cause: Throwable? = null) : RuntimeException(cause) {

    override val message: String?
        get() = super.message?.let {
            "$it -> $errorApiModel"
        } ?: errorApiModel.toString()

    fun getReason(): String = errorApiModel.reason
}
