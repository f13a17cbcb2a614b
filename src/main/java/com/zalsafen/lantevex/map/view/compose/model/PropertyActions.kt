/*
 * Plain enum naming the same three actions without any icon payload.
 */
package com.zalsafen.lantevex.map.view.compose.model

import androidx.compose.runtime.Immutable

@Immutable
enum class PropertyActions {
    Share, Favorite, Discard
}
