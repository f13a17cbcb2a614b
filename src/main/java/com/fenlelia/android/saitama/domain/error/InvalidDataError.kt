/*
 * Open SaitamaError subtype carrying a message, so other errors may extend it.
 */
package com.fenlelia.android.saitama.domain.error

open class InvalidDataError(message: String) : SaitamaError(message)
