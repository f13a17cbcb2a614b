/*
 * Ad slot positions, each holding the suffix added to the ad unit path.
 */
package com.zalsafen.lantevex.mortgage.domain.model.mapper

enum class MortgagePosition(val value: String){
    UP("1"), DOWN("2")
}
