package com.zalsafen.lantevex.property.domain.model

/* A property's price in whole euros, as the mortgage calculator takes it. */
data class Price(val value: Int)
