package com.zalsafen.lantevex.home.view.ui

import androidx.compose.ui.unit.dp

/**
 * This is subtracted from the screen height to set where the collapsed sheet sits.
 */
val BOTTOM_SHEET_PADDING = 24.dp
