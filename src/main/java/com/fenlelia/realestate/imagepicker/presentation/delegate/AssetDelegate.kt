/*
 * Declares what the image picker screen needs: loading device assets, grouping them into
 * directories, tracking the selected assets and the current directory, and observing all of it as
 * one ImagePickerState stream.
 */
package com.fenlelia.realestate.imagepicker.presentation.delegate

import android.net.Uri
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.fenlelia.realestate.imagepicker.domain.model.AssetDirectory
import com.fenlelia.realestate.imagepicker.domain.model.AssetInfo
import com.fenlelia.realestate.imagepicker.presentation.viewmodel.ImagePickerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

internal interface AssetDelegate {
    /**
     * Supplies the coroutine scope that later loading and state publishing run in.
     */
    fun init(scope: CoroutineScope)
    val assets: SnapshotStateList<AssetInfo>
    val directoryGroup: SnapshotStateList<AssetDirectory>
    val selectedList: MutableSet<AssetInfo>
    var directory: String
    val uri: Uri?
    val state: StateFlow<ImagePickerState>
    fun initSelectedItems(uris: List<Uri>)
    fun initDirectories()
    fun clear()
    fun toggleSelect(selected: Boolean, assetInfo: AssetInfo)
    fun updateState()
    /**
     * Removes only the given assets from the selection, and leaves any others selected.
     */
    fun unSelectAll(resources: List<AssetInfo>)
    /**
     * Selects the given assets up to maxAssets in all; true when some were left out.
     */
    fun selectAll(resources: List<AssetInfo>, maxAssets: Int): Boolean
    fun changeDirectory(newDirectory: String)
}
