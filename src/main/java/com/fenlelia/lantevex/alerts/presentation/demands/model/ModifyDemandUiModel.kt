/*
 * A MyDemandsUiModel item holding a title, subtitle and nullable button text; any() builds one
 * with every text empty.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.model

data class ModifyDemandUiModel(
    val title: String,
    val subtitle: String,
    val buttonText: String?,
) : MyDemandsUiModel() {
    companion object {
        @Deprecated("This is a composable function.")
        fun any() =
            ModifyDemandUiModel(
                title = "",
                subtitle = "",
                buttonText = "",
            )
    }
}
