/*
 * Holds the product id that the hide-address presenter looks up before launching billing.
 */
package com.zalsafen.lantevex.products.view.presenter

internal const val SKU_HIDE_ADDRESS = "lantevex.ad7test"
