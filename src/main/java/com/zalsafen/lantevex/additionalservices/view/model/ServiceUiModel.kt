/*
 * Plain holder for a service card's title, body, button label and optional logo resource id.
 */
package com.zalsafen.lantevex.additionalservices.view.model

data class ServiceUiModel(
    val title: String,
    val body: String,
    val buttonText: String,
    val logo: Int?
)
