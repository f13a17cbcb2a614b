/*
 * SaitamaError subtype built from a message alone, so it is final.
 */
package com.fenlelia.android.saitama.domain.error

class BadRequestError(message: String) : SaitamaError(message)
