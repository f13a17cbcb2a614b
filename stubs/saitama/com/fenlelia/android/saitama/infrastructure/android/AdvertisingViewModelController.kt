/*
 * Stand-in for the Saitama advertising SDK's AdvertisingViewModelController (com.fenlelia.android.saitama), which the tree
 * partly lacks and no registry serves: written from the callers in the tree, called members only;
 * it loads and shows no ad.
 */
package com.fenlelia.android.saitama.infrastructure.android

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fenlelia.android.saitama.application.GetAdvertisingConfigurationUseCase
import com.fenlelia.android.saitama.application.RefreshAauidUseCase
import com.fenlelia.android.saitama.application.RefreshSelmemexUseCase
import com.fenlelia.android.saitama.domain.configuration.AdvertisingConfiguration
import com.fenlelia.android.saitama.domain.context.AdvertisingContext
import com.fenlelia.android.saitama.domain.segmentation.Segmentation
import com.fenlelia.android.saitama.infrastructure.repository.mapper.AdvertisingConfigurationMapper
import com.fenlelia.android.saitama.ui.AdvertisingConfigurationStateValue
import com.fenlelia.android.saitama.ui.AdvertisingViewModel
import com.fenlelia.android.saitama.ui.NotReadyAdvertisingConfigurationStateValue
import com.fenlelia.android.saitama.ui.ReadyAdvertisingConfigurationStateValue

/**
 * Holds the configuration state: not ready until a configuration is provided. It requests none
 * itself, so with no provided configuration no ad is shown.
 */
internal class AdvertisingViewModelController(
    private val getAdvertisingConfigurationUseCase: GetAdvertisingConfigurationUseCase,
    private val advertisingContext: AdvertisingContext,
    private val advertisingConfigurationMapper: AdvertisingConfigurationMapper,
    private val refreshAauidUseCase: RefreshAauidUseCase,
    private val refreshSelmemexUseCase: RefreshSelmemexUseCase,
) : AdvertisingViewModel {
    private val state = MutableLiveData<AdvertisingConfigurationStateValue>(NotReadyAdvertisingConfigurationStateValue())

    override val advertisingConfigurationState: LiveData<AdvertisingConfigurationStateValue> = state

    override fun providedConfiguration(advertisingConfigurationJson: String): AdvertisingConfiguration =
        advertisingConfigurationMapper.mapFromJson(advertisingConfigurationJson).also { providedConfiguration(it) }

    override fun providedConfiguration(advertisingConfiguration: AdvertisingConfiguration) {
        state.postValue(ReadyAdvertisingConfigurationStateValue(advertisingConfiguration))
    }

    override fun update(segmentation: Segmentation) {}
}
