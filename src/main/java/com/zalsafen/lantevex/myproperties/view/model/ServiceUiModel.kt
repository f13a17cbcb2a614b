/*
 * Plain data holder for a service entry: optional icon id, title, body and button text.
 */
package com.zalsafen.lantevex.myproperties.view.model

data class ServiceUiModel(
    val icon: Int? = null,
    val title: String,
    val body: String,
    val buttonText: String
)
