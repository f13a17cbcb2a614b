/*
 * Marks the advertising configuration as loaded; SaitamaAd renders positions only when its
 * observed state is this type.
 */
package com.fenlelia.android.saitama.ui

import com.fenlelia.android.saitama.domain.configuration.AdvertisingConfiguration

internal class ReadyAdvertisingConfigurationStateValue(
    val advertisingConfiguration: AdvertisingConfiguration,
) : AdvertisingConfigurationStateValue
