/*
 * Pairs a variant's reported name with the value code branches on.
 */
package com.fenlelia.android.abtesting

data class ExperimentVariant<out T>(val name: String, val value: T)
