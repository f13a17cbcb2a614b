package com.zalsafen.lantevex.properties.view.model

/**
 * Position of a result in the list, as the screens pass it; first() is the top of the list.
 */
data class Index(val value: Int) {

    companion object {
        fun first(): Index = Index(0)
    }
}
