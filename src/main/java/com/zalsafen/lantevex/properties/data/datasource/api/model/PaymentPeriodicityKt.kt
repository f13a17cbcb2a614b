/*
 * Maps UNDEFINED to null so callers can treat it as absent; every other value passes through
 * unchanged.
 */
@file:JvmName("PaymentPeriodicityKt")

package com.zalsafen.lantevex.properties.data.datasource.api.model

fun PaymentPeriodicity.nullIfEmpty(): PaymentPeriodicity? = if (this == PaymentPeriodicity.UNDEFINED) {
    null
} else {
    this
}
