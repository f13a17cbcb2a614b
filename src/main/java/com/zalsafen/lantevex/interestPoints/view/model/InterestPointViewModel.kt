/*
 * Holds one interest point for display, with a changeable selection flag.
 */
package com.zalsafen.lantevex.interestPoints.view.model

data class InterestPointViewModel(
    val category: Int,
    val description: Int,
    val code: Int,
    val icon: Int,
    var selected: Boolean
) {
    companion object
}
