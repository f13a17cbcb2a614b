/*
 * Three fixed horizontal placements for an area, used to choose its constraint bias.
 */
package com.fenlelia.messaging.core.conversation.ui

sealed class AreaAlignment {
    object Left : AreaAlignment()
    object Right : AreaAlignment()
    object Center : AreaAlignment()
}
