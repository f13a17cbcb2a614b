/*
 * Screens the secondary bar can serve: map, property list or favorites.
 */
package com.zalsafen.lantevex.properties.secondarybar.view

enum class SecondaryBarType {
    MAP,
    PROPERTIES,
    FAVORITES
}
