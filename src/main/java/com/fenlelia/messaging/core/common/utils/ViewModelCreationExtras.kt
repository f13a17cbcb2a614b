/*
 * Carries the coroutine scope and saved-state handle passed to each view-model builder.
 */
package com.fenlelia.messaging.core.common.utils

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.CoroutineScope

public data class ViewModelCreationExtras internal constructor(
    public val scope: CoroutineScope,
    public val handle: SavedStateHandle
)
