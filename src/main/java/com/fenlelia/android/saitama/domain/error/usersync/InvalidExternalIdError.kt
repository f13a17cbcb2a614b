/*
 * Defines a SaitamaError subclass that only passes its message upward.
 */
package com.fenlelia.android.saitama.domain.error.usersync

import com.fenlelia.android.saitama.domain.error.SaitamaError

class InvalidExternalIdError(message: String) : SaitamaError(message)
