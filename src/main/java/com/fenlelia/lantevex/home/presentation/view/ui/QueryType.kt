/*
 * Pairs each query type with a fixed integer position.
 */
package com.fenlelia.lantevex.home.presentation.view.ui

enum class QueryType(
    val position: Int,
) {
    /**
     * Positions run 0 to 2 and match each constant's declaration order.
     */
    BUY(0),
    RENT(1),
    SHARE(2),
}
