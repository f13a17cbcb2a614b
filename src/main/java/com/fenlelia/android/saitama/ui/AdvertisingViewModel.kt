/*
 * Contract for UI state holders that expose the advertising configuration state as LiveData. They
 * accept a configuration either as JSON or as an already built object, and take segmentation
 * updates.
 */
package com.fenlelia.android.saitama.ui

import androidx.lifecycle.LiveData
import com.fenlelia.android.saitama.domain.configuration.AdvertisingConfiguration
import com.fenlelia.android.saitama.domain.segmentation.Segmentation

interface AdvertisingViewModel {
    val advertisingConfigurationState: LiveData<AdvertisingConfigurationStateValue>

    fun providedConfiguration(advertisingConfigurationJson: String): AdvertisingConfiguration

    fun providedConfiguration(advertisingConfiguration: AdvertisingConfiguration)

    fun update(segmentation: Segmentation)
}
