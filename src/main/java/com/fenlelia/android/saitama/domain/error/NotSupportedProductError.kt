/*
 * Unchecked SaitamaError subtype built from a message; no cause constructor.
 */
package com.fenlelia.android.saitama.domain.error

class NotSupportedProductError(message: String) : SaitamaError(message)
