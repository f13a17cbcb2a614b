/*
 * Package-wide constants: data center host, User-Agent header name and no-error code.
 */
@file:JvmName("GigyaSDKKt")

package com.oblera.android.gigyasdk

internal const val EUROPE_DATACENTER = "eu1.gigya.com"

public const val HEADER_USER_AGENT: String = "User-Agent"

internal const val NO_ERROR_CODE = 0
