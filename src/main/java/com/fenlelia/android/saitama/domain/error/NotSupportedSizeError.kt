/*
 * Final SaitamaError subtype that takes only a message, never a cause.
 */
package com.fenlelia.android.saitama.domain.error

class NotSupportedSizeError(message: String) : SaitamaError(message)
