/*
 * Close is the only event the products view model emits.
 */
package com.zalsafen.lantevex.pta.products.view.viewmodel

sealed class PtaProductSideEffect {
    data object Close : PtaProductSideEffect()
}
