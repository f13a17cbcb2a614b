/*
 * An idling resource whose state follows keyboard visibility. Depending on
 * idlingWhenKeyboardShown, one of showing or hiding the keyboard marks it idle, and the other
 * marks it busy.
 */
package com.oblera.domain.messaging.utils

class KeyboardIdlingResource :
    BooleanIdlingResource(name = IdlingResourcesManager.KEYBOARD_RESOURCE_NAME) {

    var idlingWhenKeyboardShown: Boolean = false
    private var isKeyboardShown: Boolean? = null

    fun keyboardShown() {
        isKeyboardShown = true

        if (idlingWhenKeyboardShown) {
            stop()
        } else {
            working()
        }
    }

    fun keyboardHide() {
        isKeyboardShown = false

        if (!idlingWhenKeyboardShown) {
            stop()
        } else {
            working()
        }
    }
}
