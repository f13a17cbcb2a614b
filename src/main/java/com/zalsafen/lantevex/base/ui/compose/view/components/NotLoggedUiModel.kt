/*
 * Holds the content and flags that NotLoggedComposeComponent renders.
 */
package com.zalsafen.lantevex.base.ui.compose.view.components

data class NotLoggedUiModel(
    val illustration: Int,
    val title: String,
    val description: List<String>,
    val authRequestCode: Int? = null,
    val showRegisterButton: Boolean
)
