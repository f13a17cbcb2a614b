package com.fenlelia.lantevex.properties.ui.components

object CreateAlertFloatingButton {
    /**
     * The only two states the floating button can be in.
     */
    enum class State {
        Expanded, Collapsed
    }
}
