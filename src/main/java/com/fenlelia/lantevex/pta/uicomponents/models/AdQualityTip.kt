/*
 * One tip: an icon as an Int, a description and whether it is fulfilled.
 */
package com.fenlelia.lantevex.pta.uicomponents.models

data class AdQualityTip(
    val icon: Int,
    val description: String,
    val isFulfilled: Boolean
)
