/*
 * Gives zip code strings a distinct compile-time type, usually unboxed at runtime.
 */
package com.zalsafen.lantevex.filter.domain.model

@JvmInline
value class ZipCode(val value: String)
