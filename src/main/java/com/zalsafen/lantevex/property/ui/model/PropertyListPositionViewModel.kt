/*
 * Holds a list position as a total row count and a current index.
 */
package com.zalsafen.lantevex.property.ui.model

data class PropertyListPositionViewModel(val totalRows: Int, val currentIndex: Int)
