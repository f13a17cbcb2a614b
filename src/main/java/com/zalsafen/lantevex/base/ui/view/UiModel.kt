/*
 * Builds a UiDelegate, with refresh optional and bind placed last.
 */
@file:JvmName("UiDelegateKt")

package com.zalsafen.lantevex.base.ui.view

fun <T : Any> uiModel(
    refresh: ((T) -> T?)? = null,
    bind: (T) -> Unit
) = UiDelegate(bind, refresh)
