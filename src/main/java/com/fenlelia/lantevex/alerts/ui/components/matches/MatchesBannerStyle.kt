/*
 * Offers a choice of two styles for a matches banner: Info or Warning.
 */
package com.fenlelia.lantevex.alerts.ui.components.matches

enum class MatchesBannerStyle {
    Info,
    Warning
}
