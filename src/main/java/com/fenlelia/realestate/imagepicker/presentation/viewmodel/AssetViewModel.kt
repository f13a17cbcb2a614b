package com.fenlelia.realestate.imagepicker.presentation.viewmodel

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlelia.realestate.imagepicker.domain.model.RequestType
import com.fenlelia.realestate.imagepicker.presentation.delegate.AssetDelegate
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The picker's view model: the assets, folders and selection live in the delegate, which works in
 * this view model's scope; moves between the picker's screens go out as side effects.
 */
internal class AssetViewModel(
    private val assetDelegate: AssetDelegate,
) : ViewModel(), AssetDelegate by assetDelegate {

    private val _sideEffect = Channel<ImagePickerSideEffect>(Channel.BUFFERED)
    val sideEffect: Flow<ImagePickerSideEffect> = _sideEffect.receiveAsFlow()

    init {
        assetDelegate.init(viewModelScope)
    }

    /**
     * The camera has written its photo: the folders are read again so that it shows.
     */
    fun onCameraLauncherSuccess() {
        initDirectories()
    }

    /**
     * No photo was taken: the folders and the selection stay as they are.
     */
    fun onCameraLauncherFailure() = Unit

    fun navigateToDropDown(directory: String) {
        navigate("asset_selector?directory=${Uri.encode(directory)}")
    }

    fun navigateToPreview(index: Int, dateString: String, requestType: RequestType) {
        navigate("asset_preview?index=$index&dateString=$dateString&requestType=${requestType.name}")
    }

    private fun navigate(route: String) {
        viewModelScope.launch { _sideEffect.send(ImagePickerSideEffect.NavigeteTo(route)) }
    }
}
