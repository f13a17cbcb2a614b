/*
 * A fixed set of two origin values that carry no data.
 */
package com.zalsafen.lantevex.property.ui.model

enum class OriginIntentModel {
    LANTEVEX,
    HABITACLIA
}
