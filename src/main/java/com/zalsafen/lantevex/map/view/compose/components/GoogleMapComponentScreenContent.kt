/*
 * Holds a shared composable lambda that emits no UI at all.
 */
package com.zalsafen.lantevex.map.view.compose.components

import androidx.compose.runtime.Composable

internal val screenPlaceholderContent = @Composable {}
