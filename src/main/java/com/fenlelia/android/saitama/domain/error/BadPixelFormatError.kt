/*
 * Final SaitamaError subtype carrying a message and no cause.
 */
package com.fenlelia.android.saitama.domain.error

class BadPixelFormatError(message: String) : SaitamaError(message)
