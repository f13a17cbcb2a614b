/*
 * Lists point-of-interest kinds, each with a numeric id and a clickable flag.
 */
package com.zalsafen.lantevex.map.domain.model

enum class PoiType(private val id: Int, val isClickable: Boolean) {
    /**
     * MINI is the only kind that is not clickable.
     */
    MINI(1, false),
    NORMAL(2, true),
    LABEL(3, true)
}
