/*
 * Callback interface reporting a new matched-properties count to its receiver.
 */
package com.zalsafen.lantevex.demands.view.adapter

interface MatchedPropertiesListener {
    fun onMatchedPropertiesChange(counter: Int)
}
