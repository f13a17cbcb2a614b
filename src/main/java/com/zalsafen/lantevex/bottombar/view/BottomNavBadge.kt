/*
 * Pairs a badge count with the bottom navigation item it is drawn on.
 */
package com.zalsafen.lantevex.bottombar.view

data class BottomNavBadge(
    val number: Int,
    val item: BottomNavItem
)
