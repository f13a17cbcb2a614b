/*
 * position is the integer HomeActivity stores in queryType; 0 is also its starting value.
 */
package com.zalsafen.lantevex.home.view.ui

enum class QueryType(val position: Int) {
    BUY(position = 0),
    RENT(position = 1),
    SHARE(position = 2)
}
