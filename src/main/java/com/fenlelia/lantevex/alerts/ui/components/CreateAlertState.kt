/*
 * Declares three states, Initial, Error and Success, in a fixed ordinal order.
 */
package com.fenlelia.lantevex.alerts.ui.components

enum class CreateAlertState {
    Initial,
    Error,
    Success,
}
