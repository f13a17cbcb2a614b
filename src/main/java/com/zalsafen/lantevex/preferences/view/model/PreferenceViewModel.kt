/*
 * Holds one preference entry's id, its int title, subtitle and icon, its colors, and a badge count
 * that defaults to zero.
 */
package com.zalsafen.lantevex.preferences.view.model

data class PreferenceViewModel(
    val id: PreferenceId,
    val title: Int,
    val subtitle: Int,
    val icon: Int,
    val colors: List<IntColor>,
    val badgeCounter: Int = 0
)
