/*
 * Unchecked base error with a message-only and a message-plus-cause constructor.
 */
package com.fenlelia.android.saitama.domain.error

open class SaitamaError : RuntimeException {

    constructor(message: String) : super(message)

    constructor(message: String, cause: Throwable) : super(message, cause)

}
