/*
 * Holds one catalogue entry: its display text and numeric code.
 */
package com.zalsafen.lantevex.interestPoints.data.model

data class InterestPointDataModel(val description: String,
                                  val code: Int)
