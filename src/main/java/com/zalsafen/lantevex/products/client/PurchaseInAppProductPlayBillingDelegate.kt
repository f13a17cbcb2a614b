package com.zalsafen.lantevex.products.client

/**
 * Fixed product ids, private to this file and usable only from code here.
 */
private val LANTEVEX_SKU_IDS = listOf(
    "lantevex.ad1test",
    "lantevex.ad2test",
    "lantevex.ad3test",
    "lantevex.ad4test",
    "lantevex.ad5test",
    "lantevex.ad6test",
    "lantevex.ad7test"
)
