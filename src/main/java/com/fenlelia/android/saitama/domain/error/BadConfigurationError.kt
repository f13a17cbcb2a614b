/*
 * Unchecked SaitamaError subtype that carries only a message.
 */
package com.fenlelia.android.saitama.domain.error

class BadConfigurationError(message: String) : SaitamaError(message)
