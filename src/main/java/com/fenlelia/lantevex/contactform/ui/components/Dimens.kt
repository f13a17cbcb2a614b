package com.fenlelia.lantevex.contactform.ui.components

import androidx.compose.ui.unit.dp

/**
 * Padding sizes that the contact form's online guided tour reads; the tree had no declaration, so
 * they are written from that caller, on the 8/12/16/24 dp spacing the form uses elsewhere.
 */
internal object Dimens {
    val smallPaddingSize = 8.dp
    val mediumPaddingSize = 12.dp
    val normalPaddingSize = 16.dp
    val largePaddingSize = 24.dp
}
