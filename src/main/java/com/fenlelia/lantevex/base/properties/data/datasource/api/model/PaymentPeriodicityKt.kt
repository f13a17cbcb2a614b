/*
 * Turns UNDEFINED into null and returns every other periodicity unchanged.
 */
@file:JvmName("PaymentPeriodicityKt")

package com.fenlelia.lantevex.base.properties.data.datasource.api.model

internal fun PaymentPeriodicity.nullIfEmpty(): PaymentPeriodicity? = if (this == PaymentPeriodicity.UNDEFINED) null else this
