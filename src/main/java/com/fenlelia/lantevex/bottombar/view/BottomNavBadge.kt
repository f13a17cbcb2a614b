/*
 * Pairs a badge number with the bottom-nav item it decorates.
 */
package com.fenlelia.lantevex.bottombar.view

data class BottomNavBadge(val number: Int, val item: BottomNavItem)
