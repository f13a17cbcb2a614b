/*
 * Wraps an integer radius; default() gives 500 and any() gives 0.
 */
package com.zalsafen.lantevex.location.domain.model

data class Radius(
    val value: Int
){
    companion object {
        fun default() = Radius(500)
        fun any(): Radius = Radius(0)
    }
}
