/*
 * Sealed set of two singleton UI elements, allowing exhaustive when-expressions.
 */
package com.fenlelia.messaging.core.conversation.ui

sealed class UiElement {
    object Integrations : UiElement()
    object MessageTemplates : UiElement()
}
