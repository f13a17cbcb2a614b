/*
 * Carries the price, transaction type and ccaa value for a subsidies item click.
 */
package com.zalsafen.lantevex.property.ui.model

data class SubsidiesItemClickViewModel(val price: Int, val transactionType: String, val ccaa: String)
