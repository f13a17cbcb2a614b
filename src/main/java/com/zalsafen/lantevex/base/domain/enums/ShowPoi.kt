/*
 * Lists four values with no attached codes, so each is identified only by its name or ordinal.
 */
package com.zalsafen.lantevex.base.domain.enums

enum class ShowPoi {
    UNDEFINED, STREET_NUMBER, STREET, ZONE
}
