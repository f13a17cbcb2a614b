/*
 * Final SaitamaError subtype that forwards only its message to the base.
 */
package com.fenlelia.android.saitama.domain.error

class NotFoundError(message: String) : SaitamaError(message)
