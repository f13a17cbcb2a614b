/*
 * Describes one area: the elements it shows, how it aligns and whether it fills the width.
 */
package com.fenlelia.messaging.core.conversation.ui

data class AreaConfiguration(
    val elements: List<UiElement>,
    val alignmentUi: AreaAlignment = AreaAlignment.Center,
    val fitWidth: Boolean = false
)
