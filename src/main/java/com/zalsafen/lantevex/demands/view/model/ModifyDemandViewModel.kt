/*
 * A MyDemandsViewModel variant holding a title, a subtitle and optional button text.
 */
package com.zalsafen.lantevex.demands.view.model

data class ModifyDemandViewModel(
    val title: String,
    val subtitle: String,
    val buttonText: String?
) : MyDemandsViewModel() {
    companion object
}
