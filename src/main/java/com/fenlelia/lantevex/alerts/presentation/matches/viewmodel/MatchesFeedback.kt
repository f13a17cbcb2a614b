/*
 * Feedback message for matches, with an optional title and required content.
 */
package com.fenlelia.lantevex.alerts.presentation.matches.viewmodel

data class MatchesFeedback(val title: String?, val content: String)
