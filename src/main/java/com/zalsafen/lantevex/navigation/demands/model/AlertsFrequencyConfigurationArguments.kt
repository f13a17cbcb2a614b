/*
 * Pairs an alert string with the frequency initially shown for it.
 */
package com.zalsafen.lantevex.navigation.demands.model

data class AlertsFrequencyConfigurationArguments(
  val alert: String,
  val initialFrequency: AlertFrequencyArgument
)
