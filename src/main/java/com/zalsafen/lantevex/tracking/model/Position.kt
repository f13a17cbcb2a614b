/*
 * Ad positions; toString gives the lowercase name, for example card_list.
 */
package com.zalsafen.lantevex.tracking.model

@Suppress("EnumNaming")
enum class Position {
    CARD_LIST;

    override fun toString(): String = name.lowercase()
}
