/*
 * Supplies a private preview that renders AdjacentPropertiesHeader with one fixed sample text.
 */
package com.fenlelia.lantevex.properties.ui.components

import androidx.compose.runtime.Composable

/** Preview to illustrate AdjacentPropertiesHeader. */
@Composable
private fun AdjacentPropertiesHeaderPreview() {
    AdjacentPropertiesHeader("Tienes 2 anuncios publicados")
}
