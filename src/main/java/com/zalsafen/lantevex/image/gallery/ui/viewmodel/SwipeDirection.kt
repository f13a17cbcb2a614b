/*
 * Two-way swipe direction enum for the gallery, moving to the next or previous item.
 */
package com.zalsafen.lantevex.image.gallery.ui.viewmodel

@Suppress("ClassOrdering")
enum class SwipeDirection { NEXT, PREVIOUS }
