/*
 * Marks that no advertising configuration has been made available yet.
 */
package com.fenlelia.android.saitama.ui

internal class NotReadyAdvertisingConfigurationStateValue : AdvertisingConfigurationStateValue
