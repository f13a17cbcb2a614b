/*
 * Single-method callback that receives a matched-properties counter and can be written as a
 * lambda.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.adapter

fun interface MatchedPropertiesListener {

    fun onMatchedPropertiesChange(counter: Int)
}
