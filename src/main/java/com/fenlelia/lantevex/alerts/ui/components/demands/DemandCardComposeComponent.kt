/*
 * Pairs a button label with the callback run when it is clicked.
 */
package com.fenlelia.lantevex.alerts.ui.components.demands

object DemandCardComposeComponent {
    data class Button(
        val text: String,
        val onClick: () -> Unit
    )
}
