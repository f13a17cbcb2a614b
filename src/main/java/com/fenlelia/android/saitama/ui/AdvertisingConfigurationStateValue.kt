/*
 * Common type for the values the advertising configuration state can take.
 */
package com.fenlelia.android.saitama.ui

sealed interface AdvertisingConfigurationStateValue
