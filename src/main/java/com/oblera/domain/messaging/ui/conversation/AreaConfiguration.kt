/*
 * Describes an area's elements, alignment and width mode, by default centred and not stretched.
 */
package com.oblera.domain.messaging.ui.conversation

internal data class AreaConfiguration(
    val elements: List<UiElement>,
    val alignmentUi: AreaAlignment = AreaAlignment.Center,
    val fitWidth: Boolean = false
)
