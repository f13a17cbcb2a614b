/*
 * Holds a click handler together with an enabled flag that may be null and is visible only inside
 * the class.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.component

data class Button(private val isEnabled: Boolean? = null, val onClick: () -> Unit)
